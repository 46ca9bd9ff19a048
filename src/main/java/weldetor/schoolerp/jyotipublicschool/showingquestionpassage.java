package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TreeSet;

/** Opened from instructions, instructionstimer; shows the values it is handed (extras), one "key: value" line each. */
public class showingquestionpassage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_showingquestionpassage);
        getSupportActionBar().setTitle("Passage Questions");
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<String>(extras.keySet())) {
            text.append(key).append(": ").append(extras.get(key)).append('\n');
        }
        ((TextView) findViewById(R.id.screen_text)).setText(text);
    }
}
