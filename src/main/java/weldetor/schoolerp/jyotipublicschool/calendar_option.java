/*
 * A three-button menu that opens schoolcalendar, addcalendar and deletecalendar, in button order.
 * It keeps no state and passes no extras.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Calendar menu of the staff panels: the school calendar, and adding or deleting an event. */
public class calendar_option extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_calendar_option);
        getSupportActionBar().setTitle("Calendar");
        // Each listener starts its screen on top of this one, so pressing back from any of the
        // three returns here to the menu.
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(calendar_option.this, schoolcalendar.class));
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(calendar_option.this, addcalendar.class));
            }
        });
        // The third button leads to deleting an event. Its target comes only from this class
        // literal, so changing the class changes what the button opens.
        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(calendar_option.this, deletecalendar.class));
            }
        });
    }
}
