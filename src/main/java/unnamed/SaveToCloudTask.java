/*
 * Runnable that writes the given string to a cloud save slot through the facade's game service; it
 * is skipped when there is no game service.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class SaveToCloudTask implements Runnable {
	final Facade facade;
	final int slot;
	final String data;

	public SaveToCloudTask(Facade facade, int slot, String data) {
		this.facade = facade;
		this.slot = slot;
		this.data = data;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).saveToCloud(slot, data);
		}
	}
}
