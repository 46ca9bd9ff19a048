// Stand-in for the video engine's renderer of one render view (ZmVideoRenderer). It draws nothing. Tasks queued
// with runOnRendererInited run on the main looper (in place of the GL thread); the surface is ready once the
// host view has a size.
package com.belrozo.videobox.confapp.meeting.scene;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.view.video.GLViewWrapper;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

public class ZmVideoRenderer {
    private final ZmAbsRenderView host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> tasks = new ArrayList<>();
    public boolean renderingContinuously, released;

    public ZmVideoRenderer(ZmAbsRenderView host, GLViewWrapper glViewWrapper, VideoRenderer.Type type, int groupIndex) {
        this.host = host;
    }

    public boolean isSurfaceReady() { return !released && !host.getGLViewArea().isEmpty(); }

    public void runOnRendererInited(Runnable task) {
        if (released) {
            return;
        }
        tasks.add(task);
        handler.post(() -> {
            if (tasks.remove(task)) {
                task.run();
            }
        });
    }

    public void requestRenderContinuously() { renderingContinuously = true; }
    public void stopRequestRender() { renderingContinuously = false; }
    public void clearCachedTasks() { tasks.clear(); }

    public void release() {
        released = true;
        renderingContinuously = false;
        tasks.clear();
    }
}
