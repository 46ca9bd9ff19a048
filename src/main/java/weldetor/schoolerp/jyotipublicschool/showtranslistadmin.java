/*
 * Lists the students assigned to one vehicle for an admin. onCreate reads the vehicle number from
 * the launching intent and the login fields and date parts from the "MYSP" preferences, wires the
 * list and the SMS label, shows a progress dialog and calls TrackList. TrackList posts the
 * credentials and vehicle number to the URL stored under "mapurl". Its listener turns the JSON
 * array reply into iwedCastNotice rows appended to recordList, which the adapter displays, and
 * gathers each contact number into phoneNumbers. Tapping the label hands the gathered numbers to
 * SendSmsMulti, and tapping a row opens modifyassigntransport with that row's fields.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class showtranslistadmin extends AppCompatActivity
{

    /**
     * Tag for the log line that prints the parsed reply.
     */
    private static final String TAG = showtranslistadmin.class.getSimpleName();
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapterTransList adapter;
    /**
     * Filled only by onResponse and read by the adapter; the row click indexes it by list
     * position, which works because rows are shown in append order.
     */
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
    SharedPreferences sharedPreferences;
    String titleinfo,tname,tpass,tclass,dte,drivervno;
    TextView textView16;
    /**
     * Grows as "number," per parsed row, so two rows with 111 and 222 give "111,222,"; it stays
     * empty until a reply with rows arrives.
     */
    String phoneNumbers="";
    /**
     * Kept in a field so onDestroy can stop the queue TrackList created.
     */
    private RequestQueue queue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_list);
        getSupportActionBar().setTitle("List-Vehicle wise");


        // The "vno" extra must be present; it is sent as the "vno" POST parameter.
        drivervno=getIntent().getExtras().getString("vno");

        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("title","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        String dm,dmy;
        dm=sharedPreferences.getString("currentmonth","");
        dmy=sharedPreferences.getString("currentyear","");
        // Built as day/month/year from three separate preference strings; with none stored it
        // becomes "//".
        dte=sharedPreferences.getString("todaydate","")+"/"+dm+"/"+dmy;


        textView16=(TextView)findViewById(R.id.textView16);
        textView16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks for emptiness, so it shows the toast after an error, an empty reply
                // or before the reply has arrived.
                if(!phoneNumbers.equalsIgnoreCase("")){
                    Intent intent=new Intent(showtranslistadmin.this,SendSmsMulti.class);
                    intent.putExtra("numbers",phoneNumbers);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(getApplicationContext(),"Numbers not found",Toast.LENGTH_LONG).show();
                }
            }
        });
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterTransList(this, recordList);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(showtranslistadmin.this,modifyassigntransport.class);
                // Extra names differ from getter names: "name" comes from getTime (JSON "name"),
                // "number" from getFile (contactnum), "address" from getDescription and "picktime"
                // from getAddress (pickuptime).
                intent.putExtra("name",recordList.get(position).getTime());
                intent.putExtra("cid",recordList.get(position).getBusId());
                intent.putExtra("class",recordList.get(position).getTitle());
                intent.putExtra("number",recordList.get(position).getFile());
                intent.putExtra("vno",recordList.get(position).getvNo());
                intent.putExtra("address",recordList.get(position).getDescription());
                intent.putExtra("picktime",recordList.get(position).getAddress());
                intent.putExtra("notimsg",recordList.get(position).getNotiMsg());
                intent.putExtra("todaytrans",recordList.get(position).getTodayTrans());
                intent.putExtra("notimsgdrop",recordList.get(position).getNotiMsgDrop());
                startActivity(intent);
            }
        });

        // The dialog is shown before the request is queued. It is dismissed in onResponse,
        // onErrorResponse or onDestroy.
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();

        TrackList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open when the activity ends before any reply.
        hidePDialog();
        if (queue != null) {
            queue.stop();
        }
    }
    /**
     * Nulling the field makes a second call a no-op, e.g. onResponse followed later by onDestroy.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void TrackList() {
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        // Defaults to an empty string when no URL has been stored.
        String mapurl=sharedPreferences.getString("mapurl","");
        String ulr=mapurl;

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ulr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray jsonArray = null;
                        // A reply that is not a JSON array leaves jsonArray null, which the check
                        // below treats the same as an empty array.
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Hidden before branching so both the empty and the filled branch close
                        // it.
                        hidePDialog();

                        Log.d(TAG, String.valueOf(jsonArray));
                        // Parsing json
                        if(jsonArray==null||jsonArray.length()==0){
                            Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG).show();

                        }
                        else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each row has its own try, so a row missing a key is skipped
                                // while later rows still load; if the missing key comes after
                                // "contactnum", that number is already in phoneNumbers though the
                                // row is not listed.
                                try {

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    iwedCastNotice Info = new iwedCastNotice();
                                    Info.setTitle(obj.getString("classdetail"));
                                    Info.setDescription(obj.getString("address"));
                                    Info.setTime(obj.getString("name"));
                                    Info.setFile(obj.getString("contactnum"));
                                    phoneNumbers=phoneNumbers+obj.getString("contactnum")+",";
                                    Info.setAddress(obj.getString("pickuptime"));
                                    Info.setTodayTrans(obj.getString("todaytrans"));
                                    Info.setBusId(obj.getString("busid"));
                                    Info.setvNo(obj.getString("vno"));
                                    Info.setMsgStatusBpn(obj.getString("msgstatusbpn"));
                                    Info.setMsgStatusBpr(obj.getString("msgstatusbpr"));
                                    Info.setMsgStatusBdn(obj.getString("msgstatusbdn"));
                                    Info.setMsgStatusBdr(obj.getString("msgstatusbdr"));
                                    Info.setNotiMsg(obj.getString("notimsg"));
                                    Info.setNotiMsgDrop(obj.getString("notimsgdrop"));
                                    // The date is the locally built dte, not a value from the
                                    // reply.
                                    Info.setCdate(dte);
                                    recordList.add(Info);



                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }

                            }

                            // The adapter holds recordList itself, so one notify after the loop
                            // shows all the appended rows.
                            adapter.notifyDataSetChanged();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // Any Volley error, including server errors, shows this same message.
                Toast.makeText(getApplicationContext(),"Please check Internet Connection",Toast.LENGTH_LONG).show();

            }
        })
        {

            // Sent as form fields; "modify" selects the assignbuslist action and "currentlocation"
            // is always empty here.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                // the POST parameters:
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("vno", drivervno);
                params.put("modify", "assignbuslist");
                params.put("currentlocation","");

                return params;
            }
        };
// Add the request to the RequestQueue.
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }


}
