/*
 * Checks the games client through the engine's calls: sign-in states, scores and achievements sent
 * only while signed in, and which screen each call opens.
 */
package com.talrilin.tastyquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stub.games.GamesClient;

public class GamesTest extends GameRun {

    private GamesClient games() {
        // Reads the activity's private games field, to look at the scores and unlocks it received.
        return ReflectionHelpers.getField(game, "games");
    }

    @Test
    public void signInStates() {
        start();
        assertFalse(Natives.getGooglePlusLoginState()); // the silent sign-in at start fails
        Natives.setGooglePlusLogin();
        assertTrue(Natives.getGooglePlusLoginState() && Natives.getClientConnectState());
        Natives.setGooglePlusLogout();
        // After signing out, a silent sign-in fails, so both checks stay false.
        Natives.OnCallGPlusApi();
        assertFalse(Natives.getGooglePlusLoginState() || Natives.getClientConnectState());
    }

    @Test
    public void scoresAndAchievementsGoOnlyWhenSignedIn() {
        start();
        // The 5000 score is sent while signed out and is dropped. Of 1200 and 900, the client
        // keeps 1200 as the best.
        Natives.callSendScore(0, 5000);
        Natives.setGooglePlusLogin();
        Natives.callSendScore(0, 1200);
        Natives.callSendScore(0, 900);
        // Index 1 of the achievements array unlocks achievement_hundred_answers and leaves index 0
        // locked.
        Natives.callUnlockSchievement(1);
        assertEquals(1200, games().getBestScore("leaderboard_total_score"));
        assertTrue(games().isUnlocked("achievement_hundred_answers"));
        assertFalse(games().isUnlocked("achievement_first_quiz"));
    }

    private Intent screen() {
        return shadowOf(game).getNextStartedActivityForResult().intent;
    }

    @Test
    public void screensOpenWhenSignedIn() {
        start();
        // Signed out, the ranking call opens no screen and starts the sign-in, which succeeds
        // here.
        Natives.callTotalRanking();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertTrue(Natives.getGooglePlusLoginState()); // the sign-in began instead
        Natives.callLeadBoard();
        assertEquals(GamesClient.ACTION_LEADERBOARDS, screen().getAction());
        Natives.callAchievement();
        assertEquals(GamesClient.ACTION_ACHIEVEMENTS, screen().getAction());
        Runnable[] rankings = {Natives::callTotalRanking, Natives::callMyRanking,
                Natives::callTotalRankingWeekly, Natives::callMyRankingWeekly};
        int[][] spans = {{GamesClient.ALL_TIME, GamesClient.TOP}, {GamesClient.ALL_TIME, GamesClient.AROUND_PLAYER},
                {GamesClient.WEEKLY, GamesClient.TOP}, {GamesClient.WEEKLY, GamesClient.AROUND_PLAYER}};
        for (int i = 0; i < rankings.length; i++) {
            rankings[i].run();
            Intent ranking = screen();
            // Every ranking uses the first leaderboard, and only the time span and collection
            // differ.
            assertEquals("leaderboard_total_score", ranking.getStringExtra("leaderboard"));
            assertEquals(spans[i][0], ranking.getIntExtra("timeSpan", -1));
            assertEquals(spans[i][1], ranking.getIntExtra("collection", -1));
        }
    }
}
