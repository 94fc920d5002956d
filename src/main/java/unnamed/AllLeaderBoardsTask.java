/*
 * Runnable that shows every leaderboard through the facade's game service, or does nothing if
 * there is none.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class AllLeaderBoardsTask implements Runnable {
	final Facade facade;

	public AllLeaderBoardsTask(Facade facade) {
		this.facade = facade;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).showAllLeaderBoards();
		}
	}
}
