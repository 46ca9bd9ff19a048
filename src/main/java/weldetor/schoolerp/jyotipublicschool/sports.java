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
    private List<iwedCastCompetition> movieList = new ArrayList<iwedCastCompetition>();
    private CustomListAdapterWinner adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sports);
        getSupportActionBar().setTitle("Sports");
        adapter = new CustomListAdapterWinner(this, movieList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        String url = getSharedPreferences("MYSP", Context.MODE_PRIVATE).getString("sportsshowurl", "");
        Volley.newRequestQueue(this).add(new JsonArrayRequest(url, response -> {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.getJSONObject(i);
                    iwedCastCompetition movie = new iwedCastCompetition();
                    movie.setTitle(obj.getString("title"));
                    movie.setDesc(obj.getString("desc"));
                    movie.setPrize(obj.getString("prize"));
                    movie.setCompimg(obj.getString("image"));
                    movieList.add(movie);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (movieList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()));
    }
}
