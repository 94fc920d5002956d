/*
 * Runnable that signs in to the facade's game service, if one exists.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class SignInTask implements Runnable {
	final Facade facade;

	public SignInTask(Facade facade) {
		this.facade = facade;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).signIn();
		}
	}
}
