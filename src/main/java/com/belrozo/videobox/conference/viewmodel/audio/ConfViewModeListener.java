/*
 * Callback that receives the new conference view mode when it changes.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

public interface ConfViewModeListener {

  void onViewModeChanged(ZmConfViewMode mode);
}
