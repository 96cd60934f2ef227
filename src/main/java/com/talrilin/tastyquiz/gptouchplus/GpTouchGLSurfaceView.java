/*
 * Creates an OpenGL ES 2 surface whose renderer runs the engine, and passes each touch to the
 * engine through queueEvent, so touch calls run on the same GL thread as rendering.
 */
package com.talrilin.tastyquiz.gptouchplus;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.talrilin.tastyquiz.Natives;

// The game's GL view: the engine draws on it, and gets the player's touches on the GL thread.
public class GpTouchGLSurfaceView extends GLSurfaceView {

    public GpTouchGLSurfaceView(Context context) {
        super(context);
        // The client version must be set before setRenderer.
        setEGLContextClientVersion(2);
        // Stored in the static field before setRenderer starts the GL thread that uses it.
        GpTouchRenderer.mRenderer = new GpTouchRenderer(this);
        setRenderer(GpTouchRenderer.mRenderer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These describe the pointer that changed. They are final so the lambdas below can capture
        // them.
        final int index = event.getActionIndex();
        final int id = event.getPointerId(index);
        final float x = event.getX(index);
        final float y = event.getY(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                queueEvent(() -> Natives.nativeTouchesBegin(id, x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event reports every pointer at once. The values are copied into arrays
                // here because the lambda runs later on the GL thread, after the event has been
                // handed back.
                final int count = event.getPointerCount();
                final int[] ids = new int[count];
                final float[] xs = new float[count];
                final float[] ys = new float[count];
                for (int i = 0; i < count; i++) {
                    ids[i] = event.getPointerId(i);
                    xs[i] = event.getX(i);
                    ys[i] = event.getY(i);
                }
                queueEvent(() -> Natives.nativeTouchesMove(ids, xs, ys));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                queueEvent(() -> Natives.nativeTouchesEnd(id, x, y));
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel sends only the position of the pointer at the action index, without an
                // id.
                queueEvent(() -> Natives.nativeTouchesCancel(x, y));
                break;
        }
        // Returning true consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
