/*
 * Completion listener that holds back a score submission until success() is called. It then calls
 * the two-argument submitScore with the held leaderboard id and score.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.IvyCloud;

public class SubmitScoreTask implements Facade.ICompleteListener {

	final IvyCloud cloud;
	final String leaderBoardId;
	final long score;
	
	public SubmitScoreTask(IvyCloud cloud, String leaderBoardId, long score) {
		this.cloud = cloud;
		this.leaderBoardId = leaderBoardId;
		this.score = score;
	}

	
	@Override
	public void success() {
		this.cloud.submitScore(this.leaderBoardId, this.score);
	}

}
