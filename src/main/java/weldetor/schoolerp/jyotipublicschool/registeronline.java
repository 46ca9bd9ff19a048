/*
 * Collects a name, mobile number, e-mail and password, checks them lightly, and stores them in the
 * private MYSP prefs under user, mobile, email and password before closing. Nothing is sent over
 * the network here; the values take effect only where other screens read those prefs.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from scholarship: the app user's registration, kept as the prefs user, mobile, email and password that the
 * school-info call and the notice subscription send.
 */
public class registeronline extends AppCompatActivity {
    EditText editText1, editText2, editText3, editText4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_registeronline);
        getSupportActionBar().setTitle("Register Online");
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be non-blank, and the mobile exactly 10 characters long, counted
                // untrimmed and whatever the characters are. The e-mail only has to contain "@",
                // and the password must be non-empty.
                if (editText1.getText().toString().trim().isEmpty() || editText2.getText().length() != 10
                        || !editText3.getText().toString().contains("@") || editText4.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter name, 10 digit mobile, e-mail and password", Toast.LENGTH_LONG).show();
                } else {
                    // commit() writes synchronously, so the values are stored before finish()
                    // returns the user to the previous screen.
                    SharedPreferences.Editor editor = getSharedPreferences("MYSP", MODE_PRIVATE).edit();
                    editor.putString("user", editText1.getText().toString().trim());
                    editor.putString("mobile", editText2.getText().toString());
                    editor.putString("email", editText3.getText().toString().trim());
                    // The password is stored untrimmed, exactly as typed.
                    editor.putString("password", editText4.getText().toString());
                    editor.commit();
                    Toast.makeText(getApplicationContext(), "Registered successfully", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }
}
