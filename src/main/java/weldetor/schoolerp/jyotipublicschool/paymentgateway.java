/*
 * Loads the fee-payment address from the onlinefeesurl extra in a WebView with JavaScript enabled,
 * and asks for a second Back press before leaving. The first press sets a flag and shows a toast;
 * mRunnable, posted on mHandler, clears the flag two seconds later. Only a second press inside
 * that window closes the activity.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class paymentgateway extends AppCompatActivity {
    String laodurl;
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
        webView = (WebView) findViewById(R.id.webView_wikipedia);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(laodurl);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending flag reset so the runnable does not run after the activity is gone.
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
        // With a 2000 ms window, a press at 0 s shows the toast, a second press at 1.5 s exits,
        // and a press at 2.5 s starts over.
        mHandler.postDelayed(mRunnable, 2000);
    }
}
