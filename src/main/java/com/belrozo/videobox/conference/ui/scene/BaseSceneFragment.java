package com.belrozo.videobox.conference.ui.scene;

import us.zoom.androidlib.app.ZmMvvmViewPageFragment;

/**
 * Base of the fragments that show a scene of the meeting screen; their resume and stop follow their pager or
 * parent through performResume and performStop.
 */
public class BaseSceneFragment extends ZmMvvmViewPageFragment {
}
