/*
 * Lists uploaded exam questions, one list_row_questions row per record. Each row shows the
 * question, its type, four options, the answer, the marks, and an image loaded over the network
 * when one is set. A row's delete label opens a confirmation dialog, and its Delete button shows a
 * progress dialog and calls deletequestionfunc. That method posts the question id, along with
 * admin credentials read from the MYSP preferences, to the exam API. The response or error
 * callback closes the dialog through hidePDialog and shows a toast.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class CustomListAdapterShowQuestions extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastNotice> recordItems;
    /**
     * Refreshed on each getView call and read by getParams when the delete request is sent.
     */
    String tname,tpass,tclass,schoolcode;
    SharedPreferences sharedPreferences;
    private ProgressDialog pDialog;
    /**
     * Taken from AppController when the adapter is constructed, and shared by every row's image
     * view.
     */
    ImageLoader imageLoader1 = AppController.getInstance().getImageLoader();
    public CustomListAdapterShowQuestions(Activity activity, List<iwedCastNotice> recordItems) {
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
        // Recycled rows are rebound in full below, and that includes the image view's URL and
        // visibility.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_questions, null);

        TextView question = (TextView) convertView.findViewById(R.id.question);
        TextView question_type = (TextView) convertView.findViewById(R.id.question_type);
        TextView options_a = (TextView) convertView.findViewById(R.id.optiona);
        TextView options_b = (TextView) convertView.findViewById(R.id.optionb);
        TextView options_c = (TextView) convertView.findViewById(R.id.optionc);
        TextView options_d = (TextView) convertView.findViewById(R.id.optiond);
        TextView answer = (TextView) convertView.findViewById(R.id.answer);
        TextView question_marks = (TextView) convertView.findViewById(R.id.questionmark);
        TextView deletequestion = (TextView) convertView.findViewById(R.id.deletequestion);
        final NetworkImageView showhw = (NetworkImageView) convertView.findViewById(R.id.showhw);

        sharedPreferences = activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        schoolcode = sharedPreferences.getString("number","");
        // Declared final so that the delete listener acts on the id of the item bound at this
        // moment.
        final iwedCastNotice m = recordItems.get(position);

        question.setText("Question - "+m.getQuestion());
        question_type.setText("Question Type - " + m.getQuestion_type());
        options_a.setText("Option1 - " + m.getOptiona());
        options_b.setText("Option2 - "+m.getOptionb());
        options_c.setText("Option3 - "+m.getOptionc());
        options_d.setText("Option4 - "+m.getOptiond());
        answer.setText("Answer - " + m.getAnswer());
        question_marks.setText("Mark - " + m.getQuestion_marks());

        // show the question image only when one is set
        if (!m.getQuestion_image().equalsIgnoreCase("") && !m.getQuestion_image().equalsIgnoreCase("NA")) {
            // Both an empty string and NA count as "no image". The comparison ignores case, so na
            // also hides the view.
            showhw.setVisibility(View.VISIBLE);
            showhw.setImageUrl(m.getQuestion_image(), imageLoader1);
        } else {
            // Setting a null URL clears any image the recycled row was showing for an earlier
            // item, and GONE removes its space from the layout.
            showhw.setImageUrl(null, imageLoader1);
            showhw.setVisibility(View.GONE);
        }
        deletequestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question's id travels through the dialog's msg parameter to
                // deletequestionfunc.
                showDialogDelete(m.getId());
            }
        });
        return convertView;
    }
    /**
     * Sends the delete request for one question id. The row stays in recordItems, so the list
     * changes only after it is loaded again.
     */
    private void deletequestionfunc(final String id) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.schoolapp.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray1 = null;
                try {
                    jsonArray1 = new JSONArray(response);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // The dialog is closed before the parse result is checked. Unlike the network
                // error path, a body that cannot be parsed returns here without any toast.
                hidePDialog();
                if (jsonArray1 == null) {
                    return;
                }
                Log.d(TAG, jsonArray1.toString());
                if (jsonArray1.length()!=0){
                    String status = "No";
                    // Each object overwrites status, so the last object's status is the one shown;
                    // objects that have no status key leave the previous value in place.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        try {

                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                            status = jsonObject1.getString("status");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The server's text is shown as it arrives. If no object supplied a status,
                    // the default No is displayed.
                    Toast.makeText(activity,""+status,Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or HTTP failure the dialog is closed first, then the error toast
                // appears.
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
                params.put("task","deletequestion");
                params.put("questionid",id);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }
    /**
     * Asks for confirmation before deleting. Delete sits in the negative-button slot and Cancel in
     * the positive one, and only Delete starts a request.
     */
    public void showDialogDelete(final String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm");
        View v1 = LayoutInflater.from(activity).inflate(R.layout.designdelete, null);

        builder.setView(v1);

        builder.setNegativeButton("Delete",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The dialog is shown before the request is queued so that either callback
                        // can dismiss it.
                        pDialog = new ProgressDialog(activity);
                        pDialog.setMessage("Deleting...please wait");
                        pDialog.show();
                        deletequestionfunc(msg);
                    }
                });

        builder.setPositiveButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling only closes the dialog; no request is sent.
                        dialog.cancel();
                    }
                });
        builder.show();
    }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
