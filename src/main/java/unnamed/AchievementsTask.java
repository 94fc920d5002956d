/*
 * Runnable that opens the game service's achievements screen; it is skipped silently when the
 * facade has no game service.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class AchievementsTask implements Runnable {
	final Facade facade;

	public AchievementsTask(Facade facade) {
		this.facade = facade;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).showAchievements();
		}
	}
}
