/*
 * Binds each exam record to a list_row_examcode row, showing its subject, class, marks, timing and
 * settings, and gives each row four tap actions. The questions and student-records labels open
 * other activities and pass the exam code as an extra; the records screen also gets the database
 * value, table name and format name. The share label sends a plain-text invitation through the
 * system chooser. The start-exam label shows a progress dialog, then changestartexam posts the
 * flipped start state to the exam API, and both the response and error callbacks close the dialog
 * through hidePDialog. Admin name, password, class and school code are read again from the MYSP
 * preferences in every getView call and kept in fields that the request's getParams reads later.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class CustomListAdapterShowExamCode extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastNotice> recordItems;
    /**
     * Overwritten from preferences on every getView call, so they always hold the values read
     * during the most recent row binding; getParams reads them only when Volley builds the request
     * body.
     */
    String tname,tpass,tclass,schoolcode;
    SharedPreferences sharedPreferences;
    /**
     * Holds the dialog from the latest start-exam tap; hidePDialog dismisses it and sets the field
     * back to null.
     */
    private ProgressDialog pDialog;
    public CustomListAdapterShowExamCode(Activity activity, List<iwedCastNotice> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;
    }

    @Override
    public int getCount() {
        return recordItems.size();
    }

    @Override
    public Object getItem(int location) {
        return recordItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it identifies a row only for the current contents of
        // recordItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once on first use and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its old views and listeners; the code below resets each text it
        // binds and replaces each click listener, so nothing from the earlier item survives.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_examcode, null);

        TextView examclass = (TextView) convertView.findViewById(R.id.examsubject);
        TextView examcode = (TextView) convertView.findViewById(R.id.examclass);
        TextView duration = (TextView) convertView.findViewById(R.id.examcode);
        TextView exammarks = (TextView) convertView.findViewById(R.id.exammarks);
        final TextView examtitle = (TextView) convertView.findViewById(R.id.examtitle);
        TextView examtype = (TextView) convertView.findViewById(R.id.examtype);
        TextView showquestion = (TextView) convertView.findViewById(R.id.showquestions);
        TextView fullexampaper = (TextView) convertView.findViewById(R.id.studentexamrecords);
        TextView startexamtime = (TextView) convertView.findViewById(R.id.examtime);
        TextView startexam = (TextView) convertView.findViewById(R.id.startexam);
        TextView createdby = (TextView)convertView.findViewById(R.id.createdby);
        final TextView sharecode = (TextView)convertView.findViewById(R.id.sharecode);
        TextView entrydatetime = (TextView)convertView.findViewById(R.id.entrydate);
        // Keys that are missing from MYSP come back as empty strings, which are then sent as-is in
        // the request parameters.
        sharedPreferences = activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        schoolcode = sharedPreferences.getString("number","");
        // Declared final so that each listener below keeps the item of this particular binding,
        // even after the row view is recycled for another position.
        final iwedCastNotice m = recordItems.get(position);

        // For example, subject Maths, class 5, marks 50 and time 60 display as "Maths, 5, Marks
        // 50, Time 60".
        examclass.setText(m.getExamSubject()+", "+m.getExamClass()+", Marks "+m.getExamMarks()+", Time "+m.getExamTime());
        // Concatenating with "" turns a null entry date or title into the text "null" instead of
        // passing null to setText.
        entrydatetime.setText(""+m.getEntrydate());
        examtitle.setText(""+m.getExamTitle());
        examcode.setText("Question Shuffle "+m.getQuestionshuffle());
        duration.setText(m.getExamCode());
        examtype.setText("Single Page Exam - "+m.getAppexam()+", Exam Checking "+m.getExamType());
        startexamtime.setText("Starts "+m.getStartexamtime()+", End "+m.getEndExam());
        exammarks.setText("Upload Image - "+m.getUploadimage());
        // The text shows the current start state, and a tap sends the opposite of this value.
        startexam.setText(m.getStartExam());
        createdby.setText("CREATED BY - "+m.getCreatedBy());
        showquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,showuploadedquestions.class);
                intent.putExtra("examcode",m.getExamCode());
                activity.startActivity(intent);
            }
        });
        sharecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Campus Planner Online Exam");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\nDownload Campus Planner App\n" +
                        "download.example/app\nSchool Code - "+schoolcode+"\nClick on Student Login and Start Exam\nExam Code - "
                        +m.getExamCode()+"\nSubject - "+m.getExamSubject()+"\nClass - "+m.getExamClass()+"\nTime - "+
                        m.getExamTime()+"\nMarks - "+m.getExamMarks()+"\nhttps://video.example/online-exam");
                // The chooser asks the user to pick a sharing app on every tap instead of reusing
                // a default one.
                activity.startActivity(Intent.createChooser(sharingIntent, "Choose one"));
            }
        });
        fullexampaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides the exam code, the records screen gets the three storage-related values
                // it needs to locate the submissions.
                Intent intent = new Intent(activity,studenteexamrecord.class);
                intent.putExtra("examcode",m.getExamCode());
                intent.putExtra("databasevalue",m.getDatabasevalue());
                intent.putExtra("tablename",m.getTablename());
                intent.putExtra("createexamformatname",m.getCreateexamformatname());
                activity.startActivity(intent);
            }
        });
        startexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created and shown before the request is queued so that whichever
                // callback runs can dismiss it.
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Loading...");
                pDialog.show();

                changestartexam(m.getStartExam(),m.getExamFormatId());
            }
        });
        return convertView;
    }
    /**
     * Posts a request that flips the exam's start state. The result is reported only by a toast:
     * the adapter's list and the row text are not updated, which is why the success message asks
     * the user to refresh.
     */
    private void changestartexam(final String startexam, final String examid) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.schoolapp.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray1 = null;
                try {
                    // A body that is not a JSON array leaves jsonArray1 as null, and that case is
                    // handled below with the same error toast as a network failure.
                    jsonArray1 = new JSONArray(response);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // The dialog is closed before the result is checked, so it goes away for every
                // response, whether the body parsed or not.
                hidePDialog();
                if (jsonArray1 == null) {
                    Toast.makeText(activity,"Error, Please inform to 5550-100-200 whatsApp",Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, jsonArray1.toString());
                // An empty array produces no message at all.
                if (jsonArray1.length()!=0){
                    String status = "No";
                    // Each object overwrites status, so the last object's value wins. For example,
                    // [{"status":"No"},{"status":"Yes"}] ends as Yes. An object without a status
                    // key throws, and status keeps the value it had before.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        try {

                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                            status = jsonObject1.getString("status");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only Yes, in any letter case, gives feedback; any other final status closes
                    // the dialog silently.
                    if (status.equalsIgnoreCase("Yes")){
                        Toast.makeText(activity,"Changed successfully, please refresh",Toast.LENGTH_LONG).show();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This runs on network or HTTP failures, and the dialog is closed here as well.
                hidePDialog();
                Toast.makeText(activity,"Error, Please inform to 5550-100-200 whatsApp",Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolcode", schoolcode);
                params.put("username", tname);
                params.put("password", tpass);
                params.put("staffc",tclass);
                // toggle the exam's start state
                if (startexam.equalsIgnoreCase("Yes")){
                    params.put("startexam","No");
                }else {
                    // Any value other than Yes, including No or an empty string, sends Yes.
                    params.put("startexam","Yes");
                }
                params.put("task","startexamchange");
                params.put("examid",examid);
                return params;
            }

        };
        // The request is added to the shared queue held by AppController and runs asynchronously;
        // this method returns immediately.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    private void hidePDialog() {
        // The null check makes repeated calls harmless once the dialog has already been dismissed.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
