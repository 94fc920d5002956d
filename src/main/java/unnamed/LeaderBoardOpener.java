/*
 * Completion listener that shows all leaderboards of the held IvyCloud when success() is called.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.IvyCloud;

public class LeaderBoardOpener implements Facade.ICompleteListener {

	final IvyCloud cloud;
	
	
	public LeaderBoardOpener(IvyCloud cloud) {
		this.cloud = cloud;
	}




	@Override
	public void success() {
		this.cloud.showAllLeaderBoards();
	}

}
