/*
 * Checks the banner, full-screen and rewarded ad paths by reading the state codes the engine sees
 * after each request, running the main looper where a load has to finish.
 */
package com.talrilin.tastyquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;

public class AdsTest extends GameRun {

    @Test
    public void bannersShowAndHide() {
        start();
        Natives.OnSetAbMob(true);
        Natives.OnSetAbMobHalf(true);
        assertEquals(View.VISIBLE, game.findViewById(R.id.adMobView).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.adMobHalfView).getVisibility());
        Natives.OnSetAbMob(false);
        Natives.OnSetAbMobHalf(false);
        assertEquals(View.GONE, game.findViewById(R.id.adMobView).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.adMobHalfView).getVisibility());
        // The banner state reads 1 after the banners have been shown and hidden.
        assertEquals(1, Natives.OnGetBannerAdState2());
        float density = game.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density, then rounded. At density 1.5, a width of
        // 320 becomes 480 pixels.
        assertEquals(Math.round(320 * density), Natives.OnADWidth());
        assertEquals(Math.round(50 * density), Natives.OnADHeight());
        assertEquals(Math.round(300 * density), Natives.OnADHalfWidth());
        assertEquals(Math.round(250 * density), Natives.OnADHalfHeight());
    }

    @Test
    public void fullScreenAdStates() {
        // The activity is only created, so no ad has loaded yet and the state is 0 until the
        // looper runs.
        build().create();
        assertEquals(0, Natives.OnGetFullAdState());
        idle();
        assertEquals(1, Natives.OnGetFullAdState());
        Natives.OnSetFullAdView(true);
        // Showing the loaded ad moves the state to 3, and a new request drops it to 0 until the
        // load finishes.
        assertEquals(3, Natives.OnGetFullAdState());
        Natives.OnSetFullAdMob(true);
        assertEquals(0, Natives.OnGetFullAdState());
        idle();
        assertEquals(1, Natives.OnGetFullAdState());
        // With this call, the ad shows as soon as it has loaded, so the state ends at 3 without a
        // separate show.
        Natives.OnSetFullAdMob2(true);
        idle();
        assertEquals(3, Natives.OnGetFullAdState()); // loaded, then shown at once
        // With no active network, a request ends in state 2.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Natives.OnSetFullAdMob(true);
        idle();
        assertEquals(2, Natives.OnGetFullAdState());
    }

    @Test
    public void rewardedVideoShowsClosesAndReloads() {
        start();
        assertEquals(1, Natives.OnGetUnityAdState());
        Natives.OnSetUnityAdView(true);
        // The close state is already 1 and the load state 0 right after the show, before the
        // looper runs.
        assertEquals(1, Natives.OnGetUnityAdCloseState());
        assertEquals(0, Natives.OnGetUnityAdState());
        idle();
        // The reload started when the ad closed sets the load state back to 1.
        assertEquals(1, Natives.OnGetUnityAdState());
    }
}
