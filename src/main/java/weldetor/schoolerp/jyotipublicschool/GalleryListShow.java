/*
 * One screen class serves both levels of the school gallery, and the "value" extra chooses which:
 * the album list, or the photos of one album. Each level builds a fresh list and adapter, wires
 * the tap action, and hands its form fields and a per-row parser to post. post adds the staff
 * login, password and class from the "MYSP" preferences and POSTs to the "galleryurl" preference.
 * It then feeds each object of the JSON array reply to the parser before refreshing the list. A
 * tapped album starts a new instance of this screen with the album id, and a tapped photo opens
 * ActivityZoomGlide with the photo's image link.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school gallery (pref galleryurl): with extra value "show" the albums, a tapped album opening this screen again with
 * its album id as value; with an album id that album's photos, a tapped photo opening ActivityZoomGlide.
 */
public class GalleryListShow extends AppCompatActivity {
    ListView listView;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_gallerylistshow);
        getSupportActionBar().setTitle("Gallery");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        listView = (ListView) findViewById(R.id.list);
        show(getIntent().getStringExtra("value"));
    }

    /** "show" (or none): the albums; an album id: its photos. */
    protected void show(String value) {
        // The null check comes first, so a missing extra behaves like "show"; any other string,
        // even an empty one, is sent to the server as an albumid.
        if (value == null || value.equals("show")) albums();
        else photos("albumid", value);
    }

    /** A tapped album: its photos. */
    protected void album(String albumid) {
        // This starts a new activity on top of the album list, so Back returns to the albums.
        startActivity(new Intent(this, GalleryListShow.class).putExtra("value", albumid));
    }

    void albums() {
        final List<iwedCastVisitor> albums = new ArrayList<iwedCastVisitor>();
        // Album ids are kept beside the displayed records: each id is added right after its album,
        // so list position n looks up the nth id on tap.
        final List<String> ids = new ArrayList<String>();
        final CustomListAdapterGallleryList adapter = new CustomListAdapterGallleryList(this, albums);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> album(ids.get(position)));
        Map<String, String> params = new HashMap<String, String>();
        // "task" = "album" asks for the album list; photos sends only the albumid field and no
        // task.
        params.put("task", "album");
        post(params, obj -> {
            iwedCastVisitor album = new iwedCastVisitor();
            // The album's title and date are stored in the record's vid and vtiming fields.
            album.setVid(obj.getString("title"));
            album.setVtiming(obj.getString("date"));
            albums.add(album);
            ids.add(obj.getString("albumid"));
        }, adapter);
    }

    void photos(String key, String value) {
        final List<iwedCastHomework> photos = new ArrayList<iwedCastHomework>();
        final CustomListAdapterImage adapter = new CustomListAdapterImage(this, photos);
        listView.setAdapter(adapter);
        // The tap reads the image link from the same list the adapter was given, so a tapped
        // position maps to its photo.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ActivityZoomGlide.class)
                .putExtra("IMAGE_LINK", photos.get(position).getImageHw())));
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        post(params, obj -> {
            iwedCastHomework photo = new iwedCastHomework();
            photo.setImageHw(obj.getString("image"));
            photo.setTitle(obj.getString("title"));
            photos.add(photo);
        }, adapter);
    }

    interface Row {
        /**
         * Gets one JSON object of the reply per call; a thrown JSONException ends the loop in
         * post.
         */
        void add(JSONObject obj) throws JSONException;
    }

    private void post(final Map<String, String> params, final Row row, final android.widget.BaseAdapter adapter) {
        // The login fields are written into the caller's map, which then becomes the request body.
        params.put("login", sharedPreferences.getString("multiadminname", ""));
        params.put("password", sharedPreferences.getString("multiadminpass", ""));
        params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("galleryurl", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                // A reply that is not an array, or an object missing a field, ends parsing at that
                // point; rows added before it stay and are shown.
                for (int i = 0; i < array.length(); i++) row.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The empty check comes after parsing, so "No record found" also appears when the
            // reply could not be parsed at all.
            if (adapter.getCount() == 0) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Each call creates a new request queue for its single request.
        Volley.newRequestQueue(this).add(strReq);
    }
}
