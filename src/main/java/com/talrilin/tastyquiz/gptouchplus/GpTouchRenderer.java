/*
 * Renders the engine's frames on the GL thread, sleeping before each frame until at least
 * Natives.mAnimationInterval nanoseconds have passed since the last one.
 */
package com.talrilin.tastyquiz.gptouchplus;

import android.opengl.GLSurfaceView;

import com.talrilin.tastyquiz.Natives;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// Runs the engine's frames, no faster than Natives.mAnimationInterval (ns a frame) allows.
public class GpTouchRenderer implements GLSurfaceView.Renderer {

    /**
     * Set by GpTouchGLSurfaceView before the renderer starts.
     */
    public static GpTouchRenderer mRenderer;

    private final GLSurfaceView mView;
    private long mLastFrame;

    public GpTouchRenderer(GLSurfaceView view) {
        mView = view;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Passes the view's size at the moment the surface is created. onSurfaceChanged then
        // reports the size the surface really has.
        Natives.nativeInit(mView.getWidth(), mView.getHeight());
        mLastFrame = System.nanoTime();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Natives.nativeResize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Example: with an interval of 16,666,666 ns and 4,000,000 ns gone since the last frame,
        // wait is 12,666,666 ns, which becomes a sleep of 12 ms and 666,666 ns.
        long wait = Natives.mAnimationInterval - (System.nanoTime() - mLastFrame);
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1000000, (int) (wait % 1000000));
            } catch (InterruptedException e) {
                // When the sleep is interrupted, this frame is skipped and the timestamp is left
                // as it was.
                return;
            }
        }
        // The timestamp is taken before rendering, so the time spent rendering counts towards the
        // next interval.
        mLastFrame = System.nanoTime();
        Natives.nativeRender();
    }
}
