/*
 * Looks up earlier visits by a visitor's mobile number and lists them, as the entry step of the
 * visitor panel. Login name, password and class come from the "MYSP" preferences in onCreate and
 * go out with each search. Once the number field holds exactly 10 characters, a progress dialog
 * opens and visitorRecord posts the query; the response refills recordList, which the list adapter
 * draws. Tapping a row passes that visitor's name, address and mobile to visitordetailsnext. An
 * empty result opens the same screen with only the typed mobile. pDialog and requestQueue are
 * shared between the search and the lifecycle methods.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class visitordetails extends AppCompatActivity {
    EditText editText2;
    TextView textView6;
    private ListView listView;
    private CustomListAdapterVisitor2 adapter;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    SharedPreferences sharedPreferences;
    String titleinfo;
    String tomeetvalue;
    String purposevalue;
    String tname;
    String tclass;
    Bitmap bitmap;
    private Uri outputFileUri;
    private static final String TAG = visitordetails.class.getSimpleName();
    String tpass;
    String numberassign;
    /**
     * Shared with the adapter and filled only by visitorRecord. Row clicks index it by list
     * position, so its order must match the rows shown.
     */
    private List<iwedCastVisitor> recordList = new ArrayList<iwedCastVisitor>();
    String ba1 = "";
    String statusres = "";
    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<String> spinnerAdapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitordetails);
        // The builder has no detections enabled, so this replaces the VM policy in force with one
        // that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Every value falls back to an empty string when the key is absent, so a search can still
        // go out with blank login fields.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        numberassign = sharedPreferences.getString("number", "");
        getSupportActionBar().setTitle("Current Diary - Visitor's Panel");
        editText2 = (EditText) findViewById(R.id.editText2);
        textView6 = (TextView) findViewById(R.id.textview6);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterVisitor2(this, recordList);
        listView.setAdapter(adapter);
        // The position maps straight into recordList. finish() removes this screen, so backing out
        // of the next screen does not return here.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent nwe = new Intent(visitordetails.this, visitordetailsnext.class);
                nwe.putExtra("visitorname", recordList.get(position).getVname());
                nwe.putExtra("visitoraddress", recordList.get(position).getVaddress());
                nwe.putExtra("visitormobile", recordList.get(position).getVmobile());
                startActivity(nwe);
                finish();
            }
        });
        editText2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Search as soon as a full 10-digit mobile number is entered
                int len = editText2.getText().toString().length();
                // This runs on every edit, not only on the tenth digit. Typing the 11th character
                // does not search, but deleting back to 10 searches again. Any earlier dialog is
                // dismissed first so it is not left on screen when pDialog is replaced.
                if (len == 10) {
                    hidePDialog();
                    pDialog = new ProgressDialog(visitordetails.this);
                    pDialog.setMessage("Searching");
                    pDialog.show();
                    visitorRecord();

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens visitorrecord on top of this screen without finishing it.
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newowe = new Intent(visitordetails.this, visitorrecord.class);
                startActivity(newowe);
            }
        });
    }


    /**
     * Returns true only when the camera permission is currently granted to this process or its
     * caller.
     */
    public boolean checkCameraPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check as checkCameraPermission, for writing to external storage.
     */
    public boolean checkStoragePermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check again, for reading external storage.
     */
    public boolean checkReadPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        return true;
    }

    /**
     * Dismissing the dialog here keeps it from outliving the activity's window. Stopping the queue
     * halts its dispatchers, so no further queued requests are sent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Setting pDialog to null makes repeated calls harmless, which matters because onResponse can
     * call this twice on one response.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Posts a "gatepass"/"show" query for the typed mobile number and fills recordList from the
     * JSON array in the response.
     */
    private void visitorRecord() {
        // The endpoint is re-read from preferences on every search, so a changed value takes
        // effect without restarting the screen.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("costexpense", "");
        StringRequest recordReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jArray = null;
                hidePDialog();
                // The list is cleared before parsing, so a failed parse leaves an empty list
                // rather than stale rows.
                recordList.clear();
                try {
                    jArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Tells the adapter about the cleared list before returning, so old rows
                    // vanish.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), "Something went wrong... pls try later", Toast.LENGTH_LONG).show();
                    return;
                }
                hidePDialog();
                Log.d(TAG, jArray.toString());
                if (jArray.length() > 0) {
                    // Each object is parsed on its own, and any missing key throws for that object
                    // alone, which is then skipped. For example, with 3 objects where one lacks
                    // "vimage", 2 rows appear but the toast still says "3 records found", because
                    // it counts jArray, not recordList.
                    for (int i = 0; i < jArray.length(); i++) {
                        try {

                            JSONObject obj = jArray.getJSONObject(i);
                            iwedCastVisitor record = new iwedCastVisitor();

                            record.setVid(obj.getString("receptionid"));
                            record.setVname(obj.getString("vname"));
                            record.setVimage(obj.getString("vimage"));
                            record.setVmobile(obj.getString("vmobile"));
                            record.setVpurpose(obj.getString("vpurpose"));
                            record.setVaddress(obj.getString("vaddress"));
                            record.setVstudentrelation(obj.getString("relation"));
                            record.setVstudent(obj.getString("sname"));
                            record.setVstudentclass(obj.getString("sclass"));
                            record.setVstudentimage(obj.getString("simage"));
                            record.setVvehivle(obj.getString("vehiclenumber"));
                            record.setTomeet(obj.getString("tomeet"));
                            record.setTomeetname(obj.getString("tomeet_name"));
                            record.setVtimein(obj.getString("timein"));
                            record.setVtimeout(obj.getString("timeout"));
                            record.setSchoolresponse(obj.getString("schoolresponse"));
                            record.setResponseBy(obj.getString("response_by"));
                            record.setResponseDesignation(obj.getString("response_designation"));
                            record.setSecurity(obj.getString("securityincharge"));
                            recordList.add(record);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is notified once per array element, inside the loop.
                        adapter.notifyDataSetChanged();
                    }
                    Toast.makeText(getApplicationContext(), jArray.length() + " records found", Toast.LENGTH_LONG).show();
                } else {
                    // With no matches, the next screen opens with blank name and address and the
                    // typed mobile prefilled. Unlike a row click, this screen is not finished.
                    Toast.makeText(getApplicationContext(), "No previous record found", Toast.LENGTH_LONG).show();
                    Intent nwe = new Intent(visitordetails.this, visitordetailsnext.class);
                    nwe.putExtra("visitorname", "");
                    nwe.putExtra("visitoraddress", "");
                    nwe.putExtra("visitormobile", editText2.getText().toString());
                    startActivity(nwe);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong... pls try later", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "gatepass");
                params.put("modify", "show");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("visitorid", "checkall");
                params.put("vmobile", editText2.getText().toString());
                params.put("staffc", tclass);
                params.put("vps", "");
                return params;
            }
        };
        // Each attempt may take up to 20000 ms before timing out, with Volley's default retry
        // count and backoff multiplier.
        recordReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request queue is built on the first search and reused after that.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(visitordetails.this);
        }
        requestQueue.add(recordReq);
    }
}
