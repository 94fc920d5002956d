/*
 * Runnable that increments the named achievement by magnitude through the facade's game service;
 * when the facade has no game service the call is dropped.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class IncrementAchievementTask implements Runnable {
	final Facade facade;
	final String achievement;
	final int magnitude;

	public IncrementAchievementTask(Facade facade, String achievement, int magnitude) {
		this.facade = facade;
		this.achievement = achievement;
		this.magnitude = magnitude;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).incrementAchievement(achievement, magnitude);
		}
	}
}
