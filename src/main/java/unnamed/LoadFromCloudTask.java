/*
 * Runnable that asks the game service to load the given cloud save slot; nothing happens without a
 * game service.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class LoadFromCloudTask implements Runnable {
	final Facade facade;
	final int slot;

	public LoadFromCloudTask(Facade facade, int slot) {
		this.facade = facade;
		this.slot = slot;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).loadFromCloud(slot);
		}
	}
}
