/*
 * Lists every value a screen is handed in its intent extras, one "key: value" line each, under a
 * title and in a layout that the subclass passes to the constructor.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TreeSet;

/** A screen that shows, under its title, the values it is handed (extras), one "key: value" line each. */
public abstract class HandedValuesScreen extends AppCompatActivity {
    private final int layout;
    private final String title;

    protected HandedValuesScreen(int layout, String title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        getSupportActionBar().setTitle(title);
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder();
        // The extras must not be null, since getExtras returns null when none were put. A TreeSet
        // sorts the keys, so {name: A, class: 5} shows "class: 5" before "name: A".
        for (String key : new TreeSet<String>(extras.keySet())) {
            text.append(key).append(": ").append(extras.get(key)).append('\n');
        }
        ((TextView) findViewById(R.id.screen_text)).setText(text);
    }
}
