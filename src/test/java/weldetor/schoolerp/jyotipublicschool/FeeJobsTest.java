package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import schoolserver.SchoolServer;

/** Fee jobs: records of the quick, quick-sw and legacy modules, and paying online through the gateway stand-in. */
public class FeeJobsTest extends JobsBase {

    /** Student panel -> fee records -> the month-wise pay screen -> pay: the gateway screen it opens. */
    private static Activity monthlyPayment() {
        Activity fees = tap(studentLogin("Ishita Singh", "ishita123"), R.id.quicksfee);
        rows(fees, R.id.list);
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> text(pay, R.id.totaltopay).equals("1800"));
        return tap(pay, R.id.button1);
    }

    private static String txn(String url) {
        return url.replaceAll(".*&txnid=([^&]*).*", "$1");
    }

    @Test // the quick module lists the receipts and offers the month after the last one paid
    public void quickFeeRecordsAndNextMonth() {
        Activity fees = tap(studentLogin("Ishita Singh", "ishita123"), R.id.quicksfee);
        assertTrue(rows(fees, R.id.list).contains("4900"));
        Activity pay = tap(fees, R.id.imageView2);
        assertEquals("June", text(pay, R.id.feesfor));
        waitFor(() -> text(pay, R.id.feedesc).equals("Fee for June"));
    }

    @Test // the month arithmetic: with nothing paid the year starts in April, and a chosen month is charged by its heads
    public void unpaidYearStartsInAprilAndMonthsAreChargedByHeads() {
        Activity fees = tap(studentLogin("Rohan Gupta", "rohan123"), R.id.quicksfee);
        waitFor(() -> "No record found".equals(toast()));
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> text(pay, R.id.totaltopay).equals("4300")); // April: tuition, transport, annual charges
        ((android.widget.Spinner) pay.findViewById(R.id.spinner)).setSelection(5); // September
        pay.findViewById(R.id.button).performClick();
        waitFor(() -> text(pay, R.id.totaltopay).equals("2100")); // tuition, transport, examination fee
    }

    @Test // pay online, the gateway answers not paid, and the failure is recorded on the server
    public void onlinePaymentNotPaidIsRecorded() {
        Activity atom = monthlyPayment();
        String url = pay(atom);
        assertTrue(url, url.startsWith("https://payment.atomtech.in/paynetz/epi/fts?login=215001&pass=Test@2150&ttype=NBFundTransfer&prodid=SCHOOL&amt=1800.00"));
        assertTrue(url, url.matches(".*&udf9=June&.*&signature=[0-9a-f]{128}"));
        assertEquals("Transaction Failed", toast());
        waitFor(() -> server("/api/2150/onlinetxn/?txnid=" + txn(url)).contains("\"status\":\"failed\""));
    }

    @Test // leaving the payment page without an answer counts as a failed payment
    public void leavingThePaymentPageRecordsAFailure() {
        Activity atom = monthlyPayment();
        android.content.Intent asked = started(atom);
        Activity pay = next(atom);
        String url = shadowOf((WebView) pay.findViewById(R.id.webview_id)).getLastLoadedUrl();
        pay.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(atom).receiveResult(asked, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("Transaction Failed", toast());
        waitFor(() -> server("/api/2150/onlinetxn/?txnid=" + txn(url)).contains("\"status\":\"failed\""));
    }

    /** Ishita's pay screen (for June) at a school whose gateway is the fee portal, its pay screen set by quick_fee_monthly. */
    private static Activity portalPay(String screen) {
        Activity panel = studentLogin("Ishita Singh", "ishita123");
        prefs().edit().putString("quick_fee_monthly", screen).putString("paymentgateway", "portal").commit();
        Activity fees = tap(panel, R.id.quicksfee);
        rows(fees, R.id.list);
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> text(pay, R.id.feedesc).equals("Fee for June"));
        return pay;
    }

    private static void select(Activity a, int position) {
        ((android.widget.Spinner) a.findViewById(R.id.spinner)).setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test // a range of months applied, then the spinner back on its first month: the fee portal is told the range it is paid for
    public void feePortalGetsTheAppliedRangeOfMonths() {
        Activity pay = portalPay("");
        select(pay, 4); // August
        pay.findViewById(R.id.button).performClick();
        waitFor(() -> text(pay, R.id.feedesc).equals("Fee for June, July, August"));
        select(pay, 2); // June
        pay.findViewById(R.id.button1).performClick();
        assertEquals("June-August", started(pay).getStringExtra("month"));
    }

    @Test // month-wise: another month picked but not fetched, the fee portal is told the month whose fee is paid
    public void feePortalGetsTheMonthWhoseFeeIsShown() {
        Activity pay = portalPay("Yes");
        select(pay, 4); // August
        pay.findViewById(R.id.button1).performClick();
        assertEquals("June", started(pay).getStringExtra("month"));
    }

    @Test // the legacy module of a school that pays through Atom ("Go")
    public void legacyFeesAndAtomPayment() {
        Activity panel = studentLogin(tap(schoolFoundBy("Model Town"), R.id.imagebutton6), "Meera Joshi", "meera123");
        Activity fees = tap(panel, R.id.sfee);
        assertTrue(rows(fees, R.id.list).contains("4500"));
        Activity chart = tap(fees, R.id.imageView2);
        waitFor(() -> text(chart, R.id.totaltopay).equals("1500"));
        String url = pay(tap(chart, R.id.button1));
        assertTrue(url, url.contains("login=215101&pass=Test@2151") && url.contains("&amt=1500.00&"));
        waitFor(() -> server("/api/2151/onlinetxn/?txnid=" + txn(url)).contains("\"status\":\"failed\""));
    }

    @Test // a session with no record picked after one with receipts: the list can still be laid out
    public void quickSessionWithoutRecordsKeepsTheListWhole() {
        Activity fees = tap(studentLogin("Ishita Singh", "ishita123"), R.id.quicksfee);
        rows(fees, R.id.list);
        ((android.widget.Spinner) fees.findViewById(R.id.session)).setSelection(2); // 2024-2025
        waitFor(() -> "No record found".equals(toast()));
        android.widget.ListView list = fees.findViewById(R.id.list);
        list.layout(0, 0, 333, 777);
        assertEquals(0, list.getChildCount());
    }

    @Test // legacy module: a session with no fee paid, picked after one with fees, shows neither its fee lines nor its rows
    public void legacySessionWithoutFeesShowsNoneOfTheOthers() {
        Activity fees = tap(studentLogin(tap(schoolFoundBy("Model Town"), R.id.imagebutton6), "Meera Joshi", "meera123"), R.id.sfee);
        waitFor(() -> text(fees, R.id.ttotal).startsWith("Rs"));
        ((android.widget.Spinner) fees.findViewById(R.id.spinner1)).setSelection(2); // 2024-2025
        waitFor(() -> "Fees not submitted for this session".equals(toast()));
        android.widget.ListView list = fees.findViewById(R.id.list);
        list.layout(0, 0, 333, 777);
        assertEquals(0, list.getChildCount());
        assertEquals(android.view.View.GONE, fees.findViewById(R.id.ttotal).getVisibility());
    }

    @Test // a "Quicksw" school: receipts, then the bank's payment page
    public void quickSwFeesOpenTheBankPage() {
        Activity fees = tap(studentLogin(tap(schoolFoundBy("Station Road"), R.id.imagebutton6), "Meera Joshi", "meera123"), R.id.quicksfee);
        assertTrue(rows(fees, R.id.list).contains("4500"));
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> text(pay, R.id.totaltopay).equals("1500"));
        Activity bank = tap(pay, R.id.button1);
        String page = shadowOf((WebView) bank.findViewById(R.id.webView_wikipedia)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://portal.example/feemanage/payment-gateway/2151/?txnid="));
    }

    @Test // a "Quicksw" pay tapped while a changed range's fee is on its way is refused, not paid at the old total
    public void quickSwPayWaitsForTheChangedFee() {
        Activity fees = tap(studentLogin(tap(schoolFoundBy("Station Road"), R.id.imagebutton6), "Meera Joshi", "meera123"), R.id.quicksfee);
        rows(fees, R.id.list);
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> text(pay, R.id.totaltopay).equals("1500"));
        ((android.widget.Spinner) pay.findViewById(R.id.spinner)).setSelection(11); // March
        pay.findViewById(R.id.button).performClick();
        pay.findViewById(R.id.button1).performClick();
        assertEquals("Fees are not loaded yet, Please try again", toast());
    }

    /** Pays on the gateway screen with the gateway stand-in answering paid, until the school's server has the fee. */
    private static void payPaid(Activity gateway) {
        SchoolServer.setPaid(true);
        try {
            pay(gateway);
        } finally {
            SchoolServer.setPaid(false);
        }
        waitFor(() -> "Payment successful, fee submitted".equals(toast()));
    }

    /** A pupil the class teacher adds (class First), logged in: the student panel. */
    private static Activity newPupil(String name, String contact, String pass) {
        Activity staff = tap(tap(schoolHome(), R.id.imagebutton6), R.id.imagebutton1);
        type(staff, R.id.editText1, "Sunita Sharma");
        type(staff, R.id.editText2, "teach123");
        Activity add = tap(tap(staff, R.id.button1), R.id.addnewrecteacher);
        type(add, R.id.name1, name);
        type(add, R.id.contact1, contact);
        type(add, R.id.passno1, pass);
        add.findViewById(R.id.button1).performClick();
        waitFor(() -> "Record Added Successfully".equals(toast()));
        return studentLogin(name, pass);
    }

    @Test // a pupil new to the school pays the first quarter (a school set to "Q"): every unpaid month up to June is charged
    public void aNewPupilPaysTheFirstQuarter() {
        Activity panel = newPupil("Nisha Bhatt", "9811100124", "nisha123");
        prefs().edit().putString("quick_fee_monthly", "Q").commit();
        Activity fees = tap(panel, R.id.quicksfee);
        waitFor(() -> "No record found".equals(toast()));
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> text(pay, R.id.totaltopay).equals("7900")); // 3 x (tuition 1200 + transport 600) + annual 2500
        assertEquals("April-June", text(pay, R.id.feesfor));
        payPaid(tap(pay, R.id.button1));
        assertTrue(rows(open(feestructurequick.class), R.id.list).contains("7900"));
    }

    @Test // a quarter chosen on the "Q" pay screen: the payment record counts every month up to the quarter's end
    public void aChosenQuarterIsRecordedWithItsMonthCount() {
        Activity panel = newPupil("Kavya Bisht", "9811100128", "kavya123");
        prefs().edit().putString("quick_fee_monthly", "Q").commit();
        Activity fees = tap(panel, R.id.quicksfee);
        waitFor(() -> "No record found".equals(toast()));
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> text(pay, R.id.totaltopay).equals("7900"));
        ((android.widget.Spinner) pay.findViewById(R.id.spinner)).setSelection(1); // July-September
        pay.findViewById(R.id.button).performClick();
        waitFor(() -> text(pay, R.id.feedesc).endsWith("September"));
        String txn = tap(pay, R.id.button1).getIntent().getStringExtra("value2");
        assertTrue(server("/api/2150/onlinetxn/?txnid=" + txn).contains("\"monthcount\":\"6\"")); // April to September
    }

    @Test // a legacy-module fee paid online: the receipt carries the amount paid
    public void legacyPaidReceiptShowsTheAmount() {
        Activity fees = tap(studentLogin(tap(schoolFoundBy("Model Town"), R.id.imagebutton6), "Meera Joshi", "meera123"), R.id.sfee);
        rows(fees, R.id.list);
        Activity chart = tap(fees, R.id.imageView2);
        waitFor(() -> text(chart, R.id.totaltopay).equals("1500"));
        payPaid(tap(chart, R.id.button1));
        android.widget.ListView list = open(feestructure.class).findViewById(R.id.list);
        waitFor(() -> list.getCount() == 2);
        assertEquals("1500", ((iwedCastAttendanceShow) list.getItemAtPosition(1)).getAmount());
    }

    @Test // a legacy-module period of three months charges every unpaid month up to its last; the receipt and the next chart follow it
    public void legacyPeriodChargesEachMonthOfIt() {
        Activity fees = tap(studentLogin(tap(schoolFoundBy("Model Town"), R.id.imagebutton6), "Tanvi Rawat", "tanvi123"), R.id.sfee);
        waitFor(() -> "Fees not submitted for this session".equals(toast()));
        Activity chart = tap(fees, R.id.imageView2);
        waitFor(() -> text(chart, R.id.totaltopay).equals("4500")); // April: tuition 1500, annual charges 3000
        ((android.widget.Spinner) chart.findViewById(R.id.spinner)).setSelection(12); // July-August-September
        chart.findViewById(R.id.button).performClick();
        waitFor(() -> text(chart, R.id.totaltopay).equals("12000")); // April to September
        payPaid(tap(chart, R.id.button1));
        Activity records = open(feestructure.class);
        assertTrue(rows(records, R.id.list).contains("April,May,June,July,August,September"));
        Activity next = tap(records, R.id.imageView2);
        waitFor(() -> text(next, R.id.feesfor).equals("October") && text(next, R.id.totaltopay).equals("1500"));
    }

    @Test // an open amount with paise (a school set to "open") reaches the gateway as typed
    public void openAmountWithPaiseReachesTheGateway() {
        Activity panel = studentLogin("Ishita Singh", "ishita123");
        prefs().edit().putString("quick_fee_monthly", "open").commit();
        Activity fees = tap(panel, R.id.quicksfee);
        rows(fees, R.id.list);
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> !text(pay, R.id.totaltopay).isEmpty());
        type(pay, R.id.totaltopay, "750.50");
        String url = pay(tap(pay, R.id.button1));
        assertTrue(url, url.contains("&amt=750.50&"));
    }

    @Test // a second try on the same open-amount screen after a failed one is the payment received (in whole rupees)
    public void aRetryOnTheSameScreenIsTheOnePaid() {
        Activity pay = openAmountPay(newPupil("Pallavi Rawat", "9811100126", "pallavi123"));
        pay(tap(pay, R.id.button1));
        assertEquals("Transaction Failed", toast());
        type(pay, R.id.totaltopay, "750.50");
        payPaid(tap(pay, R.id.button1));
        assertTrue(rows(open(feestructurequick.class), R.id.list).contains("751"));
    }

    @Test // after an open-amount payment with paise, the admin's fee report for today lists it
    public void adminsReportForTodayListsAnOpenAmountWithPaise() {
        Activity pay = openAmountPay(newPupil("Lata Negi", "9811100127", "lata123"));
        type(pay, R.id.totaltopay, "750.50");
        payPaid(tap(pay, R.id.button1));
        Activity staff = tap(slot(R.id.spinner2, 1), R.id.imagebutton1); // the teacher who added the pupil keeps the first staff slot
        type(staff, R.id.editText1, "admin");
        type(staff, R.id.editText2, "admin123");
        Activity report = tap(tap(staff, R.id.button1), R.id.feeupload);
        report.findViewById(R.id.button11).performClick();
        assertTrue(rows(report, R.id.list).contains("LATA NEGI|Contact 9811100127|Amount Rs 751,"));
    }

    @Test // an open amount of a lone decimal point is refused with a message
    public void openAmountOfALonePointIsRefused() {
        Activity pay = openAmountPay(newPupil("Asha Rana", "9811100129", "asha123"));
        type(pay, R.id.totaltopay, ".");
        pay.findViewById(R.id.button1).performClick();
        assertEquals("Please enter a valid amount", toast());
    }

    /** A new pupil's pay screen at a school set to "open", its asked amount shown. */
    private static Activity openAmountPay(Activity panel) {
        prefs().edit().putString("quick_fee_monthly", "open").commit();
        Activity fees = tap(panel, R.id.quicksfee);
        waitFor(() -> "No record found".equals(toast()));
        Activity pay = tap(fees, R.id.imageView2);
        waitFor(() -> text(pay, R.id.totaltopay).equals("4300"));
        return pay;
    }
}
