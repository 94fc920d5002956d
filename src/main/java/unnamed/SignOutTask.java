/*
 * Runnable that signs out of the facade's game service, if one exists.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class SignOutTask implements Runnable {
	final Facade facade;

	public SignOutTask(Facade facade) {
		this.facade = facade;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).signOut();
		}
	}
}
