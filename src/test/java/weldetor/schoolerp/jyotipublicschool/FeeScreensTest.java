/*
 * Logs a student in, points the quick monthly fee at the gateway named in the "quick_fee_monthly"
 * preference, then follows the fee list to the online pay screen. It checks that the gateway URL
 * carries the chart's total and that the gateway's unpaid answer ends in a failure toast.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** Fees: a school whose quick fees are paid through HDFC gets the month-wise chart; the gateway's "not paid" stands. */
public class FeeScreensTest extends JobsBase {

    @Test
    public void hdfcSchoolPaysTheMonthChartAndAnUnpaidPaymentFails() {
        Activity panel = studentLogin("Ishita Singh", "ishita123");
        // The preference is committed before the fee screen is tapped open, so that screen can
        // choose the gateway pay screen rather than another one.
        prefs().edit().putString("quick_fee_monthly", "hdfc").commit();
        Activity fees = tap(panel, R.id.quicksfee);
        rows(fees, R.id.list);
        Activity pay = tap(fees, R.id.imageView2);
        assertEquals("Submit Fees Online - HDFC", ((getfeestructurepayonlinequickhdfc) pay).getSupportActionBar().getTitle());
        waitFor(() -> text(pay, R.id.totaltopay).equals("1800"));
        // pay() answers the pay screen's WebView load and returns the URL it loaded; the chart's
        // 1800 must reach it written with two decimals, as 1800.00.
        String url = pay(tap(pay, R.id.button1));
        assertTrue(url, url.contains("&amt=1800.00&"));
        assertEquals("Transaction Failed", toast());
    }
}
