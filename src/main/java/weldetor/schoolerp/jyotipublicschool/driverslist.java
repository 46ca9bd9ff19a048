package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The school's vehicles and their drivers, as vtsoption lists them; for a student who uses the transport (pref
 * multistuTransport, the rule StudentPanel unlocks this screen by) also "My Vehicle", the student's vehicle (stuvehiinfo);
 * a student's tapped vehicle opens its location (vehiclelocationStu), a staff member's its pupils.
 */
public class driverslist extends vtsoption {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Drivers List");
        String transport = sharedPreferences.getString("multistuTransport", "");
        View myvehicle = findViewById(R.id.myvehicle);
        myvehicle.setVisibility(transport.contains("Bus") || transport.contains("Yes") ? View.VISIBLE : View.GONE);
        myvehicle.setOnClickListener(v -> startActivity(new Intent(this, stuvehiinfo.class)));
        if (getIntent().getBooleanExtra("student", false)) ((android.widget.ListView) findViewById(R.id.list)).setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, vehiclelocationStu.class).putExtra("vno", ((iwedCastGpsLink) parent.getItemAtPosition(position)).getVehiclenumber())));
    }
}
