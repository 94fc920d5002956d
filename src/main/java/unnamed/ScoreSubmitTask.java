/*
 * Runnable that submits a long score to the named leaderboard through the facade's game service;
 * the score is dropped if there is no game service.
 */
package unnamed;

import com.h.a.z.u.Facade;

public class ScoreSubmitTask implements Runnable {
	final Facade facade;
	final String leaderboard;
	final long score;

	public ScoreSubmitTask(Facade facade, String leaderboard, long score) {
		this.facade = facade;
		this.leaderboard = leaderboard;
		this.score = score;
	}

	@Override
	public void run() {
		if (Facade.getGameService(facade) != null) {
			Facade.getGameService(facade).submitScore(leaderboard, score);
		}
	}
}
