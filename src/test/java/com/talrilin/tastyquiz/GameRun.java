package com.talrilin.tastyquiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.notice.NoticeServer;

// Starts Natives as Android does, with the notice server stand-in, and reads what the engine stand-in was told.
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
    /**
     * Static, so one server serves every test in the JVM; the first test creates it.
     */
    protected static NoticeServer notice;
    protected ActivityController<Natives> controller;
    protected Natives game;
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    protected PrintStream console;

    @Before
    public void captureEngine() throws Exception {
        if (notice == null) notice = new NoticeServer();
        console = System.out;
        // The engine's calls are printed to System.out and caught here with autoflush;
        // releaseEngine puts the console back.
        System.setOut(new PrintStream(engine, true));
        // Every media source reports 1000 ms, so MediaPlayer.prepare succeeds under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void releaseEngine() {
        System.setOut(console);
    }

    // Natives as Android builds it, its notice read from the stand-in
    protected ActivityController<Natives> build() {
        controller = Robolectric.buildActivity(Natives.class);
        // addr is set before any lifecycle step, so onCreate already fetches from this server.
        controller.get().addr = notice.address();
        game = controller.get();
        return controller;
    }

    protected Natives start() {
        build().setup();
        // setup takes the activity to resumed; idle then runs the tasks posted to the main looper.
        idle();
        return game;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // what the engine stand-in printed so far
    protected String engineSaid() {
        return engine.toString();
    }

    // waits for a line that the engine is told on another thread
    protected void awaitEngine(String line) throws InterruptedException {
        // Polls up to 100 times 50 ms, five seconds in all, then fails with the whole output as
        // the message.
        for (int i = 0; i < 100 && !engineSaid().contains(line); i++) Thread.sleep(50);
        assertTrue(engineSaid(), engineSaid().contains(line));
    }

    // a call of the engine's into Natives, as JNI makes it
    protected static Object engineCalls(String name, Object... args) throws Exception {
        for (Method m : Natives.class.getDeclaredMethods()) {
            // The first method with this name is taken, whatever its parameters, so overloads
            // can't be told apart.
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                // A null receiver works only for static methods.
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
