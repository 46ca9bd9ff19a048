/*
 * Lists alumni filtered by a month and year or by a year alone, and lets the admin pass the
 * contacts of chosen rows on to SendSmsMulti. Three spinners pick the search mode, month and year.
 * The mode spinner shows or hides the other two, and each listener stores the picked text in
 * searchby, monthsearch or yearsearch. The search button checks the network, turns those picks
 * into status_changed and calls ValidateStudentAllAdminSec, which POSTs the admin login from the
 * MYSP preferences to a URL stored there. Each response refills recordList, which the list adapter
 * shares, and sets the count label. The send label reads isSelected on those rows, so it finds
 * nothing until a search has returned.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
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

public class alumniactivity1 extends AppCompatActivity {

    private static final String TAG = alumniactivity1.class.getSimpleName();
    String url;
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapterStudentAll adapter;
    private RequestQueue requestQueue;
    SharedPreferences sharedPreferences;
    /**
     * teaname, tpass and tclass are read from MYSP in onCreate and go into every request body;
     * chkprofession is overwritten with each parsed row's Profession value.
     */
    String titleinfo, teaname, tpass, tclass,professionsend,chkprofession;
    TextView textView, textView2, textView3;
    int count;
    Spinner spinner,spinner2,spinner3;
    Button button1;
    /**
     * Hold the text of the current pick, not its index, so the placeholder entries can be told
     * apart by string comparison in the search button.
     */
    String searchby,monthsearch,yearsearch;
    /**
     * Filter built by the search button, for example "/03/2022" in Month mode or "/2022" in Year
     * mode, and read again when the request body is built.
     */
    String status_changed;
    /**
     * Entry 0 of each array is a label, not a value; the search button compares picked text
     * against "Month" and "Year", so renaming these labels changes which picks it rejects.
     */
    String[] spinnerdetail ={

            "Find List By","Month","Year"
    };
    String[] spinnerdetail2 ={

            "Month","01","02","03","04","05","06","07","08","09","10","11","12"
    };
    String[] spinnerdetail3 ={

            "Year","2023","2024","2022","2021","2020","2019","2018","2017","2016","2024","2025"
    };
    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<String> spinnerAdapter2;
    ArrayAdapter<String> spinnerAdapter3;

    /**
     * The same list object is given to the adapter, so it must be changed in place, never
     * reassigned, or the ListView would keep showing the old list.
     */
    private List<iwedCastStudentAll> recordList = new ArrayList<iwedCastStudentAll>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentalladmin_alumni);

        // Missing keys come back as empty strings, which are then sent as they are in the request
        // bodies.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");

        teaname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");

        getSupportActionBar().setTitle("Alumni");

        textView = (TextView) findViewById(R.id.textView15);
        textView2 = (TextView) findViewById(R.id.textView14);
        textView3 = (TextView) findViewById(R.id.textView16);


        spinner = findViewById(R.id.spinner);
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner2 = findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3 = findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);




        // Drives which filter spinners are shown; the other two listeners only record text and do
        // not touch visibility.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                searchby = parent.getItemAtPosition(position).toString();
                // Month mode needs both month and year, Year mode only the year. INVISIBLE keeps
                // the month spinner's space in the layout, while the placeholder choice uses GONE
                // and removes both spinners from it.
                if(searchby.equalsIgnoreCase("Month"))
                {
                    spinner2.setVisibility(View.VISIBLE);
                    spinner3.setVisibility(View.VISIBLE);
                }
                else if(searchby.equalsIgnoreCase("Year"))
                {
                    spinner2.setVisibility(View.INVISIBLE);
                    spinner3.setVisibility(View.VISIBLE);
                }
                else
                {
                    spinner2.setVisibility(View.GONE);
                    spinner3.setVisibility(View.GONE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Storing the text lets the search button reject the "Month" placeholder with a
                // plain string compare.
                monthsearch = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                yearsearch = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Builds one string from the contacts of every row whose isSelected flag is set and opens
        // SendSmsMulti with it as the "numbers" extra.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;
                int Length = recordList.size();
                String numbers="";
                String number="";
                {
                    // Collect the contacts of all selected students
                    for(int i=0;i<Length;i++)
                    {
                        boolean id = recordList.get(i).isSelected();
                        if(id == true)
                        {
                            count++;

                            // Each selected contact gets ",91" appended and no other separator is
                            // added, so contacts 98 and 97 give "98,9197,91".
                            number = recordList.get(i).getContact()+",91";
                            numbers = numbers + number;
                        }
                    }

                    // With no selected rows only a toast is shown and no activity starts.
                    if(count==0)
                    {
                        Toast.makeText(getApplicationContext(), "Please select atleast 1 student to send message", Toast.LENGTH_LONG).show();
                    }
                    else
                    {


                        Intent intent = new Intent(alumniactivity1.this, SendSmsMulti.class);
                        intent.putExtra("numbers", numbers);
                        startActivity(intent);



                    }
                }

            }
        });



        listView = (ListView) findViewById(R.id.list);
        // The adapter holds recordList itself, so rows added or cleared later must be followed by
        // notifyDataSetChanged.
        adapter = new CustomListAdapterStudentAll(this, recordList);
        listView.setAdapter(adapter);

        button1 = findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts only when there is an active network that reports both available
                // and connected; otherwise a toast is shown and nothing is sent.
                ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isAvailable() && connec.getActiveNetworkInfo().isConnected()) {

                    if(searchby.equalsIgnoreCase("Month"))
                    {
                        // Month mode requires a real month and year. The "Month" and "Year"
                        // placeholders mean none was picked.
                        if(yearsearch.equalsIgnoreCase("Year") || monthsearch.equalsIgnoreCase("Month"))
                        {
                            Toast.makeText(getApplicationContext(), "Please select Correct Month and Year from Above", Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            // status_changed is assigned before the request is queued; getParams
                            // reads the field when the body is built, so it picks up this value.
                            status_changed = "/"+""+monthsearch+"/"+yearsearch;
                            spinner2.setVisibility(View.VISIBLE);

                            // Volley delivers the response on the main thread after this click
                            // handler returns. So the dialog created below already exists when
                            // hidePDialog runs, and the clear below runs before new rows arrive.
                            ValidateStudentAllAdminSec();
                            pDialog = new ProgressDialog(alumniactivity1.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();

                            recordList.clear();
                        }

                    }
                    else if(searchby.equalsIgnoreCase("Year"))
                    {
                        if(yearsearch.equalsIgnoreCase("Year"))
                        {
                            Toast.makeText(getApplicationContext(), "Please select Correct Year from Above", Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            status_changed = "/"+yearsearch;
                            // The month spinner is made visible here as well, even though Year
                            // mode hid it.
                            spinner2.setVisibility(View.VISIBLE);

                            ValidateStudentAllAdminSec();
                            pDialog = new ProgressDialog(alumniactivity1.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();

                            recordList.clear();
                        }

                    }

                    else
                    {
                        // Reached when the mode spinner still shows "Find List By".
                        Toast.makeText(getApplicationContext(), "Please select Value from above and then SEARCH", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Fetches student rows filtered by professionsend and inschool "No" from the same URL. Unlike
     * ValidateStudentAllAdminSec, it never clears recordList, so each response is appended to the
     * rows already there.
     */
    private void ValidateStudentAllAdminProfe() {

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // The endpoint comes from MYSP, not from code, so an empty stored value gives an empty
        // URL.
        url = sharedPreferences.getString("studentinforequest", "");

        // A JSON array body fills recordList, while any other body only closes the dialog.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is closed before the null check, so a body that is not a JSON array
                // still dismisses it and leaves the list unchanged.
                hidePDialog();
                if (jsonArray == null) {
                    return;
                }
                // Parsing json
                Log.d(TAG, "entries: " + jsonArray.length());
                // count covers only this response. Rows already in recordList are not counted, so
                // the label can show fewer entries than the list holds.
                int count = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {

                        // getString throws when a key is missing, so a row lacking any one field
                        // is skipped whole. For example, five objects with one missing "email" add
                        // four rows.
                        JSONObject obj = jsonArray.getJSONObject(i);
                        iwedCastStudentAll student = new iwedCastStudentAll();
                        student.setName(obj.getString("Name"));
                        student.setClasss(obj.getString("Class"));
                        student.setCdiaryId(obj.getString("cdiaryid"));
                        student.setRollNum(obj.getString("r_num"));
                        student.setSec(obj.getString("section"));
                        student.setFather(obj.getString("Father"));
                        student.setMother(obj.getString("Mother"));
                        student.setImage(obj.getString("student_image"));
                        chkprofession = obj.getString("Profession");
                        student.setProfession(chkprofession);
                        student.setContact(obj.getString("Contact number"));
                        student.setRegisNum(obj.getString("regis_num"));
                        student.setSchoolHouse(obj.getString("schoolhouse"));
                        student.setBusNo(obj.getString("busno"));
                        student.setHeight(obj.getString("height"));
                        student.setWeight(obj.getString("weight"));
                        student.setBloodGroup(obj.getString("bloodgroup"));
                        student.setRfid(obj.getString("rfid"));
                        student.setAddress(obj.getString("Address"));
                        student.setGuardian(obj.getString("guardian"));
                        student.setLastSchool(obj.getString("last_school"));
                        student.setAdharCard(obj.getString("adharcard"));
                        student.setToken(obj.getString("status_value"));
                        student.setCategory(obj.getString("category"));
                        student.setGender(obj.getString("gender"));
                        student.setRightToEducation(obj.getString("right_to_education"));
                        student.setInSchool(obj.getString("inschool"));
                        student.setTransport(obj.getString("transport"));
                        student.setTcIssued(obj.getString("tcissued"));
                        student.setTcIssuedDate(obj.getString("tcissueddate"));
                        student.setNationality(obj.getString("nationality"));
                        student.setNccScout(obj.getString("nccscout"));
                        student.setEmail(obj.getString("email"));
                        student.setLastClass(obj.getString("lastclass"));
                        student.setMessage(obj.getString("message"));
                        recordList.add(student);
                        count++;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The list must be notified after the rows are added, or the ListView would not
                // redraw to show them.
                adapter.notifyDataSetChanged();
                textView.setText("" + count);

                textView2.setVisibility(View.VISIBLE);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls getParams when it builds the form-encoded POST body, not when the
            // request is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("login", teaname);
                parameters.put("pass", tpass);
                parameters.put("staffc", tclass);
                parameters.put("Profession", professionsend);
                parameters.put("inschool", "No");

                return parameters;
            }


        };
        // This local queue is a new object on each call and is not the requestQueue field that
        // onDestroy stops.
        RequestQueue requestQueue = Volley.newRequestQueue(alumniactivity1.this);
        requestQueue.add(stringRequest);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Setting pDialog to null makes later calls do nothing, since it is called from the response,
     * error and onDestroy paths.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Runs the date-filtered alumni search. It sends the admin login, inschool "No" and
     * status_changed, replaces recordList with the parsed rows, shows how many were added and
     * redraws the list. On a network error it closes the dialog and shows a toast, leaving the
     * list as it was.
     */
    private void ValidateStudentAllAdminSec() {

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        url = sharedPreferences.getString("studentinforequest", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A body that does not parse as a JSON array leaves jsonArray null, and the method
                // then returns after closing the dialog.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (jsonArray == null) {
                    return;
                }
                // Parsing json
                Log.d(TAG, "entries: " + jsonArray.length());
                // Rows from an earlier response are dropped, so only this response's rows show.
                recordList.clear();
                // count includes only rows actually added. Since the list was cleared above,
                // it equals the list size shown in textView.
                int count = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {

                        // Reads more fields than ValidateStudentAllAdminProfe, including pass,
                        // dob, doa, religion and enroll_number. A missing key in any of them drops
                        // the row.
                        JSONObject obj = jsonArray.getJSONObject(i);
                        iwedCastStudentAll student = new iwedCastStudentAll();
                        student.setName(obj.getString("Name"));
                        student.setClasss(obj.getString("Class"));
                        student.setCdiaryId(obj.getString("cdiaryid"));
                        student.setImage(obj.getString("student_image"));
                        student.setSec(obj.getString("section"));
                        student.setRollNum(obj.getString("r_num"));
                        student.setFather(obj.getString("Father"));
                        student.setMother(obj.getString("Mother"));
                        chkprofession = obj.getString("Profession");
                        student.setProfession(chkprofession);
                        student.setContact(obj.getString("Contact number"));
                        student.setPass(obj.getString("pass"));
                        student.setOldNew(obj.getString("oldnewadmission"));
                        student.setReligion(obj.getString("religion"));
                        student.setDob(obj.getString("dob"));
                        student.setAlternate(obj.getString("alternatenumber"));
                        student.setDoa(obj.getString("doa"));
                        student.setEnroll(obj.getString("enroll_number"));
                        student.setRegisNum(obj.getString("regis_num"));
                        student.setSchoolHouse(obj.getString("schoolhouse"));
                        student.setBusNo(obj.getString("busno"));
                        student.setHeight(obj.getString("height"));
                        student.setWeight(obj.getString("weight"));
                        student.setBloodGroup(obj.getString("bloodgroup"));
                        student.setRfid(obj.getString("rfid"));
                        student.setAddress(obj.getString("Address"));
                        student.setGuardian(obj.getString("guardian"));
                        student.setLastSchool(obj.getString("last_school"));
                        student.setAdharCard(obj.getString("adharcard"));
                        student.setToken(obj.getString("status_value"));
                        student.setCategory(obj.getString("category"));
                        student.setGender(obj.getString("gender"));
                        student.setRightToEducation(obj.getString("right_to_education"));
                        student.setInSchool(obj.getString("inschool"));
                        student.setTransport(obj.getString("transport"));
                        student.setTcIssued(obj.getString("tcissued"));
                        student.setTcIssuedDate(obj.getString("tcissueddate"));
                        student.setNationality(obj.getString("nationality"));
                        student.setNccScout(obj.getString("nccscout"));
                        student.setEmail(obj.getString("email"));
                        student.setLastClass(obj.getString("lastclass"));
                        student.setMessage(obj.getString("message"));
                        recordList.add(student);
                        count++;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // textView2 is first made visible here, once a response has been parsed.
                textView.setText("" + count);

                textView2.setVisibility(View.VISIBLE);
                // Called after the loop, so the adapter redraws once with the full replaced list.
                adapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            // Class, Profession and section are sent as empty strings, so status_changed and
            // inschool are the only filters in this body apart from the login.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("login", teaname);
                parameters.put("pass", tpass);
                parameters.put("staffc", tclass);
                parameters.put("Class", "");
                parameters.put("Profession", "");
                parameters.put("inschool", "No");
                parameters.put("status_changed", status_changed);
                parameters.put("section", "");
                return parameters;
            }


        };
        // The queue is created on the first search and then reused, and it is the same object
        // onDestroy stops.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(alumniactivity1.this);
        }
        requestQueue.add(stringRequest);
    }

}
