/*
 * Shows one visitor's gate-pass record, fetched by the "vid" extra of the launching intent, and
 * lets staff attach a camera photo of the student or pick a person to receive a half-day message.
 * onCreate reads the login values and service URLs from the "MYSP" shared preferences, binds the
 * views and starts visitorRecord, which fills the text views and images from the reply. Choosing a
 * spinner entry clears recordList and reloads it through one of two list loaders; tapping a row
 * stores its cdiaryid in halfdayid and reveals the send button, which posts it through
 * uploadstudentid. A photo goes through a permission chain, a camera intent with request code 100
 * and onActivityResult, which decodes, rotates and Base64-encodes it into imageBase64 for
 * uploadstudentimg. All requests share one lazily created Volley queue and one pDialog, which
 * hidePDialog dismisses and clears.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class visitorrecordcomplete extends AppCompatActivity {
    /**
     * The one progress dialog shared by every request. Each click or selection replaces it with a
     * new one, and hidePDialog dismisses and nulls it, so only the most recently shown dialog is
     * tracked.
     */
    private ProgressDialog pDialog;

    SharedPreferences sharedPreferences;
    /**
     * The login, password, staff class and number are read once in onCreate and sent with every
     * request; vid comes from the intent extras and picks the visitor record.
     */
    String titleinfo,tname,tpass,tclass,number,vid,d2;

    TextView name,mobile,purpose,address,relation,vno,tomeet,timein,
            schoolresponse,response_by,response_designation,securityincharge,sname,sclass,stuimg,uploadimg,halfdaytextname;
    NetworkImageView thumbNail;
    ImageView thumbNail2;

    /**
     * Holds the unrotated decoded camera image. onActivityResult re-encodes it into imageBytes and
     * imageBase64, and imageBase64 stays null until a photo decodes.
     */
    Bitmap bitmap;
    Bitmap photo;
    byte[] imageBytes;
    String imageBase64;
    String stuimgstr;

    /**
     * Stays empty until a list row is tapped. Both upload methods send it as "halfdayid", so an
     * image upload made before any selection sends an empty id.
     */
    String halfdayid = "";
    Button halfdaybuttonname;
    String halfdayname;

    /**
     * Set only when the camera is launched, so onActivityResult skips its work while it is still
     * null.
     */
    private Uri outputFileUri;
    /**
     * Never changed in the shown code, so visitorRecord always sends an empty "chkdate".
     */
    String datesending = "";
    String picturePath = "";

    private ListView listView;
    private CustomListAdapterStudentAllVisitor adapter;
    /**
     * Rows of the half-day list. The adapter reads this same list, so loaders add to it in place
     * and then notify the adapter.
     */
    private List<iwedCastStudentAll> recordList = new ArrayList<iwedCastStudentAll>();

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Created on first use by getRequestQueue and stopped and cleared in onDestroy.
     */
    private RequestQueue queue;

    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    String class_value;
    int i,count;
    /**
     * Index 0 is the prompt text that onItemSelected checks for so it can skip loading. Every
     * other entry is sent to the server as the class value.
     */
    String [] spinnerdetail = { "Please Select to Send Half-Day Message", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery",
            "LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelth"};

    private static final String TAG = visitorrecordcomplete.class.getSimpleName();
    /**
     * chkprofession is overwritten for each parsed row. professionsend is chosen in onItemSelected
     * and read by ValidateStudentAllAdminSec.
     */
    String chkprofession,professionsend;

    /**
     * Binds views and listeners, then requests the visitor record. The half-day list stays empty
     * until a spinner entry other than the prompt is chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitorrecordcomplete);

        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        number = sharedPreferences.getString("number", "");

        // The launching intent must carry extras with "vid". getExtras() returns null for an
        // intent without extras, and this line would then throw.
        vid=getIntent().getExtras().getString("vid");

        halfdaybuttonname = (Button) findViewById(R.id.halfdaybuttonname);
        listView = (ListView) findViewById(R.id.listView1);
        // The adapter is bound to recordList itself, so the list changes in place and each loader
        // calls notifyDataSetChanged afterwards.
        adapter = new CustomListAdapterStudentAllVisitor(this, recordList);
        listView.setAdapter(adapter);

        name=(TextView) findViewById(R.id.name);
        mobile=(TextView) findViewById(R.id.mobile);
        purpose=(TextView) findViewById(R.id.purpose);

        halfdaytextname=(TextView) findViewById(R.id.halfdaytextname);
        tomeet=(TextView) findViewById(R.id.tomeet);
        timein=(TextView) findViewById(R.id.timein);
        relation=(TextView) findViewById(R.id.relation);
        stuimg=(TextView) findViewById(R.id.stuimg);
        uploadimg=(TextView) findViewById(R.id.uploadimg);
        address=(TextView) findViewById(R.id.address);
        vno=(TextView) findViewById(R.id.vno);
        schoolresponse=(TextView) findViewById(R.id.schoolresponse);
        response_by=(TextView) findViewById(R.id.response_by);
        response_designation=(TextView) findViewById(R.id.response_designation);
        securityincharge=(TextView) findViewById(R.id.securityincharge);
        sname=(TextView) findViewById(R.id.sname);
        sclass=(TextView) findViewById(R.id.sclass);
        spinner=(Spinner) findViewById(R.id.spinner1);

        thumbNail = (NetworkImageView) findViewById(R.id.thumbnail);
        thumbNail2 = (ImageView) findViewById(R.id.thumbnail2);

        // No progress dialog is shown for this first request, so the hidePDialog calls in its
        // callbacks do nothing unless another request has opened one in the meantime.
        visitorRecord();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows recordList in its own order, so the clicked position indexes
                // straight into it.
                halfdayid = recordList.get(position).getCdiaryId().toString();
                halfdayname = recordList.get(position).getName().toString();
                // Swaps the list for the chosen name and the send button. Only
                // ValidateStudentAllAdminSec makes the list visible again, when it gets a
                // non-empty result.
                listView.setVisibility(View.GONE);
                halfdaytextname.setVisibility(View.VISIBLE);
                halfdaytextname.setText(halfdayname);
                halfdaybuttonname.setVisibility(View.VISIBLE);
            }
        });

        // The dialog is shown before the request and dismissed in either callback of
        // uploadstudentid.
        halfdaybuttonname.setOnClickListener(view -> {
            pDialog = new ProgressDialog(visitorrecordcomplete.this);
            pDialog.setMessage("Sending...please wait");
            pDialog.show();
            uploadstudentid();
        });

        // uploadimg is made visible only after a photo decodes in onActivityResult, so imageBase64
        // is already set when this runs.
        uploadimg.setOnClickListener(view -> {
            pDialog = new ProgressDialog(visitorrecordcomplete.this);
            pDialog.setMessage("Sending...please wait");
            pDialog.show();
            uploadstudentimg();
        });

        // Asks for camera and storage permissions one at a time, then opens the camera
        stuimg.setOnClickListener(view -> {
            // Each permission that is not yet granted is requested with code 1, and the handler
            // then returns. The camera opens only on a tap where all three checks pass, so after
            // granting a permission the user taps again.
            if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                // The boolean is turned into "True" or "False" and then compared as text; the
                // outcome is the same as testing the boolean directly.
                String p = checkCameraPermission() ? "True" : "False";
                if (p.equalsIgnoreCase("False")) {
                    // Below API 23 these permissions are granted at install, so nothing is
                    // requested there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(visitorrecordcomplete.this, new String[]{Manifest.permission.CAMERA},
                                1);
                    }
                } else {
                    String p2 = checkStoragePermission() ? "True" : "False";
                    if (p2.equalsIgnoreCase("False")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions(visitorrecordcomplete.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }
                    } else {
                        String p3 = checkReadPermission() ? "True" : "False";
                        if (p3.equalsIgnoreCase("False")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ActivityCompat.requestPermissions(visitorrecordcomplete.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        1);
                            }
                        } else {
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The photo always goes to "test.jpg" in the root of external storage,
                            // so each capture overwrites the previous one.
                            File imagesFolder = new File(Environment.getExternalStorageDirectory(), "test.jpg");
                            // Kept in a field so onActivityResult can find the file the camera
                            // wrote; the camera app itself is given a content URI for it.
                            outputFileUri = Uri.fromFile(imagesFolder);
                            Log.d("TAG", "outputFileUri intent" + outputFileUri);
                            // getUriForFile throws IllegalArgumentException if no FileProvider
                            // with this authority is configured for that path.
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(visitorrecordcomplete.this, getPackageName() + ".fileprovider", imagesFolder));
                            // onActivityResult handles the result only for this request code, 100.
                            startActivityForResult(captureIntent, 100);
                        }
                    }
                }
            } else {
                Toast.makeText(getApplication(), "Camera not supported", Toast.LENGTH_LONG).show();
            }
        });

        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        // This also runs for the initial selection of the prompt at position 0. The prompt check
        // stops that selection from sending a request.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_value = parent.getItemAtPosition(position).toString();
                // The list is cleared before every load, so rows from the previous choice do not
                // mix with the new ones.
                recordList.clear();
                adapter.notifyDataSetChanged();

                if (!class_value.equalsIgnoreCase("Please Select to Send Half-Day Message")) {
                    // Profession names go to ValidateStudentAllAdminProfe, which sends the
                    // selection as "Profession". Any other text is treated as a class and loaded
                    // with profession "Student".
                    if(class_value.equalsIgnoreCase("Chairman")||class_value.equalsIgnoreCase("Teacher")||class_value.equalsIgnoreCase("Vice-Principal")
                            ||class_value.equalsIgnoreCase("Principal")||class_value.equalsIgnoreCase("Director")||class_value.equalsIgnoreCase("Helper")
                            ||class_value.equalsIgnoreCase("Accountant")||class_value.equalsIgnoreCase("Staff")||class_value.equalsIgnoreCase("Driver")
                            ||class_value.equalsIgnoreCase("Admin")){
                        professionsend=class_value;
                        pDialog = new ProgressDialog(visitorrecordcomplete.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        ValidateStudentAllAdminProfe();
                    }else{
                        professionsend="Student";
                        pDialog = new ProgressDialog(visitorrecordcomplete.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        ValidateStudentAllAdminSec();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Posts to the URL stored under "studentinforequest" and expects a JSON array of student
     * objects. Each object becomes an iwedCastStudentAll row in recordList.
     */
    private void ValidateStudentAllAdminSec() {
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        String siteUrl = sharedPreferences.getString("studentinforequest","");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                siteUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // One try covers the whole parse. A JSONException from a missing key in any row
                // ends the loop, so later rows are skipped and notifyDataSetChanged is not
                // reached.
                try {
                    JSONArray ar = new JSONArray(response);
                    hidePDialog();

                    // An empty array gives a toast and leaves the list hidden; it was already
                    // cleared in onItemSelected.
                    if (ar.length() == 0) {
                        Toast.makeText(getApplicationContext(),"No result found"  ,Toast.LENGTH_LONG).show();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        Log.d(TAG, ar.toString());
                        for (int i = 0; i < ar.length(); i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            iwedCastStudentAll m = new iwedCastStudentAll();
                            m.setName(obj.getString("Name"));
                            m.setClasss(obj.getString("Class"));
                            m.setCdiaryId(obj.getString("cdiaryid"));
                            m.setImage(obj.getString("student_image"));
                            m.setSec(obj.getString("section"));
                            m.setFather(obj.getString("Father"));
                            m.setMother(obj.getString("Mother"));
                            chkprofession=obj.getString("Profession");
                            m.setProfession(chkprofession);
                            m.setContact(obj.getString("Contact number"));
                            m.setRollNum(obj.getString("r_num"));

                            recordList.add(m);
                        }

                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("pass", tpass);
                // Sends the spinner text as the class together with professionsend, which is
                // "Student" on this path. The section is always sent empty.
                params.put("Class", class_value);
                params.put("staffc", tclass);
                params.put("inschool", "Yes");
                params.put("Profession", professionsend);
                params.put("section", "");
                return params;
            }
        };
        // Each attempt waits 20 seconds. The retry count and backoff multiplier are Volley's
        // defaults.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Same endpoint and the same row parsing as ValidateStudentAllAdminSec. Here the spinner text
     * is sent as "Profession", with no class or section. Unlike ValidateStudentAllAdminSec, it
     * shows no toast for an empty result and does not make the list visible.
     */
    private void ValidateStudentAllAdminProfe() {
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        String siteUrl = sharedPreferences.getString("studentinforequest","");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                siteUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // ar stays null when the reply is not a JSON array. The dialog is still hidden and
                // the method then returns without touching the list.
                JSONArray ar = null;
                try {
                    ar = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();

                if (ar == null) {
                    return;
                }

                Log.d(TAG, ar.toString());

                for (int i = 0; i < ar.length(); i++) {
                    JSONObject obj = null;
                    // The try sits inside the loop, so a row with a missing key is skipped and the
                    // rows after it are still added.
                    try {
                        obj = ar.getJSONObject(i);
                        iwedCastStudentAll m = new iwedCastStudentAll();
                        m.setName(obj.getString("Name"));
                        m.setClasss(obj.getString("Class"));
                        m.setCdiaryId(obj.getString("cdiaryid"));
                        m.setImage(obj.getString("student_image"));
                        m.setSec(obj.getString("section"));
                        m.setFather(obj.getString("Father"));
                        m.setMother(obj.getString("Mother"));
                        chkprofession=obj.getString("Profession");
                        m.setProfession(chkprofession);
                        m.setContact(obj.getString("Contact number"));
                        m.setRollNum(obj.getString("r_num"));
                        recordList.add(m);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("pass", tpass);
                params.put("staffc", tclass);
                params.put("Profession", class_value);
                params.put("inschool", "Yes");
                return params;
            }
        };
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * One queue is reused by every request of this activity. After onDestroy clears it, a later
     * call would build a new one.
     */
    private RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }

    /**
     * Stopping the queue halts its dispatchers so queued requests are not processed further.
     * Dismissing the dialog avoids a leaked-window error when the activity goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        hidePDialog();
    }

    /**
     * Calling it twice is harmless because the field is nulled after the first dismissal, so
     * callbacks can call it without checking.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Posts to the URL under "costexpense" with task "gatepass" and modify "show" to fetch the
     * record for vid. Each element of the reply writes to the same views, so with several elements
     * the last one wins.
     */
    private void visitorRecord() {
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        String siteUrl = sharedPreferences.getString("costexpense","");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                siteUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // hidePDialog runs twice in this callback; the second call does nothing because
                // the field was already nulled.
                hidePDialog();
                JSONArray ar = null;
                try {
                    ar = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();

                if (ar == null) {
                    return;
                }

                Log.d(TAG, ar.toString());

                for (int i = 0; i < ar.length(); i++) {
                    try {
                        JSONObject obj = ar.getJSONObject(i);

                        name.setText(obj.getString("vname"));
                        // A vimage that is only the media folder URL, or that URL followed by
                        // "None", means no photo. Only other values are loaded, and in those cases
                        // thumbNail keeps whatever it showed before.
                        if(!obj.getString("vimage").equalsIgnoreCase("http://www.school-app.example/media/")&&!obj.getString("vimage").equalsIgnoreCase("http://www.school-app.example/media/None")) {
                            thumbNail.setImageUrl(obj.getString("vimage"), imageLoader);
                        }
                        mobile.setText(obj.getString("vmobile"));
                        purpose.setText(obj.getString("vpurpose"));
                        address.setText(obj.getString("vaddress"));
                        relation.setText(obj.getString("relation"));
                        sname.setText(obj.getString("sname"));
                        sclass.setText(obj.getString("sclass"));

                        // Uses the same no-image test for the student photo. Here, unlike the
                        // visitor photo, the view is hidden when there is no image, and Glide
                        // loads it otherwise.
                        if(!obj.getString("simage").equalsIgnoreCase("http://www.school-app.example/media/")&&
                                !obj.getString("simage").equalsIgnoreCase("http://www.school-app.example/media/None")) {
                            thumbNail2.setVisibility(View.VISIBLE);
                            Glide.with(visitorrecordcomplete.this)
                                    .load(obj.getString("simage").toString())
                                    .into(thumbNail2);
                        }else{
                            thumbNail2.setVisibility(View.GONE);
                        }
                        vno.setText(obj.getString("vehiclenumber"));

                        tomeet.setText(obj.getString("tomeet"));
                        timein.setText(obj.getString("timein"));
                        schoolresponse.setText(obj.getString("schoolresponse"));
                        response_by.setText(obj.getString("response_by"));
                        response_designation.setText(obj.getString("response_designation"));
                        securityincharge.setText(obj.getString("securityincharge"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("task", "gatepass");
                params.put("modify", "show");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                // Sent empty, along with "vps".
                params.put("chkdate", datesending);
                params.put("vps", "");
                params.put("visitorid", vid);

                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Sends the same gatepass request with modify "modify", the "studentimagechange" flag and the
     * Base64 photo. The server's reply text is shown as a toast. The upload link is then hidden,
     * so the photo is not sent again until a new capture shows the link.
     */
    private void uploadstudentimg() {
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        String siteUrl = sharedPreferences.getString("costexpense","");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                siteUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
                uploadimg.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("task", "gatepass");
                params.put("modify", "modify");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("studentimagechange", "studentimagechange");
                params.put("studentimage", imageBase64);
                // The image name is the stored number followed by a fixed suffix; for number "42"
                // it is "42visitor_student".
                params.put("studentimagename", number+"visitor_student");
                params.put("vps", "");
                params.put("visitorid", vid);
                params.put("halfdayid", halfdayid);

                return params;
            }
        };

        // Same 20-second timeout and default retries as the list loaders. An image upload may
        // resend the whole Base64 body on each retry.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Sends the gatepass "modify" request with every image field empty, so only visitorid and
     * halfdayid carry data. This is what the half-day send button triggers.
     */
    private void uploadstudentid() {
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        String siteUrl = sharedPreferences.getString("costexpense","");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                siteUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("task", "gatepass");
                params.put("modify", "modify");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                // The image keys are sent with empty values rather than left out of the form.
                params.put("studentimagechange", "");
                params.put("studentimage", "");
                params.put("studentimagename", "");
                params.put("vps", "");
                params.put("visitorid", vid);
                params.put("halfdayid", halfdayid);

                return params;
            }
        };

        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Each check returns true only when the permission is granted to this app or to the calling
     * process.
     */
    public boolean checkCameraPermission() {
        return (checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean checkStoragePermission() {
        return (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean checkReadPermission() {
        return (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ExifInterface exif;
        // A cancelled capture or any other request code leaves the earlier photo, preview and
        // imageBase64 unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Log.d("TAG", "outputFileUri RESULT_OK" + outputFileUri);
            if (outputFileUri != null) {
                try {
                    // The file URI is read through the content resolver; a null result means the
                    // file could not be decoded.
                    bitmap = decodeSampledBitmapFromUri(outputFileUri);

                    // outputFileUri is the file URI of what the camera wrote, so its path can be
                    // passed straight to ExifInterface to read the orientation tag from the saved JPEG.
                    exif = new ExifInterface(outputFileUri.getPath());
                    // Files without an orientation tag report ORIENTATION_NORMAL, the default
                    // passed here.
                    int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    Toast.makeText(getApplicationContext(), "" + rotation, Toast.LENGTH_LONG).show();

                    // For example, ORIENTATION_ROTATE_90 becomes 90 degrees; any tag that
                    // exifToDegrees does not map becomes 0.
                    int rotationInDegrees = exifToDegrees(rotation);

                    Matrix matrix = new Matrix();
                    if (rotation != 0f) {
                        // A rotation of 0 degrees leaves the matrix as identity, so createBitmap
                        // then only copies the image.
                        matrix.preRotate(rotationInDegrees);
                    }

                    // The rotated copy is used only for the preview; filter true smooths the
                    // resampling.
                    Bitmap adjustedBitmap = bitmap == null ? null
                            : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "the image data could not be decoded", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Image selected Successfully", Toast.LENGTH_LONG).show();
                        thumbNail2.setVisibility(View.VISIBLE);
                        thumbNail2.setImageBitmap(adjustedBitmap);
                        uploadimg.setVisibility(View.VISIBLE);
                        // Set only after a successful decode.
                        picturePath = "trynow";

                        final BitmapFactory.Options o = new BitmapFactory.Options();
                        o.inJustDecodeBounds = true;
                        o.inSampleSize = calculateInSampleSize(o, 1024, 700);
                        o.inJustDecodeBounds = false;

                        // The upload encodes the unrotated bitmap at JPEG quality 100, so the
                        // uploaded photo does not carry the rotation shown in the preview.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        imageBytes = stream.toByteArray();
                        // Flag 0 is Base64.DEFAULT, which puts a line break into the output every
                        // 76 characters.
                        imageBase64 = Base64.encodeToString(imageBytes, 0);

                        String Ur = "logtoken";
                        Log.w(Ur, imageBase64);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and outHeight
     * without allocating pixels. The second decodes the full image, because inSampleSize is left
     * at its default of 1. It returns null after an IOException, which is shown as a toast, or
     * when the data cannot be decoded.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri path) {

        Bitmap b = null;

        try {
            final BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Each pass opens a fresh stream because the first pass consumes its stream;
            // try-with-resources closes both.
            try (InputStream inputStream = getContentResolver().openInputStream(path)) {
                BitmapFactory.decodeStream(inputStream, null, o);
            }

            o.inJustDecodeBounds = false;
            try (InputStream inputStream = getContentResolver().openInputStream(path)) {
                b = BitmapFactory.decodeStream(inputStream, null, o);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        return b;
    }

    // Grows the sample size until the decoded pixel count is at most twice the requested area
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within 1024x700 keep a sample size of 1. For 4000x3000 with 1024x700, the integer
        // divisions give 4 and 3 before rounding, so the start value is 3. Then 12,000,000 / 9 =
        // 1,333,333 is at most 1,433,600, so 3 is returned.
        if (height > reqHeight || width > reqWidth) {

            // The division is done in int before Math.round, so each ratio is already rounded
            // down.
            final int heightRatio = Math.round(height / reqHeight);
            final int widthRatio = Math.round(width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            while ((float) (width * height) / (float) (inSampleSize * inSampleSize) > (float) (reqWidth * reqHeight * 2)) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Only the three pure rotation tags map to degrees. Every other value, including mirrored and
     * transposed orientations, returns 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
