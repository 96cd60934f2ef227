/*
 * Covers the activity's life cycle as the engine sees it. Creating it registers the static
 * activity, puts the GL surface first in the frame and hides the web view and ad views. It also
 * sends the engine its paths. Pause stops the music, and destroy clears the static activity and
 * renderer. The network state reported to the engine follows connectivity broadcasts.
 */
package com.talrilin.tastyquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import com.talrilin.tastyquiz.gptouchplus.GpTouchActivity;
import com.talrilin.tastyquiz.gptouchplus.GpTouchGLSurfaceView;
import com.talrilin.tastyquiz.gptouchplus.GpTouchRenderer;
import com.talrilin.tastyquiz.gptouchplus.GpTouchSound;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends GameRun {

    @Test
    public void onCreateSetsUpTheGame() {
        // Only onCreate runs here, so the checks describe the state before start or resume.
        build().create();
        assertSame(game, GpTouchActivity.myActivity);
        FrameLayout frame = game.findViewById(R.id.FrameLayout);
        assertTrue(frame.getChildAt(0) instanceof GpTouchGLSurfaceView);
        assertEquals(View.GONE, Natives.webview.getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.adMobView).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.adMobHalfView).getVisibility());
        // With no full-screen ad loaded yet, its state is 0, and the app flag starts false.
        assertEquals(0, Natives.OnGetFullAdState());
        assertFalse(Natives.OnGetAppFlag());
        // The whole engine log is the failure message, so a failed check shows what the engine did
        // receive.
        assertTrue(engineSaid(), engineSaid().contains("nativeSetPaths(" + game.getApplicationInfo().sourceDir + ")"));
        assertTrue(engineSaid().contains("initializeJNIGlobalRef()"));
    }

    @Test
    public void pauseResumeDestroyReachTheEngine() throws Exception {
        start();
        engineCalls("OnSoundPlayBGMforPath", "bgm.wav", 100, true);
        controller.pause();
        // Pausing drops the music player entirely, leaving the static field null.
        assertNull(ReflectionHelpers.getStaticField(GpTouchSound.class, "mBgm"));
        controller.resume();
        // The full teardown order pause, stop, destroy is run so that destroy is reached as
        // Android would reach it.
        controller.pause().stop().destroy();
        String said = engineSaid();
        // Comparing the positions in the log checks that the pause was reported before the resume.
        assertTrue(said, said.indexOf("nativePause()") < said.indexOf("nativeResume()"));
        assertTrue(said.contains("nativeDestroy()"));
        // Destroy leaves no static activity or renderer behind for later tests.
        assertNull(GpTouchActivity.myActivity);
        assertNull(GpTouchRenderer.mRenderer);
    }

    @Test
    public void networkStateFollowsTheConnection() throws Exception {
        start();
        // With a connection present the handler reports 1. After the active network is cleared and
        // the connectivity broadcast handled, it reports 0.
        assertEquals(1, engineCalls("GpTouchResponseHandler"));
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(0, engineCalls("GpTouchResponseHandler"));
    }
}
