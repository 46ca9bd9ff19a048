/*
 * Declares the notifications a render unit or extension can receive about camera switches,
 * pictures, video, network and audio status, whitelists, names, spotlight, active video, network
 * restriction and avatar permission. Every method is a default with an empty body, so an
 * implementer overrides only the events it cares about. Overloads taking ZmUserInstTypeInfos carry
 * a non-null set of changes; the no-argument forms carry none.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmUserInstTypeInfos;

public interface IZmRenderUnitMessageConsumer {

    default void onBeforeSwitchCamera() {

    }

    default void onAfterSwitchCamera() {

    }

    default void onPictureReady() {

    }

    default void onPictureReady(@NonNull ZmUserInstTypeInfos changes) {

    }


    default void onVideoStatusChanged() {

    }

    default void onVideoStatusChanged(@NonNull ZmUserInstTypeInfos changes) {

    }

    default void onNetworkStatusChanged() {

    }

    default void onNetworkStatusChanged(@NonNull ZmUserInstTypeInfos changes) {

    }

    default void onAudioStatusChanged() {

    }

    default void onAudioStatusChanged(@NonNull ZmUserInstTypeInfos changes) {

    }

    default void onVideoFocusModeWhitelistChanged() {

    }

    default void onAttentionWhitelistChanged() {

    }

    default void onNameChanged(@NonNull ActiveViewUser user) {

    }

    default void onSpotlightStatusChanged() {

    }

    default void onActiveVideoChanged() {

    }

    default void onNetworkRestrictionModeChanged() {

    }

    default void onAvatarPermissionChanged() {

    }

}
