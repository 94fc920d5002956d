/*
 * Runnable that asks the facade's game service to load achievements into the given listener, and
 * does nothing when the facade has no game service.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.ICloudService;

public class AchievementLoadTask implements Runnable {
	final Facade facade;
	final ICloudService.LoadAchievementsListener callback;

	public AchievementLoadTask(Facade facade, ICloudService.LoadAchievementsListener callback) {
		this.facade = facade;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).loadAchievements(callback);
		}
	}
}
