// Stand-in for the games service (sign-in, leaderboards, achievements), which can't be had here:
// it plays the service in memory for one local player.
package stub.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
    public static final String ACTION_LEADERBOARDS = "stub.games.LEADERBOARDS";
    public static final String ACTION_LEADERBOARD = "stub.games.LEADERBOARD";
    public static final String ACTION_ACHIEVEMENTS = "stub.games.ACHIEVEMENTS";
    public static final int WEEKLY = 1, ALL_TIME = 2;
    public static final int TOP = 0, AROUND_PLAYER = 1;

    private boolean signedIn, remembered;
    private final Map<String, Long> best = new HashMap<>();
    private final Set<String> unlocked = new HashSet<>();

    // a sign-in that the player starts succeeds
    public void signIn() { signedIn = remembered = true; }

    // a silent one succeeds only after a sign-in that was not signed out since
    public boolean signInSilently() { return signedIn = remembered; }

    public void signOut() { signedIn = remembered = false; }

    public boolean isSignedIn() { return signedIn; }

    public void submitScore(String leaderboard, long score) { best.merge(leaderboard, score, Math::max); }

    public long getBestScore(String leaderboard) { return best.getOrDefault(leaderboard, 0L); }

    public void unlock(String achievement) { unlocked.add(achievement); }

    public boolean isUnlocked(String achievement) { return unlocked.contains(achievement); }

    public Intent getAllLeaderboardsIntent() { return new Intent(ACTION_LEADERBOARDS); }

    public Intent getLeaderboardIntent(String leaderboard, int timeSpan, int collection) {
        return new Intent(ACTION_LEADERBOARD).putExtra("leaderboard", leaderboard)
                .putExtra("timeSpan", timeSpan).putExtra("collection", collection);
    }

    public Intent getAchievementsIntent() { return new Intent(ACTION_ACHIEVEMENTS); }
}
