/*
 * Lists a teacher's exam formats and opens the marks screen for the one picked. onCreate loads the
 * server URL and teacher credentials from the "MYSP" preferences, checks connectivity, and calls
 * HomeworkActivity, which POSTs those values with Volley. The response handler turns the returned
 * JSON array into records in recordList, the same list the adapter shows, so tapping a row reads
 * the record at that index. pDialog is created in onCreate, dismissed by either response handler
 * or by onDestroy, and requestQueue is stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class examformat_checkmarks_teacher extends AppCompatActivity {

	private static final String TAG = examformat_checkmarks_teacher.class.getSimpleName();
	private ProgressDialog pDialog;
	private RequestQueue requestQueue;
	/**
	 * Backing list for the adapter: it is filled only in onResponse and read by position in the
	 * click listener, so list positions and row positions stay in step.
	 */
	private List<iwedCastdeletethought> recordList = new ArrayList<iwedCastdeletethought>();
	private ListView listView;
	private CustomListAdapterThought adapter;
	/**
	 * REGISTER_URL, tname, tpass and tclass are set once in onCreate; getParams reads them when
	 * Volley builds the request body.
	 */
	String REGISTER_URL, tname, tpass, session, exam_status, titleinfo, tclass, url;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examformat_showall_tea);
		getSupportActionBar().setTitle("Exam Format List");
		
		// Missing keys fall back to empty strings, which are then posted or used as the URL
		// unchanged.
		sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
		titleinfo = sharedPreferences.getString("schoolName", "");
		REGISTER_URL = sharedPreferences.getString("markurl", "");
		tname = sharedPreferences.getString("multiadminname", "");
		tpass = sharedPreferences.getString("multiadminpass", "");
		tclass = sharedPreferences.getString("multiadminclass", "");

		listView = (ListView) findViewById(R.id.list);

		adapter = new CustomListAdapterThought(this, recordList);
		listView.setAdapter(adapter);

		// A tap passes the record's examname as "marksexam" and its examnameid as "examnameid" to
		// MarksStudentsTeacher.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int index, long arg3) {
				Intent im = new Intent(examformat_checkmarks_teacher.this,
						MarksStudentsTeacher.class);
				im.putExtra("marksexam", recordList.get(index).getContent()
						.toString());
				im.putExtra("examnameid", recordList.get(index).getThoughtid()
						.toString());

				startActivity(im);

			}
		});

		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The request is sent only when an active, connected network exists; otherwise a toast is
		// shown, no dialog is created and the list stays empty.
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
			// The request is queued before clear() and show(). This works because Volley delivers
			// responses on the main thread, so no callback can run until onCreate returns, and by
			// then the list is empty and the dialog exists.
			HomeworkActivity();
			recordList.clear();
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Please wait...");
			pDialog.show();
		}
		else {
			Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT",
							Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog from outliving the activity if no response arrived first;
		// stopping the queue halts its dispatch threads.
		hidePDialog();
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	/**
	 * Setting the field to null makes a later call a no-op, so both a response handler and
	 * onDestroy can call this.
	 */
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	private void HomeworkActivity() {

		StringRequest strReq = new StringRequest(Request.Method.POST,
				REGISTER_URL, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						JSONArray json = null;
						// If the body is not a JSON array, json stays null and the branch below
						// shows an error toast and leaves the list unchanged.
						try {
							json = new JSONArray(response);

						} catch (JSONException e) {

							e.printStackTrace();
						}
						// Parsing json
						hidePDialog();
						// Response was not a JSON array
						if (json == null) {
							Toast.makeText(getApplicationContext(),
									"Something went wrong, please check Internet Connection",
									Toast.LENGTH_LONG).show();
							return;
						}
						Log.d(TAG, json.toString());
						// An empty array gets a "No Format found" toast, and the adapter is not
						// notified.
						if (json.length() == 0) {

							Toast.makeText(getApplicationContext(),
									"No Format found",
									Toast.LENGTH_LONG).show();
						}

						else {

							for (int i = 0; i < json.length(); i++) {
								// Each object has its own try, and getString throws when a key is
								// absent. Only that record is skipped: with three objects where
								// the second lacks "sub15", two records are added.
								try {

									JSONObject obj = json.getJSONObject(i);
									iwedCastdeletethought record = new iwedCastdeletethought();

									record.setThoughtid(obj
											.getString("examnameid"));
									record.setContent(obj
											.getString("examname"));
									// The "class" value is stored through setDate.
									record.setDate(obj.getString("class"));
									record.setSub1(obj.getString("sub1"));
									record.setSub2(obj.getString("sub2"));
									record.setSub3(obj.getString("sub3"));
									record.setSub4(obj.getString("sub4"));
									record.setSub5(obj.getString("sub5"));
									record.setSub6(obj.getString("sub6"));
									record.setSub7(obj.getString("sub7"));
									record.setSub8(obj.getString("sub8"));
									record.setSub9(obj.getString("sub9"));
									record.setSub10(obj.getString("sub10"));
									record.setSub11(obj.getString("sub11"));
									record.setSub12(obj.getString("sub12"));
									record.setSub13(obj.getString("sub13"));
									record.setSub14(obj.getString("sub14"));
									record.setSub15(obj.getString("sub15"));
									// limitmark1 to limitmark15 pair by number with sub1 to sub15.
									record.setSubm1(obj.getString("limitmark1"));
									record.setSubm2(obj
											.getString("limitmark2"));
									record.setSubm3(obj
											.getString("limitmark3"));
									record.setSubm4(obj
											.getString("limitmark4"));
									record.setSubm5(obj
											.getString("limitmark5"));
									record.setSubm6(obj.getString("limitmark6"));
									record.setSubm7(obj
											.getString("limitmark7"));
									record.setSubm8(obj
											.getString("limitmark8"));
									record.setSubm9(obj
											.getString("limitmark9"));
									record.setSubm10(obj.getString("limitmark10"));
									record.setSubm11(obj.getString("limitmark11"));
									record.setSubm12(obj.getString("limitmark12"));
									record.setSubm13(obj.getString("limitmark13"));
									record.setSubm14(obj.getString("limitmark14"));
									record.setSubm15(obj.getString("limitmark15"));
									record.setP2gn1(obj.getString("p2gn1"));
									record.setP2gn2(obj.getString("p2gn2"));
									record.setP2gn3(obj.getString("p2gn3"));
									record.setP2gn4(obj.getString("p2gn4"));
									record.setP3gn1(obj.getString("p3gn1"));
									record.setP3gn2(obj.getString("p3gn2"));
									record.setP3gn3(obj.getString("p3gn3"));
									record.setP3gn4(obj.getString("p3gn4"));
									record.setP3gn5(obj.getString("p3gn5"));
									record.setResultout(obj.getString("resultout"));
									record.setMarksgrade(obj.getString("marksgrade"));
									record.setEditoption(obj.getString("editoption"));
									record.setEditoptionmarks(obj.getString("editoptionmarks"));
									record.setNotebook(obj.getString("notebook"));
									record.setNotebook2(obj.getString("notebook2"));
									record.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
									record.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));
									record.setSubenricment(obj.getString("subenricment"));
									record.setSubenricment2(obj.getString("subenricment2"));
									record.setSubenricmentmax(obj.getString("subenricmentmax"));
									record.setSubenricmentmax2(obj.getString("subenricmentmax2"));
									record.setExamstatus(obj.getString("current_exam_status"));
									record.setCreatedby(obj.getString("createdby"));
									record.setCreateddate(obj.getString("createddate"));


									recordList.add(record);
								}

								catch (JSONException e) {
									e.printStackTrace();
								}

							}

							// Notified once after the loop, so the list redraws with all parsed
							// records together.
							adapter.notifyDataSetChanged();

						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network or server error, the dialog is hidden and a toast shown;
						// recordList keeps whatever it held.
						hidePDialog();
						Toast.makeText(getApplicationContext(),
								"Something went wrong, please check Internet Connection",
								Toast.LENGTH_LONG).show();

					}
				}) {


			// Volley calls this when it builds the body and sends the map form-encoded;
			// "show_what" is fixed to "exam_format".
			@Override
			protected Map<String, String> getParams() {
				// Posting parameters to login url
				Map<String, String> params = new HashMap<String, String>();
				params.put("uploadby", tname);
				params.put("password", tpass);
				params.put("classdetail", tclass);
				params.put("show_what", "exam_format");



				return params;
			}

		};

		// Adding request to request queue
		requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(strReq);
	}

}
