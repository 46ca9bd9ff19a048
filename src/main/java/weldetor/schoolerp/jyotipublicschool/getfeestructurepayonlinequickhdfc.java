package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/**
 * Opened from feestructurequick when the school's quick_fee_monthly is "hdfc": the month-wise fee chart and its online
 * payment (getfeestructurepayonlinequickmonthly, the same extras), under the HDFC title.
 */
public class getfeestructurepayonlinequickhdfc extends getfeestructurepayonlinequickmonthly {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Submit Fees Online - HDFC");
    }
}
