package com.belrozo.videobox.conference.ui;

import com.belrozo.videobox.ConfActivity;

/**
 * The meeting screen on a foldable device; split screen and display height follow TopTitleConfModel's half-open
 * state (see MeetingUIHelper).
 */
public class ZmFoldableConfActivity extends ConfActivity {
}
