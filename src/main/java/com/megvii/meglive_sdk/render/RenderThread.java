/*
 * Runs an OpenGL ES render loop on its own thread that draws a shared texture onto a window
 * surface. Callers hand over state (surface, texture id, two 4x4 matrices, draw count) under one
 * lock, and the loop copies it out and draws outside the lock. The order of use is create(), then
 * attachWindow(), then requestDraw()/setMatrix()/setMatrices() as often as needed, then quit().
 * create(), attachWindow() and quit() block on the lock until the render thread signals the
 * matching step, so each handshake depends on a paired notifyAll.
 */
package com.megvii.meglive_sdk.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

/*
* Helper class to draw to whole view using specific texture and texture matrix
*
*/
public final class RenderThread implements Runnable {


    /**
     * Guards every mutable field below and is the monitor for all wait/notify handshakes between
     * callers and the render thread.
     */
    private final Object lock = new Object();
    /**
     * Holds the window passed to attachWindow only until initEgl builds an EGL surface from it,
     * after which it is set back to null.
     */
    private Object surface;
    /**
     * Context passed to the new EglCore so the render thread can read texture ids created on the
     * caller's context.
     */
    private EGLContext eglContext;
    /**
     * shared texture id
     */
    private int textureId = -1;
    /**
     * matrix for cropping
     */
    private float[] matrices = new float[32];
    /**
     * EGL/OpenGL ES管理
     */
    private EglCore eglCore;
    /**
     * EGL/OpenGL ES管理
     */
    private EglCore.EglSurface eglSurface;
    /**
     * EGL/OpenGL ESで画像を描画するためのヘルパークラス
     */
    private SurfaceDrawer drawer;
    /**
     * flag to request re-creating EGL/OpenGL ES context
     */
    private boolean pendingSetup;
    /**
     * 描画要求のキューイング用
     */
    private int pendingDraws;
    /**
     * flag indicating that the rendering thread is quitting or has quit
     */
    private boolean released;
    /**
     * 録画用の描画?
     */
    private boolean recordable;

    /**
     * Holding the lock before starting the thread means the run() notifyAll cannot fire before
     * this wait begins, because run() must first get the lock that wait() releases. An interrupt
     * ends the wait early and still returns the handler.
     */
    public static final RenderThread create(final String name) {
        final RenderThread handler = new RenderThread();
        synchronized (handler.lock) {
            new Thread(handler, !TextUtils.isEmpty(name) ? name : "RenderHandler").start();
            try {
                handler.lock.wait();
            } catch (final InterruptedException e) {
            }
        }
        return handler;
    }

    /**
     * EGLの初期化(lock中に呼ばれることが前提)
     */
    private final void initEgl() {
        // Must run on the render thread with the lock held. It tears down any previous core,
        // surface and drawer first, so calling attachWindow again replaces the window instead of
        // leaking it.
        releaseEgl();
        eglCore = new EglCore(eglContext, false, recordable);
        eglSurface = eglCore.createSurface(surface);
        eglSurface.makeCurrent();
        drawer = new SurfaceDrawer();
        surface = null;
        // Wakes the attachWindow caller that is waiting for setup to finish.
        lock.notifyAll();
    }

    /**
     * Frees the surface and the drawer before the EglCore they were created from; each is nulled
     * so a second call does nothing.
     */
    private final void releaseEgl() {
        if (eglSurface != null) {
            eglSurface.release();
            eglSurface = null;
        }
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    @Override
    public final void run() {
        // Resets the flags and wakes create(), which is blocked until this point.
        synchronized (lock) {
            released = false;
            pendingSetup = false;
            pendingDraws = 0;
            lock.notifyAll();
        }
        // Private copy of both matrices so drawing can happen without holding the lock while
        // callers keep updating the shared array.
        final float[] local_matrices = new float[32];
        for (; ; ) {
            boolean local_draw;
            int local_tex_id;
            synchronized (lock) {
                if (released)
                    break;
                if (pendingSetup) {
                    pendingSetup = false;
                    initEgl();
                }
                // Consumes one queued draw per pass, so N requests give N frames, but every frame
                // uses the latest matrices and texture id. For example, three requestDraw calls
                // before the thread wakes produce three draws, all with the third call's matrices.
                local_draw = pendingDraws > 0;
                if (local_draw) pendingDraws--;
                local_tex_id = textureId;
                if (local_draw) System.arraycopy(matrices, 0, local_matrices, 0, 32);
            }
            if (local_draw) {
                // Skips drawing while no EGL setup has happened yet or the texture id is still the
                // initial -1.
                if ((eglCore != null) && (local_tex_id >= 0)) {
                    eglSurface.makeCurrent();
                    // Clears to opaque yellow (1,1,0,1) before drawing the texture.
                    GLES20.glClearColor(1.0f, 1.0f, 0.0f, 1.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    // Passes offset 16, the texture-matrix half of the array, while draw()
                    // receives the whole array.
                    drawer.setMatrix(local_matrices, 16);
                    drawer.draw(local_tex_id, local_matrices);
                    eglSurface.swap();
                }
            } else {
                synchronized (lock) {
                    try {
                        // Rechecks the wake conditions under the lock so a request that arrived
                        // after the earlier check is not missed by waiting.
                        if (!released && !pendingSetup && pendingDraws == 0) lock.wait();
                    } catch (final InterruptedException e) {
                        break;
                    }
                }
            }
        }
        // Runs when the loop ends through quit() or an interrupt. It marks the thread released,
        // frees EGL on this thread and wakes quit().
        synchronized (lock) {
            released = true;
            releaseEgl();
            lock.notifyAll();
        }
    }

    /**
     * add WindowSurface to rendering offscreen, waits until the rendering thread has set it up.
     *
     * @param shared_context
     * @param tex_id
     * @param surface        maybe one of Surface, SurfaceHolder, surfaceTexture
     * @param isRecordable
     */
    public final void attachWindow(final EGLContext shared_context,
                                   final int tex_id, final Object surface, final boolean isRecordable) {
        // Accepts only Surface, SurfaceTexture or SurfaceHolder, and throws before taking the lock
        // otherwise.
        if (!((surface instanceof Surface) || (surface instanceof SurfaceTexture)
                || (surface instanceof SurfaceHolder)))
            throw new RuntimeException("unsupported window type:" + surface);
        synchronized (lock) {
            if (released) return;
            this.eglContext = shared_context;
            this.textureId = tex_id;
            this.surface = surface;
            this.recordable = isRecordable;
            // Both matrices go back to identity, and the caller blocks until initEgl on the render
            // thread notifies. After quit() this returns without any setup.
            pendingSetup = true;
            Matrix.setIdentityM(matrices, 0);
            Matrix.setIdentityM(matrices, 16);
            lock.notifyAll();
            try {
                lock.wait();
            } catch (final InterruptedException e) {
            }
        }
    }

    /**
     * rendering with using specific transform matrix
     *
     * @param matrix MVP matrix
     */
    public final void setMatrix(final float[] matrix) {
        // Reuses the current texture id and resets the texture matrix to identity, because null
        // goes in that slot.
        requestDraw(textureId, matrix, null);
    }

    /**
     * rendering with using specific transform matrix
     *
     * @param matrix tex_matrix MVP matrix
     */
    public final void setMatrices(final float[] matrix, final float[] tex_matrix) {
        requestDraw(textureId, matrix, tex_matrix);
    }

    /**
     * request draw
     *
     * @param tex_id
     */
    public final void requestDraw(final int tex_id, final float[] matrix,
                                  final float[] tex_matrix) {
        synchronized (lock) {
            if (released) return;
            this.textureId = tex_id;
            // Matrices that are null or shorter than 16 floats become identity; only the first 16
            // values of a longer array are copied. Slots 0 to 15 hold the MVP matrix and slots 16
            // to 31 hold the texture matrix.
            if ((matrix != null) && (matrix.length >= 16)) {
                System.arraycopy(matrix, 0, matrices, 0, 16);
            } else {
                Matrix.setIdentityM(matrices, 0);
            }
            if ((tex_matrix != null) && (tex_matrix.length >= 16)) {
                System.arraycopy(tex_matrix, 0, matrices, 16, 16);
            } else {
                Matrix.setIdentityM(matrices, 16);
            }
            pendingDraws++;
            lock.notifyAll();
        }
    }

    /**
     * request terminate rendering thread
     */
    public final void quit() {
        synchronized (lock) {
            // Returns at once if already released. Otherwise it blocks until run() has released
            // EGL and called notifyAll.
            if (released) return;
            released = true;
            lock.notifyAll();
            try {
                lock.wait();
            } catch (final InterruptedException e) {
            }
        }
    }
}
