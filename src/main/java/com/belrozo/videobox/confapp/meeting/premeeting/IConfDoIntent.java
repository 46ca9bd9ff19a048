/*
 * Lists the six actions a running meeting takes when an intent reaches it. Four receive the
 * wrapper holding that intent's data, and returnToPlist and returnToShareLocalFile take none.
 * alertSwitchCall is typed on the base wrapper, so any wrapper subtype may be passed to it.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMAskToLeaveIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMJoinByUrlConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMReturnToConfShareIntentWrapper;

/**
 * What a running meeting does with the intents delivered to it.
 */
public interface IConfDoIntent {

    void alertSwitchCall(ZMConfIntentWrapper zmConfIntentWrapper);

    void askToLeave(ZMAskToLeaveIntentWrapper zmAskToLeaveIntentWrapper);

    void joinByUrl(ZMJoinByUrlConfIntentWrapper zmJoinByUrlConfIntentWrapper);

    void returnToPlist();

    void returnToShareLocalFile();

    void startShareWebview(ZMReturnToConfShareIntentWrapper zmReturnToConfShareIntentWrapper);
}
