package com.belrozo.videobox.fragment;

/**
 * Screen behind SearchFilterWhenDialog: the time span of a search.
 */
public class SearchRouteDialogBase extends RouteDialogBase {
}
