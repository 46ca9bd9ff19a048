/*
 * Records an expense entered on a form and posts it to the URL stored under "costexpense" in the
 * "MYSP" preferences. onCreate loads the admin login, password and class. The payment-mode spinner
 * shows the cheque number and bank name fields only while "Cheque" is chosen. The submit button
 * checks for a network connection and a filled seller and reason, shows a progress dialog, then
 * calls AddExpense, whose getParams builds the form body at send time. Both response handlers
 * dismiss the dialog, and any reply text clears the form.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class addexpense extends AppCompatActivity {

    private static final String TAG = addexpense.class.getSimpleName();
    SharedPreferences sharedPreferences;
    EditText editSeller,editAmount,editReason,editLeftAmount,bankname,chequenumber;
    Button button;
    String titleinfo,tname,tpass,tclass,sec;
    private ProgressDialog pDialog;
    String url,classs,paymentmode;
    private RequestQueue requestQueue;

    ArrayAdapter<String> spinnerAdapter;
    /**
     * Eleven payment modes. The spinner reports index 0, "Cash", after layout, so paymentmode
     * starts as "Cash" and the cheque fields start hidden.
     */
    String[] spinnerdetail={"Cash","Cheque","Debit Card","Credit Card","Online","Online Banking","Paytm Wallet",
            "Free Charge Wallet","Airtel Money","Jio Money","Others"};
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addexpense);

        getSupportActionBar().setTitle("Please mention Expense details");
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");

        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        editSeller=findViewById(R.id.editText1);
        editAmount=findViewById(R.id.editText2);
        editReason=findViewById(R.id.editText3);
        editLeftAmount=findViewById(R.id.editText4);
        bankname=(EditText)findViewById(R.id.bankname);
        chequenumber=(EditText)findViewById(R.id.chequenumber);
        button=(Button)findViewById(R.id.button1);

        spinner = (Spinner) findViewById(R.id.spinner1);
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                paymentmode=adapterView.getItemAtPosition(i).toString();
                // The mode is matched case-insensitively against the same literal that getParams
                // uses, so the visible fields and the values sent agree. GONE rather than
                // INVISIBLE also frees the space the hidden fields take up.
                if(paymentmode.equalsIgnoreCase("Cheque"))
                {
                    chequenumber.setVisibility(View.VISIBLE);
                    bankname.setVisibility(View.VISIBLE);
                }else
                {
                    chequenumber.setVisibility(View.GONE);
                    bankname.setVisibility(View.GONE);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // If getActiveNetworkInfo returns null, the && stops before isAvailable, so having
                // no network shows the toast below instead of failing. This checks only that a
                // network is connected; server failures still reach onErrorResponse.
                if(connMgr.getActiveNetworkInfo()!=null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected()) {
                    // Only seller and reason are required. An empty amount passes and is sent as
                    // an empty string.
                    if((editSeller.getText().toString().equals("")) || (editReason.getText().toString().equals(""))){
                        Toast.makeText(getApplicationContext(),"Please fill all details",Toast.LENGTH_LONG).show();
                    }else{
                        // The dialog is created before AddExpense is called, so both response
                        // handlers find a pDialog to dismiss.
                        pDialog = new ProgressDialog(addexpense.this);
                        pDialog.setMessage("Sending...please wait");
                        pDialog.show();
                        AddExpense();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void AddExpense()
    {
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        url=sharedPreferences.getString("costexpense","");
        StringRequest req=new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),""+response,Toast.LENGTH_LONG).show();
                        // Fields are cleared whatever the reply says, since the server text is
                        // only shown and never compared.
                        editSeller.setText("");
                        editAmount.setText("");
                        editReason.setText("");
                        editLeftAmount.setText("");
                        chequenumber.setText("");
                        bankname.setText("");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<String, String>();
                stringMap.put("login",tname);
                stringMap.put("password",tpass);
                stringMap.put("staffc",tclass);
                stringMap.put("task","expenditure");
                stringMap.put("modify","create");
                stringMap.put("reason",editReason.getText().toString());
                stringMap.put("amount",editAmount.getText().toString());
                stringMap.put("sellername",editSeller.getText().toString());
                stringMap.put("mode",paymentmode);
                // Hidden cheque fields may still hold text typed earlier. This branch sends "Not
                // Applicable" for other modes regardless, e.g. mode "Online" with bank text "X"
                // sends bank "Not Applicable".
                if(paymentmode.equalsIgnoreCase("Cheque"))
                {
                    stringMap.put("cnumber",chequenumber.getText().toString());
                    stringMap.put("bank",bankname.getText().toString());
                }else
                {
                    stringMap.put("cnumber","Not Applicable");
                    stringMap.put("bank","Not Applicable");
                }

                // An empty left amount is sent as "0"; any other text, including spaces, goes as
                // typed.
                if (editLeftAmount.getText().toString().equalsIgnoreCase("")) {
                    stringMap.put("leftamount", "0");
                } else {
                    stringMap.put("leftamount", editLeftAmount.getText().toString());
                }
                return stringMap;
            }
        };

        // The queue is made on the first submit and reused after that. onDestroy stops it and
        // clears the reference.
        if (requestQueue == null) {
            requestQueue= Volley.newRequestQueue(addexpense.this);
        }
        requestQueue.add(req);

    }

}
