/*
 * Shows the students of a teacher's class and section in a list, and opens one of four marks-entry
 * screens for the student the user taps. onCreate reads the teacher's login, class and section
 * from the "MYSP" preferences, shows a progress dialog and sends one Volley POST. The response
 * handler parses the students into recordList, dismisses the dialog and refreshes the adapter. On
 * a tap, the "marksgrade" extra this activity received picks the target screen, and the tapped
 * student's fields plus the exam extras go forward in a single Intent. onDestroy dismisses the
 * dialog and stops the request queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class markslistteacher extends AppCompatActivity {

    /**
     * Created and shown in onCreate, then dismissed by whichever comes first: the response
     * handler, the error handler or onDestroy. Each of these sets it to null after dismissing, so
     * the null checks stop a later path from dismissing it a second time.
     */
    private ProgressDialog pDialog;
    /**
     * Backing list for the adapter and the only source the click listener reads from. It is filled
     * only inside the Volley response listener, which Volley runs on the main thread, so it is
     * never changed while the list view draws.
     */
    private List<iwedCastStudentAll> recordList = new ArrayList<iwedCastStudentAll>();
    private ListView listView;
    /**
     * Built over recordList, so rows appear only once the parse loop has added records and
     * notifyDataSetChanged has been called.
     */
    private CustomListAdapterMarksIdSend adapter;
    /**
     * Used as the log tag when the raw student array is logged after parsing.
     */
    private static final String TAG = markslistteacher.class.getSimpleName();
    SharedPreferences sharedPreferences;
    /**
     * tname, tpass, tclass and tsec are set from preferences in onCreate and read again in
     * getParams, when Volley builds the request body. tclass is also forwarded as "exameditclass".
     * chkprofession is overwritten for each parsed student, so after the loop it holds the last
     * student's "Profession".
     */
    String titleinfo, tname, tpass, tclass, tsec, smsid, sname, sclass, number, sec, inschool, url, editoption, chkprofession;
    ImageLoader imageLoader1;
    /**
     * Assigned in ValidateStudentAllAdminSec and kept so that onDestroy can stop it. It stays null
     * if the activity is destroyed before the request is created.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The click listener and the adapter both rely on this layout containing a ListView with
        // id listView1.
        setContentView(R.layout.markslisttea);

        getSupportActionBar().setTitle("Marks");

        // Kept final so the click listener can read it later. Every tap calls
        // getString("marksgrade") on it, so the launching screen must supply extras, including a
        // "marksgrade" value.
        final Bundle bundle = getIntent().getExtras();

        imageLoader1 = AppController.getInstance().getImageLoader();

        listView = (ListView) findViewById(R.id.listView1);
        // The adapter is given recordList before any data arrives. It starts empty and is filled
        // when the response handler runs.
        adapter = new CustomListAdapterMarksIdSend(this, recordList);
        listView.setAdapter(adapter);

        // Every value below falls back to "" when its key is missing. An empty tsec, for example,
        // later sends an empty "section" parameter because of the placeholder check in getParams.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        tsec = sharedPreferences.getString("multiadminsec", "");
        number = sharedPreferences.getString("number", "");

        // The dialog is shown before the request is queued, so it covers the whole wait. Only the
        // response handler, the error handler or onDestroy removes it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Students are requested only here, once per onCreate. Parsed entries are appended to
        // recordList without clearing it.
        ValidateStudentAllAdminSec();


        // The position is used as an index into recordList. That holds because the adapter shows
        // exactly this list in order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Picks the target screen by comparing the "marksgrade" extra without regard to case.
            // "Number" opens marksupdateteacher, "Grade" opens marksupdateteachergrade, "Option"
            // opens marksupdateoptionalteacher, and any other value opens
            // marksupdateteachernoboundation. For example, "grade" takes the second branch. All
            // four branches put exactly the same extra keys, so adding or renaming a key means
            // editing each branch.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The checks run in order. For the value "Option", the "Number" and "Grade" tests
                // each read the extra and fail before the third branch matches.
                if (bundle.getString("marksgrade").equalsIgnoreCase("Number")) {
                    Intent intent = new Intent(markslistteacher.this, marksupdateteacher.class);
                    // The parse loop set each of these student fields from JSONObject.getString,
                    // which throws rather than returning null for a missing key. A record that
                    // reached recordList therefore had every one of these eleven fields supplied.
                    intent.putExtra("smsidintent", recordList.get(position).getCdiaryId().toString());
                    intent.putExtra("smsnameintent", recordList.get(position).getName().toString());
                    intent.putExtra("smsclassintent", recordList.get(position).getClasss().toString());
                    intent.putExtra("smsenrollintent", recordList.get(position).getEnroll().toString());
                    intent.putExtra("smsimageintent", recordList.get(position).getImage().toString());
                    intent.putExtra("smssectionintent", recordList.get(position).getSec().toString());
                    intent.putExtra("smsfatherintent", recordList.get(position).getFather().toString());
                    intent.putExtra("smsmotherintent", recordList.get(position).getMother().toString());
                    intent.putExtra("smscontactintent", recordList.get(position).getContact().toString());
                    intent.putExtra("smsrollintent", recordList.get(position).getRollNum().toString());
                    intent.putExtra("smsdobintent", recordList.get(position).getDob().toString());
                    //exam..
                    intent.putExtra("exameditid", bundle.getString("exameditid"));
                    intent.putExtra("exameditname", bundle.getString("exameditname"));
                    // The class comes from the teacher's stored "multiadminclass" preference, not
                    // from the bundle. That keeps it equal to the "Class" parameter used to fetch
                    // this student list.
                    intent.putExtra("exameditclass", tclass);
                    intent.putExtra("exameditsub1", bundle.getString("exameditsub1"));
                    intent.putExtra("exameditsub2", bundle.getString("exameditsub2"));
                    intent.putExtra("exameditsub3", bundle.getString("exameditsub3"));
                    intent.putExtra("exameditsub4", bundle.getString("exameditsub4"));
                    intent.putExtra("exameditsub5", bundle.getString("exameditsub5"));
                    intent.putExtra("exameditsub6", bundle.getString("exameditsub6"));
                    intent.putExtra("exameditsub7", bundle.getString("exameditsub7"));
                    intent.putExtra("exameditsub8", bundle.getString("exameditsub8"));
                    intent.putExtra("exameditsub9", bundle.getString("exameditsub9"));
                    intent.putExtra("exameditsub10", bundle.getString("exameditsub10"));
                    intent.putExtra("exameditsub11", bundle.getString("exameditsub11"));
                    intent.putExtra("exameditsub12", bundle.getString("exameditsub12"));
                    intent.putExtra("exameditsub13", bundle.getString("exameditsub13"));
                    intent.putExtra("exameditsub14", bundle.getString("exameditsub14"));
                    intent.putExtra("exameditsub15", bundle.getString("exameditsub15"));
                    // The fifteen exameditsubm keys go forward alongside the fifteen exameditsub
                    // keys, with the same numbering, 1 to 15.
                    intent.putExtra("exameditsubm1", bundle.getString("exameditsubm1"));
                    intent.putExtra("exameditsubm2", bundle.getString("exameditsubm2"));
                    intent.putExtra("exameditsubm3", bundle.getString("exameditsubm3"));
                    intent.putExtra("exameditsubm4", bundle.getString("exameditsubm4"));
                    intent.putExtra("exameditsubm5", bundle.getString("exameditsubm5"));
                    intent.putExtra("exameditsubm6", bundle.getString("exameditsubm6"));
                    intent.putExtra("exameditsubm7", bundle.getString("exameditsubm7"));
                    intent.putExtra("exameditsubm8", bundle.getString("exameditsubm8"));
                    intent.putExtra("exameditsubm9", bundle.getString("exameditsubm9"));
                    intent.putExtra("exameditsubm10", bundle.getString("exameditsubm10"));
                    intent.putExtra("exameditsubm11", bundle.getString("exameditsubm11"));
                    intent.putExtra("exameditsubm12", bundle.getString("exameditsubm12"));
                    intent.putExtra("exameditsubm13", bundle.getString("exameditsubm13"));
                    intent.putExtra("exameditsubm14", bundle.getString("exameditsubm14"));
                    intent.putExtra("exameditsubm15", bundle.getString("exameditsubm15"));
                    // Four p2gn keys and five p3gn keys are forwarded exactly as received.
                    intent.putExtra("p2gn1", bundle.getString("p2gn1"));
                    intent.putExtra("p2gn2", bundle.getString("p2gn2"));
                    intent.putExtra("p2gn3", bundle.getString("p2gn3"));
                    intent.putExtra("p2gn4", bundle.getString("p2gn4"));
                    intent.putExtra("p3gn1", bundle.getString("p3gn1"));
                    intent.putExtra("p3gn2", bundle.getString("p3gn2"));
                    intent.putExtra("p3gn3", bundle.getString("p3gn3"));
                    intent.putExtra("p3gn4", bundle.getString("p3gn4"));
                    intent.putExtra("p3gn5", bundle.getString("p3gn5"));
                    // Forwarding "marksgrade" gives the target screen the same mode value that
                    // chose it.
                    intent.putExtra("marksgrade", bundle.getString("marksgrade"));
                    intent.putExtra("notebook", bundle.getString("notebook"));
                    intent.putExtra("notebook2", bundle.getString("notebook2"));
                    intent.putExtra("notebookmaxmarks", bundle.getString("notebookmaxmarks"));
                    intent.putExtra("notebookmaxmarks2", bundle.getString("notebookmaxmarks2"));
                    intent.putExtra("subenricment", bundle.getString("subenricment"));
                    intent.putExtra("subenricment2", bundle.getString("subenricment2"));
                    intent.putExtra("subenricmentmax", bundle.getString("subenricmentmax"));
                    intent.putExtra("subenricmentmax2", bundle.getString("subenricmentmax2"));
                    // This activity stays on the back stack, so Back returns to the same list.
                    // onCreate, and with it the student request, runs again only if the activity
                    // is recreated.
                    startActivity(intent);
                } else if (bundle.getString("marksgrade").equalsIgnoreCase("Grade")) {
                    // Grade-based entry screen, reached when "marksgrade" equals "Grade" in any
                    // case.
                    Intent intent = new Intent(markslistteacher.this, marksupdateteachergrade.class);
                    intent.putExtra("smsidintent", recordList.get(position).getCdiaryId().toString());
                    intent.putExtra("smsnameintent", recordList.get(position).getName().toString());
                    intent.putExtra("smsclassintent", recordList.get(position).getClasss().toString());
                    intent.putExtra("smsenrollintent", recordList.get(position).getEnroll().toString());
                    intent.putExtra("smsimageintent", recordList.get(position).getImage().toString());
                    intent.putExtra("smssectionintent", recordList.get(position).getSec().toString());
                    intent.putExtra("smsfatherintent", recordList.get(position).getFather().toString());
                    intent.putExtra("smsmotherintent", recordList.get(position).getMother().toString());
                    intent.putExtra("smscontactintent", recordList.get(position).getContact().toString());
                    intent.putExtra("smsrollintent", recordList.get(position).getRollNum().toString());
                    intent.putExtra("smsdobintent", recordList.get(position).getDob().toString());
                    //exam..
                    intent.putExtra("exameditid", bundle.getString("exameditid"));
                    intent.putExtra("exameditname", bundle.getString("exameditname"));
                    intent.putExtra("exameditclass", tclass);
                    intent.putExtra("exameditsub1", bundle.getString("exameditsub1"));
                    intent.putExtra("exameditsub2", bundle.getString("exameditsub2"));
                    intent.putExtra("exameditsub3", bundle.getString("exameditsub3"));
                    intent.putExtra("exameditsub4", bundle.getString("exameditsub4"));
                    intent.putExtra("exameditsub5", bundle.getString("exameditsub5"));
                    intent.putExtra("exameditsub6", bundle.getString("exameditsub6"));
                    intent.putExtra("exameditsub7", bundle.getString("exameditsub7"));
                    intent.putExtra("exameditsub8", bundle.getString("exameditsub8"));
                    intent.putExtra("exameditsub9", bundle.getString("exameditsub9"));
                    intent.putExtra("exameditsub10", bundle.getString("exameditsub10"));
                    intent.putExtra("exameditsub11", bundle.getString("exameditsub11"));
                    intent.putExtra("exameditsub12", bundle.getString("exameditsub12"));
                    intent.putExtra("exameditsub13", bundle.getString("exameditsub13"));
                    intent.putExtra("exameditsub14", bundle.getString("exameditsub14"));
                    intent.putExtra("exameditsub15", bundle.getString("exameditsub15"));
                    intent.putExtra("exameditsubm1", bundle.getString("exameditsubm1"));
                    intent.putExtra("exameditsubm2", bundle.getString("exameditsubm2"));
                    intent.putExtra("exameditsubm3", bundle.getString("exameditsubm3"));
                    intent.putExtra("exameditsubm4", bundle.getString("exameditsubm4"));
                    intent.putExtra("exameditsubm5", bundle.getString("exameditsubm5"));
                    intent.putExtra("exameditsubm6", bundle.getString("exameditsubm6"));
                    intent.putExtra("exameditsubm7", bundle.getString("exameditsubm7"));
                    intent.putExtra("exameditsubm8", bundle.getString("exameditsubm8"));
                    intent.putExtra("exameditsubm9", bundle.getString("exameditsubm9"));
                    intent.putExtra("exameditsubm10", bundle.getString("exameditsubm10"));
                    intent.putExtra("exameditsubm11", bundle.getString("exameditsubm11"));
                    intent.putExtra("exameditsubm12", bundle.getString("exameditsubm12"));
                    intent.putExtra("exameditsubm13", bundle.getString("exameditsubm13"));
                    intent.putExtra("exameditsubm14", bundle.getString("exameditsubm14"));
                    intent.putExtra("exameditsubm15", bundle.getString("exameditsubm15"));
                    intent.putExtra("p2gn1", bundle.getString("p2gn1"));
                    intent.putExtra("p2gn2", bundle.getString("p2gn2"));
                    intent.putExtra("p2gn3", bundle.getString("p2gn3"));
                    intent.putExtra("p2gn4", bundle.getString("p2gn4"));
                    intent.putExtra("p3gn1", bundle.getString("p3gn1"));
                    intent.putExtra("p3gn2", bundle.getString("p3gn2"));
                    intent.putExtra("p3gn3", bundle.getString("p3gn3"));
                    intent.putExtra("p3gn4", bundle.getString("p3gn4"));
                    intent.putExtra("p3gn5", bundle.getString("p3gn5"));
                    intent.putExtra("marksgrade", bundle.getString("marksgrade"));
                    intent.putExtra("notebook", bundle.getString("notebook"));
                    intent.putExtra("notebook2", bundle.getString("notebook2"));
                    intent.putExtra("notebookmaxmarks", bundle.getString("notebookmaxmarks"));
                    intent.putExtra("notebookmaxmarks2", bundle.getString("notebookmaxmarks2"));
                    intent.putExtra("subenricment", bundle.getString("subenricment"));
                    intent.putExtra("subenricment2", bundle.getString("subenricment2"));
                    intent.putExtra("subenricmentmax", bundle.getString("subenricmentmax"));
                    intent.putExtra("subenricmentmax2", bundle.getString("subenricmentmax2"));
                    startActivity(intent);
                } else if (bundle.getString("marksgrade").equalsIgnoreCase("Option")) {
                    // Reached only when "marksgrade" equals "Option" in any case.
                    Intent intent = new Intent(markslistteacher.this, marksupdateoptionalteacher.class);
                    intent.putExtra("smsidintent", recordList.get(position).getCdiaryId().toString());
                    intent.putExtra("smsnameintent", recordList.get(position).getName().toString());
                    intent.putExtra("smsclassintent", recordList.get(position).getClasss().toString());
                    intent.putExtra("smsenrollintent", recordList.get(position).getEnroll().toString());
                    intent.putExtra("smsimageintent", recordList.get(position).getImage().toString());
                    intent.putExtra("smssectionintent", recordList.get(position).getSec().toString());
                    intent.putExtra("smsfatherintent", recordList.get(position).getFather().toString());
                    intent.putExtra("smsmotherintent", recordList.get(position).getMother().toString());
                    intent.putExtra("smscontactintent", recordList.get(position).getContact().toString());
                    intent.putExtra("smsrollintent", recordList.get(position).getRollNum().toString());
                    intent.putExtra("smsdobintent", recordList.get(position).getDob().toString());
                    //exam..
                    intent.putExtra("exameditid", bundle.getString("exameditid"));
                    intent.putExtra("exameditname", bundle.getString("exameditname"));
                    intent.putExtra("exameditclass", tclass);
                    intent.putExtra("exameditsub1", bundle.getString("exameditsub1"));
                    intent.putExtra("exameditsub2", bundle.getString("exameditsub2"));
                    intent.putExtra("exameditsub3", bundle.getString("exameditsub3"));
                    intent.putExtra("exameditsub4", bundle.getString("exameditsub4"));
                    intent.putExtra("exameditsub5", bundle.getString("exameditsub5"));
                    intent.putExtra("exameditsub6", bundle.getString("exameditsub6"));
                    intent.putExtra("exameditsub7", bundle.getString("exameditsub7"));
                    intent.putExtra("exameditsub8", bundle.getString("exameditsub8"));
                    intent.putExtra("exameditsub9", bundle.getString("exameditsub9"));
                    intent.putExtra("exameditsub10", bundle.getString("exameditsub10"));
                    intent.putExtra("exameditsub11", bundle.getString("exameditsub11"));
                    intent.putExtra("exameditsub12", bundle.getString("exameditsub12"));
                    intent.putExtra("exameditsub13", bundle.getString("exameditsub13"));
                    intent.putExtra("exameditsub14", bundle.getString("exameditsub14"));
                    intent.putExtra("exameditsub15", bundle.getString("exameditsub15"));
                    intent.putExtra("exameditsubm1", bundle.getString("exameditsubm1"));
                    intent.putExtra("exameditsubm2", bundle.getString("exameditsubm2"));
                    intent.putExtra("exameditsubm3", bundle.getString("exameditsubm3"));
                    intent.putExtra("exameditsubm4", bundle.getString("exameditsubm4"));
                    intent.putExtra("exameditsubm5", bundle.getString("exameditsubm5"));
                    intent.putExtra("exameditsubm6", bundle.getString("exameditsubm6"));
                    intent.putExtra("exameditsubm7", bundle.getString("exameditsubm7"));
                    intent.putExtra("exameditsubm8", bundle.getString("exameditsubm8"));
                    intent.putExtra("exameditsubm9", bundle.getString("exameditsubm9"));
                    intent.putExtra("exameditsubm10", bundle.getString("exameditsubm10"));
                    intent.putExtra("exameditsubm11", bundle.getString("exameditsubm11"));
                    intent.putExtra("exameditsubm12", bundle.getString("exameditsubm12"));
                    intent.putExtra("exameditsubm13", bundle.getString("exameditsubm13"));
                    intent.putExtra("exameditsubm14", bundle.getString("exameditsubm14"));
                    intent.putExtra("exameditsubm15", bundle.getString("exameditsubm15"));
                    intent.putExtra("p2gn1", bundle.getString("p2gn1"));
                    intent.putExtra("p2gn2", bundle.getString("p2gn2"));
                    intent.putExtra("p2gn3", bundle.getString("p2gn3"));
                    intent.putExtra("p2gn4", bundle.getString("p2gn4"));
                    intent.putExtra("p3gn1", bundle.getString("p3gn1"));
                    intent.putExtra("p3gn2", bundle.getString("p3gn2"));
                    intent.putExtra("p3gn3", bundle.getString("p3gn3"));
                    intent.putExtra("p3gn4", bundle.getString("p3gn4"));
                    intent.putExtra("p3gn5", bundle.getString("p3gn5"));
                    intent.putExtra("marksgrade", bundle.getString("marksgrade"));
                    intent.putExtra("notebook", bundle.getString("notebook"));
                    intent.putExtra("notebook2", bundle.getString("notebook2"));
                    intent.putExtra("notebookmaxmarks", bundle.getString("notebookmaxmarks"));
                    intent.putExtra("notebookmaxmarks2", bundle.getString("notebookmaxmarks2"));
                    intent.putExtra("subenricment", bundle.getString("subenricment"));
                    intent.putExtra("subenricment2", bundle.getString("subenricment2"));
                    intent.putExtra("subenricmentmax", bundle.getString("subenricmentmax"));
                    intent.putExtra("subenricmentmax2", bundle.getString("subenricmentmax2"));
                    startActivity(intent);
                } else {
                    // Fallback screen for any mode value not recognised above.
                    Intent intent = new Intent(markslistteacher.this, marksupdateteachernoboundation.class);
                    intent.putExtra("smsidintent", recordList.get(position).getCdiaryId().toString());
                    intent.putExtra("smsnameintent", recordList.get(position).getName().toString());
                    intent.putExtra("smsclassintent", recordList.get(position).getClasss().toString());
                    intent.putExtra("smsenrollintent", recordList.get(position).getEnroll().toString());
                    intent.putExtra("smsimageintent", recordList.get(position).getImage().toString());
                    intent.putExtra("smssectionintent", recordList.get(position).getSec().toString());
                    intent.putExtra("smsfatherintent", recordList.get(position).getFather().toString());
                    intent.putExtra("smsmotherintent", recordList.get(position).getMother().toString());
                    intent.putExtra("smscontactintent", recordList.get(position).getContact().toString());
                    intent.putExtra("smsrollintent", recordList.get(position).getRollNum().toString());
                    intent.putExtra("smsdobintent", recordList.get(position).getDob().toString());
                    //exam..
                    intent.putExtra("exameditid", bundle.getString("exameditid"));
                    intent.putExtra("exameditname", bundle.getString("exameditname"));
                    intent.putExtra("exameditclass", tclass);
                    intent.putExtra("exameditsub1", bundle.getString("exameditsub1"));
                    intent.putExtra("exameditsub2", bundle.getString("exameditsub2"));
                    intent.putExtra("exameditsub3", bundle.getString("exameditsub3"));
                    intent.putExtra("exameditsub4", bundle.getString("exameditsub4"));
                    intent.putExtra("exameditsub5", bundle.getString("exameditsub5"));
                    intent.putExtra("exameditsub6", bundle.getString("exameditsub6"));
                    intent.putExtra("exameditsub7", bundle.getString("exameditsub7"));
                    intent.putExtra("exameditsub8", bundle.getString("exameditsub8"));
                    intent.putExtra("exameditsub9", bundle.getString("exameditsub9"));
                    intent.putExtra("exameditsub10", bundle.getString("exameditsub10"));
                    intent.putExtra("exameditsub11", bundle.getString("exameditsub11"));
                    intent.putExtra("exameditsub12", bundle.getString("exameditsub12"));
                    intent.putExtra("exameditsub13", bundle.getString("exameditsub13"));
                    intent.putExtra("exameditsub14", bundle.getString("exameditsub14"));
                    intent.putExtra("exameditsub15", bundle.getString("exameditsub15"));
                    intent.putExtra("exameditsubm1", bundle.getString("exameditsubm1"));
                    intent.putExtra("exameditsubm2", bundle.getString("exameditsubm2"));
                    intent.putExtra("exameditsubm3", bundle.getString("exameditsubm3"));
                    intent.putExtra("exameditsubm4", bundle.getString("exameditsubm4"));
                    intent.putExtra("exameditsubm5", bundle.getString("exameditsubm5"));
                    intent.putExtra("exameditsubm6", bundle.getString("exameditsubm6"));
                    intent.putExtra("exameditsubm7", bundle.getString("exameditsubm7"));
                    intent.putExtra("exameditsubm8", bundle.getString("exameditsubm8"));
                    intent.putExtra("exameditsubm9", bundle.getString("exameditsubm9"));
                    intent.putExtra("exameditsubm10", bundle.getString("exameditsubm10"));
                    intent.putExtra("exameditsubm11", bundle.getString("exameditsubm11"));
                    intent.putExtra("exameditsubm12", bundle.getString("exameditsubm12"));
                    intent.putExtra("exameditsubm13", bundle.getString("exameditsubm13"));
                    intent.putExtra("exameditsubm14", bundle.getString("exameditsubm14"));
                    intent.putExtra("exameditsubm15", bundle.getString("exameditsubm15"));
                    intent.putExtra("p2gn1", bundle.getString("p2gn1"));
                    intent.putExtra("p2gn2", bundle.getString("p2gn2"));
                    intent.putExtra("p2gn3", bundle.getString("p2gn3"));
                    intent.putExtra("p2gn4", bundle.getString("p2gn4"));
                    intent.putExtra("p3gn1", bundle.getString("p3gn1"));
                    intent.putExtra("p3gn2", bundle.getString("p3gn2"));
                    intent.putExtra("p3gn3", bundle.getString("p3gn3"));
                    intent.putExtra("p3gn4", bundle.getString("p3gn4"));
                    intent.putExtra("p3gn5", bundle.getString("p3gn5"));
                    intent.putExtra("marksgrade", bundle.getString("marksgrade"));
                    intent.putExtra("notebook", bundle.getString("notebook"));
                    intent.putExtra("notebook2", bundle.getString("notebook2"));
                    intent.putExtra("notebookmaxmarks", bundle.getString("notebookmaxmarks"));
                    intent.putExtra("notebookmaxmarks2", bundle.getString("notebookmaxmarks2"));
                    intent.putExtra("subenricment", bundle.getString("subenricment"));
                    intent.putExtra("subenricment2", bundle.getString("subenricment2"));
                    intent.putExtra("subenricmentmax", bundle.getString("subenricmentmax"));
                    intent.putExtra("subenricmentmax2", bundle.getString("subenricmentmax2"));
                    startActivity(intent);
                }
            }
        });


    }


    /**
     * Dismisses the dialog in case the activity finishes while still loading, then stops the
     * queue's dispatchers so no further queued work is processed. Setting requestQueue to null
     * keeps a repeated call from stopping it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Can be called more than once. After the first call pDialog is null and later calls do
     * nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * POSTs the teacher's login, class, section and session to the URL stored under
     * "studentinforequest". It expects a JSON array with one object per student. The parsed
     * students are appended to recordList.
     */
    private void ValidateStudentAllAdminSec() {
        // Reads the same "MYSP" file as onCreate. Assigning the field here also gives getParams
        // the instance it reads "session" from.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The endpoint comes from preferences, with "" as the default when no URL has been stored.
        String urlgetstudent = sharedPreferences.getString("studentinforequest", "");
        // Volley sends the map from getParams as a form-encoded POST body. The reply is handed to
        // the listener as one raw string.
        StringRequest postRequest = new StringRequest(Request.Method.POST, urlgetstudent,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // If the body is not a JSON array, the exception is only printed and
                        // jsonArray stays null.
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is cleared before the result is checked. A reply that is not
                        // an array therefore still removes the loading indicator.
                        if (pDialog != null) {
                            pDialog.dismiss();
                            pDialog = null;
                        }
                        // response was not a JSON array
                        if (jsonArray == null) {
                            // Returning here skips notifyDataSetChanged, so the list stays as it
                            // was.
                            return;
                        }
                        // Parsing json
                        Log.d(TAG, jsonArray.toString());
                        // Each element has its own try, so one bad student does not stop the rest.
                        // For example, in an array of three where the second object lacks "dob",
                        // records one and three are added. The second record is dropped because
                        // getString throws before recordList.add runs.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                // getJSONObject throws if an element is not an object. That
                                // element is then skipped in the same way.
                                JSONObject obj = jsonArray.getJSONObject(i);
                                iwedCastStudentAll record = new iwedCastStudentAll();
                                record.setName(obj.getString("Name"));
                                record.setClasss(obj.getString("Class"));
                                record.setCdiaryId(obj.getString("cdiaryid"));
                                record.setImage(obj.getString("student_image"));
                                record.setSec(obj.getString("section"));
                                record.setFather(obj.getString("Father"));
                                record.setMother(obj.getString("Mother"));
                                // The value is also kept in the field chkprofession, which each
                                // iteration overwrites.
                                chkprofession = obj.getString("Profession");
                                record.setProfession(chkprofession);
                                // The key contains a space and must match the server's field name
                                // exactly.
                                record.setContact(obj.getString("Contact number"));
                                record.setEnroll(obj.getString("enroll_number"));
                                record.setRollNum(obj.getString("r_num"));
                                record.setDob(obj.getString("dob"));
                                // Records are appended in array order. A list position therefore
                                // equals the server's array index for every element that parsed.
                                recordList.add(record);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Called once after the loop. With an empty array it still runs, and the
                        // list simply shows no rows.
                        adapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            // Runs on a network or HTTP error. recordList is left untouched and nothing retries
            // the request.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shares hidePDialog with onDestroy, so whichever runs second finds pDialog null
                // and does nothing.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }

        ) {
            // Volley calls this when it builds the request body, not when the request is created.
            // It reads the field values as they stand at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Credentials and class come from the preferences read in onCreate. Missing keys
                // are sent as empty strings.
                params.put("login", tname);
                params.put("pass", tpass);
                // the POST parameters:
                params.put("Class", tclass);

                // "inschool" and "Profession" are sent with fixed values on every request.
                params.put("inschool", "Yes");
                // The session comes from the preference "session", or "" when it is absent.
                params.put("session", sharedPreferences.getString("session", ""));
                params.put("Profession", "Student");

                // Five placeholder values, compared without regard to case, all become an empty
                // section: "NA", "NP", the empty string, "Not Provided" and "Not Provid". For
                // example, tsec "np" sends section "", while tsec "B" sends "B".
                if (tsec.equalsIgnoreCase("NA") || tsec.equalsIgnoreCase("NP") || tsec.equalsIgnoreCase("") || tsec.equalsIgnoreCase("Not Provided") || tsec.equalsIgnoreCase("Not Provid")) {
                    params.put("section", "");
                } else {
                    params.put("section", tsec);
                }

                return params;
            }
        };
        // Each call builds a fresh queue, and adding the request starts it at once. The reference
        // is stored so onDestroy can stop this queue.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);

    }
}
