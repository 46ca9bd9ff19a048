/*
 * Feeds a ListView with student live-class rows, copying school, topic, class, subject, message
 * and time from each iwedCastpadhezoomstu item into list_row_padhe_stuliveclasszoom. The class
 * also holds three private helpers that each send one form-encoded POST through Volley: two record
 * that a student viewed a video, differing only in how the student name is sent, and one reports a
 * view by video id alone. Each helper builds a new RequestQueue from the activity, sets a
 * 20-second timeout with one retry, and shows at most a toast with the server's reply.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomListAdapterpadheStuLiveClassZoom extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastpadhezoomstu> recordItems;
    String fileName = "";
    String fileExtension = "";
    Handler handler;
    String fileUrl;
    String count="1";

    public CustomListAdapterpadheStuLiveClassZoom(Activity activity, List<iwedCastpadhezoomstu> recordItems) {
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
        return position;
    }

    /**
     * Binding runs inside a try that catches only ActivityNotFoundException and answers it with a
     * meeting-id toast; the row is returned either way.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       try{
           if (inflater == null)
       inflater = (LayoutInflater) activity
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   // Rows are recycled: the layout is inflated only when no previous row is passed in, and every
   // text field is then rewritten for this position.
   if (convertView == null)
       convertView = inflater.inflate(R.layout.list_row_padhe_stuliveclasszoom, null);

   // A new Handler is created on each call and stored in the shared field, replacing the one from
   // the previous row.
   handler=new Handler();
   TextView shoolname = (TextView) convertView.findViewById(R.id.schoolname);
   TextView topic = (TextView) convertView.findViewById(R.id.topic);
   TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
   TextView subject = (TextView) convertView.findViewById(R.id.subject);
   TextView dateTime = (TextView) convertView.findViewById(R.id.datetime);
   TextView message = (TextView) convertView.findViewById(R.id.message);

   // getting live class data for the row
   final  iwedCastpadhezoomstu m = recordItems.get(position);

   // The school name gets a "By " prefix; the other fields are shown exactly as the item returns
   // them.
   shoolname.setText("By "+m.getSchoolname());
   topic.setText(m.getTopic());
   classdetail.setText(m.getClassdetail());
   subject.setText(m.getSubject());
   message.setText(m.getMessage());

   dateTime.setText(m.getDatetime());
   }
       catch (ActivityNotFoundException anfe) {
                          Toast.makeText(activity, "Not a valid meeting id", Toast.LENGTH_LONG).show();
                      }

        return convertView;
    }
/**
 * Posts a "viewedby" record for a video with the student's id, name, password, phone number and
 * school code. The name is sent with "-D" appended, so "Student1" becomes "Student1-D";
 * OnlineLearningAttendance2 sends it unchanged.
 */
private void OnlineLearningAttendance(final String videoid, final String multiid,final String multiname, final String multipass,final String schoolcode,final String mobilenumber)
                     {

                         // Volley calls getParams when it encodes the POST body, so the values
                         // come from the captured final arguments at send time.
                         final StringRequest stringRequest=new StringRequest(Request.Method.POST,
                                 "https://erp-portal.example/multitask/onlinelearning/",
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                       // The server's reply text is shown as a long toast using
                                       // the application context, which outlives the activity.
                                       Toast.makeText(activity.getApplicationContext(),""+response, Toast.LENGTH_LONG).show();
                                     }
                                 },
                                 new Response.ErrorListener() {
                                     // Network errors and timeouts are dropped without any message
                                     // to the user.
                                     @Override
                                     public void onErrorResponse(VolleyError error) {

                                     }
                                 }){
                             @Override
                             protected Map<String, String> getParams() {
                                 // A fresh map is built on each call, so a retry sends the same
                                 // values again.
                                 Map<String,String>params=new HashMap<String, String>();
                                 params.put("user", "onlinelearning");
                                 params.put("password", "YOUR_PASSWORD");
                                 params.put("task","viewedby");
                                 params.put("videoid",videoid);
                                 params.put("studentname",multiname+"-D");
                                 params.put("studentid",multiid);
                                 params.put("studentpass",multipass);
                                 params.put("uploaddetails",mobilenumber);
                                 params.put("schoolcode",schoolcode);

                                 return params;
                             }
                         };
                         int socketTimeout = 20000;
                         // One retry with the default backoff multiplier of 1 means the second
                         // attempt waits up to 40 seconds: the 20000 ms timeout grows by 20000 ×
                         // 1.
                         RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                         stringRequest.setRetryPolicy(policy);
                         // Volley.newRequestQueue starts a fresh queue with its own worker threads
                         // on every call instead of sharing one.
                         RequestQueue requestQueue= Volley.newRequestQueue(activity);
                         requestQueue.add(stringRequest);

                     }


    /**
     * Same request as OnlineLearningAttendance, except studentname carries the name without the
     * "-D" suffix.
     */
    private void OnlineLearningAttendance2(final String videoid, final String multiid,final String multiname, final String multipass,final String schoolcode,final String mobilenumber)
    {

        final StringRequest stringRequest=new StringRequest(Request.Method.POST,
                "https://erp-portal.example/multitask/onlinelearning/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(activity.getApplicationContext(),""+response, Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String>params=new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_PASSWORD");
                params.put("task","viewedby");
                params.put("videoid",videoid);
                params.put("studentname",multiname);
                params.put("studentid",multiid);
                params.put("studentpass",multipass);
                params.put("uploaddetails",mobilenumber);
                params.put("schoolcode",schoolcode);

                return params;
            }
        };
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue= Volley.newRequestQueue(activity);
        requestQueue.add(stringRequest);

    }
    /**
     * Reports one view of a video to a separate endpoint with task "view" and only the video id;
     * both the reply and any error are ignored.
     */
    private void OnlineLearningviews(final String videoid)
                     {

                         final StringRequest stringRequest=new StringRequest(Request.Method.POST,
                                 "https://erp-portal.example/onlinelearning/",
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {

                                     }
                                 },
                                 new Response.ErrorListener() {
                                     @Override
                                     public void onErrorResponse(VolleyError error) {

                                     }
                                 }){
                             @Override
                             protected Map<String, String> getParams() {
                                 Map<String,String>params=new HashMap<String, String>();
                                 params.put("user", "onlinelearning");
                                 params.put("password", "YOUR_PASSWORD");
                                 // No student fields are added here, only the task and the video
                                 // id.
                                 params.put("task","view");

                                 params.put("videoid",videoid);

                                 return params;
                             }
                         };
                         int socketTimeout = 20000;
                         RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                         stringRequest.setRetryPolicy(policy);
                         RequestQueue requestQueue= Volley.newRequestQueue(activity);
                         requestQueue.add(stringRequest);

                     }
}
