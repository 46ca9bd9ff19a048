package com.belrozo.videobox.fragment;

/**
 * Screen behind EmojiReactionSkinToneDialog: the skin tone of reactions.
 */
public class BaseEmojiReactionDialogFragment extends RouteDialogBase {
}
