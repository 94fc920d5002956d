/*
 * Load listener that, once a load succeeds, submits the held score to the held leaderboard with an
 * empty extra and a null listener, so no result is reported back. A failed load does nothing.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;

public class SubmitScoreRequester implements IMyCloud.OnDataLoadedListener {
	
	final IvyCloud cloud;
	final String leaderBoardId;
	final long score;
	
	
	public SubmitScoreRequester(IvyCloud cloud, String leaderBoardId, long score) {
		this.cloud = cloud;
		this.leaderBoardId = leaderBoardId;
		this.score = score;
	}




	@Override
	public void onFailure(String msgType) {
		// failures are ignored
	}

	@Override
	public void onSuccess(String data) {
		this.cloud.submitScore(this.leaderBoardId, this.score, "", null);
	}
}
