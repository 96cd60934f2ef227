/*
 * Drives sound, music and vibration through calls named as the engine names them, after a
 * four-entry sound list is set up. The results are read from GpTouchSound's private static players
 * through reflection and Robolectric shadows, so nothing real plays. Volume lives in a static
 * field that outlasts a test, so a test that lowers it must restore it.
 */
package com.talrilin.tastyquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.talrilin.tastyquiz.gptouchplus.GpTouchSound;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

public class SoundTest extends GameRun {

    /**
     * Reads the private static effects pool mSfx, then the list of playbacks its shadow recorded.
     * This counts every effect play across the pool.
     */
    private static List<ShadowSoundPool.Playback> effectsPlayed() {
        SoundPool pool = ReflectionHelpers.getStaticField(GpTouchSound.class, "mSfx");
        return ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
    }

    /**
     * Returns the current music player, which is null whenever no music is held.
     */
    private static MediaPlayer music() {
        return ReflectionHelpers.getStaticField(GpTouchSound.class, "mBgm");
    }

    @Before
    public void startWithSounds() throws Exception {
        start();
        // The entries are addressed by index 0 to 3. Index 3 names a file with no asset behind it.
        Natives.OnSoundMakeList(new String[] {"sfx.wav", "bgm.wav", "bgm2.wav", "missing.wav"}, 4);
    }

    @Test
    public void effectsLoadAndPlay() throws Exception {
        engineCalls("OnSoundLoad", 0, false);
        engineCalls("OnSoundLoad", 3, false); // no such file: skipped
        engineCalls("OnSoundPlaySfx", 0);
        engineCalls("OnSoundPlay", 0, false);
        engineCalls("OnSoundPlayNoLoop", 0);
        // Three plays are expected, one for each of the three play calls on index 0. Loading index
        // 3 adds none, and the first play is at full left volume 1.
        assertEquals(3, effectsPlayed().size());
        assertEquals(1f, effectsPlayed().get(0).leftVolume, 0f);
        engineCalls("OnSoundRelease");
    }

    @Test
    public void musicLoopsIsReplacedAndFollowsTheVolume() throws Exception {
        engineCalls("OnSoundPlay", 1, true);
        MediaPlayer first = music();
        assertTrue(first.isLooping() && first.isPlaying());
        engineCalls("OnSoundPlay", 2, true);
        // Starting another music track ends the first player rather than leaving it alive.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(music().isPlaying());
        engineCalls("OnSoundPlayBGMforPath", "bgm.wav", 50, true);
        // A volume of 50 becomes 5 on GpTouchSound's scale, and the player is set to 5 / 10 = 0.5.
        assertEquals(5, GpTouchSound.getVolume());
        assertEquals(0.5f, shadowOf(music()).getLeftVolume(), 0f);
        engineCalls("OnStopSound");
        assertNull(music());
    }

    @Test
    public void volumeZeroPlaysNothing() throws Exception {
        engineCalls("OnSoundLoad", 0, false);
        engineCalls("OnSoundPlay", 1, true);
        engineCalls("OnSoundPlayBGMforPath", "bgm2.wav", 5, false); // 5 / 10: volume 0
        engineCalls("OnSoundPlay", 1, true);
        assertNull(music());
        engineCalls("OnSoundPlaySfx", 0);
        engineCalls("OnSoundPlayNoLoop", 0);
        assertEquals(0, effectsPlayed().size());
        // The volume is static, so it is put back to 10. Otherwise the following tests would play
        // nothing.
        GpTouchSound.setVolume(10);
    }

    @Test
    public void vibrates() throws Exception {
        engineCalls("OnVibrate", 200);
        // The vibrator's shadow records the last requested duration, 200 ms.
        assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
