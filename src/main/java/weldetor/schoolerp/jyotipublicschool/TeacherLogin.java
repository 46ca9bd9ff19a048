/*
 * Runs the staff sign-in screen. A spinner picks which staff slot the session belongs to, and the
 * two text fields supply the name and password. The button posts these with Volley to a login URL
 * read from the MYSP preferences. The reply is a JSON array of staff records, and the first record
 * whose name and password match the input, ignoring case, is copied into MYSP, both under fixed
 * keys and under keys suffixed with the school name and slot. The matching panel activity then
 * starts, and a background task posts the staff details together with the Firebase messaging token
 * fetched at creation.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherLogin  extends AppCompatActivity {
	/**
	 * Set asynchronously by tokenclass once Firebase answers; it stays null until then or on
	 * failure, a case SubscribeTeacher handles by requesting the token again.
	 */
	String token;
	Button button;
	SharedPreferences sharedPreferences;
	EditText editText,editText2;
	Spinner spinner;
	ArrayAdapter<String> spinnerAdapter;
	/**
	 * Spinner entries; "Staff1" is the slot whose preference keys get no suffix, and getIndex
	 * falls back to position 0 when the intent value matches none of them.
	 */
	String[] spinnerdetail={"Staff1","Staff2","Staff3","Staff4","Staff5"};
	/**
	 * teacherloginvalue is the key suffix taken from the spinner choice: empty for Staff1,
	 * otherwise the entry text itself.
	 */
	String teacherlogin,teacheridlogin,url_hit,title_name,url_forward,teacherloginvalue;
	/**
	 * Spinner position of the chosen slot, stored as a string under alreadyloginteacherposition
	 * plus the school name after a successful login.
	 */
	int pos;
	private static final String TAG = TeacherLogin.class.getSimpleName();
	/**
	 * pDialog is shown on each valid tap and nulled by hidePDialog; requestQueue is built on first
	 * use and released in onDestroy, so null means none is active.
	 */
	private ProgressDialog pDialog;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_login);
		sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
		// These three values are read once here and later copied to the hit_url,
		// link_image_forward and title keys when a login succeeds.
		url_hit=sharedPreferences.getString("attendanceurlhit","");
		url_forward = sharedPreferences.getString("searchurl", "");
		title_name=sharedPreferences.getString("schoolName", "");
		SharedPreferences.Editor editor=sharedPreferences.edit();
		// Blanks the unsuffixed permission keys for this school before any attempt; the
		// slot-suffixed versions are written or cleared later in ValidateRecord.
		editor.putString("editoption"+title_name, "");
		editor.putString("contactnoti"+title_name, "");
		editor.putString("smssend"+title_name, "");
		editor.commit();
		Intent intent_value = getIntent();
		Bundle bundle = intent_value.getExtras();
		// The launching intent must carry extras; this value picks the spinner entry shown first.
		teacheridlogin=bundle.getString("teacheridlogin");
		//Initialize Firebase
		FirebaseApp.initializeApp(getApplicationContext());
		// Starts the token fetch early, so it is usually done by the time a login succeeds.
		tokenclass();

		button=(Button)findViewById(R.id.button1);
		editText=(EditText)findViewById(R.id.editText1);
		editText2=(EditText)findViewById(R.id.editText2);

		//Spinner
		spinner=(Spinner) findViewById(R.id.spinner);
		spinnerAdapter=new ArrayAdapter<String>(TeacherLogin.this, android.R.layout.simple_spinner_item, spinnerdetail);
		spinner.setAdapter(spinnerAdapter);
		spinner.setSelection(getIndex(spinner, teacheridlogin));
		spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent,   
					View view, int position, long id) {
				// Example: with school name ABC, choosing Staff3 makes later keys such as
				// alreadyloginteacherABCStaff3, while Staff1 gives alreadyloginteacherABC.
				teacherlogin=parent.getItemAtPosition(position).toString();
				pos=position;
				if(teacherlogin.equalsIgnoreCase("Staff1"))
				{
					teacherloginvalue="";
				}
				else
				{
					teacherloginvalue=teacherlogin;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});



		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// A missing or disconnected active network ends the tap with a message and sends
				// nothing.
				if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
				{

					// Lengths are checked before trimming, so an entry of two spaces followed by
					// "ab" passes the four-character rule but is sent as "ab".
					if(editText.getText().toString().length()>=4&&editText2.getText().toString().length()>=4)
					{
						pDialog = new ProgressDialog(TeacherLogin.this);
						pDialog.setMessage("Authenticating...");
						pDialog.show();
						// The dialog opened above is dismissed by hidePDialog in whichever Volley
						// callback runs.
						ValidateRecord(editText.getText().toString().trim(),editText2.getText().toString().trim());
					}
					else
					{
						Toast.makeText(getApplicationContext(), "Please enter correct name & Password, minimum 4 characters required", Toast.LENGTH_LONG).show();
					}


				}
				else
				{
					Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void ValidateRecord(final String ttname,final String ttpass) {

		sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);

		// The endpoint must already be stored in MYSP under staffloginvolley; the school name is
		// re-read so the suffixed keys use the current value.
		String url = sharedPreferences.getString("staffloginvolley","");
		title_name=sharedPreferences.getString("schoolName", "");

		StringRequest strReq = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONArray jsonarray = null;
				try {
					// A body that is not a JSON array leaves jsonarray null, and the user gets the
					// retry message below instead of a result.
					jsonarray = new JSONArray(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				hidePDialog();
				if (jsonarray == null) {
					Toast.makeText(getApplicationContext(), "Unable to verify login, please try again", Toast.LENGTH_LONG).show();
					return;
				}
				// Only the record count is logged, the records hold staff passwords
				Log.d(TAG, "Staff records: " + jsonarray.length());
				// Records are scanned in order, and the first match wins through the break below;
				// an empty array runs no iterations, so no message appears at all.
				for (int i = 0; i < jsonarray.length(); i++){
					try {
						JSONObject jsonobject = jsonarray.getJSONObject(i);
						// Each getString throws JSONException when its key is absent, which jumps
						// to the catch and skips both the match and the mismatch handling for that
						// record.
						String name = jsonobject.getString("name");
						String password = jsonobject.getString("password");
						String edit_option=jsonobject.getString("edit_option");
						String assign_class=jsonobject.getString("assign_class");
						String smssend=jsonobject.getString("goto");
						String tatten=jsonobject.getString("tatten");
						String catten=jsonobject.getString("catten");
						String uploadhw=jsonobject.getString("uploadhw");
						String chkhw=jsonobject.getString("chkhw");
						String mnotice=jsonobject.getString("mnotice");
						String gallery=jsonobject.getString("gallery");
						String sturecord=jsonobject.getString("stuinfo");
						String fee=jsonobject.getString("fee");
						String expense=jsonobject.getString("expense");
						String vts=jsonobject.getString("vts");
						String ttble=jsonobject.getString("ttable");
						String alumni=jsonobject.getString("alumni");
						String feedback=jsonobject.getString("feedback");
						String mstaff=jsonobject.getString("mstaff");
						String birthday=jsonobject.getString("birthday");
						String calendar=jsonobject.getString("calendar");
						String uploadmarks=jsonobject.getString("uploadmarks");
						String planner=jsonobject.getString("planr");
						String search=jsonobject.getString("search");
						String aboutus=jsonobject.getString("aboutus");
						String smspanel=jsonobject.getString("smspanel");
						String book=jsonobject.getString("books");
						String job=jsonobject.getString("jobs");
						String reception=jsonobject.getString("reception");
						String chat=jsonobject.getString("chat");
						String contactnoti=jsonobject.getString("contactnoti");
						String addnewrec=jsonobject.getString("addnewrec");
						String cdiaryid=jsonobject.getString("cdiaryid");
						String staffid=jsonobject.getString("staffid");
						// Both name and password are compared ignoring case against the trimmed
						// input.
						if(ttname.equalsIgnoreCase(name) && ttpass.equalsIgnoreCase(password))
						{
							// Session Manager for login
							sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=sharedPreferences.edit();
							editor.putString("link_image_forward", url_forward);
							editor.putString("hit_url", url_hit);
							editor.putString("title", title_name);
							// Suffixed keys keep a separate session per school and staff slot,
							// while the unsuffixed multiadmin keys hold the latest login for the
							// panels to read.
							editor.putString("alreadyloginteacher"+title_name+teacherloginvalue,title_name);
							editor.putString("teachername",name);
							editor.putString("alreadyloginteachername"+title_name+teacherloginvalue,name);
							editor.putString("multiadminname",name);
							editor.putString("multiadminpass",password);
							editor.putString("multiadminclass",assign_class);
							editor.putString("multiadminsec",jsonobject.getString("section"));
							editor.putString("multiadminsmssend",smssend);
							editor.putString("multiadmineditoption",edit_option);
							editor.putString("multiadmincontactnoti",contactnoti);
							editor.putString("multiadminaddnewrecord",addnewrec);
							editor.putString("multiadmintatten",tatten);
							editor.putString("multiadmincatten",catten);
							editor.putString("multiadminuploadhw",uploadhw);
							editor.putString("multiadminchkhw",chkhw);
							editor.putString("multiadminmnotice",mnotice);
							editor.putString("multiadmingallery",gallery);
							editor.putString("multiadminsturecord",sturecord);
							editor.putString("multiadminexpense",expense);
							editor.putString("multiadminfee",fee);
							editor.putString("multiadminvts",vts);
							editor.putString("teacherloginvaluecheck",teacherloginvalue);
							editor.putString("multiadminttable",ttble);
							editor.putString("multiadminalumni",alumni);
							editor.putString("multiadminfeedback",feedback);
							editor.putString("multiadminmstaff",mstaff);
							editor.putString("multiadminbirthday",birthday);
							editor.putString("multiadmincalendar",calendar);
							editor.putString("multiadminuploadmarks",uploadmarks);
							editor.putString("multiadminchat",chat);
							editor.putString("multiadminreception",reception);
							editor.putString("multiadminsmspanel",smspanel);
							editor.putString("multiadminbook",book);
							editor.putString("multiadminplanner",planner);
							editor.putString("multiadminaboutus",aboutus);
							editor.putString("multiadminsearch",search);
							editor.putString("multiadminjob",job);
							editor.putString("multiadmingetpassword",jsonobject.getString("getpassword"));
							editor.putString("multiadmincdiaryid",jsonobject.getString("cdiaryid"));
							editor.putString("multiadminstaffid",staffid);
							editor.putString("alreadyloginteacherposition"+title_name,pos+"");
							editor.putString("tea_pass", password);
							editor.putString("smssend"+title_name+teacherloginvalue,smssend);
							editor.putString("alreadyloginteacherpass"+title_name+teacherloginvalue,password);
							editor.putString("editoption"+title_name+teacherloginvalue, edit_option);
							editor.putString("contactnoti"+title_name+teacherloginvalue, contactnoti);
							editor.putString("class_assign",assign_class);
							editor.putString("alreadyloginteacherclass"+title_name+teacherloginvalue,assign_class);
							editor.putString("alreadyloginteachersec"+title_name+teacherloginvalue,jsonobject.getString("section"));
							editor.commit();
							String login= sharedPreferences.getString("logintype", "");
							// logintype chooses the destination: school logins split on whether
							// the assigned class is Admin, and every other value goes to
							// RestaurantPanel.
							if(login.equalsIgnoreCase("school"))
							{
								if(jsonobject.getString("assign_class").toString().equalsIgnoreCase("Admin"))
								{
									Intent intent = new Intent(TeacherLogin.this, TeacherPanel.class);
									intent.putExtra("TEACHER_NAME", name);
									intent.putExtra("TEACHER_PASSWORD", password);
									intent.putExtra("ASSIGNED_CLASS", assign_class);
									startActivity(intent);
								}
								else
								{
									Intent intent = new Intent(TeacherLogin.this, TeacherPanelTeacher.class);
									intent.putExtra("TEACHER_NAME", name);
									intent.putExtra("TEACHER_PASSWORD", password);
									intent.putExtra("ASSIGNED_CLASS", assign_class);
									startActivity(intent);
								}

							}
							else
							{
								Intent intent = new Intent(TeacherLogin.this, RestaurantPanel.class);
								intent.putExtra("TEACHER_NAME", name);
								intent.putExtra("TEACHER_PASSWORD", password);
								intent.putExtra("ASSIGNED_CLASS", assign_class);
								startActivity(intent);
							}


							// The argument order must match the params indices read in
							// SubscribeTeacher: name, token, email, mobile, status, class,
							// cdiaryid.
							new SubscribeTeacher().execute(name,token,sharedPreferences.getString("email",""),sharedPreferences.getString("mobile",""),"Subscribe",assign_class,cdiaryid);

							// Closing this screen keeps Back from returning to it, and break stops
							// the scan so later records cannot clear the keys just written.
							finish();
							break;

						}
						else
						{
							// The invalid-login message appears only when the last record fails to
							// match; if that record throws JSONException instead, no message is
							// shown.
							if (i == jsonarray.length() - 1)
								Toast.makeText(getApplicationContext(), "Please enter valid UserName and Password", Toast.LENGTH_LONG).show();
							// Session Manager
							sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=sharedPreferences.edit();
							// Runs for every non-matching record scanned before a match. A later
							// match overwrites these keys, so they stay blank only when no record
							// matches.
							editor.putString("alreadyloginteacher"+title_name+teacherloginvalue,"");
							editor.putString("alreadyloginteachername"+title_name+teacherloginvalue,"");
							editor.putString("alreadyloginteacherpass"+title_name+teacherloginvalue,"");
							editor.putString("alreadyloginteacherclass"+title_name+teacherloginvalue,"");
							editor.putString("editoption"+title_name+teacherloginvalue,"");
							editor.putString("multiadminname","");
							editor.putString("multiadminpass","");
							editor.putString("multiadminclass","");
							editor.putString("multiadminsec","");
							editor.putString("multiadminsmssend","");
							editor.putString("multiadminstaffid","");
							editor.putString("multiadmintatten","");
							editor.putString("multiadmincatten","");
							editor.putString("multiadminuploadhw","");
							editor.putString("multiadminchkhw","");
							editor.putString("multiadminmnotice","");
							editor.putString("multiadmingallery","");
							editor.putString("multiadminfee","");
							editor.putString("multiadminvts","");
							editor.putString("multiadminttable","");
							editor.putString("teacherloginvaluecheck","");
							editor.putString("multiadminalumni","");
							editor.putString("multiadminfeedback","");
							editor.putString("multiadmingetpassword","");
							editor.putString("multiadmincdiaryid","");
							editor.putString("multiadminmstaff","");
							editor.putString("multiadminbirthday","");
							editor.putString("multiadmincalendar","");
							editor.putString("multiadminuploadmarks","");
							editor.putString("multiadminexpense","");
							editor.putString("multiadminchat","");
							editor.putString("multiadminreception","");
							editor.putString("multiadminsmspanel","");
							editor.putString("multiadminbook","");
							editor.putString("multiadminplanner","");
							editor.putString("multiadminaboutus","");
							editor.putString("multiadminsearch","");
							editor.putString("multiadminjob","");
							editor.putString("multiadmineditoption","");
							editor.putString("multiadmincontactnoti","");
							editor.putString("multiadminaddnewrecord","");
							editor.putString("teachername","");
							editor.putString("tea_pass","");
							editor.putString("class_assign","");
							editor.commit();


							// hidePDialog nulls pDialog, so after the first call, the repeated
							// calls from this loop and from onResponse do nothing.
							hidePDialog();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				hidePDialog();
				// A network or server error ends the attempt here; the stored session keys are
				// left as they were.
				Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();

			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				// Posting parameters to login url
				Map<String, String> params = new HashMap<String, String>();
				// Form fields sent with the POST; the list field is always empty.
				params.put("name", ttname);
				params.put("password", ttpass);
				params.put("list", "");
				return params;
			}

		};

		// Adding request to request queue
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		requestQueue.add(strReq);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog still showing if the activity is destroyed before the reply arrives.
		hidePDialog();
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
	}
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}
	/**
	 * Linear search comparing each entry's text ignoring case; returns the first matching
	 * position, or 0 when none matches or myString is null.
	 */
	private int getIndex(Spinner spinner, String myString){
		int index=0;
		for(int i=0;i<spinner.getCount();i++){
			if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
				index=i;
				break;
			}
		}
		return index;
	}
	/**
	 * Runs the subscription post off the main thread; the Double result and the Integer progress
	 * values are not used.
	 */
	private class SubscribeTeacher extends AsyncTask<String,Integer,Double> {

		@Override
		protected Double doInBackground(String... params) {
			String tok = params[1];
			// If the early fetch in tokenclass has not finished or failed, this blocks the worker
			// thread on a fresh token request; a failure is logged and the post goes out with a
			// null token.
			if (tok == null) {
				try {
					tok = Tasks.await(FirebaseMessaging.getInstance().getToken());
				} catch (Exception e) {
					Log.w(TAG, "getToken failed", e);
				}
			}
			postData(params[0],tok,params[2],params[3],params[4],params[5],params[6]);
			return null;
		}

		/**
		 * Posts the subscription details as a URL-encoded form to the URL stored under tokhit,
		 * sending status as given and status_d fixed to UnSubscribe.
		 */
		public  void postData(String name,String token,String email, String mobile,String status,String _class,String cdiaryid) {

			// Create a new HttpClient and Post Header

			sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
			String tokhiturl= sharedPreferences.getString("tokhit", "");

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(tokhiturl);

			try {
				// Add data of name, token, email, mobile, status

				List<NameValuePair> listNameValue = new ArrayList<NameValuePair>(2);
				listNameValue.add(new BasicNameValuePair("name", name));
				listNameValue.add(new BasicNameValuePair("token", token));
				listNameValue.add(new BasicNameValuePair("email", email));
				listNameValue.add(new BasicNameValuePair("mobile", mobile));
				listNameValue.add(new BasicNameValuePair("status", status));
				listNameValue.add(new BasicNameValuePair("appname", "weldetor"));
				listNameValue.add(new BasicNameValuePair("status_d", "UnSubscribe"));
				listNameValue.add(new BasicNameValuePair("class", _class));
				listNameValue.add(new BasicNameValuePair("cdiaryid", cdiaryid));
				// The password is read from the field as typed, untrimmed, unlike the trimmed
				// value used for the login check.
				listNameValue.add(new BasicNameValuePair("pass", editText2.getText().toString()));



				httppost.setEntity(new UrlEncodedFormEntity(listNameValue));

				// Execute HTTP Post Request
				httpclient.execute(httppost);



			} catch (IOException e) {
			} finally {
				// An IOException from the post is ignored, and the connection manager is shut down
				// whether or not the request succeeded.
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(Double result){

		}
		@Override
		protected void onProgressUpdate(Integer... progress){
		}
	}


	/**
	 * Requests the messaging token asynchronously and stores it in the token field on success; a
	 * failure is only logged, leaving token null.
	 */
	public  void tokenclass(){
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
			@Override
			public void onComplete(@NonNull Task<String> task) {
				if(!task.isSuccessful()){
					Log.w(TAG, "getInstanceId failed", task.getException());
					return;
				}
				token = task.getResult();
			}
		});
	}


}
