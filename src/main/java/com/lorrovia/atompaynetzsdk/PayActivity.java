/*
 * Hosts a payment page in a WebView. It reads merchant, transaction and customer values from the
 * launch intent extras, or from the saved-state bundle when the activity is re-created. It then
 * builds a signed query string and loads it against a live or test gateway host chosen by isLive.
 * The WebViewClient keeps navigation inside the view, hands upi: links to an external app, and
 * watches for the return URL. When a page on that path finishes, it reads the first h5 element,
 * parses it as pipe-separated key=value pairs and hands them back to the caller through setResult
 * and finish. The back button asks for confirmation before finishing without a result.
 */
package com.lorrovia.atompaynetzsdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class PayActivity extends AppCompatActivity {

    /**
     * Created and shown in onCreate before the first load; the WebViewClient dismisses it once a
     * page finishes.
     */
    private ProgressDialog progressBar;
    private static final String TAG = "Main";
    private String merchantId;

    /**
     * Request and customer values start empty, but each getString read below replaces them. A key
     * absent from the extras therefore leaves its field null, and it is then written into the
     * query as the text null.
     */
    private String txnscamt = "";
    private String password = "";
    private String txncurr = "";
    private String txnid = "";
    private String prodid = "";
    private String clientcode = "";
    private String custacc = "";
    private String channelid = "";
    private String amt = "";
    private String date = "";
    private String signature_request = "";
    private String signature_response = "";
    private String discriminator = "";
    /**
     * Picks both the gateway host and the return URL; read from the extras, it defaults to false
     * when the key is missing.
     */
    private Boolean isLive = false;

    private String customerName = "";
    private String customerMobileNo = "";
    private String customerEmailID = "";
    private String billingAddress = "";
    private String optionalUdf9 = "";
    private String bankid = "";
    private String mdd = "";
    private Boolean mprod = false;
    private String enc_request = "";
    private String salt_request = "";
    private String salt_response = "";
    private String enc_response = "";
    private String ttype = "";

    /**
     * All setup happens here in order: the URL is fully built and the client installed before the
     * final loadUrl starts navigation.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay);

        WebView payViewWebView = (WebView) findViewById(R.id.webview_id);
        WebSettings webSettings = payViewWebView.getSettings();
        // JavaScript is needed both by the gateway pages and by the evaluateJavascript call that
        // reads the response page.
        webSettings.setJavaScriptEnabled(true);

        // One dialog instance is shared by the UPI failure path and onReceivedError; each use
        // resets its title, message and button before showing it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        payViewWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        progressBar = ProgressDialog.show(PayActivity.this,
                "Please Wait", "Loading...");

        // A fresh launch takes values from the intent, while a re-created activity reads the same
        // key names back from the saved-state bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                merchantId= null;
            } else {
                merchantId= extras.getString("merchantId");
                txnscamt = extras.getString("txnscamt");
                password = extras.getString("password");
                prodid = extras.getString("prodid");
                txncurr = extras.getString("txncurr");
                clientcode = extras.getString("clientcode");
                custacc = extras.getString("custacc");
                channelid = extras.getString("channelid");
                amt = extras.getString("amt");
                txnid = extras.getString("txnid");
                date = extras.getString("date");

                signature_request = extras.getString("signature_request");
                signature_response = extras.getString("signature_response");
                discriminator = extras.getString("discriminator");
                isLive = extras.getBoolean("isLive");
                customerName = extras.getString("customerName");
                customerMobileNo =extras.getString("customerMobileNo");
                customerEmailID =extras.getString("customerEmailID");
                billingAddress =extras.getString("billingAddress");
                optionalUdf9 =extras.getString("optionalUdf9");
                bankid =extras.getString("bankid");
                mdd =extras.getString("mdd");
                ttype =extras.getString("ttype");
            }
        } else {
            merchantId= (String) savedInstanceState.getSerializable("merchantId");
            txnscamt = (String) savedInstanceState.getSerializable("txnscamt");
            password = (String) savedInstanceState.getSerializable("password");
            prodid = (String) savedInstanceState.getSerializable("prodid");
            txncurr = (String) savedInstanceState.getSerializable("txncurr");
            clientcode = (String) savedInstanceState.getSerializable("clientcode");
            custacc = (String) savedInstanceState.getSerializable("custacc");
            channelid = (String) savedInstanceState.getSerializable("channelid");
            ttype = (String) savedInstanceState.getSerializable("ttype");
            amt = (String) savedInstanceState.getSerializable("amt");
            txnid = (String) savedInstanceState.getSerializable("txnid");
            date = (String) savedInstanceState.getSerializable("date");

            signature_request = (String) savedInstanceState.getSerializable("signature_request");
            signature_response = (String) savedInstanceState.getSerializable("signature_response");
            discriminator = (String) savedInstanceState.getSerializable("discriminator");
            isLive = (Boolean) savedInstanceState.getSerializable("isLive");
            customerName = (String) savedInstanceState.getSerializable("customerName");
            customerMobileNo = (String) savedInstanceState.getSerializable("customerMobileNo");
            customerEmailID = (String) savedInstanceState.getSerializable("customerEmailID");
            billingAddress = (String) savedInstanceState.getSerializable("billingAddress");
            optionalUdf9 = (String) savedInstanceState.getSerializable("optionalUdf9");
            bankid = (String) savedInstanceState.getSerializable("bankid");
            mdd = (String) savedInstanceState.getSerializable("mdd");
            mprod = (Boolean) savedInstanceState.getSerializable("mprod");
        }

        // The signature is computed before udf9 gets its default. It uses the request key,
        // merchant id, password, ttype, prodid, txnid, amt and txncurr in that order; fields sent
        // only in the query, such as txnscamt or the customer values, are not passed in.
        String encodedValueWithSha2 = SignatureGenerate.getEncodedValueWithSha2(signature_request, merchantId, password,
                ttype, prodid, txnid, amt, txncurr);

        // udf9 is always sent, so an empty or missing value is replaced by the placeholder none.
        if(optionalUdf9 == null || optionalUdf9.isEmpty()) {
            optionalUdf9 = "none";
        }

        // The return path mobilesdk/param is the same on both hosts; onPageFinished matches on
        // that substring to recognise the response page.
        String returnUrl;
        if(isLive){
            returnUrl = "https://payment.atomtech.in/mobilesdk/param";
        }
        else{
            returnUrl = "https://pgtest.atomtech.in/mobilesdk/param";
        }

        // Values are joined as they are. The two branches differ only in whether an mdd pair is
        // included, and they produce the same order of keys otherwise.
        String param="";
        if ( mdd != null ) {
            param="?"+"login="+merchantId+"&pass="+password+"&ttype="+ttype+"&prodid="+prodid+
                    "&amt="+amt+"&txncurr="+txncurr+"&txnscamt="+txnscamt
                    +"&clientcode="+clientcode+"&txnid="+txnid
                    +"&date="+date+"&custacc="+custacc+"&udf1="+customerName
                    +"&udf2="+customerEmailID+ "&udf9="+optionalUdf9+"&mdd="+mdd+"&ru="+returnUrl+ "&udf3="+
                    customerMobileNo+"&udf4="+ billingAddress+"&signature="+encodedValueWithSha2;
        }
        else {
            param="?"+"login="+merchantId+"&pass="+password+"&ttype="+ttype+"&prodid="+prodid+
                    "&amt="+amt+"&txncurr="+txncurr+"&txnscamt="+txnscamt
                    +"&clientcode="+clientcode+"&txnid="+txnid
                    +"&date="+date+"&custacc="+custacc+"&udf1="+customerName
                    +"&udf2="+customerEmailID+ "&udf9="+optionalUdf9+"&ru="+returnUrl+ "&udf3="+
                    customerMobileNo+"&udf4="+ billingAddress+"&signature="+encodedValueWithSha2;
        }

        // A bank id replaces the parameter set and drops mdd
        if (bankid != null) {
            param="?"+"login="+merchantId+"&pass="+password+"&ttype="+ttype+"&prodid="+prodid+
                    "&amt="+amt+"&txncurr="+txncurr+"&txnscamt="+txnscamt
                    +"&clientcode="+clientcode+"&txnid="+txnid
                    +"&date="+date+"&custacc="+custacc+"&udf1="+customerName
                    +"&udf2="+customerEmailID+"&bankid="+bankid+ "&udf9="+optionalUdf9+"&ru="+returnUrl+ "&udf3="+
                    customerMobileNo+"&udf4="+ billingAddress+"&signature="+encodedValueWithSha2;
        }

        // The request host follows the same isLive switch as the return URL, so a test request
        // also returns to the test page.
        String finalUrl = "";
        if(isLive){
            finalUrl = "https://payment.atomtech.in/paynetz/epi/fts";
        }
        else{
            finalUrl = "https://paynetzuat.atomtech.in/paynetz/epi/fts";
        }

        // Only the base URL is printed; the parameters carry the password
        System.out.println("created payment url = " + finalUrl);
        // The query is appended only after the log line, so the printed text holds just the host
        // and path.
        finalUrl += param;
        payViewWebView.setWebChromeClient(new WebChromeClient());

        payViewWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A upi: link goes to whichever installed app handles ACTION_VIEW for that URI.
                // startActivity throws when none does, which leads to the alert instead; either
                // way, returning true stops the WebView from loading it itself.
                if (url.startsWith("upi:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        alertDialog.setTitle("Error");
                        alertDialog.setMessage("Check if you have UPI apps installed or not !");
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                        return true;
                    }
                } else {
                    // Every other URL is loaded in this same WebView, keeping the whole payment
                    // flow inside the activity.
                    Log.i(TAG, "Processing webview url click...");
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                // Runs for every finished page, so the isShowing check keeps later pages from
                // dismissing the dialog again.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }

                if (url.contains("mobilesdk/param")) {
                    System.out.println("Response Page");
                    // The script returns the inner HTML of the first h5 element.
                    // evaluateJavascript delivers the result JSON-encoded, and delivers the text
                    // null when the page has no h5 and the script throws.
                    payViewWebView.evaluateJavascript("(function() { let htmlH5 = document.getElementsByTagName('h5')[0].innerHTML; return htmlH5 })();", new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String html) {

                            Log.d("HTML", html);
                            if (html == null || html.trim().equals("null") || html.trim().length() <= 0) {
                                System.out.println("html result does not exist");
                            } else {
                                System.out.println("html result" + html);
                                try {
                                    String encData_response = html;
                                    // Example: a body of a=1|desc=X|b=2 splits into three parts,
                                    // and each part is split on =. The map gets a, desc and b, and
                                    // desc becomes X. A part holding two = signs yields three
                                    // pieces and is left out of the map. A part desc= yields one
                                    // piece, so reading subStr[1] throws; the catch only prints
                                    // it, and the activity stays open without a result.
                                    String[] parts = encData_response.split("\\|");
                                    HashMap map = new HashMap();
                                    String desc = "";
                                    for (int i = 0; i < parts.length; i++) {
                                        String[] subStr = parts[i].split("=");
                                        if (subStr[0].equals("desc")) {
                                            desc = subStr[1];
                                            System.out.println("html result for desc" + subStr[1]);
                                        }
                                        if (subStr.length == 2) {
                                            map.put(subStr[0], subStr[1]);
                                        }
                                    }

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("response",map);
                                    int result;
                                    // Only an exact match of this text gives 1, which equals
                                    // RESULT_FIRST_USER. Any other desc, or none at all, gives 0,
                                    // the same value as RESULT_CANCELED, so callers compare
                                    // against these numbers rather than RESULT_OK.
                                    if(desc.equals("TRANSACTION IS SUCCESSFUL.")){
                                        result = 1;
                                    }else{
                                        result = 0;
                                    }
                                    System.out.println("code result for desc" + result);
                                    // The parsed map travels under the extra key response as a
                                    // Serializable HashMap.
                                    setResult(result,returnIntent);
                                    finish();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

            // Shows both a toast and the shared alert. Loading is not retried and the activity
            // stays open.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                Toast.makeText(PayActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }

        });
        // The load starts only after the client is installed, so redirects from the first page
        // already pass through shouldOverrideUrlLoading.
        payViewWebView.loadUrl(finalUrl);
    }

    @Override
    public void onBackPressed() {
        // Confirming finishes without calling setResult, so the caller gets RESULT_CANCELED with
        // no data. That is the same code a non-success response returns as 0.
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setIcon(android.R.drawable.ic_dialog_alert);
        alertbox.setTitle("Cancel Transaction");
        alertbox.setMessage("Do you want to cancel the transaction?");
        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });
        //Listener for cancel button press
        alertbox.setNegativeButton("Cancel", null);
        //display the message
        alertbox.show();
    }

}
