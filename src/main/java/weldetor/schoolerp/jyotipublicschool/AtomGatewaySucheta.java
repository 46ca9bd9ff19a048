/*
 * Runs a fee payment through the payment SDK's PayActivity and stores the result on the server at
 * the "onlinefeesmember" URL. onCreate reads payment, merchant and student values from the intent
 * extras and login values from the "MYSP" preferences, then launches the SDK once. The SDK's reply
 * comes back through onActivityResult, which flattens it into paymentresponse and sorts it into
 * success, cancellation or failure. The matching record method POSTs the collected fields once
 * with Volley. Every field is set in onCreate before any request reads it.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrovia.atompaynetzsdk.PayActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtomGatewaySucheta extends AppCompatActivity {
    private static final String TAG = "feestructurequick";
    /**
     * A static formatter with a fixed two-decimal pattern: "700" is sent as "700.00" and "12.5" as
     * "12.50".
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    String amount,submerchant,accountnumber,onlinefeedetail1,onlinefeedetail2,onlinefeedetail3,onlinefeedetail4,value2,session_value,sname,sclass,sfather,month,scontact,scode,stuid,stupass;
    /**
     * Starts as "NA" and is replaced with the SDK reply in onActivityResult before whichever
     * record method runs.
     */
    String transaction, paymentresponse = "NA";
    String currentdatetime,urlinitiaterecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atomgateway);
        // Every getString below reads this bundle, so the caller must start the activity with
        // extras or this throws.
        Bundle b=getIntent().getExtras();
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The record endpoint for all three outcomes; a missing key yields the empty-string
        // default and the POSTs go to that.
        urlinitiaterecord=sharedPreferences.getString("onlinefeesmember", "");
        amount=b.getString("amount");
        submerchant=b.getString("submerchant");
        accountnumber=b.getString("accountnumber");
        onlinefeedetail1=b.getString("onlinefeedetail1");
        onlinefeedetail2=b.getString("onlinefeedetail2");
        onlinefeedetail3=b.getString("onlinefeedetail3");
        onlinefeedetail4=b.getString("onlinefeedetail4");
        value2=b.getString("value2");
        session_value=b.getString("session_value");
        sname=b.getString("sname");
        sclass=b.getString("sclass");
        sfather=b.getString("sfather");
        month=b.getString("month");
        scontact=b.getString("scontact");
        scode=b.getString("scode");
        transaction=b.getString("transaction");
        // Login values of the selected student kept in preferences; they go to the server as
        // cdiaryid and cdiarypass with every record.
        stuid =sharedPreferences.getString("multistuId", "");
        stupass =sharedPreferences.getString("multistuPass", "");
        currentdatetime=b.getString("currentdatetime");
        // Each putExtra key below is a parameter name the SDK reads, so the spelling must stay
        // exactly as written.
        Intent goLogin = new Intent(AtomGatewaySucheta.this, PayActivity.class);
        goLogin.putExtra("merchantId", submerchant);
        goLogin.putExtra("txnscamt", "0");
        goLogin.putExtra("loginid", submerchant);
        // The caller supplies these values: onlinefeedetail3 is the password, 4 the product id, 1
        // the request hash key and 2 the response hash key.
        goLogin.putExtra("password", onlinefeedetail3);
        goLogin.putExtra("prodid", onlinefeedetail4);
        goLogin.putExtra("txncurr", "INR");
        goLogin.putExtra("clientcode", "007");
        goLogin.putExtra("custacc", "0123456789");
        // Double.parseDouble throws on a null or non-numeric amount before the SDK opens; "99.5"
        // goes out as "99.50".
        goLogin.putExtra("amt", df.format(Double.parseDouble(amount)));
        goLogin.putExtra("txnid", transaction);
        goLogin.putExtra("date", currentdatetime);
        goLogin.putExtra("discriminator", "All");
        goLogin.putExtra("signature_request", onlinefeedetail1); // Request HashKey
        goLogin.putExtra("ttype", "NBFundTransfer");
        goLogin.putExtra("signature_response", onlinefeedetail2); //Response Hashkey
        goLogin.putExtra("ru", "https://payment.atomtech.in/mobilesdk/param");
        goLogin.putExtra("customerName", sname);
        // No e-mail is sent for the customer here; the field is passed as an empty string.
        goLogin.putExtra("customerEmailID", "");
        goLogin.putExtra("isLive", true);
        goLogin.putExtra("customerMobileNo",scontact);
        // Class and father's name are packed into the billing address, for example sclass "V"
        // gives "V-" followed by the name.
        goLogin.putExtra("billingAddress", sclass+"-"+sfather);
        goLogin.putExtra("optionalUdf9", month);
        // Launching only when there is no saved state stops a recreated activity from opening the
        // payment screen again.
        if (savedInstanceState == null) {
            startActivityForResult(goLogin, 1);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent gives an empty map, so viewData stays empty and the reply counts
        // as a failure.
        HashMap<String, String> imap = data == null ? new HashMap<String, String>() : (HashMap<String, String>) data.getSerializableExtra("response");
        String resultKey;
        String resultValue;
        String viewData="";
        // Each entry adds "Key = k value = v, " to viewData. Iteration order varies with HashMap,
        // which is harmless because only substring presence is tested.
        for(Iterator <String> it = imap.keySet().iterator(); it.hasNext(); ) {
            resultKey = it.next();
            resultValue = imap.get(resultKey);
            viewData+= "Key = "+resultKey+" value = "+resultValue+", ";
            System.out.println("Key = "+resultKey+" value = "+resultValue);
        }
        // For request 1 and result 0 the text is "requestCode = 1resultCode = 0\nData = " followed
        // by the entries.
        paymentresponse="requestCode = "+requestCode+"resultCode = "+resultCode+"\nData = "+viewData;

        // Both the text and the marker are lowercased, so "SUCCESS_00" in any key or value
        // matches. This test comes first, so it wins over a cancel marker.
        if (viewData.toLowerCase().contains("success_00".toLowerCase())) {
            System.out.println("resultCode one = "+resultCode);
            Toast.makeText(this, "Transaction Successful", Toast.LENGTH_LONG).show();
            initiaterecordsucheta();
        } else if (viewData.toLowerCase().contains("C_06".toLowerCase())) {
            System.out.println("resultCode one = "+resultCode);
            Toast.makeText(this, "Transaction Cancelled by User", Toast.LENGTH_LONG).show();
            initiaterecordcancelledsucheta();
        }
        else {
            System.out.println("resultCode zero = "+resultCode);
            Toast.makeText(this, "Transaction Failed", Toast.LENGTH_LONG).show();
            initiaterecordfailedsucheta();
        }
    }

    /**
     * Sends the success record, which also carries value2 and "studentfeesoftware"="quickfeesw",
     * then toasts each "status" value in the server's JSON array.
     */
    private void initiaterecordsucheta() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        StringRequest strReq = new StringRequest(Request.Method.POST, urlinitiaterecord, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    jsonArray=new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                // A reply that is not a JSON array leaves jsonArray null, so only the dialog is
                // dismissed.
                if (jsonArray == null) {
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                // An element missing "status" throws JSONException, is printed, and the loop
                // continues with the next element.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String status ="";
                    try {
                        JSONObject feeObj = jsonArray.getJSONObject(i);
                        status=feeObj.getString("status");
                        Toast.makeText(getApplicationContext(),""+status,Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        // The transaction id is put in the message so the user can quote it when
                        // the payment was taken but could not be saved.
                        Toast.makeText(getApplicationContext(), "Payment could not be recorded. Please contact the school with transaction id " + transaction, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("modify", "update");
                params.put("cdiaryid", stuid);
                params.put("cdiarypass", stupass);
                params.put("txnid", transaction);
                params.put("name", sname);
                params.put("sclass", sclass);
                params.put("value2", value2);
                params.put("session", session_value);
                params.put("paymentresponse",paymentresponse);
                params.put("father", sfather);
                params.put("studentfeesoftware", "quickfeesw");
                params.put("phone", scontact);
                params.put("transaction_amount", amount);
                return params;
            }
        };
        // One retry: Volley grows the timeout by the 1.0 multiplier, so the retry waits 60 s after
        // the first try's 30 s.
        strReq.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        1, /* max retries = 1 */
                        1.0f));
        // Each call builds a new queue; the listeners run on the main thread, which lets them show
        // toasts.
        Volley.newRequestQueue(this).add(strReq);
    }
    /**
     * Sends the failed record, marked atomresponse "failed" and without value2. Its listeners
     * dismiss the dialog and show nothing more.
     */
    private void initiaterecordfailedsucheta() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        StringRequest strReq = new StringRequest(Request.Method.POST, urlinitiaterecord, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    jsonArray=new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (jsonArray == null) {
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    String status ="";
                    try {
                        JSONObject feeObj = jsonArray.getJSONObject(i);
                        status=feeObj.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // When this POST fails the user is not told the failure record was lost.
                        hidePDialog();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("modify", "update");
                // Only the failed and cancelled records carry atomresponse; the success record
                // leaves it out.
                params.put("atomresponse", "failed");
                params.put("cdiaryid", stuid);
                params.put("cdiarypass", stupass);
                params.put("txnid", transaction);
                params.put("name", sname);
                params.put("sclass", sclass);
                params.put("session", session_value);
                params.put("paymentresponse",paymentresponse);
                params.put("father", sfather);
                params.put("phone", scontact);
                params.put("transaction_amount", amount);
                return params;
            }
        };
        strReq.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        1, /* max retries = 1 */
                        1.0f));
        Volley.newRequestQueue(this).add(strReq);
    }
    /**
     * Sends the cancelled record, marked atomresponse "cancelled", with the same fields as the
     * failed record; neither of its outcomes shows a toast.
     */
    private void initiaterecordcancelledsucheta() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        StringRequest strReq = new StringRequest(Request.Method.POST, urlinitiaterecord, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    jsonArray=new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();
                if (jsonArray == null) {
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    String status ="";
                    try {
                        JSONObject feeObj = jsonArray.getJSONObject(i);
                        status=feeObj.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("modify", "update");
                params.put("atomresponse", "cancelled");
                params.put("cdiaryid", stuid);
                params.put("cdiarypass", stupass);
                params.put("txnid", transaction);
                params.put("name", sname);
                params.put("session", session_value);
                params.put("sclass", sclass);
                params.put("paymentresponse",paymentresponse);
                params.put("father", sfather);
                params.put("phone", scontact);
                params.put("transaction_amount", amount);
                return params;
            }
        };
        strReq.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        1, /* max retries = 1 */
                        1.0f));
        Volley.newRequestQueue(this).add(strReq);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Nulling the field after dismiss makes repeat calls from listeners or onDestroy do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
