/*
 * Lists gate visitors for a guard and lets the guard mark a visitor as gone. getView fills each
 * row from a visitor record, loads the guard's saved login from shared preferences into fields,
 * and wires an exit button. A click on that button shows a progress dialog and calls exitvisitor,
 * which posts the visitor's details with those login values through the app-wide Volley queue.
 * Either response hides the dialog through hidePDialog, and success also closes the activity. The
 * fields are shared by all rows, so they hold whatever the most recent getView loaded.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomListAdapterGuard extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastVisitor> recordItems;
    /**
     * One dialog reference is kept for the whole adapter: each click replaces it, and hidePDialog
     * clears it.
     */
    private ProgressDialog pDialog;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * These are set in getView and read later in getParams, so a request sends the login that was
     * last loaded.
     */
    String guardname, guardpass, titleinfo;

    SharedPreferences sharedPreferences;

    public CustomListAdapterGuard(Activity activity, List<iwedCastVisitor> recordItems) {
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
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_visitor, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
        NetworkImageView thumbNail2 = (NetworkImageView) convertView.findViewById(R.id.thumbnail2);
        TextView employeeName = (TextView) convertView.findViewById(R.id.name);
        TextView employeeMobileno = (TextView) convertView.findViewById(R.id.mobile);
        TextView purpose = (TextView) convertView.findViewById(R.id.purpose);
        TextView tomeet = (TextView) convertView.findViewById(R.id.tomeet);
        TextView timein = (TextView) convertView.findViewById(R.id.timein);
        TextView timeout = (TextView) convertView.findViewById(R.id.timeout);
        TextView exit = (TextView) convertView.findViewById(R.id.exit);

        // The login keys end with the saved title, so logins are stored per title; for title "A"
        // the name is read from alreadyloginguardnameA. A missing key gives an empty string.
        sharedPreferences = activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        guardname = sharedPreferences.getString("alreadyloginguardname" + titleinfo, "");
        guardpass = sharedPreferences.getString("alreadyloginguardpass" + titleinfo, "");

        // getting record data for the row
        final iwedCastVisitor m = recordItems.get(position);

        employeeName.setText(m.getVname().toUpperCase());
        employeeMobileno.setText(m.getVmobile().toUpperCase());
        purpose.setText(m.getVpurpose().toUpperCase());
        tomeet.setText(m.getTomeet().toUpperCase());
        timein.setText("Time in    " + m.getVtimein().toUpperCase());
        timeout.setText("Time out  " + m.getVtimeout());

        // Only a visitor whose time out reads "No" in any case still needs an exit. Both branches
        // set visibility so that a recycled row doesn't keep the last row's state.
        if (m.getVtimeout().equalsIgnoreCase("No")) {
            exit.setVisibility(View.VISIBLE);
        } else {
            exit.setVisibility(View.INVISIBLE);
        }
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("pls wait...");
                pDialog.show();
                // m is final and captured by the listener, so the click sends the id, name and
                // mobile of the record shown when this listener was set.
                exitvisitor(m.getVid(), m.getVname(), m.getVmobile());
            }
        });
        // An empty image URL shows the second, placeholder thumbnail and hides the network one.
        // Any other URL is loaded through the shared Volley image loader, and both branches set
        // both views.
        if (m.getVimage().equalsIgnoreCase("")) {
            thumbNail.setVisibility(View.GONE);
            thumbNail2.setVisibility(View.VISIBLE);
        } else {
            thumbNail.setVisibility(View.VISIBLE);
            thumbNail2.setVisibility(View.GONE);
            thumbNail.setImageUrl(m.getVimage(), imageLoader);
        }
        return convertView;
    }

    /**
     * The target URL is read each time from the preference key costexpense, and is empty when that
     * key is absent. sharedPreferences is set in getView, which runs before any row's exit button
     * can be clicked.
     */
    private void exitvisitor(final String visitorid, final String vname, final String vmobile) {

        String costexpense = sharedPreferences.getString("costexpense", "");

        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                costexpense, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();
                Toast.makeText(activity, "Exit successfully", Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(activity, "Error, Please inform to 000-000-0000 whatsApp", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "gatepass");
                params.put("modify", "exit");
                params.put("login", guardname);
                params.put("password", guardpass);
                params.put("staffc", "Guard");
                params.put("visitorid", visitorid);
                params.put("vname", vname);
                params.put("vmobile", vmobile);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Dismisses the dialog and drops the reference; with the null check, a call after the dialog
     * was already cleared does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


}
