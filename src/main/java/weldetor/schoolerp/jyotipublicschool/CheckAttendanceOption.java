/*
 * Admin attendance menu with two buttons: one opens CompleteAttendance directly, the other opens
 * StudentAllAdmin with a "dowhat" extra. No data is loaded here; each tap only starts the next
 * activity.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Attendance check menu of the admins: a class's complete attendance, or a student's (from the student's record). */
public class CheckAttendanceOption extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_checkattendanceoption);
        getSupportActionBar().setTitle("Check Attendance");
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckAttendanceOption.this, CompleteAttendance.class));
            }
        });
        // The "studentinfo" value under "dowhat" is the only thing this screen passes to tell
        // StudentAllAdmin what the chosen student is for.
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckAttendanceOption.this, StudentAllAdmin.class).putExtra("dowhat", "studentinfo"));
            }
        });
    }
}
