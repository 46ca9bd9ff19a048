package com.belrozo.videobox.fragment;

/**
 * Screen behind PasswordEditDialogFragment: editing a password.
 */
public class PasswordEditFragment extends RouteDialogBase {
}
