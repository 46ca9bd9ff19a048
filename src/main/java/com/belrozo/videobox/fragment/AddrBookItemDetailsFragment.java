package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.IMAddrBookItem;

import us.zoom.videomeetings.R;

/**
 * Screen behind AddrBookDetailsDialog: the details of a "contact". Back closes the details and
 * close asks for a dismiss, through hooks a host may override.
 */
public class AddrBookItemDetailsFragment extends RouteDialogBase {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        IMAddrBookItem contact = args == null ? null : (IMAddrBookItem) args.getSerializable("contact");
        if (contact != null) {
            ((TextView) view.findViewById(R.id.txtTitle)).setText(contact.getScreenName());
        }
        view.findViewById(R.id.btnBack).setOnClickListener(v -> closeDetails());
        view.findViewById(R.id.btnClose).setOnClickListener(v -> onDismissRequested());
    }

    protected void closeDetails() {
        finishFragment(true);
    }

    public void onDismissRequested() {
        dismiss();
    }
}
