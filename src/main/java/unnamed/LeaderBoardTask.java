/*
 * Runnable that opens the leaderboard with the given identifier through the facade's game service,
 * if the facade has one.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class LeaderBoardTask implements Runnable {
	final Facade facade;
	final String leaderboard;

	public LeaderBoardTask(Facade facade, String leaderboard) {
		this.facade = facade;
		this.leaderboard = leaderboard;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).showLeaderBoards(leaderboard);
		}
	}
}
