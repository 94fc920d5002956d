/*
 * Runnable that reveals the named achievement through the facade's game service, and does nothing
 * when the facade has none.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class RevealAchievementTask implements Runnable {
	final Facade facade;
	final String achievement;

	public RevealAchievementTask(Facade facade, String achievement) {
		this.facade = facade;
		this.achievement = achievement;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).revealAchievement(achievement);
		}
	}
}
