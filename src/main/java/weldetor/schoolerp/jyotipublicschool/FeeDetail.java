/*
 * Displays a single fee record passed from FeeCalculator. onCreate reads each field from the
 * intent's string extras and writes it into the matching TextView of the fee_detail layout, with
 * no network call and no editing.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class FeeDetail extends AppCompatActivity {

    private ProgressDialog pDialog;
    private static final String TAG = FeeDetail.class.getSimpleName();
    String feeid, name, paymentmode,latefeeamount,tuition_fee,section,classs,fname,mname,fmsubmitted,chequebank,chequenumber,dues,dueamount,famount,title_name,titleinfo,tname,tpass,tclass;
    TextView txtname,txtclass,txtsection,txtfather,txtmother,txtfeeamount,txttuition,txtfeemonth,txtpmode,txtcheque,txtbank,txtdue,txtdueamount;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fee_detail);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Fee Detail");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass= sharedPreferences.getString("multiadminclass", "");

        // Each key here must match a key FeeCalculator puts on the intent. An absent key gives
        // null, and TextView.setText shows null as empty text.
        Bundle bundle = getIntent().getExtras();
        feeid=bundle.getString("feeid");
        latefeeamount=bundle.getString("late-fee-amount");
        tuition_fee=bundle.getString("tuition_fee");
        paymentmode=bundle.getString("payment-mode");
        name=bundle.getString("name");
        fname=bundle.getString("f-name");
        // FeeCalculator fills both "dues" and "due-amount" from the same record getter, so txtdue
        // and txtdueamount show the same value.
        dues=bundle.getString("dues");
        section=bundle.getString("section");
        classs=bundle.getString("class");
        mname=bundle.getString("m-name");
        fmsubmitted=bundle.getString("f-m-submitted");
        chequenumber=bundle.getString("cheque-number");
        chequebank=bundle.getString("cheque-bank");
        dueamount=bundle.getString("due-amount");
        // f-amount is the fee amount, which FeeCalculator reads from the record's attendance
        // field.
        famount=bundle.getString("f-amount");

        txtname = (TextView)findViewById(R.id.name); txtclass = (TextView)findViewById(R.id.classs); txtsection = (TextView)findViewById(R.id.section1);
        txtfather = (TextView)findViewById(R.id.fname); txtmother= (TextView)findViewById(R.id.mname); txtfeeamount = (TextView)findViewById(R.id.feeamount);
        txtfeemonth=(TextView)findViewById(R.id.feemonth); txttuition=(TextView)findViewById(R.id.tuitionfee); txtpmode=(TextView)findViewById(R.id.pmode);
        txtcheque=(TextView)findViewById(R.id.pcheque); txtbank=(TextView)findViewById(R.id.pbank1); txtdue = (TextView)findViewById(R.id.due);
        txtdueamount=(TextView)findViewById(R.id.dueamount);

        txtname.setText( name);  txtsection.setText(section);
        txtclass.setText(classs);txttuition.setText(tuition_fee); txtfather.setText(fname);
        // fmsubmitted fills the fee-month view and famount the fee-amount view.
        txtmother.setText(mname);txtfeemonth.setText(fmsubmitted); txtfeeamount.setText(famount);
        txtpmode.setText(paymentmode); txtcheque.setText(chequenumber);txtbank.setText( chequebank); txtdue.setText(dues);
        txtdueamount.setText(dueamount);
    }

}
