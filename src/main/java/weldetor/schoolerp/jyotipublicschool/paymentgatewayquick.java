/*
 * Opens the fee-payment page with a POST instead of a plain load. onCreate reads the student id,
 * password, amount and month extras and URL-encodes each one with enc. It joins them into a form
 * body and posts that body to the onlinefeesurl address in a WebView with JavaScript enabled. Back
 * handling matches the other payment screen: the first press sets doubleBackToExitPressedOnce and
 * shows a toast, mRunnable clears the flag after two seconds, and only a second press in that
 * window exits.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.http.util.EncodingUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class paymentgatewayquick extends AppCompatActivity {
    String laodurl;
    String stuid;
    String stupass;
    String amount;
    String month;

    private WebView webView;
    private boolean doubleBackToExitPressedOnce;
    private Handler mHandler = new Handler();
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doubleBackToExitPressedOnce = false;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_wikipedia);
        Bundle bundle = getIntent().getExtras();
        laodurl = bundle.getString("onlinefeesurl");

        Intent intent = getIntent();
        stuid = intent.getStringExtra("cdiaryid");
        stupass = intent.getStringExtra("password");
        amount = intent.getStringExtra("amount");
        month = intent.getStringExtra("month");

        webView = (WebView) findViewById(R.id.webView_wikipedia);
        webView.getSettings().setJavaScriptEnabled(true);

        //posting values via webview
        String postData = "cdiaryid=" + enc(stuid) + "&password=" + enc(stupass) +"&amount=" + enc(amount) +"&month=" + enc(month);
        // postUrl takes the raw request body as bytes, so the form string is converted with UTF-8.
        webView.postUrl(laodurl,  EncodingUtils.getBytes(postData, "UTF-8"));

        // Keeps redirects and links from the posted page inside this WebView.
        webView.setWebViewClient(new WebViewClient());


    }
    /**
     * String.valueOf turns a missing extra into the text "null" instead of throwing. The catch
     * returns the unencoded text, which happens only if the runtime rejects "UTF-8".
     */
    private static String enc(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) { mHandler.removeCallbacks(mRunnable); }
    }
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit from Payment Page", Toast.LENGTH_SHORT).show();
        // The flag resets 2000 ms after the first press, so a second press must come within that
        // time to leave the page.
        mHandler.postDelayed(mRunnable, 2000);
    }
}
