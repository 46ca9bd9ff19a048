/*
 * Offers the country codes passed in the arguments as a serialized list and checks the one
 * matching PTApp's current code. The codes list mirrors the displayed rows one to one, so the
 * checked position selects the item whose code is stored on PTApp and returned.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Screen behind SelectCountryCodeDialogFragment: choosing among the supportCountryCodes; the
 * code chosen is set and goes back as "countryCode".
 */
public class SelectCountryCodeFragment extends RouteDialogBase {
    /**
     * A country code that can be chosen.
     */
    public static class CountryCodeItem implements Serializable {
        public String countryCode, countryName;

        /**
         * The no-argument constructor leaves both fields null.
         */
        public CountryCodeItem() {
        }

        public CountryCodeItem(String countryCode, String countryName) {
            this.countryCode = countryCode;
            this.countryName = countryName;
        }
    }

    private final List<CountryCodeItem> codes = new ArrayList<>();
    private ListView choices;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreateContent(@NonNull View screen) {
        // The cast is unchecked, so a list holding other types fails only when an element is read
        // as CountryCodeItem in the loop.
        List<CountryCodeItem> given = (List<CountryCodeItem>) requireArguments().getSerializable("supportCountryCodes");
        List<String> names = new ArrayList<>();
        int checked = ListView.INVALID_POSITION;
        // A missing list shows an empty screen, and OK then returns the arguments unchanged.
        for (CountryCodeItem item : given == null ? new ArrayList<CountryCodeItem>() : given) {
            // The index is taken before the add, so it equals this item's row; when several items
            // match, the last one stays checked.
            if (item.countryCode != null && item.countryCode.equals(PTApp.getInstance().countryCode)) {
                checked = codes.size();
            }
            codes.add(item);
            // A name France with code 33 reads "France (33)", and a null part prints as the text
            // null.
            names.add(item.countryName + " (" + item.countryCode + ")");
        }
        choices = addChoices(screen, R.string.zm_title_country_code, names, checked);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int checked = choices.getCheckedItemPosition();
        if (checked != ListView.INVALID_POSITION) {
            // The code is taken from codes rather than from the row text, so the stored value is
            // the bare code.
            PTApp.getInstance().countryCode = codes.get(checked).countryCode;
            result.putString("countryCode", PTApp.getInstance().countryCode);
        }
        return result;
    }
}
