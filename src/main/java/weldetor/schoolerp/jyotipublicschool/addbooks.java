/*
 * Posts a new library book to the URL stored under schoolbook as an add request, using the stored
 * admin login. Six text fields are read on tap, trimmed and captured in a map that getParams
 * returns. The server's reply is shown and the activity closes; on a network error it stays open
 * so the user can retry. A subclass reuses the form and pre-fills the class field after onCreate.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** Adds a book to the library (pref schoolbook, modify=add); ReaderActivity lists it, deletebooks removes it. */
public class addbooks extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * Fields are package-visible so a subclass can pre-fill them, as addbooksTea does with
     * classdetail.
     */
    EditText subtitle, author, subject, classdetail, purchaseddate, qrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_addbooks);
        getSupportActionBar().setTitle("Add Books");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        subtitle = (EditText) findViewById(R.id.editText1);
        author = (EditText) findViewById(R.id.editText2);
        subject = (EditText) findViewById(R.id.editText3);
        classdetail = (EditText) findViewById(R.id.editText4);
        purchaseddate = (EditText) findViewById(R.id.editText5);
        qrcode = (EditText) findViewById(R.id.editText6);
        findViewById(R.id.button1).setOnClickListener(v -> {
            // Only the title and the QR code are required; the other fields may be sent as empty
            // strings.
            if (subtitle.getText().toString().trim().isEmpty() || qrcode.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please enter the title and QR code", Toast.LENGTH_LONG).show();
                return;
            }
            final Map<String, String> params = new HashMap<String, String>();
            params.put("login", sharedPreferences.getString("multiadminname", ""));
            params.put("password", sharedPreferences.getString("multiadminpass", ""));
            params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
            params.put("modify", "add");
            params.put("subtitle", subtitle.getText().toString().trim());
            params.put("author", author.getText().toString().trim());
            params.put("subject", subject.getText().toString().trim());
            params.put("classdetail", classdetail.getText().toString().trim());
            params.put("purchaseddate", purchaseddate.getText().toString().trim());
            params.put("qrcode", qrcode.getText().toString().trim());
            StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("schoolbook", ""), response -> {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                finish();
            }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            };
            // Each tap creates a new request queue.
            Volley.newRequestQueue(this).add(strReq);
        });
    }
}
