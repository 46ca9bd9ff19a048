/*
 * Presents the two date sheet choices as buttons and starts the matching screen for each: button1
 * opens filldatesheet1 and button2 opens uploadnoticeteacheradminclassdatesheet. Nothing is
 * fetched, stored or passed along as extras; the menu only hands control to the chosen screen, and
 * leaving that screen returns here.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Date sheet menu of the teacher's panel: an exam of the teacher's own class, or of any class. */
public class datesheet_option extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_datesheet_option);
        getSupportActionBar().setTitle("Date Sheet");
        // filldatesheet1 is where the entries that datesheetnotice later reads back are made.
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(datesheet_option.this, filldatesheet1.class));
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(datesheet_option.this, uploadnoticeteacheradminclassdatesheet.class));
            }
        });
    }
}
