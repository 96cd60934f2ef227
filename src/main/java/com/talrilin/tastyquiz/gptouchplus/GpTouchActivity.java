/*
 * Connects the engine's requests to Android services: a rewarded video ad, in-app billing, push
 * broadcasts, the notice web view, installed-package checks and the games client's sign-in, scores
 * and screens. onCreate stores the activity in the static myActivity field and builds the billing
 * client and the ad. Every static entry point reaches the activity or the ad through static fields
 * that onCreate sets, so none of them may run before it. The ad listener and the push receiver
 * write their results into GpTouchGameInit, where they are read back later.
 */
package com.talrilin.tastyquiz.gptouchplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RewardedVideoAd;
import com.talrilin.tastyquiz.Natives;
import com.talrilin.tastyquiz.R;

import java.io.File;

import stub.billing.BillingClient;
import stub.games.GamesClient;

// The activity under Natives: the Android side of the engine's services.
public class GpTouchActivity extends Activity {

    /**
     * Set in onCreate. Static callers that run before that dereference null and throw a
     * NullPointerException.
     */
    public static GpTouchActivity myActivity;

    // a push for this game: a broadcast with this action and its item code in the extra "item"
    public static final String ACTION_PUSH = "com.talrilin.tastyquiz.PUSH";
    /**
     * Request code passed to startActivityForResult for every games screen.
     */
    private static final int RC_GAMES = 9001;

    /**
     * Static so that the static ad methods can reach it. Each onCreate replaces it.
     */
    private static RewardedVideoAd rewardAd;
    /**
     * One shared instance, so that GCM_unRegister removes the same object that GCM_reRegister
     * added.
     */
    private static final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The item code is stored before the flag goes to 1. If the broadcast has no "item"
            // extra, getStringExtra gives null and the code becomes null.
            GpTouchGameInit.SetPushItemCode(intent.getStringExtra("item"));
            GpTouchGameInit.SetPushItem(1);
        }
    };

    private BillingClient billing;
    private final GamesClient games = new GamesClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        billing = new BillingClient(this);
        rewardAd = new RewardedVideoAd(this);
        // When an ad loads, the load state becomes 1. When an ad closes, the close state becomes 1
        // and a new load starts, so another ad can be shown later without a separate request.
        rewardAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                GpTouchGameInit.SetUnityAdState(1);
            }

            @Override
            public void onAdClosed() {
                GpTouchGameInit.SetUnityAdCloseState(1);
                rewardAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // First load. Until it finishes, isLoaded is false and SetUnityAdView does nothing.
        rewardAd.loadAd(new AdRequest.Builder().build());
    }

    public void setPackgeName(String packageName) {
        try {
            // Hands the engine the installed APK path (sourceDir) of the named package. For an
            // unknown name, only a stack trace is printed and the engine is given no path.
            Natives.nativeSetPaths(getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //============== notice ==============//
    public void ShowNotice() {
        File notice = new File(getFilesDir(), "notice.html");
        // Uses about:blank when no notice has been downloaded into the files directory.
        Natives.webview.loadUrl(notice.exists() ? "file://" + notice : "about:blank");
        Natives.webview.setVisibility(View.VISIBLE);
    }

    public void HideNotice() {
        Natives.webview.setVisibility(View.GONE);
    }

    //============== rewarded video ==============//
    public static void SetUnityAdView(boolean bShow) {
        // A request to hide is ignored. Only true leads to a show.
        if (!bShow) return;
        // The load check and the show run on the UI thread, whatever thread the caller is on.
        myActivity.runOnUiThread(() -> {
            if (!rewardAd.isLoaded()) return;
            // Both states are reset before the show. After the ad closes, the close state is 1,
            // and after the reload finishes, the load state is 1 again.
            GpTouchGameInit.SetUnityAdState(0);
            GpTouchGameInit.SetUnityAdCloseState(0);
            rewardAd.show();
        });
    }

    /**
     * All three need rewardAd, so onCreate must have run first.
     */
    public static void onPauseADMobReward() { rewardAd.pause(); }
    public static void onResumeADMobReward() { rewardAd.resume(); }
    public static void onDestoryADMobReward() { rewardAd.destroy(); }

    //============== purchase ==============//
    public void requestPurchase(int item, String productId, byte[] payload) {
        // The result is reported right away: 1 when billing.purchase returns true, otherwise 0.
        // The item number is passed back unchanged with it.
        Natives.nativePurchaseState(billing.purchase(productId, payload) ? 1 : 0, item);
    }

    public void bpDestory() {
        billing.release();
    }

    //============== push ==============//
    public static void GCM_reRegister() {
        // Registered on the application context and exported, so broadcasts with ACTION_PUSH from
        // other apps also reach pushReceiver.
        myActivity.getApplicationContext().registerReceiver(pushReceiver, new IntentFilter(ACTION_PUSH), Context.RECEIVER_EXPORTED);
    }

    public static void GCM_unRegister() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. That
        // exception is caught here, so extra calls have no effect.
        try {
            myActivity.getApplicationContext().unregisterReceiver(pushReceiver);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    //============== the game's end ==============//
    public void showDialogExitForUPlus(String title, String message) {
        // The dialog cannot be cancelled, so the only way out is the quit button, which finishes
        // the activity.
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.quit, (dialog, which) -> destroyApp()).show());
    }

    public void destroyApp() {
        finish();
    }

    public boolean AppInstallCheck(int index) {
        String[] packages = getResources().getStringArray(R.array.install_check_packages);
        // An index outside the install_check_packages array gives false instead of an exception.
        if (index < 0 || index >= packages.length) return false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // gives false.
            getPackageManager().getPackageInfo(packages[index], 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //============== games ==============//
    public boolean isSignedIn() { return games.isSignedIn(); }
    /**
     * Gives the same answer as isSignedIn.
     */
    public boolean isClientConnected() { return games.isSignedIn(); }
    public void beginUserInitiatedSignIn() { games.signIn(); }
    public void signInSilently() { games.signInSilently(); }
    public void googleSignOut() { games.signOut(); }
    /**
     * Static route for the engine, which makes a silent sign-in attempt.
     */
    public static void callGPlusApi() { myActivity.signInSilently(); }

    public void setGameScore(int leader, double score) {
        // leader indexes the leaderboards array, and an index out of range throws. The cast drops
        // the fraction, so 1200.9 is sent as 1200. Scores made while signed out are dropped.
        if (isSignedIn()) games.submitScore(getResources().getStringArray(R.array.leaderboards)[leader], (long) score);
    }

    public void setUnlockAchievement(int achievement) {
        // Like scores, unlocks made while signed out are dropped. An out-of-range index throws.
        if (isSignedIn()) games.unlock(getResources().getStringArray(R.array.achievements)[achievement]);
    }

    public void getLeadBoard() { showGames(games.getAllLeaderboardsIntent()); }
    public void getTotalRanking() { showRanking(GamesClient.ALL_TIME, GamesClient.TOP); }
    public void getMyRanking() { showRanking(GamesClient.ALL_TIME, GamesClient.AROUND_PLAYER); }
    public void getTotalRankingWeekly() { showRanking(GamesClient.WEEKLY, GamesClient.TOP); }
    public void getMyRankingWeekly() { showRanking(GamesClient.WEEKLY, GamesClient.AROUND_PLAYER); }
    public void getAchievement() { showGames(games.getAchievementsIntent()); }

    private void showRanking(int timeSpan, int collection) {
        // All four rankings use the first leaderboard in the array and differ only in time span
        // and collection.
        showGames(games.getLeaderboardIntent(getResources().getStringArray(R.array.leaderboards)[0], timeSpan, collection));
    }

    // signed out, the screen gives way to the sign-in
    private void showGames(Intent screen) {
        // Signed out, no screen opens and the call only starts the sign-in.
        if (isSignedIn()) {
            startActivityForResult(screen, RC_GAMES);
        } else {
            beginUserInitiatedSignIn();
        }
    }
}
