/*
 * Completion listener that holds back a full score submission until success() is called. It then
 * calls the four-argument submitScore with the leaderboard id, score, extra string and listener,
 * so that listener is passed along to the cloud.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;

public class SubmitScoreWithExtraTask implements Facade.ICompleteListener {

	final IvyCloud cloud;
	final String leaderBoardId;
	final long score;
	final String extra;
	final IMyCloud.OnSubmitListener listener;
	
	public SubmitScoreWithExtraTask(IvyCloud cloud, String leaderBoardId, long score, String extra, IMyCloud.OnSubmitListener listener) {
		this.cloud = cloud;
		this.leaderBoardId = leaderBoardId;
		this.score = score;
		this.extra = extra;
		this.listener = listener;
	}

	
	@Override
	public void success() {
		this.cloud.submitScore(this.leaderBoardId, this.score, this.extra, this.listener);
	}

}
