package com.belrozo.videobox.fragment;

/**
 * Screen behind ClassificationLevelDialog: choosing a classification level.
 */
public class BaseClassificationFragment extends RouteDialogBase {
}
