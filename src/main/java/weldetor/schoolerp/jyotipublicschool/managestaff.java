/*
 * Loads the staff accounts from a server and lets an admin pick one to open in SendStaff. onCreate
 * reads the admin's name, password and class from the "MYSP" preferences, shows a progress dialog
 * and calls ValidateStaff. ValidateStaff posts those three values to a URL that is also stored in
 * preferences. It turns the JSON array reply into iwedCastStaff records in recordList, which is
 * the list the adapter shows. Tapping a row copies that record's fields into "staffe" preference
 * keys and then starts SendStaff. The intent carries no extras, so the chosen record reaches the
 * next screen only through those keys.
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managestaff extends AppCompatActivity {


    private static final String TAG = "managestaff";

    String titleinfo,tname,tpass,class_value,url,tclass;
    SharedPreferences sharedPreferences;
    String sec;
    String teaname;


    private ProgressDialog pDialog;
    /**
     * The adapter displays this list, the response handler fills it, and the click listener reads
     * rows from it by position. The adapter was given this exact object, so the list must be
     * changed in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<iwedCastStaff> recordList = new ArrayList<iwedCastStaff>();
    private ListView listView;
    private CustomListAdapterStaff adapter;
    /**
     * Created on the first ValidateStaff call and stopped in onDestroy.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_staff);

        getSupportActionBar().setTitle("Staff and SMS Details");

        listView = (ListView) findViewById(R.id.list);
        // The adapter is bound while the list is still empty. Rows appear only after the response
        // handler adds records and calls notifyDataSetChanged.
        adapter = new CustomListAdapterStaff(this, recordList);
        listView.setAdapter(adapter);

        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("title", "");

        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Any key that is missing falls back to the empty default, and that value is later posted
        // as it is.
        tname=sharedPreferences.getString("multiadminname", "");
        tpass=sharedPreferences.getString("multiadminpass", "");
        tclass=sharedPreferences.getString("multiadminclass", "");

        // The dialog stays up until hidePDialog runs from the success listener, the error listener
        // or onDestroy.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Clearing before the request keeps rows from an earlier load out of the list; in a fresh
        // activity the list is already empty.
        recordList.clear();
        ValidateStaff();

        //listener for clicked items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(managestaff.this, SendStaff.class);
                // position indexes recordList directly, which matches the visible rows because the
                // adapter was built on this same list.
                String id_value = recordList.get(position).getCdiaryId().toString();
                String name = recordList.get(position).getName().toString();
                String assign_class = recordList.get(position).getAssign_class().toString();
                String password = recordList.get(position).getPassword().toString();
                String edit_option = recordList.get(position).getEdit_option().toString();
                String gotosms = recordList.get(position).getGotosms().toString();
                String section = recordList.get(position).getSection().toString();
                String connoti = recordList.get(position).getConNoti().toString();


                // Each field is written under a fixed "staffe"-prefixed key, and any screen that
                // reads the selection must use the same names. Renaming a key on only one side
                // loses that value.
                sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("staffeid",id_value);
                editor.putString("staffename",name);
                editor.putString("staffepass",password);
                editor.putString("staffeclass",assign_class);
                editor.putString("staffeedit",edit_option);
                editor.putString("staffesms",gotosms);
                editor.putString("staffesection",section);
                editor.putString("staffecontactnoti",connoti);
                editor.putString("staffefee",recordList.get(position).getFee().toString());
                editor.putString("staffeexpense",recordList.get(position).getExpense().toString());
                editor.putString("staffegallery",recordList.get(position).getGallery().toString());
                editor.putString("staffevts",recordList.get(position).getvTS().toString());
                editor.putString("staffestuinfo",recordList.get(position).getStuInfo().toString());
                editor.putString("staffetatten",recordList.get(position).gettAtten().toString());
                editor.putString("staffecatten",recordList.get(position).getcAtten().toString());
                editor.putString("staffettable",recordList.get(position).gettTable().toString());
                editor.putString("staffemnotice",recordList.get(position).getmNotice().toString());
                editor.putString("staffeuploadhw",recordList.get(position).getUploadHw().toString());
                editor.putString("staffechkhw",recordList.get(position).getChkHw().toString());
                editor.putString("staffeaddnewrec",recordList.get(position).getAddNewRec().toString());
                editor.putString("staffealumni",recordList.get(position).getAlumni().toString());
                editor.putString("staffesearch",recordList.get(position).getSearch().toString());
                editor.putString("staffefeedback",recordList.get(position).getFeedback().toString());
                editor.putString("staffemstaff",recordList.get(position).getmStaff().toString());
                editor.putString("staffeplanr",recordList.get(position).getPlanr().toString());
                editor.putString("staffebirthday",recordList.get(position).getBirthday().toString());
                editor.putString("staffecalendar",recordList.get(position).getCalendar().toString());
                editor.putString("staffebooks",recordList.get(position).getBooks().toString());
                editor.putString("staffeaboutus",recordList.get(position).getAboutUs().toString());
                editor.putString("staffeuploadmarks",recordList.get(position).getUploadMarks().toString());
                editor.putString("staffejobs",recordList.get(position).getJobs().toString());
                editor.putString("staffereception",recordList.get(position).getReception().toString());
                editor.putString("staffechat",recordList.get(position).getChat().toString());
                editor.putString("staffesmspanel",recordList.get(position).getSmsPanel().toString());



                // commit writes synchronously, so the values are saved before startActivity is
                // called.
                editor.commit();
                startActivity(intent);

            }
        });

    }

    /**
     * Posts the admin credentials to the URL stored under "staffloginvolley" and appends one
     * record to recordList per valid object in the reply. Volley runs the request off the main
     * thread and delivers both listeners back on it, which is why they can touch the adapter and
     * the dialog directly.
     */
    private void ValidateStaff() {


        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("staffloginvolley", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A failed parse leaves jsonarray null instead of throwing, so a reply that is not
                // a JSON array ends in the toast branch below.
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is hidden before the null check so that it closes on both the
                // good-reply path and the bad-reply path.
                hidePDialog();
                if (jsonarray == null) {
                    Toast.makeText(getApplicationContext(),"Something went wrong, please try again",Toast.LENGTH_LONG).show();
                    return;
                }
                // The response holds staff passwords, so only the record count is logged
                Log.d(TAG, "Staff records: " + jsonarray.length());

                // If an object lacks any of the listed keys, getString throws and that record is
                // skipped whole, while the other records still load. For example, a three-element
                // reply whose second object has no "jobs" key shows two rows.
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {

                        JSONObject obj = jsonarray.getJSONObject(i);
                        iwedCastStaff record = new iwedCastStaff();
                        record.setName(obj.getString("name"));
                        record.setPassword(obj.getString("password"));
                        record.setAssign_class(obj.getString("assign_class"));
                        record.setEdit_option(obj.getString("edit_option"));
                        record.setCdiaryId(obj.getString("cdiaryid"));
                        record.setSection(obj.getString("section"));
                        record.setGotosms(obj.getString("goto"));
                        record.setConNoti(obj.getString("contactnoti"));
                        record.setFee(obj.getString("fee"));
                        record.setExpense(obj.getString("expense"));
                        record.setGallery(obj.getString("gallery"));
                        record.setvTS(obj.getString("vts"));
                        record.setStuInfo(obj.getString("stuinfo"));
                        record.settAtten(obj.getString("tatten"));
                        record.setcAtten(obj.getString("catten"));
                        record.settTable(obj.getString("ttable"));
                        record.setmNotice(obj.getString("mnotice"));
                        record.setUploadHw(obj.getString("uploadhw"));
                        record.setChkHw(obj.getString("chkhw"));
                        record.setAddNewRec(obj.getString("addnewrec"));
                        record.setAlumni(obj.getString("alumni"));
                        record.setSearch(obj.getString("search"));
                        record.setFeedback(obj.getString("feedback"));
                        record.setmStaff(obj.getString("mstaff"));
                        record.setPlanr(obj.getString("planr"));
                        record.setBirthday(obj.getString("birthday"));
                        record.setCalendar(obj.getString("calendar"));
                        record.setBooks(obj.getString("books"));
                        record.setAboutUs(obj.getString("aboutus"));
                        record.setReception(obj.getString("reception"));
                        record.setChat(obj.getString("chat"));
                        record.setSmsPanel(obj.getString("smspanel"));
                        record.setUploadMarks(obj.getString("uploadmarks"));
                        record.setJobs(obj.getString("jobs"));
                        record.setStaffId(obj.getString("staffid"));



                        recordList.add(record);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // A single notify after the loop refreshes the list once, not once per record.
                adapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the list stays empty and only the toast tells the
                // user.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }){
            // Volley calls getParams while it builds the POST body, so tname, tpass and tclass are
            // read at send time. onCreate sets them before it calls ValidateStaff. They go out as
            // the form fields "name", "password" and "staffc".
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();

                params.put("name",tname);
                params.put("password",tpass);
                params.put("staffc",tclass);

                return params;
            }
        };

        // The queue is created once and reused by later calls on this activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity if the screen closes while
        // the request is still pending.
        hidePDialog();
        if (requestQueue != null) {
            // Stopping the queue halts its dispatch threads, so this screen's queue processes no
            // further requests after it is destroyed.
            requestQueue.stop();
        }
    }

    private void hidePDialog() {
        // The null check, together with setting the field to null, means only the first call
        // dismisses the dialog. The success path, the error path and onDestroy can all call this
        // method, and later calls do nothing.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
