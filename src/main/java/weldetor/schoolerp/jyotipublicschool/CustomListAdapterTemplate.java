/*
 * Shows saved templates as rows and lets each row's delete label send a delete request to the
 * server. getView loads the login name, password and class from the "MYSP" preferences into
 * fields. A delete tap shows a progress dialog and calls deletetemp, which POSTs those credentials
 * and the record id to the URL stored under "uploadnoticeurl". Either the server's reply text or
 * an error message is then shown in a toast, after the dialog is dismissed.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class
CustomListAdapterTemplate extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastNotice> recordItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    SharedPreferences sharedPreferences;
    /**
     * Refreshed on every getView, and read by getParams when a delete request is sent.
     */
    String tname,tpass,tclass;
    /**
     * One dialog field serves all rows, so a second tap before a reply replaces the reference to
     * the first dialog.
     */
    private ProgressDialog pDialog;
    public CustomListAdapterTemplate(Activity activity, List<iwedCastNotice> recordItems) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_template, null);



        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView note = (TextView) convertView.findViewById(R.id.note);
        TextView senderid = (TextView) convertView.findViewById(R.id.senderid);
        TextView deletenotice = (TextView) convertView.findViewById(R.id.deletetemplate);
        sharedPreferences= activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");

        // getting data for the row
        final iwedCastNotice item = recordItems.get(position);
        note.setText(item.getDescription());
// The time slot shows the record's exam code, and the sender slot shows its admission number.
time.setText(item.getExamCode());
        senderid.setText(item.getAdmissionNo());
        // Each row's listener captures its own record, so the id sent is the id of the row that
        // was tapped.
        deletenotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Loading...");
                pDialog.show();
                deletetemp(item.getId());

            }
        });

        return convertView;




    }


    /**
     * Relies on sharedPreferences and the credential fields that getView has already set. It is
     * reached only from the delete listener created there.
     */
    private void deletetemp(final String deleteid) {

        // An empty string is used when no URL has been stored.
        String url=sharedPreferences.getString("uploadnoticeurl","");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Dismissing first means the dialog disappears before the reply text appears.
                hidePDialog();
                // The server's reply body is shown as-is.
                Toast.makeText(activity,""+response, Toast.LENGTH_LONG).show();
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // The error path also dismisses the dialog, so the dialog closes on either
                // outcome.
                hidePDialog();
                Toast.makeText(activity, "Error, Please inform to 5550-100-100 whatsApp", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley sends these entries as a form-encoded POST body. The "modify" value names the
            // action the server should perform.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters for deleting the template
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("staffc", tclass);
                params.put("password", tpass);
                params.put("cdiaryid", deleteid);
                params.put("modify", "deletetemplate");

                return params;
            }

        };
        // Adding request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        // A new RequestQueue is created for every delete call.
        requestQueue.add(strReq);
    }
    /**
     * Clearing the reference after dismissing makes any later call do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }



}
