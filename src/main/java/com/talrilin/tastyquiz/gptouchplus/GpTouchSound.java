/*
 * Plays the engine's sounds from the assets, by index into a list of names. Short effects are
 * loaded into a SoundPool and their stream ids are kept so they can all be stopped. Looped sounds
 * are treated as music and are opened in a single MediaPlayer when they play. Volume runs on a
 * scale where 10 means full level.
 */
package com.talrilin.tastyquiz.gptouchplus;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

// The engine's sounds from the assets: effects in a SoundPool, the music in a MediaPlayer.
public class GpTouchSound {

    /**
     * initSFXSounds must create this before any effect is loaded or played.
     */
    private static SoundPool mSfx;
    private static MediaPlayer mBgm;
    private static String[] mList = new String[0];
    /**
     * Parallel to mList. A 0 means that sound has no loaded effect.
     */
    private static int[] mSfxIds = new int[0];
    private static final List<Integer> mStreams = new ArrayList<>();
    /**
     * Divided by 10, so 10 plays at full level and 7 plays at 0.7.
     */
    private static int mVolume = 10;

    public static void initSFXSounds(int maxStreams) {
        mSfx = new SoundPool.Builder().setMaxStreams(maxStreams).build();
    }

    public static void makeSoundList(String[] list, int count) {
        // Copies the first count names and resets every id to 0. A count larger than the given
        // array throws.
        mList = new String[count];
        System.arraycopy(list, 0, mList, 0, count);
        mSfxIds = new int[count];
    }

    public static void loadSoundEx(int index, boolean loop) {
        if (loop) return; // looped sounds are music: the MediaPlayer opens them when played
        // The descriptor is closed after the load. A missing asset, or a SoundPool that has not
        // been created, is only printed, and the id stays 0.
        try (AssetFileDescriptor fd = GpTouchActivity.myActivity.getAssets().openFd(mList[index])) {
            mSfxIds[index] = mSfx.load(fd, 1);
        } catch (Exception e) {
            System.out.println("GpTouchSound: no sound " + mList[index]);
        }
    }

    public static void playIdxSound(int index, boolean loop) {
        if (loop) {
            playPathSound(mList[index], true);
        } else {
            playIdxSoundSfx(index);
        }
    }

    public static void playIdxSoundNoLoop(int index) {
        playIdxSound(index, false);
    }

    public static void playIdxSoundSfx(int index) {
        float v = mVolume / 10f;
        // Each stream id is kept for stopAllSound, and the list grows until stopAllSound clears
        // it.
        mStreams.add(mSfx.play(mSfxIds[index], v, v, 1, 0, 1f));
    }

    public static void playPathSound(String path, boolean loop) {
        // Only one music track plays at a time, so the previous one is stopped and released first.
        stopBGMSound();
        try (AssetFileDescriptor fd = GpTouchActivity.myActivity.getAssets().openFd(path)) {
            mBgm = new MediaPlayer();
            mBgm.setDataSource(fd);
            mBgm.setLooping(loop);
            mBgm.setVolume(mVolume / 10f, mVolume / 10f);
            mBgm.prepare();
            mBgm.start();
        } catch (Exception e) {
            System.out.println("GpTouchSound: no music " + path);
            // Releases a player that failed partway through setup and sets the field back to null.
            stopBGMSound();
        }
    }

    public static int getVolume() { return mVolume; }

    public static void setVolume(int volume) {
        mVolume = volume;
        // Only the music changes at once. Effects already playing keep their volume, and the new
        // level applies to later plays.
        if (mBgm != null) mBgm.setVolume(volume / 10f, volume / 10f);
    }

    public static void stopBGMSound() {
        if (mBgm != null) {
            mBgm.stop();
            mBgm.release();
            mBgm = null;
        }
    }

    public static void stopAllSound() {
        stopBGMSound();
        if (mSfx != null) {
            // Stops every stream recorded since the last clear, including streams that have
            // already ended.
            for (int stream : mStreams) mSfx.stop(stream);
        }
        mStreams.clear();
    }

    public static void releaseSFXSound() {
        for (int i = 0; i < mSfxIds.length; i++) {
            // Unloads only the sounds that actually loaded, then sets every slot back to 0.
            if (mSfxIds[i] != 0) mSfx.unload(mSfxIds[i]);
            mSfxIds[i] = 0;
        }
    }

    public static void releaseAll() {
        stopBGMSound();
        if (mSfx != null) mSfx.release();
        mSfx = null;
    }

    public static void Vibrator(int ms) {
        ((android.os.Vibrator) GpTouchActivity.myActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
    }
}
