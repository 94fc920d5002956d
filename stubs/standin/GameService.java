// Stand-in for the game services: sign-in, achievements, leaderboards and cloud saves, all in memory.
package standin;

import com.h.a.z.u.Facade;
import com.h.a.z.u.ICloudService;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

public class GameService implements ICloudService {
	private final Facade.ICallbackListener listener;
	private final Map<String, JSONObject> achievements = new TreeMap<>();
	private final Map<String, Long> scores = new TreeMap<>();
	private final Map<Integer, String> saves = new HashMap<>();
	private boolean signedIn;

	public GameService(Facade.ICallbackListener listener) {
		this.listener = listener;
	}

	private synchronized JSONObject achievement(String id) {
		JSONObject a = achievements.get(id);
		if (a == null) {
			a = new JSONObject();
			try {
				a.put("unlocked", false).put("steps", 0).put("revealed", false);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			achievements.put(id, a);
		}
		return a;
	}

	private void set(String id, String key, Object value) {
		try {
			achievement(id).put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void signIn() {
		signedIn = true;
		System.out.println("GameService.signIn");
	}

	public void signOut() {
		signedIn = false;
		System.out.println("GameService.signOut");
	}

	public synchronized void showAchievements() {
		System.out.println("GameService.showAchievements " + achievements);
	}

	public synchronized void loadAchievements(LoadAchievementsListener l) {
		l.onAchievementsLoaded(new JSONObject(achievements).toString());
	}

	public void unlockAchievement(String achievement) {
		set(achievement, "unlocked", true);
	}

	public synchronized void incrementAchievement(String achievement, int steps) {
		set(achievement, "steps", achievement(achievement).optInt("steps") + steps);
	}

	public void revealAchievement(String achievement) {
		set(achievement, "revealed", true);
	}

	public synchronized void showLeaderBoards(String leaderboard) {
		System.out.println("GameService.showLeaderBoards " + leaderboard + ": " + scores.get(leaderboard));
	}

	public synchronized void showAllLeaderBoards() {
		System.out.println("GameService.showAllLeaderBoards " + scores);
	}

	public synchronized void submitScore(String leaderboard, long score) {
		Long best = scores.get(leaderboard);
		if (best == null || score > best) {
			scores.put(leaderboard, score);
		}
	}

	public synchronized void saveToCloud(int slot, String data) {
		saves.put(slot, data);
	}

	public void loadFromCloud(int slot) {
		String data;
		synchronized (this) {
			data = saves.containsKey(slot) ? saves.get(slot) : "";
		}
		listener.callback(slot + ":" + data);
	}
}
