/*
 * Lists exam formats for a teacher. On creation it reads the server URL and the teacher's name,
 * password, class and section from the MYSP preferences, and if a network is connected it POSTs
 * them through Volley with show_what set to exam_format. The response handler parses a JSON array
 * into iwedCastdeletethought items, appends them to recordList (the list given to
 * CustomListAdapterMarksList) and then refreshes the adapter. A two-entry spinner decides what
 * tapping a row does: Student-Wise opens markslistteacher and Subject-Wise opens webview_exam,
 * each with the tapped item's fields as extras. recordList, the progress dialog and the request
 * queue are shared by onCreate, the Volley callbacks and onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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

/**
 * The activity keeps no rows of its own between creations. Each onCreate starts from an empty list
 * and fills it only from the server response, and only when a network was found at start.
 */
public class examformat_showall_teacher extends AppCompatActivity {
    private static final String TAG = examformat_showall_teacher.class.getSimpleName();
    /**
     * Holds the list given to the adapter. The click handlers index it with the ListView row
     * position, so row order and list order must stay the same. Any code that reorders or filters
     * the list here must notify the adapter.
     */
    private List<iwedCastdeletethought> recordList = new ArrayList<iwedCastdeletethought>();
    private ListView listView;
    private CustomListAdapterMarksList adapter;
    /**
     * Created only when a request is sent and set back to null by hidePDialog, so it is null
     * before the request, after the response and when no network was found. Every use goes through
     * a null check.
     */
    private ProgressDialog pDialog;
    /**
     * Values from preferences. tname, tpass and tclass go into the POST body, and tsection goes
     * only into the Subject-Wise intent.
     */
    String titleinfo,tname,tpass,tclass,tsection;
    SharedPreferences sharedPreferences ;
    /**
     * Endpoint read from the markurl preference. The request is posted to it without any change.
     */
    String REGISTER_URL;
    Spinner spinner;
    /**
     * Kept as a field so onDestroy can stop it. It stays null when no network was found at start,
     * because HomeworkActivity then never runs.
     */
    private RequestQueue requestQueue;
    /**
     * Mirrors the spinner's current text. onItemSelected overwrites it before the routing check,
     * so this initial value only matters until the first selection event.
     */
    String uploadmarkswise="Student-Wise";
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Order sets spinner positions: index 0 is Student-Wise, which is shown first. onItemSelected
     * compares the selected text against Student-Wise, so renaming that entry here changes where
     * rows lead.
     */
    String spinnerdetail[]={"Student-Wise","Subject-Wise"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examformat_showall_tea);
        getSupportActionBar().setTitle("Exam Format List");

        // Every getString falls back to an empty string when its key is missing, so the request
        // still goes out, with blank fields, when nothing was saved.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        REGISTER_URL = sharedPreferences.getString("markurl","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        tsection=sharedPreferences.getString("multiadminsec","");

        spinner = (Spinner) findViewById(R.id.spinner1);
        listView = (ListView) findViewById(R.id.list);
        // The adapter is bound to recordList before any data arrives. Rows appear only after the
        // response fills the list and notifyDataSetChanged runs.
        adapter = new CustomListAdapterMarksList(this, recordList);
        listView.setAdapter(adapter);

        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        // Instead of branching at click time, each selection replaces the ListView's click
        // handler, so the handler installed by the latest selection decides where a tapped row
        // goes. A Spinner reports its initial selection after layout, which installs the
        // Student-Wise handler before the user picks anything.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
                // The check is case-insensitive against the chosen entry. Any text other than
                // Student-Wise, which with this adapter can only be Subject-Wise, takes the else
                // branch.
                uploadmarkswise = adapterView.getItemAtPosition(position).toString();
                if (uploadmarkswise.equalsIgnoreCase("Student-Wise")) {
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // The extra keys form the contract with markslistteacher and must
                            // match what it reads. Calling toString on each getter relies on every
                            // field being set. That holds because an item is only added to
                            // recordList after all of its getString calls succeed.
                            Intent intent = new Intent(examformat_showall_teacher.this, markslistteacher.class);
                            // This position is the tapped row's index. It shadows the spinner
                            // position of the enclosing onItemSelected, so the extras come from
                            // the tapped item.
                            intent.putExtra("exameditid", recordList.get(position).getThoughtid().toString());
                            intent.putExtra("exameditname", recordList.get(position).getContent().toString());
                            intent.putExtra("exameditclass", recordList.get(position).getDate().toString());
                            intent.putExtra("exameditsub1", recordList.get(position).getSub1().toString());
                            intent.putExtra("exameditsub2", recordList.get(position).getSub2().toString());
                            intent.putExtra("exameditsub3", recordList.get(position).getSub3().toString());
                            intent.putExtra("exameditsub4", recordList.get(position).getSub4().toString());
                            intent.putExtra("exameditsub5", recordList.get(position).getSub5().toString());
                            intent.putExtra("exameditsub6", recordList.get(position).getSub6().toString());
                            intent.putExtra("exameditsub7", recordList.get(position).getSub7().toString());
                            intent.putExtra("exameditsub8", recordList.get(position).getSub8().toString());
                            intent.putExtra("exameditsub9", recordList.get(position).getSub9().toString());
                            intent.putExtra("exameditsub10", recordList.get(position).getSub10().toString());
                            intent.putExtra("exameditsub11", recordList.get(position).getSub11().toString());
                            intent.putExtra("exameditsub12", recordList.get(position).getSub12().toString());
                            intent.putExtra("exameditsub13", recordList.get(position).getSub13().toString());
                            intent.putExtra("exameditsub14", recordList.get(position).getSub14().toString());
                            intent.putExtra("exameditsub15", recordList.get(position).getSub15().toString());
                            intent.putExtra("exameditsubm1", recordList.get(position).getSubm1().toString());
                            intent.putExtra("exameditsubm2", recordList.get(position).getSubm2().toString());
                            intent.putExtra("exameditsubm3", recordList.get(position).getSubm3().toString());
                            intent.putExtra("exameditsubm4", recordList.get(position).getSubm4().toString());
                            intent.putExtra("exameditsubm5", recordList.get(position).getSubm5().toString());
                            intent.putExtra("exameditsubm6", recordList.get(position).getSubm6().toString());
                            intent.putExtra("exameditsubm7", recordList.get(position).getSubm7().toString());
                            intent.putExtra("exameditsubm8", recordList.get(position).getSubm8().toString());
                            intent.putExtra("exameditsubm9", recordList.get(position).getSubm9().toString());
                            intent.putExtra("exameditsubm10", recordList.get(position).getSubm10().toString());
                            intent.putExtra("exameditsubm11", recordList.get(position).getSubm11().toString());
                            intent.putExtra("exameditsubm12", recordList.get(position).getSubm12().toString());
                            intent.putExtra("exameditsubm13", recordList.get(position).getSubm13().toString());
                            intent.putExtra("exameditsubm14", recordList.get(position).getSubm14().toString());
                            intent.putExtra("exameditsubm15", recordList.get(position).getSubm15().toString());
                            intent.putExtra("p2gn1", recordList.get(position).getP2gn1().toString());
                            intent.putExtra("p2gn2", recordList.get(position).getP2gn2().toString());
                            intent.putExtra("p2gn3", recordList.get(position).getP2gn3().toString());
                            intent.putExtra("p2gn4", recordList.get(position).getP2gn4().toString());
                            intent.putExtra("p3gn1", recordList.get(position).getP3gn1().toString());
                            intent.putExtra("p3gn2", recordList.get(position).getP3gn2().toString());
                            intent.putExtra("p3gn3", recordList.get(position).getP3gn3().toString());
                            intent.putExtra("p3gn4", recordList.get(position).getP3gn4().toString());
                            intent.putExtra("p3gn5", recordList.get(position).getP3gn5().toString());
                            intent.putExtra("resultout", recordList.get(position).getResultout().toString());
                            intent.putExtra("marksgrade", recordList.get(position).getMarksgrade().toString());
                            intent.putExtra("editoption", recordList.get(position).getEditoption().toString());
                            intent.putExtra("editoptionmarks", recordList.get(position).getEditoptionmarks().toString());
                            intent.putExtra("notebook", recordList.get(position).getNotebook().toString());
                            intent.putExtra("notebook2", recordList.get(position).getNotebook2().toString());
                            intent.putExtra("notebookmaxmarks", recordList.get(position).getNotebookmaxmarks().toString());
                            intent.putExtra("notebookmaxmarks2", recordList.get(position).getNotebookmaxmarks2().toString());
                            intent.putExtra("subenricment", recordList.get(position).getSubenricment().toString());
                            intent.putExtra("subenricment2", recordList.get(position).getSubenricment2().toString());
                            intent.putExtra("subenricmentmax", recordList.get(position).getSubenricmentmax().toString());
                            intent.putExtra("subenricmentmax2", recordList.get(position).getSubenricmentmax2().toString());
                            intent.putExtra("current_exam_status", recordList.get(position).getExamstatus().toString());
                            intent.putExtra("createdby", recordList.get(position).getCreatedby().toString());
                            intent.putExtra("createddate", recordList.get(position).getCreateddate().toString());
                            // Returning from the started screen does not rerun onCreate unless
                            // this activity was recreated, so the list is not fetched again.
                            startActivity(intent);
                        }
                    });
                } else {
                    // Subject-Wise handler. It sends the same extras as the Student-Wise path,
                    // plus exameditsection, but opens webview_exam.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView <?> parent, View view,
                                                int position, long id) {
                            Intent intent = new Intent(examformat_showall_teacher.this, webview_exam.class);
                            intent.putExtra("exameditid", recordList.get(position).getThoughtid().toString());
                            intent.putExtra("exameditname", recordList.get(position).getContent().toString());
                            intent.putExtra("exameditclass", recordList.get(position).getDate().toString());
                            // The section comes from the teacher's preferences, not from the item,
                            // because the parsed records store no section field.
                            intent.putExtra("exameditsection", tsection);
                            intent.putExtra("exameditsub1", recordList.get(position).getSub1().toString());
                            intent.putExtra("exameditsub2", recordList.get(position).getSub2().toString());
                            intent.putExtra("exameditsub3", recordList.get(position).getSub3().toString());
                            intent.putExtra("exameditsub4", recordList.get(position).getSub4().toString());
                            intent.putExtra("exameditsub5", recordList.get(position).getSub5().toString());
                            intent.putExtra("exameditsub6", recordList.get(position).getSub6().toString());
                            intent.putExtra("exameditsub7", recordList.get(position).getSub7().toString());
                            intent.putExtra("exameditsub8", recordList.get(position).getSub8().toString());
                            intent.putExtra("exameditsub9", recordList.get(position).getSub9().toString());
                            intent.putExtra("exameditsub10", recordList.get(position).getSub10().toString());
                            intent.putExtra("exameditsub11", recordList.get(position).getSub11().toString());
                            intent.putExtra("exameditsub12", recordList.get(position).getSub12().toString());
                            intent.putExtra("exameditsub13", recordList.get(position).getSub13().toString());
                            intent.putExtra("exameditsub14", recordList.get(position).getSub14().toString());
                            intent.putExtra("exameditsub15", recordList.get(position).getSub15().toString());
                            intent.putExtra("exameditsubm1", recordList.get(position).getSubm1().toString());
                            intent.putExtra("exameditsubm2", recordList.get(position).getSubm2().toString());
                            intent.putExtra("exameditsubm3", recordList.get(position).getSubm3().toString());
                            intent.putExtra("exameditsubm4", recordList.get(position).getSubm4().toString());
                            intent.putExtra("exameditsubm5", recordList.get(position).getSubm5().toString());
                            intent.putExtra("exameditsubm6", recordList.get(position).getSubm6().toString());
                            intent.putExtra("exameditsubm7", recordList.get(position).getSubm7().toString());
                            intent.putExtra("exameditsubm8", recordList.get(position).getSubm8().toString());
                            intent.putExtra("exameditsubm9", recordList.get(position).getSubm9().toString());
                            intent.putExtra("exameditsubm10", recordList.get(position).getSubm10().toString());
                            intent.putExtra("exameditsubm11", recordList.get(position).getSubm11().toString());
                            intent.putExtra("exameditsubm12", recordList.get(position).getSubm12().toString());
                            intent.putExtra("exameditsubm13", recordList.get(position).getSubm13().toString());
                            intent.putExtra("exameditsubm14", recordList.get(position).getSubm14().toString());
                            intent.putExtra("exameditsubm15", recordList.get(position).getSubm15().toString());
                            intent.putExtra("p2gn1", recordList.get(position).getP2gn1().toString());
                            intent.putExtra("p2gn2", recordList.get(position).getP2gn2().toString());
                            intent.putExtra("p2gn3", recordList.get(position).getP2gn3().toString());
                            intent.putExtra("p2gn4", recordList.get(position).getP2gn4().toString());
                            intent.putExtra("p3gn1", recordList.get(position).getP3gn1().toString());
                            intent.putExtra("p3gn2", recordList.get(position).getP3gn2().toString());
                            intent.putExtra("p3gn3", recordList.get(position).getP3gn3().toString());
                            intent.putExtra("p3gn4", recordList.get(position).getP3gn4().toString());
                            intent.putExtra("p3gn5", recordList.get(position).getP3gn5().toString());
                            intent.putExtra("resultout", recordList.get(position).getResultout().toString());
                            intent.putExtra("marksgrade", recordList.get(position).getMarksgrade().toString());
                            intent.putExtra("editoption", recordList.get(position).getEditoption().toString());
                            intent.putExtra("editoptionmarks", recordList.get(position).getEditoptionmarks().toString());
                            intent.putExtra("notebook", recordList.get(position).getNotebook().toString());
                            intent.putExtra("notebook2", recordList.get(position).getNotebook2().toString());
                            intent.putExtra("notebookmaxmarks", recordList.get(position).getNotebookmaxmarks().toString());
                            intent.putExtra("notebookmaxmarks2", recordList.get(position).getNotebookmaxmarks2().toString());
                            intent.putExtra("subenricment", recordList.get(position).getSubenricment().toString());
                            intent.putExtra("subenricment2", recordList.get(position).getSubenricment2().toString());
                            intent.putExtra("subenricmentmax", recordList.get(position).getSubenricmentmax().toString());
                            intent.putExtra("subenricmentmax2", recordList.get(position).getSubenricmentmax2().toString());
                            intent.putExtra("current_exam_status", recordList.get(position).getExamstatus().toString());
                            intent.putExtra("createdby", recordList.get(position).getCreatedby().toString());
                            intent.putExtra("createddate", recordList.get(position).getCreateddate().toString());
                            startActivity(intent);
                        }
                    });
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The request runs only when there is an active network that is both available and
        // connected. Otherwise a toast is shown, the list stays empty, and neither the dialog nor
        // the request queue is created.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo()
                .isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // The request is queued before the list is cleared and the dialog is created. This
            // order still works because Volley delivers its callbacks on the main thread, which
            // cannot run them until onCreate returns. So the clear and the dialog always happen
            // before the response is handled.
            HomeworkActivity();
            // On a fresh activity the list is already empty; the clear means the response appends
            // to an empty list.
            recordList.clear();
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG);
            toast.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the activity ends before the response, so
        // no window is left attached to a destroyed activity.
        hidePDialog();
        if (requestQueue != null) {
            // Stops the queue created in HomeworkActivity.
            requestQueue.stop();
        }

    }

    /**
     * Calling this twice does no harm, because after the first call pDialog is null. That lets
     * both the response listeners and onDestroy call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds a form-encoded POST to REGISTER_URL and adds it to a new request queue. The result
     * comes back through one of the two listeners below, on the main thread.
     */
    private void HomeworkActivity() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body that is not a JSON array leaves this null. The dialog is then
                        // hidden, a toast is shown and the method returns.
                        JSONArray array = null;
                        try {
                            // The whole body must parse as a JSON array. A JSON object, an HTML
                            // error page or plain text fails here and leaves array null.
                            array = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is hidden whether or not the body parsed, and before any
                        // toast is shown.
                        hidePDialog();
                        // Response was not a JSON array
                        if (array == null) {
                            Toast.makeText(getApplicationContext(),"Something went wrong, please try again",Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Logs the raw parsed array under the class's simple name.
                        Log.d(TAG, array.toString());
                        // An empty array means the server returned no formats. The adapter is not
                        // notified and the list stays empty after the earlier clear.
                        if ((array.length() == 0)) {
                            Toast toast = Toast.makeText(getApplicationContext(),"No Format found",Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            // Each object is parsed on its own, so one bad object drops only
                            // itself. Example: three objects where the second lacks sub7 give two
                            // rows, the first and third, at positions 0 and 1.
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    // org.json getString throws when a key is absent, which is
                                    // what keeps half-filled items out of recordList.
                                    JSONObject obj = array.getJSONObject(i);
                                    iwedCastdeletethought record = new iwedCastdeletethought();
                                    // The item's setters take the exam fields: Thoughtid stores
                                    // examnameid, Content stores examname and Date stores class.
                                    // The click handlers read them back with the matching getters
                                    // and send them as exameditid, exameditname and exameditclass.
                                    record.setThoughtid(obj.getString("examnameid"));
                                    record.setContent(obj.getString("examname"));
                                    record.setDate(obj.getString("class"));
                                    record.setSub1(obj.getString("sub1"));
                                    record.setSub2(obj.getString("sub2"));
                                    record.setSub3(obj.getString("sub3"));
                                    record.setSub4(obj.getString("sub4"));
                                    record.setSub5(obj.getString("sub5"));
                                    record.setSub6(obj.getString("sub6"));
                                    record.setSub7(obj.getString("sub7"));
                                    record.setSub8(obj.getString("sub8"));
                                    record.setSub9(obj.getString("sub9"));
                                    record.setSub10(obj.getString("sub10"));
                                    record.setSub11(obj.getString("sub11"));
                                    record.setSub12(obj.getString("sub12"));
                                    record.setSub13(obj.getString("sub13"));
                                    record.setSub14(obj.getString("sub14"));
                                    record.setSub15(obj.getString("sub15"));
                                    // The JSON keys limitmark1 to limitmark15 are stored through
                                    // setSubm1 to setSubm15, and the click handlers pass them on
                                    // as exameditsubm1 to exameditsubm15.
                                    record.setSubm1(obj.getString("limitmark1"));
                                    record.setSubm2(obj.getString("limitmark2"));
                                    record.setSubm3(obj.getString("limitmark3"));
                                    record.setSubm4(obj.getString("limitmark4"));
                                    record.setSubm5(obj.getString("limitmark5"));
                                    record.setSubm6(obj.getString("limitmark6"));
                                    record.setSubm7(obj.getString("limitmark7"));
                                    record.setSubm8(obj.getString("limitmark8"));
                                    record.setSubm9(obj.getString("limitmark9"));
                                    record.setSubm10(obj.getString("limitmark10"));
                                    record.setSubm11(obj.getString("limitmark11"));
                                    record.setSubm12(obj.getString("limitmark12"));
                                    record.setSubm13(obj.getString("limitmark13"));
                                    record.setSubm14(obj.getString("limitmark14"));
                                    record.setSubm15(obj.getString("limitmark15"));
                                    record.setP2gn1(obj.getString("p2gn1"));
                                    record.setP2gn2(obj.getString("p2gn2"));
                                    record.setP2gn3(obj.getString("p2gn3"));
                                    record.setP2gn4(obj.getString("p2gn4"));
                                    record.setP3gn1(obj.getString("p3gn1"));
                                    record.setP3gn2(obj.getString("p3gn2"));
                                    record.setP3gn3(obj.getString("p3gn3"));
                                    record.setP3gn4(obj.getString("p3gn4"));
                                    record.setP3gn5(obj.getString("p3gn5"));
                                    record.setResultout(obj.getString("resultout"));
                                    record.setMarksgrade(obj.getString("marksgrade"));
                                    record.setEditoption(obj.getString("editoption"));
                                    record.setEditoptionmarks(obj.getString("editoptionmarks"));
                                    record.setNotebook(obj.getString("notebook"));
                                    record.setNotebook2(obj.getString("notebook2"));
                                    record.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                                    record.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));
                                    record.setSubenricment(obj.getString("subenricment"));
                                    record.setSubenricment2(obj.getString("subenricment2"));
                                    record.setSubenricmentmax(obj.getString("subenricmentmax"));
                                    record.setSubenricmentmax2(obj.getString("subenricmentmax2"));
                                    // The JSON key current_exam_status is stored as Examstatus and
                                    // leaves again under current_exam_status as an intent extra.
                                    record.setExamstatus(obj.getString("current_exam_status"));
                                    record.setCreatedby(obj.getString("createdby"));
                                    record.setCreateddate(obj.getString("createddate"));
                                    recordList.add(record);
                                } catch (JSONException e) {
                                    // A failed object is only logged. No toast is shown, so the
                                    // user sees a shorter list without any message.
                                    e.printStackTrace();
                                }
                            }
                            // Called once after the loop, so the ListView redraws with all parsed
                            // items at once.
                            adapter.notifyDataSetChanged();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors, such as no connection, timeouts or error status codes,
                        // end here. The list is left as it was, so it stays empty.
                        hidePDialog();
                        Toast toast = Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG);
                        toast.show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("classdetail", tclass);
                params.put("show_what", "exam_format");
                return params;
            }
        };
        // A new queue is created on each call. HomeworkActivity runs at most once per creation, so
        // there is at most one queue, and onDestroy stops it through the field.
        requestQueue = Volley.newRequestQueue(examformat_showall_teacher.this);
        requestQueue.add(stringRequest);
    }
}
