/*
 * Exercises the admin fee screens through Robolectric: the collection and defaulters report,
 * counter payments in the quick module and in the FeeCalculator/feestructureadmin module, the fee
 * menu, and the quick fee chart's totals, extra charges and dues. Small helpers build the extras a
 * student search row passes, open the quick pay chart for a month range, and confirm a payment
 * through its dialog. Most tests start from a base-class login such as admin() or
 * restaurantAdmin(). They wait on server answers with waitFor before asserting.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Fee reports, counter payments (quick and legacy modules), the fee menu; fee chart rules. */
public class FeesTest extends StaffTestBase {

    /**
     * Returns the first row whose name matches, ignoring case; a name that is not listed fails the
     * test with an AssertionError instead of returning null, so callers can use the result
     * directly.
     */
    private static iwedCastAttendanceShow named(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            iwedCastAttendanceShow r = (iwedCastAttendanceShow) list.getAdapter().getItem(i);
            if (r.getName().equalsIgnoreCase(name)) return r;
        }
        throw new AssertionError(name + " not listed");
    }

    /** The student's extras as a row of the student search passes them to the fee screens. */
    private static Intent student(String id, String name, String cls) {
        // Only the id, name and class vary between tests; the section is always "A" and every
        // other extra is "NA".
        return new Intent().putExtra("stuid", id).putExtra("sname", name).putExtra("sclass", cls).putExtra("ssec", "A")
                .putExtra("sfather", "NA").putExtra("smother", "NA").putExtra("scontact", "NA").putExtra("soldnew", "NA")
                .putExtra("saddress", "NA").putExtra("senroll", "NA");
    }

    /**
     * Opens the quick admin pay chart for the given months of the 2025-2026 session, with
     * "monthcountleft" set to 4, and returns it once the total box is no longer empty, since the
     * total arrives with the server's answer.
     */
    private static Activity chart(Intent student, String months) {
        // new Intent(student) copies the extras, so a caller can reuse the same student Intent for
        // a second chart, as the dues test does.
        Activity pay = start(getfeestructurepayonlinequickadmin.class, new Intent(student).putExtra("monthfeechart", months)
                .putExtra("session", "2025-2026").putExtra("monthcountleft", "4"));
        waitFor(() -> !text(pay, R.id.totaltopay).isEmpty());
        return pay;
    }

    private static void payAndConfirm(Activity pay) {
        // In this flow the dialog's negative button is the one that goes on with the payment, as
        // the success toast that follows shows.
        pay.findViewById(R.id.button1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Fee submitted successfully");
        // Clears the success toast so that a later toast() call cannot read this payment's text.
        ShadowToast.reset();
    }

    @Test
    public void adminSeesTheMonthsCollectionAndTheDefaulters() {
        Activity report = tap(admin(), R.id.feeupload);
        // For April in date order, the report must show two rows totalling 9200.
        pick(report, R.id.spinner3, "April");
        pick(report, R.id.spinner2, "Date");
        report.findViewById(R.id.button11).performClick();
        rows(report, R.id.list, 2);
        waitFor(() -> text(report, R.id.totalamount).equals("9200"));
        ListView list = defaulters(report);
        // Rohan Gupta must appear among June's defaulters of class First with 7900 still due.
        assertEquals("7900", named(list, "Rohan Gupta").getDues());
    }

    @Test
    public void adminTakesAStudentsFeeAtTheCounter() {
        Activity search = tap(admin(), R.id.frns);
        type(search, R.id.editText1, "Kabir");
        search.findViewById(R.id.button1).performClick();
        ListView found = rows(search, R.id.list, 1);
        drain(search);
        row(found, 0).findViewById(R.id.fees).performClick();
        Activity fees = follow(search);
        // The student has no receipts yet, so the fee screen reports "No record found" before
        // anything is paid.
        toastSays("No record found");
        Activity pay = tap(fees, R.id.imageView2);
        // The chart opens at April with 4500 to pay.
        waitFor(() -> text(pay, R.id.totaltopay).equals("4500"));
        assertEquals("April", text(pay, R.id.feesfor));
        payAndConfirm(pay);
        // Reloading the receipts must list the new payment: 4500 for April, with the student's
        // contact number.
        fees.findViewById(R.id.button11).performClick();
        ListView receipts = rows(fees, R.id.list, 1);
        iwedCastAttendanceShow receipt = (iwedCastAttendanceShow) receipts.getAdapter().getItem(0);
        assertEquals("4500", receipt.getAmount());
        // On receipt rows, getCdiaryId carries the month the payment was for.
        assertEquals("April", receipt.getCdiaryId());
        assertEquals("Contact 9811100005", rowText(receipts, 0, R.id.number));
    }

    @Test // a query with no record after a filled list leaves a list that can still be laid out
    public void emptyReportAfterAFilledOneKeepsTheListWhole() {
        Activity report = tap(admin(), R.id.feeupload);
        pick(report, R.id.spinner3, "April");
        pick(report, R.id.spinner2, "Date");
        report.findViewById(R.id.button11).performClick();
        // Keeps the list that holds the two April rows, so its state can be checked after the
        // empty query.
        ListView list = rows(report, R.id.list, 2);
        pick(report, R.id.spinner3, "March");
        report.findViewById(R.id.button11).performClick();
        toastSays("No record found");
        // April is chosen again without querying, so the list can only show what the empty March
        // answer left in it; no child rows means that answer replaced the two April rows.
        pick(report, R.id.spinner3, "April");
        list.layout(0, 0, 333, 777); // the layout that the spinner's change brings
        assertEquals(0, list.getChildCount());
    }

    @Test // a query with no record after one with a total leaves no total shown
    public void emptyReportAfterATotalShowsNoTotal() {
        Activity report = tap(admin(), R.id.feeupload);
        pick(report, R.id.spinner3, "April");
        pick(report, R.id.spinner2, "Date");
        report.findViewById(R.id.button11).performClick();
        waitFor(() -> text(report, R.id.totalamount).equals("9200"));
        pick(report, R.id.spinner3, "March");
        report.findViewById(R.id.button11).performClick();
        toastSays("No record found");
        // The total must be INVISIBLE, not merely emptied or left at 9200.
        assertEquals(View.INVISIBLE, report.findViewById(R.id.totalamount).getVisibility());
    }

    @Test
    public void legacyModuleReportsAndTakesAFee() {
        Activity menu = tap(restaurantAdmin(), R.id.feeupload);
        Activity calculator = tap(menu, R.id.imagebutton3);
        // On FeeCalculator the month is on R.id.spinner and the order on spinner3, unlike the
        // quick report's spinner3 and spinner2.
        pick(calculator, R.id.spinner, "April");
        pick(calculator, R.id.spinner3, "Date");
        calculator.findViewById(R.id.button11).performClick();
        ListView list = rows(calculator, R.id.list, 2);
        waitFor(() -> text(calculator, R.id.totalamount).equals("9200"));
        drain(calculator);
        // Clicking the first collected row must open FeeDetail.
        list.performItemClick(row(list, 0), 0, 0);
        assertTrue(follow(calculator) instanceof FeeDetail);

        // The student id goes into preferences as well as into the extras before feestructureadmin
        // opens.
        prefs().edit().putString("stuid", "1007").commit();
        Activity records = start(feestructureadmin.class, student("1007", "Neel Sharma", "Second"));
        toastSays("No record found");
        Activity chart = tap(records, R.id.submitfees);
        waitFor(() -> text(chart, R.id.totaltopay).equals("4500"));
        chart.findViewById(R.id.button1).performClick();
        // With the amount box empty, the payment is refused with a toast.
        assertEquals("Please enter amount", toast());
        type(chart, R.id.feeamount, "4500");
        chart.findViewById(R.id.button1).performClick();
        // Success shows in the paidstatus text rather than in a toast.
        waitFor(() -> text(chart, R.id.paidstatus).equals("Fee submitted successfully"));
        // A freshly opened records screen must now list exactly one receipt.
        ListView paid = rows(start(feestructureadmin.class, student("1007", "Neel Sharma", "Second")), R.id.list, 1);
        assertEquals("Submitted Amount Rs 4500", rowText(paid, 0, R.id.amount));
        assertEquals("Month -> April", rowText(paid, 0, R.id.month));
        // The receipt number varies, so only its form is checked: "Receipt No." followed by
        // digits.
        assertTrue(rowText(paid, 0, R.id.receiptno).matches("Receipt No\\. \\d+"));
    }

    @Test // the "Quicksw" admin report shows each row's contact, for the collection and the defaulters
    public void quickSwReportRowsShowTheContact() {
        schoolHome();
        // The preference is set after schoolHome() and before the admin login, so the admin's fee
        // tap opens feestructurequickadminsw.
        prefs().edit().putString("fee_software", "Quicksw").commit();
        // Logs in through TeacherLogin, with "Staff1" as its teacheridlogin extra, as
        // admin/admin123.
        Activity report = tap(submit(start(TeacherLogin.class, new Intent().putExtra("teacheridlogin", "Staff1")), "admin", "admin123"), R.id.feeupload);
        assertTrue(report instanceof feestructurequickadminsw);
        pick(report, R.id.spinner3, "April");
        pick(report, R.id.spinner2, "Date");
        report.findViewById(R.id.button11).performClick();
        // Ishita Singh's collection row and Rohan Gupta's defaulter row must each carry their own
        // contact line.
        assertEquals("Contact 9811100002", contact(rows(report, R.id.list, 2), "Ishita Singh"));
        ListView list = defaulters(report);
        assertEquals("Contact 9811100003", contact(list, "Rohan Gupta"));
    }

    @Test // a paid row's view that the list hands back for a defaulter keeps neither the payment text nor the receipt
    public void defaulterInAPaidRowsViewOpensNoReceipt() {
        Activity report = tap(admin(), R.id.feeupload);
        pick(report, R.id.spinner3, "April");
        pick(report, R.id.spinner2, "Date");
        report.findViewById(R.id.button11).performClick();
        // Keeps the first paid row's view so the defaulters adapter can be handed it for reuse.
        View reused = row(rows(report, R.id.list, 2), 0);
        ListView list = defaulters(report);
        // Passing the paid row as convertView makes the adapter rebind a view that still holds a
        // payment mode and a slip.
        View defaulter = list.getAdapter().getView(0, reused, list);
        // The mode text must be cleared, not left over from the paid row.
        assertEquals("", ((TextView) defaulter.findViewById(R.id.mode)).getText().toString());
        drain(report);
        defaulter.findViewById(R.id.viewslip).performClick();
        // Clicking the slip on the rebound view must start no screen.
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    /** The admin report's defaulters of class First for June. */
    private static ListView defaulters(Activity report) {
        // Switches the report to defaulters of class First for June and queries again.
        pick(report, R.id.spinner, "Fee's Defaulters");
        pick(report, R.id.spinner4, "First");
        pick(report, R.id.spinner3, "June");
        report.findViewById(R.id.button11).performClick();
        ListView list = rows(report, R.id.list, 1);
        // rows() can already be satisfied by the previous query's rows, so this waits until the
        // first row is really a defaulter row, with paymentmode "defaulters".
        waitFor(() -> "defaulters".equals(((iwedCastAttendanceShow) list.getAdapter().getItem(0)).getPaymentmode()));
        return list;
    }

    private static String contact(ListView list, String name) {
        // Scans from the top and returns the contact text of the first row whose name matches;
        // there is no end test, so the name must be listed.
        for (int i = 0; ; i++) if (((iwedCastAttendanceShow) list.getAdapter().getItem(i)).getName().equalsIgnoreCase(name)) return rowText(list, i, R.id.number);
    }

    @Test // the non-school tenant 2153 (found by its place) lists its own receipts on its fee screens
    public void nonSchoolTenantsFeeReportListsItsReceipts() {
        // Finds the tenant's home page by its place, then goes through its login hub to the staff
        // login form.
        Activity form = tap(tap(JobsBase.next(JobsBase.schoolFoundBy("Nainital")), R.id.login), R.id.imagebutton1);
        // Logs in as the tenant's staff, opens the fee menu, then FeeCalculator.
        Activity calculator = tap(tap(submit(form, "Kiran Bisht", "spice123"), R.id.feeupload), R.id.imagebutton3);
        pick(calculator, R.id.spinner, "April");
        pick(calculator, R.id.spinner3, "Date");
        calculator.findViewById(R.id.button11).performClick();
        rows(calculator, R.id.list, 2);
        // The total is 4000, not the school tenant's 9200, so the two rows are this tenant's own
        // receipts.
        waitFor(() -> text(calculator, R.id.totalamount).equals("4000"));
    }

    @Test // FeeCalculator: a row of the not-submitted list opens no fee detail once the list type is changed
    public void feeReportRowsFollowTheListTheyCameIn() {
        Activity calculator = tap(tap(restaurantAdmin(), R.id.feeupload), R.id.imagebutton3);
        pick(calculator, R.id.spinner, "April");
        // Queries the "Fees Not submitted" list, chosen on spinner2.
        pick(calculator, R.id.spinner2, "Fees Not submitted");
        calculator.findViewById(R.id.button11).performClick();
        ListView list = rows(calculator, R.id.list, 1);
        // The list type changes to the collection without a new query, so the row still comes from
        // the not-submitted list.
        pick(calculator, R.id.spinner2, "Fee's Collection");
        drain(calculator);
        list.performItemClick(row(list, 0), 0, 0);
        // Clicking that row must start nothing, since it is no collected receipt with a detail.
        assertNull(shadowOf(calculator).getNextStartedActivity());
    }

    @Test
    public void feeMenuLeadsToItsScreens() {
        Activity menu = tap(restaurantAdmin(), R.id.feeupload);
        // The fee tap for this admin opens the SelectFeeOption menu; each of its three buttons
        // opens its own screen.
        assertTrue(menu instanceof SelectFeeOption);
        assertTrue(tap(menu, R.id.imagebutton1) instanceof StudentAllAdminFee);
        assertTrue(tap(menu, R.id.imagebutton3) instanceof FeeCalculator);
        assertTrue(tap(menu, R.id.quicksfee) instanceof feestructurequickadmin);
    }

    @Test // an extra charge typed before another range of months is loaded counts in that range's total
    public void extraChargeCountsInTheTotalOfAChangedRange() {
        admin();
        Activity pay = chart(student("1004", "Diya Kumar", "Second"), "November");
        // An extra charge of 200 named "Late fine" is typed before the month range changes.
        type(pay, R.id.additionalname16, "Late fine");
        type(pay, R.id.additionalamount16, "200");
        // Moves the range's last month from November to January and reloads the chart.
        pick(pay, R.id.spinner, "January");
        pay.findViewById(R.id.button).performClick();
        // Waits until the description lists all three months, which shows the new range has
        // loaded.
        waitFor(() -> text(pay, R.id.feedesc).equals("Fee for November, December, January"));
        // 6200 is the three months' fees plus the 200 charge, so the months alone come to 6000.
        assertEquals("6200", text(pay, R.id.totaltopay));
    }

    @Test
    public void feeChartAddsEachHeadForItsMonthsAndKeepsWhatIsLeftAsDues() {
        admin();
        Intent diya = student("1004", "Diya Kumar", "Second");
        Activity pay = chart(diya, "July-September");
        // The chart's heads for July to September add up to 6300.
        assertEquals("6300", text(pay, R.id.totaltopay));
        // An empty amount is refused with "Enter a valid amount".
        type(pay, R.id.amountpaying, "");
        pay.findViewById(R.id.button1).performClick();
        assertEquals("Enter a valid amount", toast());
        // Paying 5000 of 6300 should leave 1300 as dues on the receipt.
        type(pay, R.id.amountpaying, "5000");
        payAndConfirm(pay);
        ListView receipts = rows(start(feestructurequickstudentadmin.class, diya), R.id.list, 1);
        iwedCastAttendanceShow receipt = (iwedCastAttendanceShow) receipts.getAdapter().getItem(0);
        assertEquals("1300", receipt.getDues());
        // The receipt lists the paid months joined by commas, with no spaces.
        assertEquals("July,August,September", receipt.getCdiaryId());
        Activity again = chart(diya, "July-September");
        // A second chart for the same paid range totals 0.
        assertEquals("0", text(again, R.id.totaltopay));
        again.findViewById(R.id.button1).performClick();
        // Paying the zero total is refused by the 50 minimum.
        assertEquals("Minimum transaction should be greater than or equal to Rs 50", toast());
    }
}
