/*
 * Lists the school's competitions and winners from a JSON array fetched from the URL in the
 * sportsshowurl pref. Each object's title, desc, prize and image fields become an
 * iwedCastCompetition in recordList. CustomListAdapterWinner already shows that list, so one
 * notifyDataSetChanged after parsing fills the screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** The school's competitions and winners (pref sportsshowurl): title, description, prize and picture. */
public class sports extends AppCompatActivity {
    private List<iwedCastCompetition> recordList = new ArrayList<iwedCastCompetition>();
    private CustomListAdapterWinner adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sports);
        getSupportActionBar().setTitle("Sports");
        // The adapter is attached to the still-empty list before the fetch, so it shows the same
        // list object that the reply fills.
        adapter = new CustomListAdapterWinner(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        String url = getSharedPreferences("MYSP", Context.MODE_PRIVATE).getString("sportsshowurl", "");
        // A JsonArrayRequest built from only a URL and listeners is sent as a GET.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(url, response -> {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.getJSONObject(i);
                    iwedCastCompetition record = new iwedCastCompetition();
                    record.setTitle(obj.getString("title"));
                    record.setDesc(obj.getString("desc"));
                    record.setPrize(obj.getString("prize"));
                    record.setCompimg(obj.getString("image"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                // A parse error keeps the records read before it.
                e.printStackTrace();
            }
            // A notice appears when nothing was parsed, including when the first object failed,
            // and the list is refreshed either way.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()));
    }
}
