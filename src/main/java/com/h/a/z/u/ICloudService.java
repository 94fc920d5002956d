/*
 * The contract for the game service that Facade holds. Every method is fire-and-forget. Only
 * loadAchievements reports back, through its listener, with a string that the implementation
 * builds.
 */
package com.h.a.z.u;

/**
 * The game service (sign-in, achievements, leaderboards, cloud saves) that the game-service tasks
 * call through Facade.
 */
public interface ICloudService {

	interface LoadAchievementsListener {
		/** Receives the achievements as a JSON object keyed by achievement id. */
		void onAchievementsLoaded(String achievements);
	}

	void signIn();

	void signOut();

	void showAchievements();

	void loadAchievements(LoadAchievementsListener listener);

	void unlockAchievement(String achievement);

	void incrementAchievement(String achievement, int steps);

	void revealAchievement(String achievement);

	void showLeaderBoards(String leaderboard);

	void showAllLeaderBoards();

	void submitScore(String leaderboard, long score);

	void saveToCloud(int slot, String data);

	void loadFromCloud(int slot);
}
