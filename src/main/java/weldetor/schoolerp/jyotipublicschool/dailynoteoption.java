/*
 * Shows the daily note menu and routes each of its two buttons to another screen: button1 opens
 * uploadnoticeteacheradminclass and button2 opens HomeworkTeacherChk. No data is fetched or stored
 * here. Each tap starts the target activity over this one, so leaving that screen comes back to
 * the menu.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Daily note menu of the staff panels: a notice to a class, and the homework given by day. */
public class dailynoteoption extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_dailynoteoption);
        getSupportActionBar().setTitle("Daily Note");
        // The listeners only start screens and pass no extras, so each target reads whatever it
        // needs on its own.
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(dailynoteoption.this, uploadnoticeteacheradminclass.class));
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(dailynoteoption.this, HomeworkTeacherChk.class));
            }
        });
    }
}
