/*
 * Chooses the outgoing call number from the list on PTApp with the current number checked; on OK
 * it stores the choice and hands it back.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.PTApp;
import us.zoom.videomeetings.R;

/**
 * Screen behind SelectCallOutNumberDialogFragment: the number calls go out from.
 */
public class SelectCallOutNumberFragment extends RouteDialogBase {
    private ListView numbers;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        PTApp app = PTApp.getInstance();
        // indexOf gives -1 when the current number is not in the list, leaving nothing checked;
        // with duplicates, the first match is checked.
        numbers = addChoices(screen, R.string.zm_title_call_out_number, app.callOutNumbers,
                app.callOutNumbers.indexOf(app.callOutNumber));
    }

    /** Sets the number chosen and hands it back as "callOutNumber". */
    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int checked = numbers.getCheckedItemPosition();
        if (checked != ListView.INVALID_POSITION) {
            // Positions map straight into callOutNumbers because the adapter shows that same list
            // in the same order.
            PTApp.getInstance().callOutNumber = PTApp.getInstance().callOutNumbers.get(checked);
            result.putString("callOutNumber", PTApp.getInstance().callOutNumber);
        }
        return result;
    }
}
