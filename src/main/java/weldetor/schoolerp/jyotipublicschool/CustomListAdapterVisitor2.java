/*
 * Lists visitor records for display only, using the list_row_visitor2 layout, which adds an
 * address line. Apart from the name, text is shown in its stored case rather than uppercased.
 * getView fills every text and chooses between the remote photo and the default thumbnail. It also
 * reads login details from SharedPreferences into fields that exitvisitor's request would send.
 * exitvisitor builds the same gatepass exit POST as CustomListAdapterVisitor, but puts it on a new
 * Volley queue created for each call.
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
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomListAdapterVisitor2 extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastVisitor> recordItems;
    //dialog
    private ProgressDialog pDialog;
    //shared
    SharedPreferences sharedPreferences;
    /**
     * Re-read from SharedPreferences "MYSP" on each getView call. Missing keys become empty
     * strings.
     */
    String titleinfo,tname,tpass,tclass;
    /**
     * Fetched again in getView if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterVisitor2(Activity activity, List<iwedCastVisitor> recordItems) {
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
        // Rows are recycled, so each text and both image views' visibility are set again below for
        // every position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_visitor2, null);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView imagenew = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
        NetworkImageView imagedefault = (NetworkImageView) convertView.findViewById(R.id.thumbnail2);

        TextView namelabel = (TextView) convertView.findViewById(R.id.name);
        TextView mobilelabel = (TextView) convertView.findViewById(R.id.mobile);
        TextView purposelabel = (TextView) convertView.findViewById(R.id.purpose);
        TextView tomeetlabel = (TextView) convertView.findViewById(R.id.tomeet);
        TextView timeinlabel = (TextView) convertView.findViewById(R.id.timein);
        TextView timeoutlabel = (TextView) convertView.findViewById(R.id.timeout);
        TextView addresslabel = (TextView) convertView.findViewById(R.id.address);

        //shared
        sharedPreferences = activity.getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title","");
        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass","");
        // These fields are what getParams in exitvisitor sends as login, password and staffc.
        tclass = sharedPreferences.getString("multiadminclass","");

        // getting record data for the row
        final iwedCastVisitor item = recordItems.get(position);

        namelabel.setText(item.getVname().toUpperCase());
        // These getters must return non-null values. toString on a String returns the same text,
        // so only the name is changed by toUpperCase.
        mobilelabel.setText(item.getVmobile().toString());
        purposelabel.setText("Purpose - "+item.getVpurpose().toString());
        addresslabel.setText("Address - "+item.getVaddress().toString());
        tomeetlabel.setText(item.getTomeet().toString());
        timeinlabel.setText("Time in    " + item.getVtimein().toString());
        timeoutlabel.setText("Time out  " + item.getVtimeout().toString());
        // An empty image string shows the default thumbnail view. Any other value is loaded as a
        // URL into the visible image view.
        if(item.getVimage().equalsIgnoreCase(""))
        {
            imagenew.setVisibility(View.GONE);
            imagedefault.setVisibility(View.VISIBLE);
        }
        else
        {
            imagenew.setVisibility(View.VISIBLE);
            imagedefault.setVisibility(View.GONE);
            imagenew.setImageUrl(item.getVimage(),imageLoader);
        }

        return convertView;
    }

    private void exitvisitor(final String visitorid, final String vname, final String vmobile) {
        // The POST target comes from the "costexpense" preference. sharedPreferences is set only
        // in getView, so a row must have been bound before this runs.
        String REGISTER_URL = sharedPreferences.getString("costexpense","");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        Toast.makeText(activity, "Exit successfully", Toast.LENGTH_LONG).show();
                        // On success, the toast is shown and the hosting activity is closed.
                        activity.finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        Toast.makeText(activity, "Error, Please inform to 5550-100-200 whatsApp", Toast.LENGTH_LONG).show();
                    }
                })

        {
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("task","gatepass");
                params.put("modify","exit");
                //Catch the input data in variable
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc",tclass);
                params.put("visitorid", visitorid);
                params.put("vname", vname);
                params.put("vmobile", vmobile);
                return params;
            }
        };
        // Volley.newRequestQueue creates and starts a separate queue with its own worker threads
        // on every call, unlike the shared AppController queue used by CustomListAdapterVisitor.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        requestQueue.add(stringRequest);
    }
    /**
     * Dismisses the dialog and clears the reference, so later calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
