/*
 * A two-button menu: the first button opens StudentAttendanceUploadOld and the second opens
 * StudentAttendanceUploadAdminOldTeacher. Neither button passes any extras.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Attendance menu of the staff panels: today's class attendance, or attendance for an earlier date. */
public class attendanceoption extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_attendanceoption);
        getSupportActionBar().setTitle("Attendance Panel");
        // The button IDs come from screen_attendanceoption, and the ID, not the label, decides
        // which screen opens. Each screen is started on top of this one, so pressing back returns
        // here.
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(attendanceoption.this, StudentAttendanceUploadOld.class));
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(attendanceoption.this, StudentAttendanceUploadAdminOldTeacher.class));
            }
        });
    }
}
