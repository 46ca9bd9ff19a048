package com.belrozo.videobox.fragment;

/**
 * Screen behind SettingAboutUrlLoaderDialogFragment: an about page, chosen by mode.
 */
public class SettingAboutUrlLoaderFragment extends RouteDialogBase {
}
