/*
 * Lets a staff user search student and staff records on a server and open a detail screen for the
 * record they tap. The session and criterion spinners set the `session` and `searchby` fields, and
 * the button handler stores the typed text in `name`. `ValidateStudentSearch` then posts those
 * fields, plus login values read from the "MYSP" preferences, to a URL also taken from those
 * preferences. The JSON array it gets back is parsed into `recordList`, which the list adapter
 * shares. A tap on a row reads that same list by position, so the list must not change between
 * display and click.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class searchstudent extends AppCompatActivity {
	private static final String TAG = searchstudent.class.getSimpleName();
	EditText editText;
	Button button;
	/**
	 * Posted as the "session" parameter; it starts as the stored session and is replaced whenever
	 * spinner1 reports a selection.
	 */
	String session;
	/**
	 * Search text captured when the button is pressed and read later, when the request body is
	 * built in getParams.
	 */
	String name;
	/**
	 * Written by both the parse loop and the click handler; the click handler always reloads it
	 * from the tapped record before testing it.
	 */
	String chkprofession;
	String title;
	String urlsession;
	/**
	 * Set only by spinner2's listener; getParams compares it against the five labels below to
	 * choose the parameter key.
	 */
	String searchby;
	Spinner spinner1;
	Spinner spinner2;
	String[] spinnerdetail1;
	/**
	 * These labels are matched case-insensitively in getParams, so editing one here without
	 * editing the matching branch there drops the search text from the request.
	 */
	String[] spinnerdetail2 = {"Name", "Number","Category","Enrollment Number","Father Name"};
	ArrayAdapter<String> spinnerAdapter1;
	ArrayAdapter<String> spinnerAdapter2;
	String teaname, tpass, tclass;
	private ProgressDialog pDialog;
	/**
	 * Shared by reference with the adapter: cleared before each search, filled in onResponse, and
	 * indexed by row position on click.
	 */
	private List<iwedCastStudentSearch> recordList = new ArrayList<iwedCastStudentSearch>();
	private ListView listView;
	private CustomListAdapterStudentSearch adapter;
	/**
	 * Created on the first search and reused by later ones; stopped in onDestroy.
	 */
	private RequestQueue queue;
	SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchstudent);
		getSupportActionBar().setTitle("Search Record");
		sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
		listView = (ListView) findViewById(R.id.list);
		editText = (EditText) findViewById(R.id.editText1);
		title = sharedPreferences.getString("schoolName", "");
		teaname = sharedPreferences.getString("multiadminname", "");
		tpass = sharedPreferences.getString("multiadminpass", "");
		tclass = sharedPreferences.getString("multiadminclass", "");
		urlsession = sharedPreferences.getString("session", "");
		// Until the user picks a session, the stored session is the one sent.
		session = urlsession;

		adapter = new CustomListAdapterStudentSearch(this, recordList);
		listView.setAdapter(adapter);

		spinner1 = (Spinner) findViewById(R.id.spinner1);

		// The stored session is placed first so the spinner's initial item matches the default
		// value of `session`.
		spinnerdetail1 = new String[]{urlsession, "2022-2023", "2021-2022", "2020-2021", "2019-2020", "2018-2019", "2017-2018", "2021-2022"};
		spinnerAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1);
		spinner1.setAdapter(spinnerAdapter1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
		spinner2.setAdapter(spinnerAdapter2);

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				session = arg0.getItemAtPosition(position).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				searchby = arg0.getItemAtPosition(position).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		button = (Button) findViewById(R.id.button1);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
				// The adapter wraps the same list, so the clicked row's position indexes
				// `recordList` directly.
				chkprofession = recordList.get(position).getProfession().toString();

				// Rows whose profession equals "student" in any letter case open SendSms with
				// every parsed field as an extra; any other profession opens SendSmsTeaView with
				// only the id and the image.
				if (chkprofession.equalsIgnoreCase("student")) {
					Intent intent = new Intent(searchstudent.this, SendSms.class);
					String smsidintent = recordList.get(position).getCdiaryId().toString();
					String smsnameintent = recordList.get(position).getName().toString();
					String smsclassintent = recordList.get(position).getClasss().toString();
					intent.putExtra("smsidintent", smsidintent);
					intent.putExtra("smsnameintent", smsnameintent);
					intent.putExtra("smsclassintent", smsclassintent);
					intent.putExtra("smsimageintent", recordList.get(position).getImage().toString());
					intent.putExtra("smsrollno", recordList.get(position).getRollNum());
					intent.putExtra("smsregis_num", recordList.get(position).getRegisNum());
					intent.putExtra("smsschoolhouse", recordList.get(position).getSchoolHouse());
					intent.putExtra("smsbusno", recordList.get(position).getBusNo());
					intent.putExtra("smscontactnumber", recordList.get(position).getContact());
					intent.putExtra("smsdob", recordList.get(position).getDob());
					intent.putExtra("smsfather", recordList.get(position).getFather());
					intent.putExtra("smsheight", recordList.get(position).getHeight());
					intent.putExtra("smsweight", recordList.get(position).getWeight());
					intent.putExtra("smsbloodgroup", recordList.get(position).getBloodGroup());
					intent.putExtra("smsrfid", recordList.get(position).getRfid());
					intent.putExtra("smsdoa", recordList.get(position).getDoa());
					intent.putExtra("smsenrollnumber", recordList.get(position).getEnroll());
					intent.putExtra("smsstatusvalue", recordList.get(position).getToken());
					intent.putExtra("smsmother", recordList.get(position).getMother());
					intent.putExtra("smsaddress", recordList.get(position).getAddress());
					intent.putExtra("smsguardian", recordList.get(position).getGuardian());
					intent.putExtra("smslast_school", recordList.get(position).getLastSchool());
					intent.putExtra("smspass", recordList.get(position).getPass());
					intent.putExtra("smssection", recordList.get(position).getSec());
					intent.putExtra("smsinschool", recordList.get(position).getInSchool());
					intent.putExtra("smsadharcard", recordList.get(position).getAdharCard());
					intent.putExtra("smscategory", recordList.get(position).getCategory());
					intent.putExtra("smsgender", recordList.get(position).getGender());
					intent.putExtra("smsright_to_education", recordList.get(position).getRightToEducation());
					intent.putExtra("smsreligion", recordList.get(position).getReligion());
					intent.putExtra("smsoldnewadmission", recordList.get(position).getOldNew());
					intent.putExtra("smstransport", recordList.get(position).getTransport());
					intent.putExtra("smsalternatenumber", recordList.get(position).getAlternate());
					intent.putExtra("smstcissued", recordList.get(position).getTcIssued());
					intent.putExtra("smstcissueddate", recordList.get(position).getTcIssuedDate());
					intent.putExtra("smsnationality", recordList.get(position).getNationality());
					intent.putExtra("smsnccscout", recordList.get(position).getNccScout());
					intent.putExtra("smsemail", recordList.get(position).getEmail());
					intent.putExtra("smslastclass", recordList.get(position).getLastClass());
					intent.putExtra("smsmessage", recordList.get(position).getMessage());
					intent.putExtra("smsProfession",recordList.get(position).getProfession());
					intent.putExtra("smssrnumber",recordList.get(position).getSrnumber());
					intent.putExtra("smsfamily_id",recordList.get(position).getFamily_id());
					intent.putExtra("firstsibid",recordList.get(position).getFirstsibid());
					intent.putExtra("firstsibname",recordList.get(position).getFirstsibname());
					intent.putExtra("secondsibid",recordList.get(position).getSecondsibid());
					intent.putExtra("secondsibname",recordList.get(position).getSecondsibname());
					intent.putExtra("thirdsibid",recordList.get(position).getThirdsibid());
					intent.putExtra("thirdsibname",recordList.get(position).getThirdsibname());

					startActivity(intent);
				} else {
					Intent intent = new Intent(searchstudent.this, SendSmsTeaView.class);
					// Only the id and the image are passed on this branch.
					String smsidintent = recordList.get(position).getCdiaryId();
					intent.putExtra("smsid", smsidintent);
					intent.putExtra("smsimage", recordList.get(position).getImage().toString());
					startActivity(intent);
				}

			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// The network check runs before the length check, so with no connection the user
				// sees the connection message even if the text is too short.
				if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
						.isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

					// At least two characters are required: "A" is rejected and "Ab" is accepted;
					// the text is not trimmed, so spaces count.
					if (editText.getText().toString().length() > 1) {
						String searchQuery = editText.getText().toString();

						// Shown before the request is queued; hidePDialog closes it on success, on
						// error and on destroy.
						pDialog = new ProgressDialog(searchstudent.this);
						pDialog.setMessage("Loading...");
						pDialog.show();
						sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
						name = searchQuery;
						// Clearing here keeps results from piling up across searches; the adapter
						// is notified once the response or a parse failure arrives.
						recordList.clear();
						ValidateStudentSearch();

					} else {
						Toast.makeText(getApplicationContext(), "Please enter minimum 2 characters", Toast
								.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast
							.LENGTH_LONG).show();
				}

			}
		});

	}



	/**
	 * Builds a form POST from the activity's fields, sends it, and rebuilds `recordList` from the
	 * JSON array in the reply.
	 */
	private void ValidateStudentSearch() {
		sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
		String newname = sharedPreferences.getString("studentinforequest","");

		StringRequest stringRequest = new StringRequest(Request.Method.POST, newname, new com.android.volley.Response.Listener<String>() {

			@Override
			public void onResponse(String response) {


				JSONArray response2 = null;
				try {

					// A reply that is not a JSON array leaves response2 null.
					response2 = new JSONArray(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Dismissed before parsing, so a reply that fails to parse still closes the
				// dialog.
				hidePDialog();
				// Notifying here makes the list show the cleared state when the reply could not be
				// parsed.
				if (response2 == null) {
					adapter.notifyDataSetChanged();
					return;
				}
				Log.d(TAG, "Results: " + response2.length());
				for (int i = 0; i < response2.length(); i++) {
					// Each element has its own try: getString throws when a key is missing, which
					// skips only that record. For example, if three objects arrive and the second
					// lacks "email", two rows are shown.
					try {
						JSONObject obj = response2.getJSONObject(i);
						iwedCastStudentSearch pgetcst = new iwedCastStudentSearch();
						pgetcst.setName(obj.getString("Name"));
						pgetcst.setImage(obj.getString("student_image"));
						pgetcst.setCdiaryId(obj.getString("cdiaryid"));
						chkprofession = obj.getString("Profession");
						pgetcst.setProfession(chkprofession);
						pgetcst.setClasss(obj.getString("Class"));
						pgetcst.setContact(obj.getString("Contact number"));
						pgetcst.setSec(obj.getString("section"));
						pgetcst.setDob(obj.getString("dob"));
						pgetcst.setAlternate(obj.getString("alternatenumber"));
						pgetcst.setDoa(obj.getString("doa"));
						pgetcst.setEnroll(obj.getString("enroll_number"));
						pgetcst.setRollNum(obj.getString("r_num"));
						pgetcst.setFather(obj.getString("Father"));
						pgetcst.setMother(obj.getString("Mother"));
						pgetcst.setOldNew(obj.getString("oldnewadmission"));
						pgetcst.setReligion(obj.getString("religion"));
						pgetcst.setPass(obj.getString("pass"));
						pgetcst.setRegisNum(obj.getString("regis_num"));
						pgetcst.setSchoolHouse(obj.getString("schoolhouse"));
						pgetcst.setBusNo(obj.getString("busno"));
						pgetcst.setHeight(obj.getString("height"));
						pgetcst.setWeight(obj.getString("weight"));
						pgetcst.setBloodGroup(obj.getString("bloodgroup"));
						pgetcst.setRfid(obj.getString("rfid"));
						pgetcst.setAddress(obj.getString("Address"));
						pgetcst.setGuardian(obj.getString("guardian"));
						pgetcst.setLastSchool(obj.getString("last_school"));
						pgetcst.setAdharCard(obj.getString("adharcard"));
						pgetcst.setToken(obj.getString("status_value"));
						pgetcst.setCategory(obj.getString("category"));
						pgetcst.setGender(obj.getString("gender"));
						pgetcst.setRightToEducation(obj.getString("right_to_education"));
						pgetcst.setInSchool(obj.getString("inschool"));
						pgetcst.setTransport(obj.getString("transport"));
						pgetcst.setTcIssued(obj.getString("tcissued"));
						pgetcst.setTcIssuedDate(obj.getString("tcissueddate"));
						pgetcst.setNationality(obj.getString("nationality"));
						pgetcst.setNccScout(obj.getString("nccscout"));
						pgetcst.setEmail(obj.getString("email"));
						pgetcst.setLastClass(obj.getString("lastclass"));
						pgetcst.setMessage(obj.getString("message"));
						pgetcst.setFirstsibid(obj.getString("firstsibid"));
						pgetcst.setFirstsibname(obj.getString("firstsibname"));
						pgetcst.setSecondsibid(obj.getString("secondsibid"));
						pgetcst.setSecondsibname(obj.getString("secondsibname"));
						pgetcst.setThirdsibid(obj.getString("thirdsibid"));
						pgetcst.setThirdsibname(obj.getString("thirdsibname"));
						pgetcst.setSrnumber(obj.getString("srnumber"));
						pgetcst.setFamily_id(obj.getString("family_id"));
						recordList.add(pgetcst);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// A single notification after the loop refreshes the list with every record that
				// parsed.
				adapter.notifyDataSetChanged();

			}
		}, new com.android.volley.Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// The list stays empty on error, because it was cleared when the search started.
				hidePDialog();
				Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast
						.LENGTH_LONG).show();
			}

		}) {


			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("login", teaname);
				params.put("pass", tpass);
				params.put("session", session);
				params.put("staffc", tclass);

				// The search text goes under the key of the chosen criterion
				if (searchby.equalsIgnoreCase("Name")) {
					params.put("Name", name);
				} else if (searchby.equalsIgnoreCase("Number")) {
					params.put("mobile", name);
				}else if (searchby.equalsIgnoreCase("Category")) {
					params.put("category", name);
				}else if (searchby.equalsIgnoreCase("Enrollment Number")) {
					params.put("enroll", name);
				}else if (searchby.equalsIgnoreCase("Father Name")) {
					params.put("father", name);
				}


				// When `searchby` matches none of the five labels, the body carries only login,
				// pass, session and staffc.
				return params;
			}
		};

		// The queue is created once on first use, so repeated searches share it.
		if (queue == null) {
			queue = Volley.newRequestQueue(this);
		}
		queue.add(stringRequest);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the dialog if the activity is destroyed while a request is still in flight.
		hidePDialog();
		if (queue != null) {
			// Stops the queue's dispatchers so no further queued requests are processed.
			queue.stop();
		}
	}

	/**
	 * The null check and reset let the response, error and onDestroy paths call this in any order
	 * without dismissing the dialog twice.
	 */
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

}
