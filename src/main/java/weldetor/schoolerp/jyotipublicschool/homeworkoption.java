/*
 * Admin homework menu with two buttons; each starts another screen and keeps this one on the back
 * stack.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Homework menu of the admin: the homework given by day, and a class's holiday homework. */
public class homeworkoption extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain button1 and button2; findViewById returns null for a missing id,
        // and the setOnClickListener call would then throw.
        setContentView(R.layout.screen_homeworkoption);
        getSupportActionBar().setTitle("Homework");
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same HomeworkTeacherChk screen that the teacher menu opens.
                startActivity(new Intent(homeworkoption.this, HomeworkTeacherChk.class));
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin holiday homework goes to uploadnoticeteacheradminclassholiday, where the
                // teacher menu opens uploadnoticeteacher instead.
                startActivity(new Intent(homeworkoption.this, uploadnoticeteacheradminclassholiday.class));
            }
        });
    }
}
