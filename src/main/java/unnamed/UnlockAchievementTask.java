/*
 * Runnable that unlocks the named achievement through the facade's game service; when there is no
 * game service the request is ignored.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class UnlockAchievementTask implements Runnable {
	final Facade facade;
	final String achievement;

	public UnlockAchievementTask(Facade facade, String achievement) {
		this.facade = facade;
		this.achievement = achievement;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).unlockAchievement(achievement);
		}
	}
}
