/*
 * Sends built touch events to the GL surface view and checks the order of the touch calls the
 * engine receives. It also checks that frames are paced by the engine's animation interval. Touch
 * calls are awaited rather than read at once, and the static interval is reset afterwards so other
 * tests run unpaced.
 */
package com.talrilin.tastyquiz;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.talrilin.tastyquiz.gptouchplus.GpTouchRenderer;

import org.junit.Test;

public class SurfaceTest extends GameRun {

    // an event of the given action with a finger (id 0, 1, ...) at each x, y
    private static MotionEvent touch(int action, float... xy) {
        // The values come in x, y pairs, so a trailing odd value is ignored. For example, four
        // values give two fingers, with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // The event is built with no meta or button state, precision 1 on both axes, and device,
        // edge flags, source and flags all 0.
        return MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchesReachTheEngineOnTheGlThread() throws Exception {
        start();
        FrameLayout frame = game.findViewById(R.id.FrameLayout);
        // This shifts 1 into the pointer index bits of the action, so the pointer down and up
        // events below refer to the second finger, id 1.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        for (MotionEvent event : new MotionEvent[] {
                touch(MotionEvent.ACTION_DOWN, 10, 20),
                touch(MotionEvent.ACTION_POINTER_DOWN | second, 10, 20, 30, 40),
                touch(MotionEvent.ACTION_MOVE, 11, 21, 31, 41),
                touch(MotionEvent.ACTION_POINTER_UP | second, 11, 21, 31, 41),
                touch(MotionEvent.ACTION_UP, 11, 21),
                touch(MotionEvent.ACTION_CANCEL, 12, 22) }) {
            // The first child of the frame is the GL surface view that onCreate places there.
            frame.getChildAt(0).dispatchTouchEvent(event);
        }
        // A pointer down or up reports only the finger that changed, while a move reports every
        // finger. The cancel reports only the coordinates of the finger it carries.
        awaitEngine("nativeTouchesBegin(0, 10.0, 20.0)\nnativeTouchesBegin(1, 30.0, 40.0)\n"
                + "nativeTouchesMove(0: 11.0, 21.0; 1: 31.0, 41.0)\nnativeTouchesEnd(1, 31.0, 41.0)\n"
                + "nativeTouchesEnd(0, 11.0, 21.0)\nnativeTouchesCancel(12.0, 22.0)");
    }

    @Test
    public void framesKeepTheEnginesInterval() throws Exception {
        start();
        engineCalls("setAnimationInterval", 20); // 20 frames a second: 50 ms a frame
        long begin = System.nanoTime();
        GpTouchRenderer.mRenderer.onSurfaceCreated(null, null);
        GpTouchRenderer.mRenderer.onSurfaceChanged(null, 480, 800);
        for (int i = 0; i < 3; i++) GpTouchRenderer.mRenderer.onDrawFrame(null);
        long took = System.nanoTime() - begin;
        // The interval is static, so it is cleared before asserting. Otherwise a failing assertion
        // would leave the later tests paced too.
        Natives.mAnimationInterval = 0;
        // Three frames at 50 ms each must take at least 150 ms.
        assertTrue(took / 1000000 + " ms", took >= 150000000L);
        // nativeInit is expected with the frame's laid-out size, while nativeResize carries the
        // 480 by 800 passed in.
        int width = game.findViewById(R.id.FrameLayout).getWidth(), height = game.findViewById(R.id.FrameLayout).getHeight();
        assertTrue(engineSaid().contains("nativeInit(" + width + ", " + height + ")\nnativeResize(480, 800)\n"
                + "nativeRender()\nnativeRender()\nnativeRender()\n"));
    }
}
