package com.belrozo.videobox.fragment;

import java.io.Serializable;

/**
 * Screen behind SelectCountryCodeDialogFragment: choosing among the supportCountryCodes.
 */
public class SelectCountryCodeFragment extends RouteDialogBase {
    /**
     * A country code that can be chosen.
     */
    public static class CountryCodeItem implements Serializable {
    }
}
