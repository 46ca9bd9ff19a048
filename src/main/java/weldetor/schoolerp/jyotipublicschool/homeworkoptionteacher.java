/*
 * Teacher homework menu with two buttons, each starting another screen on top of this one.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Homework menu of the teacher: the homework given by day, and a notice (or holiday homework) to the own class. */
public class homeworkoptionteacher extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // screen_homeworkoptionteacher needs views button1 and button2, or the listener calls
        // below throw NullPointerException.
        setContentView(R.layout.screen_homeworkoptionteacher);
        getSupportActionBar().setTitle("Teacher - Homework");
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same HomeworkTeacherChk screen as the admin menu.
                startActivity(new Intent(homeworkoptionteacher.this, HomeworkTeacherChk.class));
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the admin menu's second button, this one goes to uploadnoticeteacher.
                startActivity(new Intent(homeworkoptionteacher.this, uploadnoticeteacher.class));
            }
        });
    }
}
