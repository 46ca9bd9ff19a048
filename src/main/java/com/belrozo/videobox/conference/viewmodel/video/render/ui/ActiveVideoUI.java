/*
 * Extends per-user view control with a render reset and access to the user being shown.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;

public interface ActiveVideoUI extends UserViewUI {
    void resetRender();
    ActiveViewUser getUserInfo();
}
