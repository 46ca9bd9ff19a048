/*
 * Shows a "Calendar Panel" screen with two buttons, one opening addcalendar and one opening
 * deletecalendar. When the stored "myfav" preference equals "yes", it also fetches a JSON array of
 * advertisement images. The request goes through the shared AppController queue. Each image string
 * is added to `recordList`, which the list adapter displays.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class seller_option extends AppCompatActivity {
	private static final String TAG = seller_option.class.getSimpleName();
	/**
	 * Base address; the encoded school name and a fixed suffix are appended to it in adver.
	 */
	private static final String url_adver = "https://schoolapp.example/advertisement/advertisement/?title=";
	String tname, title;
	ImageButton button1, button3;
	SharedPreferences sharedPreferences;
	TextView textView, textView2;
	String myfav;
	private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
	ListView listView;
	private CustomListAdapterAdver adapter;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_option);
		getSupportActionBar().setTitle("Calendar Panel");
		sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
		title = sharedPreferences.getString("schoolName", "");
		// Gates the advertisement fetch in onCreate.
		myfav = sharedPreferences.getString("myfav", "");

		button1 = (ImageButton) findViewById(R.id.button1);
		button3 = (ImageButton) findViewById(R.id.button3);

		listView = (ListView) findViewById(R.id.list);

		// The adapter wraps `recordList` itself, so adding records and then notifying the adapter
		// is enough to update the view.
		adapter = new CustomListAdapterAdver(this, recordList);
		listView.setAdapter(adapter);

		// "yes" is matched in any letter case; any other value, including a missing preference,
		// skips the fetch.
		if (myfav.equalsIgnoreCase("yes")) {
			adver();
		}
		button1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				Intent intent = new Intent(seller_option.this, addcalendar.class);
				startActivity(intent);


			}
		});


		button3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				Intent intent = new Intent(seller_option.this, deletecalendar.class);
				startActivity(intent);


			}
		});


	}

	private void adver() {
		// The title is percent-encoded and "managenotice" is appended directly after it, with no
		// separator. For example, a title of "ABC School" yields the base address followed by
		// "ABC%20Schoolmanagenotice".
		final String newname = url_adver + android.net.Uri.encode(title) +"managenotice";


		JsonArrayRequest req = new JsonArrayRequest(newname,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						Log.d(TAG, response.toString());

						// Only the "image" key is read; an element without it is skipped, and the
						// rest are still added.
						for (int i = 0; i < response.length(); i++) {
							try {

								JSONObject obj = response.getJSONObject(i);
								iwedCastAdver record = new iwedCastAdver();
								record.setImage(obj.getString("image"));
								// adding record to records array
								recordList.add(record);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors are only logged, so the list stays empty and the user sees no message.
				VolleyLog.d(TAG, "Error: " + error.getMessage());

			}
		});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(req);
	}


}
