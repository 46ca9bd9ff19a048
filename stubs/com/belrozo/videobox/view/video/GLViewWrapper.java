// Stand-in for the video engine's GL view wrapper (GLViewWrapper): a plain view in place of the GL surface. It draws
// nothing; it tells its listener its size and its detaching from the window, as the GL view does.
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.view.View;

import com.belrozo.videobox.confapp.meeting.scene.ZmVideoRenderer;

public class GLViewWrapper {
    public interface GLViewListener {
        void beforeGLViewDetachedFromWindow(GLViewWrapper glViewWrapper);

        void beforeGLContextDestroyed(GLViewWrapper glViewWrapper);

        void beforeGLSurfaceDestroyed(GLViewWrapper glViewWrapper);

        void onGLViewSizeChanged(int width, int height);
    }

    private final GLView view;
    public boolean paused = true;

    public GLViewWrapper(Context context, GLViewListener listener, boolean useTexture, boolean drawTriangle) {
        view = new GLView(context, listener);
    }

    public IGLView getView() { return view; }
    public void setRenderer(ZmVideoRenderer renderer) { }
    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void flush() { }

    private class GLView extends View implements IGLView {
        private final GLViewListener listener;

        GLView(Context context, GLViewListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            listener.onGLViewSizeChanged(w, h);
        }

        @Override
        protected void onDetachedFromWindow() {
            listener.beforeGLViewDetachedFromWindow(GLViewWrapper.this);
            super.onDetachedFromWindow();
        }
    }
}
