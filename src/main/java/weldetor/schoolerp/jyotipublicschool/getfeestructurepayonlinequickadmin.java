/*
 * Shows one student's fee breakdown for a month or a month range, lets an admin add one extra
 * charge with a discount, and posts the fee collection to a server. onCreate reads the admin login
 * and settings from shared preferences and the student from the launching intent, then fetches the
 * fee for the incoming month; the month button fetches again for a range ending at the spinner's
 * month. Each fetch fills up to fifteen head rows plus previous dues and advance, and stores the
 * head values and amountpay, the server's final amount, in fields. Two text watchers rebuild the
 * totals from amountpay and the extra-charge inputs. The submit button checks the input and shows
 * a confirmation dialog, and cutfeesonline posts the stored heads with the shown totals, then
 * closes the screen once a reply parses.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity that keeps all of its state in fields: views found once in onCreate, strings from
 * preferences and the intent, and head values that the fee fetches write and the submit request
 * reads back. The network callbacks run on the main thread and write those fields directly, so the
 * last reply to arrive decides what is shown and what gets posted.
 */
public class getfeestructurepayonlinequickadmin extends AppCompatActivity {
    /**
     * Display views. Heads 1 to 15 each have four views (name, amount, discount, final amount)
     * that the fetch callbacks show, hide and fill together. totaltopay and additionalfinal are
     * also rewritten by the two text watchers, and feesfor holds the month label that is posted as
     * fee_month on submit.
     */
    TextView feesfor,textView, textView2, textView3, textView4, textView5, textView6,
            textheadname1, textheadamount1, textheadamountdisc1, textfinalamount1,
            textheadname2, textheadamount2, textheadamountdisc2, textfinalamount2, additionalfinal,
            textheadname3, textheadamount3, textheadamountdisc3, textfinalamount3,confirmation,confirmationtext,
            textheadname4, textheadamount4, textheadamountdisc4, textfinalamount4,
            textheadname5, textheadamount5, textheadamountdisc5, textfinalamount5,
            textheadname6, textheadamount6, textheadamountdisc6, textfinalamount6,
            textheadname7, textheadamount7, textheadamountdisc7, textfinalamount7,
            textheadname8, textheadamount8, textheadamountdisc8, textfinalamount8,
            textheadname9, textheadamount9, textheadamountdisc9, textfinalamount9,
            textheadname10, textheadamount10, textheadamountdisc10, textfinalamount10,
            textheadname11, textheadamount11, textheadamountdisc11, textfinalamount11,
            textheadname12, textheadamount12, textheadamountdisc12, textfinalamount12,
            textheadname13, textheadamount13, textheadamountdisc13, textfinalamount13,
            textheadname14, textheadamount14, textheadamountdisc14, textfinalamount14,
            textheadname15, textheadamount15, textheadamountdisc15, textfinalamount15,
            previousadvance, previousadvanceamount, previousdues, previousduesamount,
            feedesc, admissionno, totaltopay;
    /**
     * Editable inputs. additionalname16, additionalamount16 and additionalamountdisc16 make up the
     * admin's extra head, posted as head 16. amountpaying starts at the fetched total and is
     * rewritten by the watchers, but the admin can also edit it, and it is posted as payingamount,
     * separately from totaltopay.
     */
    EditText additionalamount16,amountpaying,additionalamountdisc16,additionalname16;
    /**
     * Session and student strings. Most are filled once in onCreate and not changed. monthfeechart
     * is the incoming month and is never reassigned; sendmonthfeechart follows the spinner;
     * monthfeechartagain is the label for the range fetch, either one month or first-dash-last.
     * changefee stays empty until the month button is pressed.
     */
    String tname, tpass, tclass, stuid, sname, senroll, sfather, smother, sclass, ssec, session_value,soldnew,
            saddress, scontact, onlinefeedetail1,onlinefeedetail2,onlinefeedetail3,onlinefeedetail4,
            submerchant, accountnumber, urlinitiaterecord,currentdatetime,changefee="",
            monthfeechart,monthfeechartagain,sendmonthfeechart,monthcountleft,todaydate,late_fee_type;
    /**
     * Head values copied from the latest fetch reply, which cutfeesonline posts for heads 1 to 15.
     * amountpay is the server's finalpay and is the base the watchers add the extra head to; while
     * it is null neither watcher recomputes. status holds the last status string from a submit
     * reply.
     */
    String headname1, headamount1, headamountdisc1,
            headname2, headamount2, headamountdisc2,
            headname3, headamount3, headamountdisc3,
            headname4, headamount4, headamountdisc4,
            headname5, headamount5, headamountdisc5,
            headname6, headamount6, headamountdisc6,
            headname7, headamount7, headamountdisc7,
            headname8, headamount8, headamountdisc8,
            headname9, headamount9, headamountdisc9,
            headname10, headamount10, headamountdisc10,
            headname11, headamount11, headamountdisc11,
            headname12, headamount12, headamountdisc12,
            headname13, headamount13, headamountdisc13,
            headname14, headamount14, headamountdisc14,
            headname15, headamount15, headamountdisc15,
            headname16, headamount16, headamountdisc16,headname17,headamount17,headamountdisc17,
            prevadvance,prevdues,amountpay,status,paymentgateway,title_name,scode;
    /**
     * monthcount is posted with the fee: 1 for a single month, or monthcountright minus the
     * intent's monthcountleft for a range. monthcountright is set by the month button from the
     * spinner's month and starts at 6.
     */
    int monthcount=1,monthcountright=6;
    SharedPreferences sharedPreferences;
    /**
     * Set once in onCreate to a random whole number from 0 to 9999.
     */
    long drand;
    /**
     * One progress dialog reference at a time. Each network call creates a new dialog here, and
     * hidePDialog dismisses and clears it from the response or error callback.
     */
    private ProgressDialog pDialog;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy; all three requests go
     * through it.
     */
    private RequestQueue requestQueue;
    private static final String TAG = getfeestructurepayonlinequickadmin.class.getSimpleName();
    /**
     * Gets one blank record for each array element of every fetch or submit reply, and is never
     * cleared.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<>();
    Button button,button1;
    /**
     * Months in session order, April first, used as the spinner's items. Their positions are what
     * getIndex returns, so June is at 2 and March is at 11.
     */
    String []spinnerdetail = { "April", "May", "June", "July","August", "September", "October", "November","December", "January", "February", "March" };
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Pattern 0.00 formats a number with two decimal places, so 12.5 becomes 12.50.
     */
    private static DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getfeestructurepayonlinequickadmin);
        getSupportActionBar().setTitle("Admin - Submit Fees");
        // Preferences file MYSP in private mode (0). The login, settings and URLs are read once
        // here; the fetch and submit methods open it again to read the quickfeeurl endpoint on
        // each call.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        title_name = sharedPreferences.getString("title", "");
        todaydate = sharedPreferences.getString("todaydate", "");
        // tname, tpass and tclass are posted as login, password and staffc with every request this
        // screen sends.
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        scode = sharedPreferences.getString("number", "");
        paymentgateway = sharedPreferences.getString("paymentgateway", "");
        accountnumber = sharedPreferences.getString("accountnumber", "");
        onlinefeedetail1 = sharedPreferences.getString("onlinefeedetail1", "");
        onlinefeedetail2 = sharedPreferences.getString("onlinefeedetail2", "");
        onlinefeedetail3 = sharedPreferences.getString("onlinefeedetail3", "");
        onlinefeedetail4 = sharedPreferences.getString("onlinefeedetail4", "");
        submerchant = sharedPreferences.getString("submerchant", "");
        currentdatetime = sharedPreferences.getString("currentdatetime", "");
        urlinitiaterecord = sharedPreferences.getString("quick-fee-initiate", "");
        // late_fee_type is forwarded to both fee fetches; the submit request sends fixed zeros for
        // the late fields instead.
        late_fee_type = sharedPreferences.getString("late_fee_type", "");
        // The intent extras describe the student. getString returns null for an absent key, and
        // sname, sclass, ssec, sfather and smother are upper-cased below, so those five must be
        // present or onCreate throws. monthfeechart must also be present, because the month button
        // calls equalsIgnoreCase on it.
        Bundle b = getIntent().getExtras();
        // Both start as the incoming month. Only the month button changes monthfeechartagain;
        // monthfeechart keeps the incoming value for the life of the screen and serves as the left
        // end of every range.
        monthfeechartagain=monthfeechart = b.getString("monthfeechart");
        sname = b.getString("sname");
        sclass = b.getString("sclass");
        session_value = b.getString("session");
        ssec = b.getString("ssec");
        // monthcountleft is kept as a string and parsed only when a range is chosen, so it must
        // then be a whole number, such as 5.
        monthcountleft=b.getString("monthcountleft");
        stuid = b.getString("stuid");
        soldnew = b.getString("soldnew");
        sfather = b.getString("sfather");
        smother = b.getString("smother");
        scontact = b.getString("scontact");
        saddress = b.getString("saddress");
        senroll = b.getString("senroll");
        Random randomGenerator = new Random();

        //Get the raw double value
        double myRandomNumber = randomGenerator.nextDouble();
        // nextDouble returns a value in [0, 1), so the cast gives 0 to 9999; for example 0.73419
        // times 10000 is 7341.9, which truncates to 7341.
        drand = (long)(myRandomNumber * 10000);
        textView = findViewById(R.id.name);
        textView2 = findViewById(R.id.cls);
        textView3 = findViewById(R.id.sec);
        textView4 = findViewById(R.id.father);
        feedesc = findViewById(R.id.feedesc);
        amountpaying = findViewById(R.id.amountpaying);
        textView5 = findViewById(R.id.mother);
        textView6 = findViewById(R.id.contact);
        totaltopay = findViewById(R.id.totaltopay);

        feesfor=findViewById(R.id.feesfor);
        // The confirmation view is cast to Button and stored in a TextView field, which compiles
        // and runs because Button extends TextView.
        confirmation=(Button) findViewById(R.id.confirmation);
        confirmationtext=findViewById(R.id.confirmationtext);

        // The four views of each head row are handled as a unit: each fetch sets the visibility of
        // all four from the head's name and then writes all four texts.
        textheadname1 = findViewById(R.id.headname1);
        textheadamount1 = findViewById(R.id.headamount1);
        textheadamountdisc1 = findViewById(R.id.headamountdisc1);
        textfinalamount1 = findViewById(R.id.finalamount1);

        textheadname2 = findViewById(R.id.headname2);
        textheadamount2 = findViewById(R.id.headamount2);
        additionalfinal= findViewById(R.id.additionalfinal);
        textheadamountdisc2 = findViewById(R.id.headamountdisc2);
        textfinalamount2 = findViewById(R.id.finalamount2);

        textheadname3 = findViewById(R.id.headname3);
        admissionno = findViewById(R.id.admissionno);
        textheadamount3 = findViewById(R.id.headamount3);
        textheadamountdisc3 = findViewById(R.id.headamountdisc3);
        textfinalamount3 = findViewById(R.id.finalamount3);

        textheadname4 = findViewById(R.id.headname4);
        textheadamount4 = findViewById(R.id.headamount4);
        textheadamountdisc4 = findViewById(R.id.headamountdisc4);
        textfinalamount4 = findViewById(R.id.finalamount4);

        textheadname5 = findViewById(R.id.headname5);
        textheadamount5 = findViewById(R.id.headamount5);
        textheadamountdisc5 = findViewById(R.id.headamountdisc5);
        textfinalamount5 = findViewById(R.id.finalamount5);

        textheadname6 = findViewById(R.id.headname6);
        textheadamount6 = findViewById(R.id.headamount6);
        textheadamountdisc6 = findViewById(R.id.headamountdisc6);
        textfinalamount6 = findViewById(R.id.finalamount6);

        textheadname7 = findViewById(R.id.headname7);
        textheadamount7 = findViewById(R.id.headamount7);
        textheadamountdisc7 = findViewById(R.id.headamountdisc7);
        textfinalamount7 = findViewById(R.id.finalamount7);

        textheadname8 = findViewById(R.id.headname8);
        textheadamount8 = findViewById(R.id.headamount8);
        textheadamountdisc8 = findViewById(R.id.headamountdisc8);
        textfinalamount8 = findViewById(R.id.finalamount8);

        textheadname9 = findViewById(R.id.headname9);
        textheadamount9 = findViewById(R.id.headamount9);
        textheadamountdisc9 = findViewById(R.id.headamountdisc9);
        textfinalamount9 = findViewById(R.id.finalamount9);

        textheadname10 = findViewById(R.id.headname10);
        textheadamount10 = findViewById(R.id.headamount10);
        textheadamountdisc10 = findViewById(R.id.headamountdisc10);
        textfinalamount10 = findViewById(R.id.finalamount10);

        textheadname11 = findViewById(R.id.headname11);
        textheadamount11 = findViewById(R.id.headamount11);
        textheadamountdisc11 = findViewById(R.id.headamountdisc11);
        textfinalamount11 = findViewById(R.id.finalamount11);

        textheadname12 = findViewById(R.id.headname12);
        textheadamount12 = findViewById(R.id.headamount12);
        textheadamountdisc12 = findViewById(R.id.headamountdisc12);
        textfinalamount12 = findViewById(R.id.finalamount12);

        textheadname13 = findViewById(R.id.headname13);
        textheadamount13 = findViewById(R.id.headamount13);
        textheadamountdisc13 = findViewById(R.id.headamountdisc13);
        textfinalamount13 = findViewById(R.id.finalamount13);

        textheadname14 = findViewById(R.id.headname14);
        textheadamount14 = findViewById(R.id.headamount14);
        textheadamountdisc14 = findViewById(R.id.headamountdisc14);
        textfinalamount14 = findViewById(R.id.finalamount14);

        textheadname15 = findViewById(R.id.headname15);
        textheadamount15 = findViewById(R.id.headamount15);
        textheadamountdisc15 = findViewById(R.id.headamountdisc15);
        textfinalamount15 = findViewById(R.id.finalamount15);

        // Label and amount views for previous advance and previous dues; each pair is hidden when
        // the reply's value is exactly the string 0.
        previousadvance=findViewById(R.id.previousadvance);
        previousadvanceamount=findViewById(R.id.previousadvanceamount);

        previousdues=findViewById(R.id.previousdues);
        previousduesamount=findViewById(R.id.previousduesamount);

        // The three inputs of the extra head. The two watchers below read the amount and discount,
        // the submit button checks all three, and cutfeesonline posts them as head 16.
        additionalamount16=findViewById(R.id.additionalamount16);
        additionalamountdisc16=findViewById(R.id.additionalamountdisc16);
        additionalname16=findViewById(R.id.additionalname16);

        // Student details are shown upper-cased except the contact number. The admission number is
        // concatenated to an empty string, so a missing senroll shows as the text null instead of
        // throwing.
        textView.setText(sname.toUpperCase());
        textView2.setText(sclass.toUpperCase());
        textView3.setText(ssec.toUpperCase());
        textView4.setText(sfather.toUpperCase());
        textView5.setText(smother.toUpperCase());
        textView6.setText(scontact);
        admissionno.setText("" + senroll);

        spinner=findViewById(R.id.spinner);
        button=findViewById(R.id.button);
        button1=findViewById(R.id.button1);

        // Both watchers recompute the same three outputs (amountpaying, additionalfinal,
        // totaltopay) from amountpay and both extra fields, so editing either field gives the same
        // totals. Setting additionalamount16's text from code also fires this watcher, which the
        // fetch callbacks use to reapply the extra charge to a new base.
        additionalamount16.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Recomputes the totals from the server's finalpay (amountpay) plus the extra head
            // minus its discount. Empty fields count as zero. Example: amountpay "1200", extra
            // 300, discount 50 gives additionalfinal 250 and total 1450. Both fields must hold
            // whole numbers, since Integer.parseInt accepts no decimals. Nothing is recomputed
            // while amountpay is unset.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (amountpay == null) return;
                if (additionalamount16.getText().toString().equalsIgnoreCase("")) {
                    if (additionalamountdisc16.getText().toString().equalsIgnoreCase("")) {
                        // Both fields blank: the totals go back to the fetched amount, for example
                        // after the admin clears the extra head.
                        amountpaying.setText("" + amountpay);
                        additionalfinal.setText("" + 0);
                        totaltopay.setText("" + amountpay);
                    } else {
                        // A discount with no extra amount lowers the total. With amountpay 1200
                        // and discount 100, additionalfinal shows -100 and the total is 1100.
                        int otheramounthead = Integer.parseInt(additionalamountdisc16.getText().toString());
                        // amountpay is parsed the same way as the inputs, so the server's finalpay
                        // must be a whole number such as 1200; a reply like 1200.50 makes parseInt
                        // throw here.
                        int tfinalpay=Integer.parseInt(amountpay);
                        amountpaying.setText("" + (tfinalpay - otheramounthead));

                        additionalfinal.setText("" + (0-otheramounthead));
                        totaltopay.setText("" + (tfinalpay - otheramounthead));
                    }
                }
                else
                {
                    if (additionalamountdisc16.getText().toString().equalsIgnoreCase("")) {
                        // Extra amount with no discount is added in full: 300 on a base of 1200
                        // shows additionalfinal 300 and a total of 1500.
                        int otheramounthead = Integer.parseInt(additionalamount16.getText().toString());
                        additionalfinal.setText("" + (otheramounthead - 0));
                        int tfinalpay = Integer.parseInt(amountpay);
                        totaltopay.setText("" + ((otheramounthead - 0) + tfinalpay));
                        amountpaying.setText("" + ((otheramounthead - 0) + tfinalpay));
                    } else {

                        // Both filled: the net extra is amount minus discount and may be negative,
                        // which lowers the total below the fetched amount.
                        int otheramounthead = Integer.parseInt(additionalamount16.getText().toString());
                        int otheramountdiscounthead = Integer.parseInt(additionalamountdisc16.getText().toString());
                        additionalfinal.setText("" + (otheramounthead - otheramountdiscounthead));
                        int tfinalpay = Integer.parseInt(amountpay);
                        totaltopay.setText("" + ((otheramounthead - otheramountdiscounthead) + tfinalpay));
                        amountpaying.setText("" + ((otheramounthead - otheramountdiscounthead) + tfinalpay));
                    }
                }
            }
        });

        // Mirrors the watcher above for the discount field; without it, a change to the discount
        // alone would leave the totals unchanged until the amount field was edited.
        additionalamountdisc16.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same guard as the amount watcher: until a fetch sets amountpay, and again after
                // the month button clears it, typing a discount leaves the shown totals as they
                // are.
                if (amountpay == null) return;
                if (additionalamountdisc16.getText().toString().equalsIgnoreCase("")) {
                    if (additionalamount16.getText().toString().equalsIgnoreCase("")) {
                        amountpaying.setText("" + amountpay);
                        additionalfinal.setText("" + 0);
                        totaltopay.setText("" + amountpay);
                    } else {
                        // Discount cleared while an extra amount remains: the amount is added in
                        // full, so 300 on 1200 gives 1500.
                        int otheramounthead = Integer.parseInt(additionalamount16.getText().toString());
                        additionalfinal.setText("" + (otheramounthead));
                        int tfinalpay=Integer.parseInt(amountpay);
                        totaltopay.setText("" + (tfinalpay+otheramounthead));
                        amountpaying.setText("" + (tfinalpay+otheramounthead));
                    }
                }
                else
                {
                    if (additionalamount16.getText().toString().equalsIgnoreCase("")) {
                        // Discount only: the total drops by the discount, so 40 on a base of 1200
                        // gives 1160.
                        int otheramountdiscounthead = Integer.parseInt(additionalamountdisc16.getText().toString());
                        int tfinalpay = Integer.parseInt(amountpay);
                        // The minus sign is put in front of the discount text rather than
                        // computed, so a discount of 40 shows -40, the same text the other watcher
                        // shows for a positive discount.
                        additionalfinal.setText("-" + (otheramountdiscounthead));
                        totaltopay.setText("" + (tfinalpay-otheramountdiscounthead));
                        amountpaying.setText("" + (tfinalpay-otheramountdiscounthead));
                    }
                    else {
                        // Both filled: additionalfinal is amount minus discount. Amount 100 and
                        // discount 150 on a base of 1200 show -50 and a total of 1150.
                        int otheramounthead = Integer.parseInt(additionalamount16.getText().toString());
                        int otheramountdiscounthead = Integer.parseInt(additionalamountdisc16.getText().toString());
                        additionalfinal.setText("" + (otheramounthead - otheramountdiscounthead));
                        int tfinalpay = Integer.parseInt(amountpay);
                        totaltopay.setText("" + ((otheramounthead - otheramountdiscounthead) + tfinalpay));
                        amountpaying.setText("" + ((otheramounthead - otheramountdiscounthead) + tfinalpay));
                    }
                }
            }
        });

        // The month label starts as the incoming month. The month button may change it to a range,
        // and cutfeesonline posts whatever it shows as fee_month.
        feesfor.setText(monthfeechart);

        // The submit checks run in this order: total above 50, amountpaying not blank, then the
        // extra head. The extra head must be fully blank, or have a name plus an amount or a
        // discount. A name with no amount or discount, or an amount or discount with no name, is
        // refused with a toast. Only input that passes reaches the confirmation dialog.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // totaltopay must parse as a whole number here. A total of 50 is refused and 51
                // passes. After a month change it reads 0 until the new fees arrive, so submitting
                // in that gap is refused.
                if (Integer.parseInt(totaltopay.getText().toString()) <= 50) {
                    Toast.makeText(getApplicationContext(), "Minimum transaction should be greater than or equal to Rs 50", Toast.LENGTH_LONG).show();
                }
                else if(amountpaying.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(), "Enter a valid amount", Toast.LENGTH_LONG).show();
                }
                    else
                {
                    // With no extra amount or discount, a typed name alone is refused, so head 16
                    // is never posted with a name and no value.
                    if(additionalamount16.getText().toString().equalsIgnoreCase("") && additionalamountdisc16.getText().toString().equalsIgnoreCase("")){
                        if(additionalname16.getText().toString().equalsIgnoreCase("")) {
                            showDialogAtten();
                        }else {
                            Toast.makeText(getApplicationContext(), "Please enter additional charge amount", Toast.LENGTH_LONG).show();
                        }
                    }else if(additionalname16.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "Please enter additional charge name", Toast.LENGTH_LONG).show();
                    }else {
                        showDialogAtten();
                    }
                }
            }
        });

        // The adapter shows spinnerdetail unchanged, so spinner positions match the indexes
        // getIndex searches.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // sendmonthfeechart holds the last month the spinner reported and stays null until
                // it reports one; the month button compares it with monthfeechart.
                sendmonthfeechart = parent.getItemAtPosition(pos).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // Moves the spinner to the incoming month. A name that is not in spinnerdetail leaves it
        // at April, index 0.
        spinner.setSelection(getIndex(spinner, monthfeechart));

        // Shown before the first fetch and dismissed by hidePDialog in whichever callback runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching fees....");
        pDialog.show();
        // The first fetch asks for the incoming month alone. The screen's totals stay unset, and
        // both watchers do nothing, until its reply arrives.
        ValidateFeeCalculator();

        // Month button: builds a single-month or range label from the spinner, sets monthcount,
        // clears the totals and fetches the fee for the new label.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks later fetches with the changefee parameter. Nothing resets it, so it stays
                // set for the rest of this screen's life.
                changefee="changefee";
                // Choosing the incoming month again returns to a single-month fetch with
                // monthcount 1.
                if(monthfeechart.equalsIgnoreCase(sendmonthfeechart))
                {
                    monthfeechartagain=monthfeechart;
                    monthcount=1;
                }
                else
                {
                    // Any other choice becomes a range from the incoming month to the chosen one,
                    // for example April-July.
                    monthfeechartagain=monthfeechart+"-"+sendmonthfeechart;
                    // Maps May to March onto 6 to 16, rising by one per month in session order, so
                    // later months give larger counts.
                    if(sendmonthfeechart.equalsIgnoreCase("May"))
                    {monthcountright=6;}
                    else if(sendmonthfeechart.equalsIgnoreCase("June"))
                    {monthcountright=7;}
                    else if(sendmonthfeechart.equalsIgnoreCase("July"))
                    {monthcountright=8;}
                    else if(sendmonthfeechart.equalsIgnoreCase("August"))
                    {monthcountright=9;}
                    else if(sendmonthfeechart.equalsIgnoreCase("September"))
                    {monthcountright=10;}
                    else if(sendmonthfeechart.equalsIgnoreCase("October"))
                    {monthcountright=11;}
                    else if(sendmonthfeechart.equalsIgnoreCase("November"))
                    {monthcountright=12;}
                    else if(sendmonthfeechart.equalsIgnoreCase("December"))
                    {monthcountright=13;}
                    else if(sendmonthfeechart.equalsIgnoreCase("January"))
                    {monthcountright=14;}
                    else if(sendmonthfeechart.equalsIgnoreCase("February"))
                    {monthcountright=15;}
                    else if(sendmonthfeechart.equalsIgnoreCase("March"))
                    {monthcountright=16;}
                    // Months covered is monthcountright minus monthcountleft. Example: choosing
                    // July gives 8, and a monthcountleft of 5 gives monthcount 3.
                    monthcount=monthcountright-Integer.parseInt(monthcountleft);
                }
                // The label changes before the fetch starts, and cutfeesonline posts this text as
                // fee_month.
                feesfor.setText(monthfeechartagain);
                // The totals stay cleared until the new range loads, so the old heads cannot be
                // confirmed under the new header.
                amountpay=null;
                totaltopay.setText("0");
                amountpaying.setText("0");
                // A new progress dialog replaces the reference, and the change fetch's callback
                // dismisses it.
                pDialog = new ProgressDialog(getfeestructurepayonlinequickadmin.this);
                pDialog.setMessage("Please wait...Fetching fees....");
                pDialog.show();
                // Posts monthfeechartagain and changefee. The totals stay at 0 until its reply
                // sets amountpay again.
                ValidateFeeCalculatorchange();
            }
        });
    }

    /**
     * Fetches the fee structure for the incoming month and fills the screen. It posts task
     * feenextmonth to the quickfeeurl endpoint. The reply is a JSON array whose objects carry
     * finalpay, desc2, the name, amount, discount and final amount of heads 1 to 15, head 16 and
     * 17 values, prevdues and prevadvance.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        // The URL is read from preferences on each call. Both fetches and cutfeesonline use this
        // one endpoint and differ only by the task and parameters they post.
        String urlfeesnextmonth =sharedPreferences.getString("quickfeeurl","");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlfeesnextmonth, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    // A reply that is not a JSON array leaves jsonarray null. The dialog is still
                    // hidden and the method returns without a message.
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hidden before any branch, so the dialog is dismissed for a bad, empty or normal
                // reply alike.
                hidePDialog();
                if (jsonarray == null) {
                    return;
                }
                Log.d(TAG, jsonarray.toString());
                // An empty array only shows a toast. The views and fields keep what they held, so
                // after the first fetch amountpay stays null and neither watcher recomputes.
                if (jsonarray.length() == 0) {
                    Toast.makeText(getApplicationContext(),
                            "No record found",
                            Toast.LENGTH_LONG).show();
                } else {
                    // Each element overwrites the same views and fields, so with several elements
                    // the last one decides what is shown. A missing key throws JSONException at
                    // that point and skips the rest of that element, so the fields after it keep
                    // their earlier values.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            iwedCastAttendanceShow record = new iwedCastAttendanceShow();
                            // amountpay is set before additionalamount16 is touched below, because
                            // the watcher that setText fires reads it; in the other order the
                            // watcher would use the old base or return early on null.
                            amountpay=obj.getString("finalpay");
                            totaltopay.setText(obj.getString("finalpay"));
                            amountpaying.setText(obj.getString("finalpay"));
                            feedesc.setText(obj.getString("desc2"));
                            // An extra charge typed before the fees loaded is added to the totals.
                            additionalamount16.setText(additionalamount16.getText().toString());

                            // A head named NA hides all four views of its row. Its texts are still
                            // written, so a hidden row holds NA and whatever amounts the reply
                            // sent.
                            if(obj.getString("headname1").equalsIgnoreCase("NA"))
                            {
                                textheadname1.setVisibility(View.GONE);
                                textheadamount1.setVisibility(View.GONE);
                                textheadamountdisc1.setVisibility(View.GONE);
                                textfinalamount1.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname1.setVisibility(View.VISIBLE);
                                textheadamount1.setVisibility(View.VISIBLE);
                                textheadamountdisc1.setVisibility(View.VISIBLE);
                                textfinalamount1.setVisibility(View.VISIBLE);
                            }
                            // The texts are written whether or not the row is hidden; the next
                            // fetch can make the row visible again.
                            textheadname1.setText(obj.getString("headname1"));
                            textheadamount1.setText(obj.getString("headamount1"));
                            textheadamountdisc1.setText(obj.getString("headamountdisc1"));
                            textfinalamount1.setText(obj.getString("finalamount1"));

                            if(obj.getString("headname2").equalsIgnoreCase("NA"))
                            {
                                textheadname2.setVisibility(View.GONE);
                                textheadamount2.setVisibility(View.GONE);
                                textheadamountdisc2.setVisibility(View.GONE);
                                textfinalamount2.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname2.setVisibility(View.VISIBLE);
                                textheadamount2.setVisibility(View.VISIBLE);
                                textheadamountdisc2.setVisibility(View.VISIBLE);
                                textfinalamount2.setVisibility(View.VISIBLE);
                            }
                            textheadname2.setText(obj.getString("headname2"));
                            textheadamount2.setText(obj.getString("headamount2"));
                            textheadamountdisc2.setText(obj.getString("headamountdisc2"));
                            textfinalamount2.setText(obj.getString("finalamount2"));

                            if(obj.getString("headname3").equalsIgnoreCase("NA"))
                            {
                                textheadname3.setVisibility(View.GONE);
                                textheadamount3.setVisibility(View.GONE);
                                textheadamountdisc3.setVisibility(View.GONE);
                                textfinalamount3.setVisibility(View.GONE);
                            }
                            else {
                                textheadname3.setVisibility(View.VISIBLE);
                                textheadamount3.setVisibility(View.VISIBLE);
                                textheadamountdisc3.setVisibility(View.VISIBLE);
                                textfinalamount3.setVisibility(View.VISIBLE);
                            }
                            textheadname3.setText(obj.getString("headname3"));
                            textheadamount3.setText(obj.getString("headamount3"));
                            textheadamountdisc3.setText(obj.getString("headamountdisc3"));
                            textfinalamount3.setText(obj.getString("finalamount3"));

                            if(obj.getString("headname4").equalsIgnoreCase("NA"))
                            {
                                textheadname4.setVisibility(View.GONE);
                                textheadamount4.setVisibility(View.GONE);
                                textheadamountdisc4.setVisibility(View.GONE);
                                textfinalamount4.setVisibility(View.GONE);
                            }
                            else {
                                textheadname4.setVisibility(View.VISIBLE);
                                textheadamount4.setVisibility(View.VISIBLE);
                                textheadamountdisc4.setVisibility(View.VISIBLE);
                                textfinalamount4.setVisibility(View.VISIBLE);

                            }
                            textheadname4.setText(obj.getString("headname4"));
                            textheadamount4.setText(obj.getString("headamount4"));
                            textheadamountdisc4.setText(obj.getString("headamountdisc4"));
                            textfinalamount4.setText(obj.getString("finalamount4"));

                            if(obj.getString("headname5").equalsIgnoreCase("NA"))
                            {
                                textheadname5.setVisibility(View.GONE);
                                textheadamount5.setVisibility(View.GONE);
                                textheadamountdisc5.setVisibility(View.GONE);
                                textfinalamount5.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname5.setVisibility(View.VISIBLE);
                                textheadamount5.setVisibility(View.VISIBLE);
                                textheadamountdisc5.setVisibility(View.VISIBLE);
                                textfinalamount5.setVisibility(View.VISIBLE);

                            }
                            textheadname5.setText(obj.getString("headname5"));
                            textheadamount5.setText(obj.getString("headamount5"));
                            textheadamountdisc5.setText(obj.getString("headamountdisc5"));
                            textfinalamount5.setText(obj.getString("finalamount5"));

                            if(obj.getString("headname6").equalsIgnoreCase("NA"))
                            {
                                textheadname6.setVisibility(View.GONE);
                                textheadamount6.setVisibility(View.GONE);
                                textheadamountdisc6.setVisibility(View.GONE);
                                textfinalamount6.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname6.setVisibility(View.VISIBLE);
                                textheadamount6.setVisibility(View.VISIBLE);
                                textheadamountdisc6.setVisibility(View.VISIBLE);
                                textfinalamount6.setVisibility(View.VISIBLE);
                            }
                            textheadname6.setText(obj.getString("headname6"));
                            textheadamount6.setText(obj.getString("headamount6"));
                            textheadamountdisc6.setText(obj.getString("headamountdisc6"));
                            textfinalamount6.setText(obj.getString("finalamount6"));

                            if(obj.getString("headname7").equalsIgnoreCase("NA"))
                            {
                                textheadname7.setVisibility(View.GONE);
                                textheadamount7.setVisibility(View.GONE);
                                textheadamountdisc7.setVisibility(View.GONE);
                                textfinalamount7.setVisibility(View.GONE);
                            }
                            else {
                                textheadname7.setVisibility(View.VISIBLE);
                                textheadamount7.setVisibility(View.VISIBLE);
                                textheadamountdisc7.setVisibility(View.VISIBLE);
                                textfinalamount7.setVisibility(View.VISIBLE);
                            }
                            textheadname7.setText(obj.getString("headname7"));
                            textheadamount7.setText(obj.getString("headamount7"));
                            textheadamountdisc7.setText(obj.getString("headamountdisc7"));
                            textfinalamount7.setText(obj.getString("finalamount7"));

                            if(obj.getString("headname8").equalsIgnoreCase("NA"))
                            {
                                textheadname8.setVisibility(View.GONE);
                                textheadamount8.setVisibility(View.GONE);
                                textheadamountdisc8.setVisibility(View.GONE);
                                textfinalamount8.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname8.setVisibility(View.VISIBLE);
                                textheadamount8.setVisibility(View.VISIBLE);
                                textheadamountdisc8.setVisibility(View.VISIBLE);
                                textfinalamount8.setVisibility(View.VISIBLE);

                            }
                            textheadname8.setText(obj.getString("headname8"));
                            textheadamount8.setText(obj.getString("headamount8"));
                            textheadamountdisc8.setText(obj.getString("headamountdisc8"));
                            textfinalamount8.setText(obj.getString("finalamount8"));

                            if(obj.getString("headname9").equalsIgnoreCase("NA"))
                            {
                                textheadname9.setVisibility(View.GONE);
                                textheadamount9.setVisibility(View.GONE);
                                textheadamountdisc9.setVisibility(View.GONE);
                                textfinalamount9.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname9.setVisibility(View.VISIBLE);
                                textheadamount9.setVisibility(View.VISIBLE);
                                textheadamountdisc9.setVisibility(View.VISIBLE);
                                textfinalamount9.setVisibility(View.VISIBLE);

                            }
                            textheadname9.setText(obj.getString("headname9"));
                            textheadamount9.setText(obj.getString("headamount9"));
                            textheadamountdisc9.setText(obj.getString("headamountdisc9"));
                            textfinalamount9.setText(obj.getString("finalamount9"));

                            if(obj.getString("headname10").equalsIgnoreCase("NA"))
                            {
                                textheadname10.setVisibility(View.GONE);
                                textheadamount10.setVisibility(View.GONE);
                                textheadamountdisc10.setVisibility(View.GONE);
                                textfinalamount10.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname10.setVisibility(View.VISIBLE);
                                textheadamount10.setVisibility(View.VISIBLE);
                                textheadamountdisc10.setVisibility(View.VISIBLE);
                                textfinalamount10.setVisibility(View.VISIBLE);

                            }
                            textheadname10.setText(obj.getString("headname10"));
                            textheadamount10.setText(obj.getString("headamount10"));
                            textheadamountdisc10.setText(obj.getString("headamountdisc10"));
                            textfinalamount10.setText(obj.getString("finalamount10"));

                            if(obj.getString("headname11").equalsIgnoreCase("NA"))
                            {
                                textheadname11.setVisibility(View.GONE);
                                textheadamount11.setVisibility(View.GONE);
                                textheadamountdisc11.setVisibility(View.GONE);
                                textfinalamount11.setVisibility(View.GONE);
                            }
                            else {
                                textheadname11.setVisibility(View.VISIBLE);
                                textheadamount11.setVisibility(View.VISIBLE);
                                textheadamountdisc11.setVisibility(View.VISIBLE);
                                textfinalamount11.setVisibility(View.VISIBLE);

                            }
                            textheadname11.setText(obj.getString("headname11"));
                            textheadamount11.setText(obj.getString("headamount11"));
                            textheadamountdisc11.setText(obj.getString("headamountdisc11"));
                            textfinalamount11.setText(obj.getString("finalamount11"));

                            if(obj.getString("headname12").equalsIgnoreCase("NA"))
                            {
                                textheadname12.setVisibility(View.GONE);
                                textheadamount12.setVisibility(View.GONE);
                                textheadamountdisc12.setVisibility(View.GONE);
                                textfinalamount12.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname12.setVisibility(View.VISIBLE);
                                textheadamount12.setVisibility(View.VISIBLE);
                                textheadamountdisc12.setVisibility(View.VISIBLE);
                                textfinalamount12.setVisibility(View.VISIBLE);

                            }
                            textheadname12.setText(obj.getString("headname12"));
                            textheadamount12.setText(obj.getString("headamount12"));
                            textheadamountdisc12.setText(obj.getString("headamountdisc12"));
                            textfinalamount12.setText(obj.getString("finalamount12"));

                            if(obj.getString("headname13").equalsIgnoreCase("NA"))
                            {
                                textheadname13.setVisibility(View.GONE);
                                textheadamount13.setVisibility(View.GONE);
                                textheadamountdisc13.setVisibility(View.GONE);
                                textfinalamount13.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname13.setVisibility(View.VISIBLE);
                                textheadamount13.setVisibility(View.VISIBLE);
                                textheadamountdisc13.setVisibility(View.VISIBLE);
                                textfinalamount13.setVisibility(View.VISIBLE);

                            }
                            textheadname13.setText(obj.getString("headname13"));
                            textheadamount13.setText(obj.getString("headamount13"));
                            textheadamountdisc13.setText(obj.getString("headamountdisc13"));
                            textfinalamount13.setText(obj.getString("finalamount13"));

                            if(obj.getString("headname14").equalsIgnoreCase("NA"))
                            {
                                textheadname14.setVisibility(View.GONE);
                                textheadamount14.setVisibility(View.GONE);
                                textheadamountdisc14.setVisibility(View.GONE);
                                textfinalamount14.setVisibility(View.GONE);
                            }
                            else {
                                textheadname14.setVisibility(View.VISIBLE);
                                textheadamount14.setVisibility(View.VISIBLE);
                                textheadamountdisc14.setVisibility(View.VISIBLE);
                                textfinalamount14.setVisibility(View.VISIBLE);

                            }
                            textheadname14.setText(obj.getString("headname14"));
                            textheadamount14.setText(obj.getString("headamount14"));
                            textheadamountdisc14.setText(obj.getString("headamountdisc14"));
                            textfinalamount14.setText(obj.getString("finalamount14"));

                            if(obj.getString("headname15").equalsIgnoreCase("NA"))
                            {
                                textheadname15.setVisibility(View.GONE);
                                textheadamount15.setVisibility(View.GONE);
                                textheadamountdisc15.setVisibility(View.GONE);
                                textfinalamount15.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname15.setVisibility(View.VISIBLE);
                                textheadamount15.setVisibility(View.VISIBLE);
                                textheadamountdisc15.setVisibility(View.VISIBLE);
                                textfinalamount15.setVisibility(View.VISIBLE);

                            }
                            textheadname15.setText(obj.getString("headname15"));
                            textheadamount15.setText(obj.getString("headamount15"));
                            textheadamountdisc15.setText(obj.getString("headamountdisc15"));
                            textfinalamount15.setText(obj.getString("finalamount15"));

                            // Only the exact string 0 hides the dues row. Any other text, 0.00
                            // included, shows it with that value.
                            if(obj.getString("prevdues").equalsIgnoreCase("0"))
                            {
                                previousdues.setVisibility(View.GONE);
                                previousduesamount.setVisibility(View.GONE);
                            }
                            else
                            {
                                previousdues.setVisibility(View.VISIBLE);
                                previousduesamount.setVisibility(View.VISIBLE);
                            }
                            previousduesamount.setText(obj.getString("prevdues"));

                            // Same rule for the advance: exactly 0 hides it, anything else shows
                            // it.
                            if(obj.getString("prevadvance").equalsIgnoreCase("0"))
                            {
                                previousadvance.setVisibility(View.GONE);
                                previousadvanceamount.setVisibility(View.GONE);
                            }
                            else
                            {
                                previousadvance.setVisibility(View.VISIBLE);
                                previousadvanceamount.setVisibility(View.VISIBLE);
                            }
                            previousadvanceamount.setText(obj.getString("prevadvance"));

                            // These stored copies, not the views, are what cutfeesonline posts for
                            // heads 1 to 15. The views show the same strings, but only these
                            // fields reach the server.
                            headname1=obj.getString("headname1");
                            headname2=obj.getString("headname2");
                            headname3=obj.getString("headname3");
                            headname4=obj.getString("headname4");
                            headname5=obj.getString("headname5");
                            headname6=obj.getString("headname6");
                            headname7=obj.getString("headname7");
                            headname8=obj.getString("headname8");
                            headname9=obj.getString("headname9");
                            headname10=obj.getString("headname10");
                            headname11=obj.getString("headname11");
                            headname12=obj.getString("headname12");
                            headname13=obj.getString("headname13");
                            headname14=obj.getString("headname14");
                            headname15=obj.getString("headname15");
                            headname16=obj.getString("headname16");
                            headname17=obj.getString("headname17");

                            headamount1=obj.getString("headamount1");
                            headamount2=obj.getString("headamount2");
                            headamount3=obj.getString("headamount3");
                            headamount4=obj.getString("headamount4");
                            headamount5=obj.getString("headamount5");
                            headamount6=obj.getString("headamount6");
                            headamount7=obj.getString("headamount7");
                            headamount8=obj.getString("headamount8");
                            headamount9=obj.getString("headamount9");
                            headamount10=obj.getString("headamount10");
                            headamount11=obj.getString("headamount11");
                            headamount12=obj.getString("headamount12");
                            headamount13=obj.getString("headamount13");
                            headamount14=obj.getString("headamount14");
                            headamount15=obj.getString("headamount15");
                            headamount16=obj.getString("headamount16");
                            headamount17=obj.getString("headamount17");

                            headamountdisc1=obj.getString("headamountdisc1");
                            headamountdisc2=obj.getString("headamountdisc2");
                            headamountdisc3=obj.getString("headamountdisc3");
                            headamountdisc4=obj.getString("headamountdisc4");
                            headamountdisc5=obj.getString("headamountdisc5");
                            headamountdisc6=obj.getString("headamountdisc6");
                            headamountdisc7=obj.getString("headamountdisc7");
                            headamountdisc8=obj.getString("headamountdisc8");
                            headamountdisc9=obj.getString("headamountdisc9");
                            headamountdisc10=obj.getString("headamountdisc10");
                            headamountdisc11=obj.getString("headamountdisc11");
                            headamountdisc12=obj.getString("headamountdisc12");
                            headamountdisc13=obj.getString("headamountdisc13");
                            headamountdisc14=obj.getString("headamountdisc14");
                            headamountdisc15=obj.getString("headamountdisc15");
                            headamountdisc16=obj.getString("headamountdisc16");
                            headamountdisc17=obj.getString("headamountdisc17");

                            // Stored as the reply's strings and posted unchanged as
                            // previousadvance and previousdues.
                            prevadvance=obj.getString("prevadvance");
                            prevdues=obj.getString("prevdues");
                            // totaltopay is made visible once a reply element has been read.
                            totaltopay.setVisibility(View.VISIBLE);
                            recordList.add(record);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure after any retry: the dialog is hidden and a toast is shown. amountpay is
                // not touched, so it stays null after a failed first fetch or after a month
                // change, and the submit check then refuses.
                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, Please check Internet Connection",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            // Posted as form fields. This first fetch sends changefee as the literal text
            // changefee and fee_month as the incoming month alone.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("task", "feenextmonth");
                params.put("cdiaryid", stuid);
                params.put("defaulterclass", sclass);
                params.put("soldnew", soldnew);
                params.put("session", session_value);
                params.put("changefee", "changefee");
                params.put("late_fee_type", late_fee_type);
                params.put("fee_month", monthfeechart);
                params.put("feesection", ssec);
                return params;
            }

        };
        // 30 second timeout with one retry; the backoff multiplier of 1.0 keeps the retry at 30
        // seconds as well.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // One request queue is created on first use and shared between requests.
        getRequestQueue().add(strReq);
    }

    // open a dialog for the user to confirm the final fee data before submitting it
    public void showDialogAtten() {
        // Initialize a new instance of AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getfeestructurepayonlinequickadmin.this);

        // Set the alert dialog title
        builder.setTitle("Confirm Action");

        // The dialog body is the designnatten layout, inflated with no parent because AlertDialog
        // attaches it itself.
        View view = LayoutInflater.from(this).inflate(R.layout.designnatten, null);

        builder.setView(view);

        // Set a negative button on the dialog interface
        builder.setNegativeButton("Confirm", new DialogInterface.OnClickListener() {
            // The negative-role button carries the Confirm label and is the only path to
            // cutfeesonline on this screen.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // A new progress dialog goes into pDialog so that the submit callbacks dismiss it
                // through hidePDialog.
                pDialog = new ProgressDialog(getfeestructurepayonlinequickadmin.this);
                pDialog.setMessage("submitting fees....");
                pDialog.show();
                // The request is queued before the dialog is cancelled. Cancelling only closes the
                // confirmation dialog; the queued request still goes out.
                cutfeesonline();
                dialog.cancel();

            }
        });

        // Set a positive button on the dialog interface
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            // The positive-role button is labelled Cancel and only closes the dialog; nothing is
            // sent.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        // Display the alert dialog on the interface
        builder.show();
    }

    /**
     * Fetches again for the month or range chosen with the month button. The reply is handled in
     * the same way as in ValidateFeeCalculator; only the posted changefee and fee_month differ.
     */
    private void ValidateFeeCalculatorchange() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        String urlfeesnextmonth =sharedPreferences.getString("quickfeeurl","");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlfeesnextmonth, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (jsonarray == null) {
                    return;
                }
                Log.d(TAG, jsonarray.toString());
                if (jsonarray.length() == 0) {
                    Toast.makeText(getApplicationContext(),
                            "No record found",
                            Toast.LENGTH_LONG).show();
                } else {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            iwedCastAttendanceShow record = new iwedCastAttendanceShow();
                            // Setting amountpay ends the null period the month button started, so
                            // the watcher fired just below has a base to rebuild the totals on.
                            amountpay=obj.getString("finalpay");
                            totaltopay.setText(obj.getString("finalpay"));
                            amountpaying.setText(obj.getString("finalpay"));
                            feedesc.setText(obj.getString("desc2"));
                            // Re-running the extra-head watcher adds the extra charge to the new totals.
                            additionalamount16.setText(additionalamount16.getText().toString());

                            // headname1 and headname2 are stored before the row updates and the
                            // other heads after them. A missing key partway through can therefore
                            // leave the stored heads split between this reply and the previous
                            // one.
                            headname1=obj.getString("headname1");
                            headname2=obj.getString("headname2");

                            // Row visibility and text follow the same NA rule as the first fetch,
                            // so rows hidden for one month can reappear for a range.
                            if(obj.getString("headname1").equalsIgnoreCase("NA"))
                            {
                                textheadname1.setVisibility(View.GONE);
                                textheadamount1.setVisibility(View.GONE);
                                textheadamountdisc1.setVisibility(View.GONE);
                                textfinalamount1.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname1.setVisibility(View.VISIBLE);
                                textheadamount1.setVisibility(View.VISIBLE);
                                textheadamountdisc1.setVisibility(View.VISIBLE);
                                textfinalamount1.setVisibility(View.VISIBLE);
                            }
                            textheadname1.setText(obj.getString("headname1"));
                            textheadamount1.setText(obj.getString("headamount1"));
                            textheadamountdisc1.setText(obj.getString("headamountdisc1"));
                            textfinalamount1.setText(obj.getString("finalamount1"));

                            if(obj.getString("headname2").equalsIgnoreCase("NA"))
                            {
                                textheadname2.setVisibility(View.GONE);
                                textheadamount2.setVisibility(View.GONE);
                                textheadamountdisc2.setVisibility(View.GONE);
                                textfinalamount2.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname2.setVisibility(View.VISIBLE);
                                textheadamount2.setVisibility(View.VISIBLE);
                                textheadamountdisc2.setVisibility(View.VISIBLE);
                                textfinalamount2.setVisibility(View.VISIBLE);
                            }
                            textheadname2.setText(obj.getString("headname2"));
                            textheadamount2.setText(obj.getString("headamount2"));
                            textheadamountdisc2.setText(obj.getString("headamountdisc2"));
                            textfinalamount2.setText(obj.getString("finalamount2"));

                            if(obj.getString("headname3").equalsIgnoreCase("NA"))
                            {
                                textheadname3.setVisibility(View.GONE);
                                textheadamount3.setVisibility(View.GONE);
                                textheadamountdisc3.setVisibility(View.GONE);
                                textfinalamount3.setVisibility(View.GONE);
                            }
                            else {
                                textheadname3.setVisibility(View.VISIBLE);
                                textheadamount3.setVisibility(View.VISIBLE);
                                textheadamountdisc3.setVisibility(View.VISIBLE);
                                textfinalamount3.setVisibility(View.VISIBLE);
                            }
                            textheadname3.setText(obj.getString("headname3"));
                            textheadamount3.setText(obj.getString("headamount3"));
                            textheadamountdisc3.setText(obj.getString("headamountdisc3"));
                            textfinalamount3.setText(obj.getString("finalamount3"));

                            if(obj.getString("headname4").equalsIgnoreCase("NA"))
                            {
                                textheadname4.setVisibility(View.GONE);
                                textheadamount4.setVisibility(View.GONE);
                                textheadamountdisc4.setVisibility(View.GONE);
                                textfinalamount4.setVisibility(View.GONE);
                            }
                            else {
                                textheadname4.setVisibility(View.VISIBLE);
                                textheadamount4.setVisibility(View.VISIBLE);
                                textheadamountdisc4.setVisibility(View.VISIBLE);
                                textfinalamount4.setVisibility(View.VISIBLE);

                            }
                            textheadname4.setText(obj.getString("headname4"));
                            textheadamount4.setText(obj.getString("headamount4"));
                            textheadamountdisc4.setText(obj.getString("headamountdisc4"));
                            textfinalamount4.setText(obj.getString("finalamount4"));

                            if(obj.getString("headname5").equalsIgnoreCase("NA"))
                            {
                                textheadname5.setVisibility(View.GONE);
                                textheadamount5.setVisibility(View.GONE);
                                textheadamountdisc5.setVisibility(View.GONE);
                                textfinalamount5.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname5.setVisibility(View.VISIBLE);
                                textheadamount5.setVisibility(View.VISIBLE);
                                textheadamountdisc5.setVisibility(View.VISIBLE);
                                textfinalamount5.setVisibility(View.VISIBLE);

                            }
                            textheadname5.setText(obj.getString("headname5"));
                            textheadamount5.setText(obj.getString("headamount5"));
                            textheadamountdisc5.setText(obj.getString("headamountdisc5"));
                            textfinalamount5.setText(obj.getString("finalamount5"));

                            if(obj.getString("headname6").equalsIgnoreCase("NA"))
                            {
                                textheadname6.setVisibility(View.GONE);
                                textheadamount6.setVisibility(View.GONE);
                                textheadamountdisc6.setVisibility(View.GONE);
                                textfinalamount6.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname6.setVisibility(View.VISIBLE);
                                textheadamount6.setVisibility(View.VISIBLE);
                                textheadamountdisc6.setVisibility(View.VISIBLE);
                                textfinalamount6.setVisibility(View.VISIBLE);
                            }
                            textheadname6.setText(obj.getString("headname6"));
                            textheadamount6.setText(obj.getString("headamount6"));
                            textheadamountdisc6.setText(obj.getString("headamountdisc6"));
                            textfinalamount6.setText(obj.getString("finalamount6"));

                            if(obj.getString("headname7").equalsIgnoreCase("NA"))
                            {
                                textheadname7.setVisibility(View.GONE);
                                textheadamount7.setVisibility(View.GONE);
                                textheadamountdisc7.setVisibility(View.GONE);
                                textfinalamount7.setVisibility(View.GONE);
                            }
                            else {
                                textheadname7.setVisibility(View.VISIBLE);
                                textheadamount7.setVisibility(View.VISIBLE);
                                textheadamountdisc7.setVisibility(View.VISIBLE);
                                textfinalamount7.setVisibility(View.VISIBLE);
                            }
                            textheadname7.setText(obj.getString("headname7"));
                            textheadamount7.setText(obj.getString("headamount7"));
                            textheadamountdisc7.setText(obj.getString("headamountdisc7"));
                            textfinalamount7.setText(obj.getString("finalamount7"));

                            if(obj.getString("headname8").equalsIgnoreCase("NA"))
                            {
                                textheadname8.setVisibility(View.GONE);
                                textheadamount8.setVisibility(View.GONE);
                                textheadamountdisc8.setVisibility(View.GONE);
                                textfinalamount8.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname8.setVisibility(View.VISIBLE);
                                textheadamount8.setVisibility(View.VISIBLE);
                                textheadamountdisc8.setVisibility(View.VISIBLE);
                                textfinalamount8.setVisibility(View.VISIBLE);

                            }
                            textheadname8.setText(obj.getString("headname8"));
                            textheadamount8.setText(obj.getString("headamount8"));
                            textheadamountdisc8.setText(obj.getString("headamountdisc8"));
                            textfinalamount8.setText(obj.getString("finalamount8"));

                            if(obj.getString("headname9").equalsIgnoreCase("NA"))
                            {
                                textheadname9.setVisibility(View.GONE);
                                textheadamount9.setVisibility(View.GONE);
                                textheadamountdisc9.setVisibility(View.GONE);
                                textfinalamount9.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname9.setVisibility(View.VISIBLE);
                                textheadamount9.setVisibility(View.VISIBLE);
                                textheadamountdisc9.setVisibility(View.VISIBLE);
                                textfinalamount9.setVisibility(View.VISIBLE);

                            }
                            textheadname9.setText(obj.getString("headname9"));
                            textheadamount9.setText(obj.getString("headamount9"));
                            textheadamountdisc9.setText(obj.getString("headamountdisc9"));
                            textfinalamount9.setText(obj.getString("finalamount9"));

                            if(obj.getString("headname10").equalsIgnoreCase("NA"))
                            {
                                textheadname10.setVisibility(View.GONE);
                                textheadamount10.setVisibility(View.GONE);
                                textheadamountdisc10.setVisibility(View.GONE);
                                textfinalamount10.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname10.setVisibility(View.VISIBLE);
                                textheadamount10.setVisibility(View.VISIBLE);
                                textheadamountdisc10.setVisibility(View.VISIBLE);
                                textfinalamount10.setVisibility(View.VISIBLE);

                            }
                            textheadname10.setText(obj.getString("headname10"));
                            textheadamount10.setText(obj.getString("headamount10"));
                            textheadamountdisc10.setText(obj.getString("headamountdisc10"));
                            textfinalamount10.setText(obj.getString("finalamount10"));

                            if(obj.getString("headname11").equalsIgnoreCase("NA"))
                            {
                                textheadname11.setVisibility(View.GONE);
                                textheadamount11.setVisibility(View.GONE);
                                textheadamountdisc11.setVisibility(View.GONE);
                                textfinalamount11.setVisibility(View.GONE);
                            }
                            else {
                                textheadname11.setVisibility(View.VISIBLE);
                                textheadamount11.setVisibility(View.VISIBLE);
                                textheadamountdisc11.setVisibility(View.VISIBLE);
                                textfinalamount11.setVisibility(View.VISIBLE);

                            }
                            textheadname11.setText(obj.getString("headname11"));
                            textheadamount11.setText(obj.getString("headamount11"));
                            textheadamountdisc11.setText(obj.getString("headamountdisc11"));
                            textfinalamount11.setText(obj.getString("finalamount11"));

                            if(obj.getString("headname12").equalsIgnoreCase("NA"))
                            {
                                textheadname12.setVisibility(View.GONE);
                                textheadamount12.setVisibility(View.GONE);
                                textheadamountdisc12.setVisibility(View.GONE);
                                textfinalamount12.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname12.setVisibility(View.VISIBLE);
                                textheadamount12.setVisibility(View.VISIBLE);
                                textheadamountdisc12.setVisibility(View.VISIBLE);
                                textfinalamount12.setVisibility(View.VISIBLE);

                            }
                            textheadname12.setText(obj.getString("headname12"));
                            textheadamount12.setText(obj.getString("headamount12"));
                            textheadamountdisc12.setText(obj.getString("headamountdisc12"));
                            textfinalamount12.setText(obj.getString("finalamount12"));

                            if(obj.getString("headname13").equalsIgnoreCase("NA"))
                            {
                                textheadname13.setVisibility(View.GONE);
                                textheadamount13.setVisibility(View.GONE);
                                textheadamountdisc13.setVisibility(View.GONE);
                                textfinalamount13.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname13.setVisibility(View.VISIBLE);
                                textheadamount13.setVisibility(View.VISIBLE);
                                textheadamountdisc13.setVisibility(View.VISIBLE);
                                textfinalamount13.setVisibility(View.VISIBLE);

                            }
                            textheadname13.setText(obj.getString("headname13"));
                            textheadamount13.setText(obj.getString("headamount13"));
                            textheadamountdisc13.setText(obj.getString("headamountdisc13"));
                            textfinalamount13.setText(obj.getString("finalamount13"));

                            if(obj.getString("headname14").equalsIgnoreCase("NA"))
                            {
                                textheadname14.setVisibility(View.GONE);
                                textheadamount14.setVisibility(View.GONE);
                                textheadamountdisc14.setVisibility(View.GONE);
                                textfinalamount14.setVisibility(View.GONE);
                            }
                            else {
                                textheadname14.setVisibility(View.VISIBLE);
                                textheadamount14.setVisibility(View.VISIBLE);
                                textheadamountdisc14.setVisibility(View.VISIBLE);
                                textfinalamount14.setVisibility(View.VISIBLE);

                            }
                            textheadname14.setText(obj.getString("headname14"));
                            textheadamount14.setText(obj.getString("headamount14"));
                            textheadamountdisc14.setText(obj.getString("headamountdisc14"));
                            textfinalamount14.setText(obj.getString("finalamount14"));

                            if(obj.getString("headname15").equalsIgnoreCase("NA"))
                            {
                                textheadname15.setVisibility(View.GONE);
                                textheadamount15.setVisibility(View.GONE);
                                textheadamountdisc15.setVisibility(View.GONE);
                                textfinalamount15.setVisibility(View.GONE);
                            }
                            else
                            {
                                textheadname15.setVisibility(View.VISIBLE);
                                textheadamount15.setVisibility(View.VISIBLE);
                                textheadamountdisc15.setVisibility(View.VISIBLE);
                                textfinalamount15.setVisibility(View.VISIBLE);

                            }
                            textheadname15.setText(obj.getString("headname15"));
                            textheadamount15.setText(obj.getString("headamount15"));
                            textheadamountdisc15.setText(obj.getString("headamountdisc15"));
                            textfinalamount15.setText(obj.getString("finalamount15"));

                            // Dues and advance rows use the exact string 0 rule, as in the first
                            // fetch.
                            if(obj.getString("prevdues").equalsIgnoreCase("0"))
                            {
                                previousdues.setVisibility(View.GONE);
                                previousduesamount.setVisibility(View.GONE);
                            }
                            else
                            {
                                previousdues.setVisibility(View.VISIBLE);
                                previousduesamount.setVisibility(View.VISIBLE);
                            }
                            previousduesamount.setText(obj.getString("prevdues"));

                            if(obj.getString("prevadvance").equalsIgnoreCase("0"))
                            {
                                previousadvance.setVisibility(View.GONE);
                                previousadvanceamount.setVisibility(View.GONE);
                            }
                            else
                            {
                                previousadvance.setVisibility(View.VISIBLE);
                                previousadvanceamount.setVisibility(View.VISIBLE);
                            }
                            previousadvanceamount.setText(obj.getString("prevadvance"));

                            headname3=obj.getString("headname3");
                            headname4=obj.getString("headname4");
                            headname5=obj.getString("headname5");
                            headname6=obj.getString("headname6");
                            headname7=obj.getString("headname7");
                            headname8=obj.getString("headname8");
                            headname9=obj.getString("headname9");
                            headname10=obj.getString("headname10");
                            headname11=obj.getString("headname11");
                            headname12=obj.getString("headname12");
                            headname13=obj.getString("headname13");
                            headname14=obj.getString("headname14");
                            headname15=obj.getString("headname15");
                            headname16=obj.getString("headname16");
                            headname17=obj.getString("headname17");

                            headamount1=obj.getString("headamount1");
                            headamount2=obj.getString("headamount2");
                            headamount3=obj.getString("headamount3");
                            headamount4=obj.getString("headamount4");
                            headamount5=obj.getString("headamount5");
                            headamount6=obj.getString("headamount6");
                            headamount7=obj.getString("headamount7");
                            headamount8=obj.getString("headamount8");
                            headamount9=obj.getString("headamount9");
                            headamount10=obj.getString("headamount10");
                            headamount11=obj.getString("headamount11");
                            headamount12=obj.getString("headamount12");
                            headamount13=obj.getString("headamount13");
                            headamount14=obj.getString("headamount14");
                            headamount15=obj.getString("headamount15");
                            headamount16=obj.getString("headamount16");
                            headamount17=obj.getString("headamount17");

                            headamountdisc1=obj.getString("headamountdisc1");
                            headamountdisc2=obj.getString("headamountdisc2");
                            headamountdisc3=obj.getString("headamountdisc3");
                            headamountdisc4=obj.getString("headamountdisc4");
                            headamountdisc5=obj.getString("headamountdisc5");
                            headamountdisc6=obj.getString("headamountdisc6");
                            headamountdisc7=obj.getString("headamountdisc7");
                            headamountdisc8=obj.getString("headamountdisc8");
                            headamountdisc9=obj.getString("headamountdisc9");
                            headamountdisc10=obj.getString("headamountdisc10");
                            headamountdisc11=obj.getString("headamountdisc11");
                            headamountdisc12=obj.getString("headamountdisc12");
                            headamountdisc13=obj.getString("headamountdisc13");
                            headamountdisc14=obj.getString("headamountdisc14");
                            headamountdisc15=obj.getString("headamountdisc15");
                            headamountdisc16=obj.getString("headamountdisc16");
                            headamountdisc17=obj.getString("headamountdisc17");

                            prevadvance=obj.getString("prevadvance");
                            prevdues=obj.getString("prevdues");
                            // As in the first fetch, the total is made visible once an element has
                            // been read.
                            totaltopay.setVisibility(View.VISIBLE);
                            recordList.add(record);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the totals stay at the 0 the month button set, and amountpay stays
                // null, so the submit check refuses until a fetch succeeds.
                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, Please check Internet Connection",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            // Same fields as the first fetch except these two values.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("task", "feenextmonth");
                params.put("soldnew", soldnew);
                params.put("defaulterclass", sclass);
                params.put("cdiaryid", stuid);
                params.put("session", session_value);
                // Carries changefee after the month button has set it.
                params.put("changefee", changefee);
                params.put("late_fee_type", late_fee_type);
                // The label, for example April-July, or the incoming month alone when the incoming
                // month was chosen again.
                params.put("fee_month", monthfeechartagain);
                params.put("feesection", ssec);
                return params;
            }

        };
        // Same timeout and single retry as the first fetch.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        getRequestQueue().add(strReq);
    }

    /**
     * Posts the fee collection with task feecutadmin. The reply is a JSON array of objects with a
     * status field; the last status is shown as a toast and the screen closes.
     */
    private void cutfeesonline() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        String monthurl=sharedPreferences.getString("quickfeeurl","");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                monthurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hidden first, so the dialog is dismissed whether or not the reply parses.
                hidePDialog();
                // An unparseable reply shows nothing and does not close the screen, so the admin
                // stays on the form.
                if (jsonarray == null) {
                    return;
                }
                Log.d(TAG, jsonarray.toString());
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        iwedCastAttendanceShow record = new iwedCastAttendanceShow();
                        // Each element overwrites status, so only the last one is shown.
                        status=obj.getString("status");
                        recordList.add(record);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // With an empty array, status keeps its earlier value, which is null on a first
                // submit, and the toast then reads null.
                Toast.makeText(getApplicationContext(),
                        ""+status,
                        Toast.LENGTH_LONG).show();
                // Closes the screen for any reply that parses as an array, whatever the status
                // text says.
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the screen stays open with all its values, and the submit button can
                // be pressed again. No retry happens automatically.
                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong"+error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the view texts are read at
                // send time. Session, student and login fields come from the intent and
                // preferences.
                Map<String, String> params = new HashMap<>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("task", "feecutadmin");
                params.put("cdiaryid", stuid);
                params.put("name", sname);
                params.put("sclass", sclass);
                params.put("feesection", ssec);
                params.put("stuaddress", saddress);
                params.put("father", sfather);
                params.put("session", session_value);
                params.put("fee_mother", smother);
                // Late fee and late payment discount are posted as 0 here, whatever late_fee_type
                // the fetches sent.
                params.put("late_fee", "0");
                params.put("latepaymentdisc", "0");
                // transaction_amount is the shown total and payingamount is the editable
                // amountpaying field. The watchers keep the two equal, but an edit to amountpaying
                // after they last ran makes them differ.
                params.put("transaction_amount", totaltopay.getText().toString());
                params.put("payingamount", amountpaying.getText().toString());
                // Posts the label as shown: the incoming month, or the range the month button set.
                params.put("fee_month", feesfor.getText().toString()); // months
                params.put("stuadmno", senroll);
                // Heads 1 to 15 carry whatever the most recent fetch stored. A month change zeroes
                // the total until its fetch loads, so confirming earlier is refused.
                params.put("headname1", headname1);
                params.put("headname2", headname2);
                params.put("headname3", headname3);
                params.put("headname4", headname4);
                params.put("headname5", headname5);
                params.put("headname6", headname6);
                params.put("headname7", headname7);
                params.put("headname8", headname8);
                params.put("headname9", headname9);
                params.put("headname10", headname10);
                params.put("headname11", headname11);
                params.put("headname12", headname12);
                params.put("headname13", headname13);
                params.put("headname14",headname14);
                params.put("headname15",headname15);
                // Head 16 comes from the extra-charge inputs. The blank test trims, but text that
                // is not blank is posted untrimmed. A blank name posts NA.
                if(additionalname16.getText().toString().trim().equalsIgnoreCase("")) {
                    params.put("headname16", "NA");
                }else{
                    params.put("headname16",additionalname16.getText().toString());
                }
                // A blank extra amount posts 0, matching the zero the watchers use for it.
                if(additionalamount16.getText().toString().trim().equalsIgnoreCase("")) {
                    params.put("headamount16", "0");
                }else{
                    params.put("headamount16",additionalamount16.getText().toString());
                }
                // A blank discount also posts 0.
                if(additionalamountdisc16.getText().toString().trim().equalsIgnoreCase("")) {
                    params.put("headamountdisc16", "0");
                }else{
                    params.put("headamountdisc16",additionalamountdisc16.getText().toString());
                }
                // The amounts and discounts of heads 1 to 15 come from the stored reply strings,
                // not from the views.
                params.put("headamount1", headamount1);
                params.put("headamount2", headamount2);
                params.put("headamount3", headamount3);
                params.put("headamount4", headamount4);
                params.put("headamount5", headamount5);
                params.put("headamount6", headamount6);
                params.put("headamount7", headamount7);
                params.put("headamount8", headamount8);
                params.put("headamount9", headamount9);
                params.put("headamount10", headamount10);
                params.put("headamount11", headamount11);
                params.put("headamount12", headamount12);
                params.put("headamount13", headamount13);
                params.put("headamount14",headamount14);
                params.put("headamount15",headamount15);
                params.put("headamountdisc1", headamountdisc1);
                params.put("headamountdisc2", headamountdisc2);
                params.put("headamountdisc3", headamountdisc3);
                params.put("headamountdisc4", headamountdisc4);
                params.put("headamountdisc5", headamountdisc5);
                params.put("headamountdisc6", headamountdisc6);
                params.put("headamountdisc7", headamountdisc7);
                params.put("headamountdisc8", headamountdisc8);
                params.put("headamountdisc9", headamountdisc9);
                params.put("headamountdisc10", headamountdisc10);
                params.put("headamountdisc11", headamountdisc11);
                params.put("headamountdisc12", headamountdisc12);
                params.put("headamountdisc13", headamountdisc13);
                params.put("headamountdisc14",headamountdisc14);
                params.put("headamountdisc15",headamountdisc15);
                // Previous advance and dues are posted as the stored reply strings.
                params.put("previousadvance", prevadvance);
                params.put("previousdues", prevdues);
                // 1 unless the month button chose a range, in which case it is the count worked
                // out there.
                params.put("monthcount",""+monthcount);
                params.put("phone",scontact);
                // Transport amount and discount are posted as fixed zeros.
                params.put("transportamount","0");
                params.put("transportamountdisc","0");
                return params;
            }

        };
        // 30 seconds with no retry, so the payment is posted only once.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        // Uses the same shared queue as the fetches.
        getRequestQueue().add(strReq);
    }

    @Override
    public void onDestroy() {
        // Dismisses any open progress dialog so it is not left attached to a closed window, then
        // stops the queue if one was created.
        super.onDestroy();
        hidePDialog();
        // The queue exists only after the first request, so a screen destroyed earlier has nothing
        // to stop.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Creates one queue on first call and returns it on every later call.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Case-insensitive linear search of the spinner's items that returns the first matching
     * position. With no match, or a null myString, it returns 0. Example: june gives 2.
     */
    private int getIndex(Spinner spinner, String myString)
    {
        // 0 is the fallback, so an unknown month selects April.
        int index = 0;
        for(int i=0; i<spinner.getCount(); i++)
        {
            if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString))
            {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Clears the reference after dismissing, so a later call, such as from onDestroy after a
     * callback has already run, does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
