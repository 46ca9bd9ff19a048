/*
 * Shows a search screen for online learning entries: four spinners, a topic text field and a
 * pop-up calendar collect filters into fields, and the search button posts them to one endpoint
 * and fills a list from the JSON array it returns. The spinner and calendar listeners only record
 * a choice in fields such as classdetail, subject, medium and linktype, or in the dateshow text.
 * getParams reads those fields when Volley builds the request body. Tapping a row posts a view
 * count for that entry and, unless its link type is NA, opens its URL. The school code comes from
 * shared preferences, and one lazily created request queue serves both network calls until
 * onDestroy stops it.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class splashmain extends AppCompatActivity {
	private static final String TAG = "MainActivity";
	/**
	 * Both the search and the view-count requests post to this one endpoint; the server tells them
	 * apart by the parameters, such as task=view.
	 */
	private static final String REGISTER_URL = "https://www.portal.example/onlinelearning/";

	/**
	 * Created anew for each accepted search; hidePDialog dismisses it and sets it back to null on
	 * a response, an error or destroy.
	 */
	private ProgressDialog pDialog;
	CalendarView calendarView;
	TextView schoolcode, button, dateshow;
	EditText edittext;

	/**
	 * Set by the calendar listener from the picked date.
	 */
	int dayOfWeek;
	String weekday;
	int imonth;
	/**
	 * d2 and dmonth hold the zero-padded day and month; datesending is the dd/MM/yyyy text copied
	 * into dateshow.
	 */
	String d2, month, year,datesending,dmonth,currentmonth, subject,classdetail;
	ImageView calshow;
	private ListView listView;
	Spinner spinner1, spinner2, spinner3, spinner4;
	ArrayAdapter<String> spinnerAdapter1, spinnerAdapter2, spinnerAdapter3, spinnerAdapter4;
	/**
	 * Holds the two-digit month number picked in spinner3, or "" for the "Month" placeholder; it
	 * is sent as the month parameter only when no date is shown.
	 */
	String medium = "";
	/**
	 * Stays "" when the stored school code is SKIP, so the search then sends an empty schoolcode.
	 */
	String code = "";
	String linktype = "";
	private CustomListAdapterpadhe adapter;
	/**
	 * The same list instance is handed to the adapter, so rows added here appear after
	 * notifyDataSetChanged.
	 */
	private List<iwedCastpadhe> recordList = new ArrayList<iwedCastpadhe>();
	private RequestQueue requestQueue;

	SharedPreferences sharedPreferences;
	String enterschoolcode;
	/**
	 * Entry 0 of each array is a placeholder that the matching listener turns into "" (or, for
	 * spinnerdetail4, the "All" entry).
	 */
	String[] spinnerdetail1 = {"Class","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelfth"};
	String[] spinnerdetail2 = {"Subject","Maths","Science","Hindi","English","SST","EVS","Computer","History","Civics","Commerce","Commercial Studies","Geography","Accounts","Punjabi","Music","Physical Education","Sanskrit","Urdu","Physics","Chemistry","Biology","Economics","Finance","Political Science","Business Studies","General"};
	/**
	 * Months run from April to March; the spinner3 listener maps each name to its calendar number,
	 * not its position.
	 */
	String[] spinnerdetail3 = {"Month", "April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March"};
	String[] spinnerdetail4 = {"All", "CBSE CHAPTERS in PDF","Videos", "YouTube Link","PDF","Image","Word","Website"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.padhebharatmain);
		listView = (ListView) findViewById(R.id.list);
		schoolcode = (TextView) findViewById(R.id.schoolcode);
		edittext = (EditText) findViewById(R.id.edittext);
		button = (TextView) findViewById(R.id.button);
		dateshow = (TextView) findViewById(R.id.dateshow);
		adapter = new CustomListAdapterpadhe(this, recordList);
		listView.setAdapter(adapter);

		calendarView = (CalendarView) findViewById(R.id.calendarView);
		calshow = (ImageView) findViewById(R.id.calshow);

		ActionBar bar = getSupportActionBar();
		bar.setTitle("\u092a\u095d\u0947  ONLINE");
		bar.setDisplayShowHomeEnabled(true);
		bar.setIcon(R.drawable.bharattitle);

		sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
		// An unset preference gives "", which is not SKIP, so the label then reads "CODE - " and
		// code stays "".
		enterschoolcode = sharedPreferences.getString("bharatschoolcode", "");

		currentmonth = sharedPreferences.getString("currentmonth", "");


		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinnerAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1);
		spinner1.setAdapter(spinnerAdapter1);

		spinner2 = (Spinner) findViewById(R.id.spinner2);
		spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
		spinner2.setAdapter(spinnerAdapter2);

		spinner3 = (Spinner) findViewById(R.id.spinner3);
		spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail3);
		spinner3.setAdapter(spinnerAdapter3);

		spinner4 = (Spinner) findViewById(R.id.spinner4);
		spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail4);
		spinner4.setAdapter(spinnerAdapter4);

		if (enterschoolcode.equalsIgnoreCase("SKIP")) {
			schoolcode.setText("");
		} else {
			schoolcode.setText("CODE - " + enterschoolcode);
			code = enterschoolcode;
		}

		// The calendar starts hidden; the calshow icon toggles it.
		calendarView.setVisibility(View.GONE);

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				classdetail= parent.getItemAtPosition(position).toString();
				// Choosing the placeholder resets classdetail to "", which the search button
				// treats as no class chosen.
				if(classdetail.equalsIgnoreCase("Class")){
					classdetail="";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		calshow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every toggle clears the shown date, so after reopening the calendar the search
				// falls back to the month filter until a new day is picked.
				dateshow.setText("");
				if(calendarView.getVisibility()==View.VISIBLE){
					calendarView.setVisibility(View.GONE);
				}else{
					calendarView.setVisibility(View.VISIBLE);
				}
			}
		});
		calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				dateshow.setVisibility(View.VISIBLE);
				// Pads the day to two digits: day 5 gives "05", day 12 stays "12".
				if(dayOfMonth<10){
					d2 = "0" + dayOfMonth;
				}else{
					d2 = dayOfMonth + "";
				}
				// CalendarView months are zero-based
				imonth = month + Integer.parseInt("1");
				// Example: month index 2 becomes imonth 3 and dmonth "03", so day 5 gives "05/03/"
				// followed by the year.
				if (imonth < 10) {
					dmonth = "0" + imonth;
				} else {
					dmonth = "" + imonth;
				}
				String month1 = dmonth;
				splashmain.this.month = "" + month1;
				splashmain.this.year = "" + year;
				datesending = d2 + "/" + dmonth + "/" + splashmain.this.year;
				dateshow.setText(datesending);
				// Hides the calendar as soon as a day is picked.
				view.setVisibility(View.GONE);

				// GregorianCalendar also takes a zero-based month, so the raw month argument is
				// passed, not imonth.
				Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
				dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
				switch (dayOfWeek) {
					case Calendar.SUNDAY:
						weekday = "Sunday";
						break;
					case Calendar.MONDAY:
						weekday = "Monday";
						break;
					case Calendar.TUESDAY:
						weekday = "Tuesday";
						break;
					case Calendar.WEDNESDAY:
						weekday = "Wednesday";
						break;
					case Calendar.THURSDAY:
						weekday = "Thursday";
						break;
					case Calendar.FRIDAY:
						weekday = "Friday";
						break;
					case Calendar.SATURDAY:
						weekday = "Saturday";
						break;
				}
			}
		});

		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				subject= parent.getItemAtPosition(position).toString();
				if(subject.equalsIgnoreCase("Subject")){
					subject="";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				medium= parent.getItemAtPosition(position).toString();
				// Maps the month name to its two-digit number; no branch matches any other text,
				// so it would be kept as is.
				if(medium.equalsIgnoreCase("April")){
					medium="04";
				}else if(medium.equalsIgnoreCase("May")){
					medium="05";
				}else if(medium.equalsIgnoreCase("June")){
					medium="06";
				}else if(medium.equalsIgnoreCase("July")){
					medium="07";
				}else if(medium.equalsIgnoreCase("August")){
					medium="08";
				}else if(medium.equalsIgnoreCase("September")){
					medium="09";
				}else if(medium.equalsIgnoreCase("October")){
					medium="10";
				}else if(medium.equalsIgnoreCase("November")){
					medium="11";
				}else if(medium.equalsIgnoreCase("December")){
					medium="12";
				}else if(medium.equalsIgnoreCase("January")){
					medium="01";
				}else if(medium.equalsIgnoreCase("February")){
					medium="02";
				}else if(medium.equalsIgnoreCase("March")){
					medium="03";
				}else if(medium.equalsIgnoreCase("Month")){
					medium="";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				linktype= parent.getItemAtPosition(position).toString();
				if(linktype.equalsIgnoreCase("All")){
					linktype="";
				}else if(linktype.equalsIgnoreCase("Youtube Link")){
					linktype="Youtube";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Entries without a link only count the view
				if(recordList.get(position).getLinktype().equalsIgnoreCase("NA")){
					OnlineLearningviews(recordList.get(position).getVideoid());
					Toast.makeText(getApplicationContext(), "Only readable content", Toast.LENGTH_LONG).show();
				}else {
					// The view is posted before the intent starts, so it is counted even when no
					// app can open the URL and ActivityNotFoundException is caught.
					try{

						OnlineLearningviews(recordList.get(position).getVideoid());
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(recordList.get(position).getVideourl()));
						startActivity(intent);

					}catch(ActivityNotFoundException e){
						Toast.makeText(getApplicationContext(), "FILE not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();

					}

				}
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no date and no topic text a class is required; with topic text alone the
				// search runs without a class; with a date a class is required again.
				if(dateshow.getText().toString().equalsIgnoreCase("")){
					if(edittext.getText().toString().equalsIgnoreCase("")){
						if(classdetail.equalsIgnoreCase("")){
							Toast.makeText(getApplicationContext(), "Please select Class", Toast.LENGTH_LONG).show();
						}else{
							pDialog = new ProgressDialog(splashmain.this);
							pDialog.setMessage("Loading...");
							pDialog.show();
							calendarView.setVisibility(View.GONE);
							OnlineLearning();
							// The request is only queued above and its response is delivered later
							// on the main thread, so clearing here still empties the list before
							// new rows are appended.
							recordList.clear();
						}
					}else{
						pDialog = new ProgressDialog(splashmain.this);
						pDialog.setMessage("Loading...");
						pDialog.show();
						calendarView.setVisibility(View.GONE);
						OnlineLearning();
						recordList.clear();
					}
				}else{
					if(classdetail.equalsIgnoreCase("")){
						Toast.makeText(getApplicationContext(), "Please select Class", Toast.LENGTH_LONG).show();
					}else{
						pDialog = new ProgressDialog(splashmain.this);
						pDialog.setMessage("Loading...");
						pDialog.show();
						calendarView.setVisibility(View.GONE);
						OnlineLearning();
						recordList.clear();
					}
				}

			}
		});

	}

	/**
	 * Posts the current spinner, topic and date filters and appends each returned entry to
	 * recordList.
	 */
	private void OnlineLearning() {
		StringRequest strReq = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONArray res = null;

				try {
					// A body that is not a JSON array closes the dialog, shows a message and adds
					// nothing.
					res = new JSONArray(response);
				} catch (JSONException e) {
					e.printStackTrace();
					hidePDialog();
					Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
					return;
				}
				// The dialog is closed before the rows are read, whether or not any are found.
				hidePDialog();
				Log.d(TAG, res.toString());

				if(res.length()==0){
					Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
				}else{
					for (int i = 0; i < res.length(); i++) {
						try {
							// getString throws when a key is missing, so that one entry is skipped
							// and the loop goes on with the rest.
							JSONObject school = res.getJSONObject(i);
							iwedCastpadhe record0 = new iwedCastpadhe();
							record0.setRating(school.getString("rating"));
							record0.setVideoid(school.getString("videoid"));
							record0.setMedium(school.getString("medium"));
							record0.setVideourl(school.getString("videourl"));
							record0.setLike(school.getString("like"));
							record0.setUnlike(school.getString("unlike"));
							record0.setViews(school.getString("views"));
							record0.setAddress(school.getString("address"));
							record0.setTeachername(school.getString("teachername"));
							record0.setSchoolname(school.getString("schoolname"));
							record0.setClassdetail(school.getString("classdetail"));
							record0.setSubject(school.getString("subject"));
							record0.setTopic(school.getString("topic"));
							record0.setDatetime(school.getString("datetime"));
							record0.setMessage(school.getString("message"));
							record0.setLinktype(school.getString("linktype"));
							recordList.add(record0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// Runs even when no record was found, so a list cleared by the search button is
				// redrawn empty.
				adapter.notifyDataSetChanged();
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
					// Covers timeouts and server errors after the retry policy has given up.
					hidePDialog();
					Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				params.put("user", "onlinelearning");
				params.put("password", "YOUR_PASSWORD");
				params.put("subject", subject);
				params.put("classdetail", classdetail);
				params.put("topic", edittext.getText().toString());
				params.put("medium", "");
				params.put("schoolname", "");
				params.put("publicprivate", "public");
				// Only one time filter is sent: the picked date as datetime if one is shown,
				// otherwise the month from spinner3, which may be "".
				if(dateshow.getText().toString().equalsIgnoreCase("")){
				params.put("month",medium);
				}else{
					params.put("datetime",dateshow.getText().toString());
				}

				// CBSE chapters are requested as PDFs under school code 555
				if(linktype.equalsIgnoreCase("CBSE CHAPTERS in PDF")){
					params.put("linktype","PDF");
					params.put("schoolcode","555");
					params.put("datetime","");
				}else {
					// Any other link type and the stored school code are passed through, including
					// "" for All and for a SKIP code.
					params.put("linktype", linktype);
					params.put("schoolcode", code);
				}
				params.put("teachername", "");
				params.put("studymusic", "");
				return params;
			}

		};
		// Uses a 20-second socket timeout with Volley's default retry count and backoff
		// multiplier. One queue is shared by the activity.
		int socketTimeout = 20000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		strReq.setRetryPolicy(policy);
		getRequestQueue().add(strReq);
	}

	/**
	 * Tells the server that an entry was opened by posting task=view with its videoid. The
	 * response and any error are both ignored, so the list and its view counts are not refreshed
	 * here.
	 */
	private void OnlineLearningviews(final String videoid) {
		StringRequest strReq = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
			}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				params.put("user", "onlinelearning");
				params.put("password", "YOUR_PASSWORD");
				params.put("task", "view");
				params.put("videoid",videoid);

				return params;
			}

		};
		// Uses the same 20-second timeout and default retries as the search request.
		int socketTimeout = 20000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		strReq.setRetryPolicy(policy);
		getRequestQueue().add(strReq);
	}

	/**
	 * Creates the queue on first use and returns the same one afterwards; onDestroy stops it and
	 * resets it to null, so a later call would build a new one.
	 */
	private RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		return requestQueue;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bharatmain, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_website) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.school.example")));

			return true;
		}
		if (id == R.id.action_email) {
			// Opens a send intent with only the recipient filled in, leaving the app choice to the
			// user.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/html");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@school.example"});
			startActivity(intent);

			return true;
		}
		if (id == R.id.action_contact) {
			startActivity(new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:0000000000")));

			return true;
		}
		if (id == R.id.change_school) {
			Intent dashboard = new Intent(splashmain.this, splashmainall.class);
			// commit writes SKIP synchronously, so the preference is already stored before the
			// next screen starts and this one finishes.
			SharedPreferences.Editor main = sharedPreferences.edit();
			main.putString("bharatschoolcode", "SKIP");
			main.commit();
			startActivity(dashboard);
			finish();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses any open progress dialog so it is not left attached to the destroyed activity;
		// stopping the queue then halts pending requests.
		hidePDialog();
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
	}

	/**
	 * Safe to call more than once: the null check and reset make later calls do nothing until a
	 * new dialog is created.
	 */
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}
}
