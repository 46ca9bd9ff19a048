package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;

/** The teacher's padhebharat_live: publishes a live class the same way; its class list is the teacher's own list. */
public class padhebharat_live_teacher extends padhebharat_live {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveclasslist.setOnClickListener(v -> startActivity(new Intent(this, splashmainadminliveteacher.class)));
    }
}
