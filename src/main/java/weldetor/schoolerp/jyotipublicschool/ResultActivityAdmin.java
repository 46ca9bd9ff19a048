/*
 * Shows the score and the answer list of the staff's trial run, all read as string extras, and
 * hides the result text and submit button that a real run would use. Its only action closes the
 * screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from showingquestionadmin: the score and answers of the staff's trial run of an exam (nothing is submitted for it). */
public class ResultActivityAdmin extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultpassage);
        getSupportActionBar().setTitle("Exam Result - Trial");
        // All values are read with getString, so an extra that is missing or not a String shows as
        // "null" in the text.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.textview)).setText("Marks Obtained - " + extras.getString("marksobtained") + "/" + extras.getString("totalmark")
                + "\nCorrect Answer - " + extras.getString("correctcount") + " out of " + extras.getString("questionlength") + " questions");
        ((TextView) findViewById(R.id.textview2)).setText(extras.getString("answerList"));
        findViewById(R.id.textview3).setVisibility(View.GONE);
        // The third text and the submit button are hidden because nothing is submitted for a trial
        // run.
        findViewById(R.id.resultsubmit).setVisibility(View.GONE);
        findViewById(R.id.startexam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to the screen that opened this one.
                finish();
            }
        });
    }
}
