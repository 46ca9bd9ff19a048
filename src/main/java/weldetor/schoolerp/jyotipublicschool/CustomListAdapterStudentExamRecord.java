/*
 * Shows each student's attempt at an online exam as a list row, and lets the user open that
 * student's answer images, edit the marks or delete the attempt. Binding fills the texts from the
 * item and shows the answer-image link only when the item's upload flag equals "Yes", ignoring
 * case. Deleting runs in order: showDialogDelete asks for confirmation, its Delete button shows a
 * progress dialog held in the shared pDialog field and calls deleterecordfunc, and that method
 * posts a Volley request whose reply or error both end in hidePDialog. The login values sent with
 * that request are the ones getView last loaded into fields.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomListAdapterStudentExamRecord extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;//serves to inflate the list contents
    private List<iwedCastNotice> recordItems;//we pass on our list here as argument
    ImageLoader imageLoader1 = AppController.getInstance().getImageLoader();
    /**
     * One progress dialog is shared by all rows; hidePDialog nulls it, so a later dismiss call
     * does nothing.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    String tname,tpass,tclass,schoolcode;

    public CustomListAdapterStudentExamRecord(Activity activity, List<iwedCastNotice> recordItems) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows keep their old listeners and visibility until they are reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_studentrecord, null);

        //DEFINE VIEWS
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView marksobtained = (TextView) convertView.findViewById(R.id.marksobtained);
        TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
        TextView optiona = (TextView) convertView.findViewById(R.id.optiona);
        TextView optionb = (TextView) convertView.findViewById(R.id.optionb);
        TextView answerimage= (TextView) convertView.findViewById(R.id.answerimage);
        TextView editmarks= (TextView) convertView.findViewById(R.id.editmarks);
        TextView deleterecord= (TextView) convertView.findViewById(R.id.deleterecord);
        TextView imageuploaded = (TextView) convertView.findViewById(R.id.imageuploaded);

        // These are fields rather than locals because getParams in deleterecordfunc reads
        // schoolcode, tname, tpass and tclass when Volley sends the request, so they hold whatever
        // the most recent bind loaded.
        sharedPreferences = activity.getSharedPreferences("MYSP", Activity.MODE_PRIVATE);
        schoolcode = sharedPreferences.getString("number","");
        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass","");
        tclass = sharedPreferences.getString("multiadminclass","");

        // getting complete available notice row data for the row
        final iwedCastNotice m = recordItems.get(position);//current row view for list

        //INFLATE CONTENT THEN
        name.setText("Name - " +m.getQuestion());//this is actually name of student
        classdetail.setText(m.getClassDetail()+"-"+m.getSection());
        marksobtained.setText("Marks - " +m.getOptionc());//this is actually marks
        optiona.setText("Started at - " +m.getOptiona());
        optionb.setText("End at - " +m.getOptionb());
        imageuploaded.setText("Images uploaded - " +m.getImagecount());
        // The upload flag must be non-null here; "yes" or "YES" also shows the link, and any other
        // value hides it.
        if (m.getUploadimage().equalsIgnoreCase("Yes")) {
            answerimage.setVisibility(View.VISIBLE);
        }
        else
            {
                // Hiding is needed because a recycled row may have been made visible for an
                // earlier item.
                answerimage.setVisibility(View.GONE);
            }

        //CLICKABLE PART
        deleterecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the record id is passed on; recordItems is not changed here, so the row
                // stays on screen until the list is reloaded.
                showDialogDelete(m.getId());

            }
        });
        answerimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens checkexamimage with the exam code, the school code and the student id
                // under "cdiaryid".
                Intent lauchexamanswerimage = new Intent(activity, checkexamimage.class);
                lauchexamanswerimage.putExtra("examcode",m.getExamCode());
                lauchexamanswerimage.putExtra("schoolcode",schoolcode);
                lauchexamanswerimage.putExtra("cdiaryid",m.getCdiaryId());//student id
                activity.startActivity(lauchexamanswerimage);
            }
        });
        editmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marks screen receives both the student id and the exam record id, together
                // with the current and maximum marks taken from getQuestion_type and
                // getQuestion_marks.
                Intent lauchsubmitedwork = new Intent(activity, editonlineexammarks.class);
                lauchsubmitedwork.putExtra("name",m.getQuestion());//student name
                lauchsubmitedwork.putExtra("examcode",m.getExamCode());//examcode
                lauchsubmitedwork.putExtra("schoolcode",schoolcode);//schoolcode
                lauchsubmitedwork.putExtra("cdiaryid",m.getCdiaryId());//student id
                lauchsubmitedwork.putExtra("studentexamid",m.getId());//student exam record id
                lauchsubmitedwork.putExtra("marks",m.getQuestion_type());//student marks
                lauchsubmitedwork.putExtra("maxmarks",m.getQuestion_marks());//max marks of exam
                activity.startActivity(lauchsubmitedwork);
            }
        });

        return convertView;
    }

    /**
     * Builds a confirmation dialog around the designdelete layout. Delete sits on the negative
     * button and Cancel on the positive one, and only Delete starts a request.
     */
    public void showDialogDelete(String deleteid){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm");
        builder.setView(LayoutInflater.from(activity).inflate(R.layout.designdelete, null));
        builder.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new progress dialog is put into the field on each confirm and shown before the
                // request, so it stays up until a reply or an error arrives.
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Deleting...please wait");
                pDialog.show();
                deleterecordfunc(deleteid);
            }
        });
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; no request is made.
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Posts a form request carrying the stored login values, the task "deletestudentexam" and the
     * record id. The reply is read as a JSON array of objects that each hold a "status".
     */
    private void deleterecordfunc(final String questionid)
    {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.schoolportal.example/online-test/exam-api/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // If parsing fails, jsonArray stays null and the early return below stops any
                // message.
                JSONArray jsonArray=null;
                try {
                    jsonArray=new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed before the reply is checked, so it also closes for
                // replies that are not an array.
                hidePDialog();
                // response was not a JSON array
                if (jsonArray == null) {
                    return;
                }
                // "No" is shown only if the array has objects but none of them yields a readable
                // status.
                String checking="No";
                Log.d("ContentValues", jsonArray.toString());
                // An empty array shows no message at all.
                if (jsonArray.length()==0)
                {

                }else{
                    // Each object overwrites checking, so only the last readable status is shown;
                    // for example, [{"status":"Deleted"},{"status":"Failed"}] shows "Failed". An
                    // object without "status" throws, is skipped and leaves the previous value in
                    // place.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            checking=obj.getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Toast.makeText(activity,""+checking,Toast.LENGTH_LONG).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               // A network or server error also dismisses the dialog and then shows a fixed
               // contact message instead of a status.
               hidePDialog();
                Toast.makeText(activity,"Error, Please inform to 0000-000-000 whatsApp",Toast.LENGTH_LONG).show();
            }
        }) {

            //adding parameters which we want to send on server
            @Override
            protected Map<String, String> getParams() {
                //Creating a HashMap
                Map<String, String> params = new HashMap<String, String>();
                //Adding the parameters along with keys
                params.put("schoolcode", schoolcode);
                params.put("username",tname);
                params.put("password", tpass);
                params.put("staffc",tclass);
                params.put("task", "deletestudentexam");
                // questionid carries the id from the clicked row's m.getId(), which is the student
                // exam record id.
                params.put("questionid",questionid);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }
    /**
     * The null check lets both the reply path and the error path call this without failing;
     * clearing the field lets the next delete create a fresh dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
