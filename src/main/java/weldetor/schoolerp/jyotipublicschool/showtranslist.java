/*
 * Shows a transport list for the driver logged in on this device. Credentials are read from the
 * "MYSP" preferences under keys that end with the stored "title" value. TrackList posts them to
 * the URL saved under "mapurl" and turns the JSON array reply into iwedCastNotice records shown by
 * the adapter. A progress dialog covers the single request made from onCreate and is dismissed by
 * either callback or by onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class showtranslist extends AppCompatActivity {

	private static final String TAG = showtranslist.class.getSimpleName();
	private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
	private ListView listView;
	private CustomListAdapterTransDriver adapter;
	private ProgressDialog pDialog;
	private RequestQueue requestQueue;
	SharedPreferences sharedPreferences;
	/**
	 * Suffix added to every driver key, so one preferences file can hold logins stored under
	 * different titles.
	 */
	String titleinfo;

	String  drivername,driverpass,driverid,drivervno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);

		ActionBar ab = getSupportActionBar();
		ab.setTitle("List");

		sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
		titleinfo = sharedPreferences.getString("title", "");

		// For example, a title of "A" reads the key "alreadylogindrivernameA". Any missing key
		// gives an empty string.
		drivername = sharedPreferences.getString("alreadylogindrivername"+titleinfo, "");
		driverid = sharedPreferences.getString("alreadylogindriverid"+titleinfo, "");
		drivervno = sharedPreferences.getString("alreadylogindrivervno"+titleinfo, "");
		driverpass = sharedPreferences.getString("alreadylogindriverpass"+titleinfo, "");

		listView = (ListView) findViewById(R.id.list);

		adapter = new CustomListAdapterTransDriver(this, recordList);
		listView.setAdapter(adapter);


		// Showing progress dialog before making http request
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.show();

		TrackList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hidePDialog();
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	/**
	 * Builds and sends one POST. It is called only from onCreate, so the list is filled once per
	 * activity instance and there is no refresh path.
	 */
	private void TrackList() {

		sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);

		// The endpoint comes from preferences rather than a constant, so it must have been saved
		// before this screen opens.
		String TrackURL = sharedPreferences.getString("mapurl", "");
		StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, TrackURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						JSONArray arr;

						try {
							arr = new JSONArray(response);
						} catch (JSONException e) {
							arr = null;
							e.printStackTrace();
						}

						// Parsing json
						hidePDialog();
						// Unlike an empty array, which gets its own message below, a body that is
						// not a JSON array shows this failure toast.
						if (arr == null) {
							Toast.makeText(getApplicationContext(), "Unable to load list", Toast.LENGTH_LONG).show();
							return;
						}
						Log.d(TAG, arr.toString());
						if (arr.length() == 0) {

							Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG).show();

						} else {

							// Each object must have all five keys. A missing key makes getString
							// throw, and that entry is skipped while the rest are still added.
							for (int i = 0; i < arr.length(); i++) {
								try {
									JSONObject obj = arr.getJSONObject(i);
									iwedCastNotice record = new iwedCastNotice();
									// Server fields go into differently named record fields: name
									// into time, contactnum into file and pickuptime into address.
									// Any code reading these records must follow this mapping.
									record.setTitle(obj.getString("classdetail"));
									record.setDescription(obj.getString("address"));
									record.setTime(obj.getString("name"));
									record.setFile(obj.getString("contactnum"));
									record.setAddress(obj.getString("pickuptime"));
									recordList.add(record);
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

							adapter.notifyDataSetChanged();
						}

					}


				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// hide the progress dialog
				hidePDialog();
				Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();

			}
		}) {

			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<>();
				// The stored driver id is sent as cdiaryid, along with the password and vehicle
				// number.
				params.put("cdiaryid", driverid);
				params.put("password", driverpass);
				params.put("modify", "show");
				params.put("vno", drivervno);
				params.put("currentlocation", "");


				return params;
			}

		};


		// Each attempt times out after 20 × 1000 = 20000 ms, using Volley's default retry count
		// and backoff multiplier.
		jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(20*1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Adding request to request queue
		requestQueue = Volley.newRequestQueue(this);
		// TrackList makes a new queue each time it runs, and it runs only once, so onDestroy stops
		// the only queue created.
		requestQueue.add(jsonArrayRequest);
	}

}
