/*
 * Displays a web page: onCreate enables JavaScript in the layout's WebView and loads the address
 * passed in the "url" extra. Attaching a plain WebViewClient keeps pages the user navigates to
 * inside this view rather than handing them to another app.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from CustomListAdapterpadheStu, CustomListAdapterpadheStuLiveClass; loads the "url" extra in a WebView. */
public class webview extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_webview);
        getSupportActionBar().setTitle("Online Learning");
        WebView webView = (WebView) findViewById(R.id.screen_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new WebViewClient());
    }
}
