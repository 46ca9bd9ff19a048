/*
 * Shows one student's timetable grid, loaded from a server and displayed without changes. onCreate
 * binds nine time labels and three 7-by-9 grids of text views. It then reads the student's id,
 * password, class and section from the "MYSP" preferences, shows a progress dialog and calls
 * ShowTimeTable. ShowTimeTable posts those values as form fields to the URL stored under
 * "timetableurl_new". When the reply arrives on the main thread, it copies each field of the
 * returned JSON objects into the matching view by key name. Both reply paths and onDestroy close
 * the dialog through hidePDialog, and tapping a subject or teacher cell only pops a toast with
 * that cell's current text.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

/**
 * Every grid cell is its own field rather than an array element, so each cell is named three
 * times: once in the lookups in onCreate, once in its click listener, and once in the fill code of
 * ShowTimeTable. Adding or removing a cell, row or time slot means editing all three places, plus
 * the layout time_table_admin_new_student that supplies the ids.
 */
public class TimeTableAdmin_new_student extends AppCompatActivity {
    private static final String TAG = TimeTableAdmin_new_student.class.getSimpleName();
    /**
     * Subject cells: the first digit of each name runs from 1 to 7 and the second from 1 to 9,
     * giving 63 views. subjectidXY is filled from JSON key "subjectXY", so subjectid35, for
     * example, takes the value of "subject35".
     */
    TextView subjectid11,subjectid21,subjectid31,subjectid41,subjectid51,subjectid61,subjectid71;
    TextView subjectid12,subjectid22,subjectid32,subjectid42,subjectid52,subjectid62,subjectid72;
    TextView subjectid13,subjectid23,subjectid33,subjectid43,subjectid53,subjectid63,subjectid73;
    TextView subjectid14,subjectid24,subjectid34,subjectid44,subjectid54,subjectid64,subjectid74;
    TextView subjectid15,subjectid25,subjectid35,subjectid45,subjectid55,subjectid65,subjectid75;
    TextView subjectid16,subjectid26,subjectid36,subjectid46,subjectid56,subjectid66,subjectid76;
    TextView subjectid17,subjectid27,subjectid37,subjectid47,subjectid57,subjectid67,subjectid77;
    TextView subjectid18,subjectid28,subjectid38,subjectid48,subjectid58,subjectid68,subjectid78;
    TextView subjectid19,subjectid29,subjectid39,subjectid49,subjectid59,subjectid69,subjectid79;

    /**
     * Teacher cells use the same 63-cell numbering. teacheridXY shows the JSON value under
     * "teacherXY", not under "teacheridXY"; that key belongs to the teacheridvalueXY views
     * declared below, so the view name and the key name differ here.
     */
    TextView teacherid11,teacherid21,teacherid31,teacherid41,teacherid51,teacherid61,teacherid71;
    TextView teacherid12,teacherid22,teacherid32,teacherid42,teacherid52,teacherid62,teacherid72;
    TextView teacherid13,teacherid23,teacherid33,teacherid43,teacherid53,teacherid63,teacherid73;
    TextView teacherid14,teacherid24,teacherid34,teacherid44,teacherid54,teacherid64,teacherid74;
    TextView teacherid15,teacherid25,teacherid35,teacherid45,teacherid55,teacherid65,teacherid75;
    TextView teacherid16,teacherid26,teacherid36,teacherid46,teacherid56,teacherid66,teacherid76;
    TextView teacherid17,teacherid27,teacherid37,teacherid47,teacherid57,teacherid67,teacherid77;
    TextView teacherid18,teacherid28,teacherid38,teacherid48,teacherid58,teacherid68,teacherid78;
    TextView teacherid19,teacherid29,teacherid39,teacherid49,teacherid59,teacherid69,teacherid79;

    /**
     * Nine labels, one for each value of the second digit in the cell names, filled from keys
     * "time1" to "time9"; timeid4, for example, takes "time4".
     */
    TextView timeid1,timeid2,timeid3,timeid4,timeid5,timeid6,timeid7,timeid8,timeid9;

    /**
     * These 63 views take the JSON values under "teacheridXY", so teacheridvalue27 takes
     * "teacherid27". Unlike the subject and teacher cells, none of them gets a click listener in
     * onCreate.
     */
    TextView teacheridvalue11,teacheridvalue21,teacheridvalue31,teacheridvalue41,teacheridvalue51,teacheridvalue61,teacheridvalue71;
    TextView teacheridvalue12,teacheridvalue22,teacheridvalue32,teacheridvalue42,teacheridvalue52,teacheridvalue62,teacheridvalue72;
    TextView teacheridvalue13,teacheridvalue23,teacheridvalue33,teacheridvalue43,teacheridvalue53,teacheridvalue63,teacheridvalue73;
    TextView teacheridvalue14,teacheridvalue24,teacheridvalue34,teacheridvalue44,teacheridvalue54,teacheridvalue64,teacheridvalue74;
    TextView teacheridvalue15,teacheridvalue25,teacheridvalue35,teacheridvalue45,teacheridvalue55,teacheridvalue65,teacheridvalue75;
    TextView teacheridvalue16,teacheridvalue26,teacheridvalue36,teacheridvalue46,teacheridvalue56,teacheridvalue66,teacheridvalue76;
    TextView teacheridvalue17,teacheridvalue27,teacheridvalue37,teacheridvalue47,teacheridvalue57,teacheridvalue67,teacheridvalue77;
    TextView teacheridvalue18,teacheridvalue28,teacheridvalue38,teacheridvalue48,teacheridvalue58,teacheridvalue68,teacheridvalue78;
    TextView teacheridvalue19,teacheridvalue29,teacheridvalue39,teacheridvalue49,teacheridvalue59,teacheridvalue69,teacheridvalue79;


    /**
     * Both buttons are looked up in onCreate, and updatetimetable is the only one whose state this
     * class changes: ShowTimeTable makes it visible once a JSON element has supplied every key.
     */
    Button updatetimetable,createtimetable;
int countspinner=0;
    /**
     * Holds the "timetableid" value of the last JSON element whose keys were all found; it stays
     * null if no element supplied all of them.
     */
    String timetableid;

/**
 * Created and shown in onCreate. hidePDialog sets it to null after dismissing it, so a second
 * call, whether from a reply handler or from onDestroy, sees null and does nothing.
 */
private ProgressDialog pDialog;
private RequestQueue requestQueue;
private List<iwedCastStudentAll> recordList = new ArrayList<>();
private CustomListAdapterStudentAll adapter;
/**
 * Set in onCreate from key "title", then replaced in ShowTimeTable by key "schoolName". Both reads
 * default to an empty string when the key is absent, so the field ends up holding the school name
 * or "".
 */
String title_name;
    ArrayList<String> teachernames=new ArrayList<String>();
    ArrayList<String> teacheridvalues=new ArrayList<String>();
    ArrayList<String> subjectnames=new ArrayList<String>();

    String spinner1value="00";
    String spinner2value="00";
    String spinner3value="00";
    String spinner4value="00";
    /**
     * Opened in onCreate and opened again in ShowTimeTable. getParams reads "session" through this
     * field when Volley builds the request body, which happens after ShowTimeTable has returned.
     */
    SharedPreferences sharedPreferences;
    /**
     * These four are read once in onCreate with empty-string defaults, so none of them is null
     * when getParams reads them. ShowTimeTable is only called from onCreate, so later changes to
     * the stored values reach this screen only when it is created again.
     */
    String stuclass;
    String stuid;
    String stusec;
    String stupass;

    @Override
    protected void onCreate(Bundle benyone) {
        super.onCreate(benyone);
        setContentView(R.layout.time_table_admin_new_student);
        // Relies on the activity theme providing an action bar; getSupportActionBar returns null
        // when there is none, and this call would then throw.
        getSupportActionBar().setTitle("Student - Time Table");


        // Each lookup relies on its id existing in time_table_admin_new_student. A missing id
        // gives null here, and a NullPointerException later when the view gets its listener or its
        // text.
        createtimetable=(Button) findViewById(R.id.createtimetable);
        timeid1= findViewById(R.id.timeid1);
        timeid2= findViewById(R.id.timeid2);
        timeid3= findViewById(R.id.timeid3);
        timeid4= findViewById(R.id.timeid4);
        timeid5= findViewById(R.id.timeid5);
        timeid6= findViewById(R.id.timeid6);
        timeid7= findViewById(R.id.timeid7);
        timeid8= findViewById(R.id.timeid8);
        timeid9= findViewById(R.id.timeid9);
        // Lookups go row by row by first digit (11 to 19, then 21 to 29, up to 71 to 79), while
        // the field declarations above are grouped by second digit. Both cover the same 63 ids.
        subjectid11 = findViewById(R.id.subjectid11);
        subjectid12 = findViewById(R.id.subjectid12);
        subjectid13 = findViewById(R.id.subjectid13);
        subjectid14 = findViewById(R.id.subjectid14);
        subjectid15 = findViewById(R.id.subjectid15);
        subjectid16 = findViewById(R.id.subjectid16);
        subjectid17 = findViewById(R.id.subjectid17);
        subjectid18 = findViewById(R.id.subjectid18);
        subjectid19 = findViewById(R.id.subjectid19);
        subjectid21 = findViewById(R.id.subjectid21);
        subjectid22 = findViewById(R.id.subjectid22);
        subjectid23 = findViewById(R.id.subjectid23);
        subjectid24 = findViewById(R.id.subjectid24);
        subjectid25 = findViewById(R.id.subjectid25);
        subjectid26 = findViewById(R.id.subjectid26);
        subjectid27 = findViewById(R.id.subjectid27);
        subjectid28 = findViewById(R.id.subjectid28);
        subjectid29 = findViewById(R.id.subjectid29);
        subjectid31 = findViewById(R.id.subjectid31);
        subjectid32 = findViewById(R.id.subjectid32);
        subjectid33 = findViewById(R.id.subjectid33);
        subjectid34 = findViewById(R.id.subjectid34);
        subjectid35 = findViewById(R.id.subjectid35);
        subjectid36 = findViewById(R.id.subjectid36);
        subjectid37 = findViewById(R.id.subjectid37);
        subjectid38 = findViewById(R.id.subjectid38);
        subjectid39 = findViewById(R.id.subjectid39);
        subjectid41 = findViewById(R.id.subjectid41);
        subjectid42 = findViewById(R.id.subjectid42);
        subjectid43 = findViewById(R.id.subjectid43);
        subjectid44 = findViewById(R.id.subjectid44);
        subjectid45 = findViewById(R.id.subjectid45);
        subjectid46 = findViewById(R.id.subjectid46);
        subjectid47 = findViewById(R.id.subjectid47);
        subjectid48 = findViewById(R.id.subjectid48);
        subjectid49 = findViewById(R.id.subjectid49);
        subjectid51 = findViewById(R.id.subjectid51);
        subjectid52 = findViewById(R.id.subjectid52);
        subjectid53 = findViewById(R.id.subjectid53);
        subjectid54 = findViewById(R.id.subjectid54);
        subjectid55 = findViewById(R.id.subjectid55);
        subjectid56 = findViewById(R.id.subjectid56);
        subjectid57 = findViewById(R.id.subjectid57);
        subjectid58 = findViewById(R.id.subjectid58);
        subjectid59 = findViewById(R.id.subjectid59);
        subjectid61 = findViewById(R.id.subjectid61);
        subjectid62 = findViewById(R.id.subjectid62);
        subjectid63 = findViewById(R.id.subjectid63);
        subjectid64 = findViewById(R.id.subjectid64);
        subjectid65 = findViewById(R.id.subjectid65);
        subjectid66 = findViewById(R.id.subjectid66);
        subjectid67 = findViewById(R.id.subjectid67);
        subjectid68 = findViewById(R.id.subjectid68);
        subjectid69 = findViewById(R.id.subjectid69);
        subjectid71 = findViewById(R.id.subjectid71);
        subjectid72 = findViewById(R.id.subjectid72);
        subjectid73 = findViewById(R.id.subjectid73);
        subjectid74 = findViewById(R.id.subjectid74);
        subjectid75 = findViewById(R.id.subjectid75);
        subjectid76 = findViewById(R.id.subjectid76);
        subjectid77 = findViewById(R.id.subjectid77);
        subjectid78 = findViewById(R.id.subjectid78);
        subjectid79 = findViewById(R.id.subjectid79);

        // Same 63-cell order as the subject lookups. Each teacheridXY field here is the tappable
        // cell that shows the "teacherXY" value; the "teacheridXY" value goes to the separate
        // teacheridvalueXY view.
        teacherid11 = findViewById(R.id.teacherid11);
        teacherid12 = findViewById(R.id.teacherid12);
        teacherid13 = findViewById(R.id.teacherid13);
        teacherid14 = findViewById(R.id.teacherid14);
        teacherid15 = findViewById(R.id.teacherid15);
        teacherid16 = findViewById(R.id.teacherid16);
        teacherid17 = findViewById(R.id.teacherid17);
        teacherid18 = findViewById(R.id.teacherid18);
        teacherid19 = findViewById(R.id.teacherid19);
        teacherid21 = findViewById(R.id.teacherid21);
        teacherid22 = findViewById(R.id.teacherid22);
        teacherid23 = findViewById(R.id.teacherid23);
        teacherid24 = findViewById(R.id.teacherid24);
        teacherid25 = findViewById(R.id.teacherid25);
        teacherid26 = findViewById(R.id.teacherid26);
        teacherid27 = findViewById(R.id.teacherid27);
        teacherid28 = findViewById(R.id.teacherid28);
        teacherid29 = findViewById(R.id.teacherid29);
        teacherid31 = findViewById(R.id.teacherid31);
        teacherid32 = findViewById(R.id.teacherid32);
        teacherid33 = findViewById(R.id.teacherid33);
        teacherid34 = findViewById(R.id.teacherid34);
        teacherid35 = findViewById(R.id.teacherid35);
        teacherid36 = findViewById(R.id.teacherid36);
        teacherid37 = findViewById(R.id.teacherid37);
        teacherid38 = findViewById(R.id.teacherid38);
        teacherid39 = findViewById(R.id.teacherid39);
        teacherid41 = findViewById(R.id.teacherid41);
        teacherid42 = findViewById(R.id.teacherid42);
        teacherid43 = findViewById(R.id.teacherid43);
        teacherid44 = findViewById(R.id.teacherid44);
        teacherid45 = findViewById(R.id.teacherid45);
        teacherid46 = findViewById(R.id.teacherid46);
        teacherid47 = findViewById(R.id.teacherid47);
        teacherid48 = findViewById(R.id.teacherid48);
        teacherid49 = findViewById(R.id.teacherid49);
        teacherid51 = findViewById(R.id.teacherid51);
        teacherid52 = findViewById(R.id.teacherid52);
        teacherid53 = findViewById(R.id.teacherid53);
        teacherid54 = findViewById(R.id.teacherid54);
        teacherid55 = findViewById(R.id.teacherid55);
        teacherid56 = findViewById(R.id.teacherid56);
        teacherid57 = findViewById(R.id.teacherid57);
        teacherid58 = findViewById(R.id.teacherid58);
        teacherid59 = findViewById(R.id.teacherid59);
        teacherid61 = findViewById(R.id.teacherid61);
        teacherid62 = findViewById(R.id.teacherid62);
        teacherid63 = findViewById(R.id.teacherid63);
        teacherid64 = findViewById(R.id.teacherid64);
        teacherid65 = findViewById(R.id.teacherid65);
        teacherid66 = findViewById(R.id.teacherid66);
        teacherid67 = findViewById(R.id.teacherid67);
        teacherid68 = findViewById(R.id.teacherid68);
        teacherid69 = findViewById(R.id.teacherid69);
        teacherid71 = findViewById(R.id.teacherid71);
        teacherid72 = findViewById(R.id.teacherid72);
        teacherid73 = findViewById(R.id.teacherid73);
        teacherid74 = findViewById(R.id.teacherid74);
        teacherid75 = findViewById(R.id.teacherid75);
        teacherid76 = findViewById(R.id.teacherid76);
        teacherid77 = findViewById(R.id.teacherid77);
        teacherid78 = findViewById(R.id.teacherid78);
        teacherid79 = findViewById(R.id.teacherid79);

        // The fill order in ShowTimeTable matches this lookup order, row by row from 11 to 79.
        // These views are only written to and are never given listeners, so tapping them does
        // nothing.
        teacheridvalue11 = findViewById(R.id.teacheridvalue11);
        teacheridvalue12 = findViewById(R.id.teacheridvalue12);
        teacheridvalue13 = findViewById(R.id.teacheridvalue13);
        teacheridvalue14 = findViewById(R.id.teacheridvalue14);
        teacheridvalue15 = findViewById(R.id.teacheridvalue15);
        teacheridvalue16 = findViewById(R.id.teacheridvalue16);
        teacheridvalue17 = findViewById(R.id.teacheridvalue17);
        teacheridvalue18 = findViewById(R.id.teacheridvalue18);
        teacheridvalue19 = findViewById(R.id.teacheridvalue19);
        teacheridvalue21 = findViewById(R.id.teacheridvalue21);
        teacheridvalue22 = findViewById(R.id.teacheridvalue22);
        teacheridvalue23 = findViewById(R.id.teacheridvalue23);
        teacheridvalue24 = findViewById(R.id.teacheridvalue24);
        teacheridvalue25 = findViewById(R.id.teacheridvalue25);
        teacheridvalue26 = findViewById(R.id.teacheridvalue26);
        teacheridvalue27 = findViewById(R.id.teacheridvalue27);
        teacheridvalue28 = findViewById(R.id.teacheridvalue28);
        teacheridvalue29 = findViewById(R.id.teacheridvalue29);
        teacheridvalue31 = findViewById(R.id.teacheridvalue31);
        teacheridvalue32 = findViewById(R.id.teacheridvalue32);
        teacheridvalue33 = findViewById(R.id.teacheridvalue33);
        teacheridvalue34 = findViewById(R.id.teacheridvalue34);
        teacheridvalue35 = findViewById(R.id.teacheridvalue35);
        teacheridvalue36 = findViewById(R.id.teacheridvalue36);
        teacheridvalue37 = findViewById(R.id.teacheridvalue37);
        teacheridvalue38 = findViewById(R.id.teacheridvalue38);
        teacheridvalue39 = findViewById(R.id.teacheridvalue39);
        teacheridvalue41 = findViewById(R.id.teacheridvalue41);
        teacheridvalue42 = findViewById(R.id.teacheridvalue42);
        teacheridvalue43 = findViewById(R.id.teacheridvalue43);
        teacheridvalue44 = findViewById(R.id.teacheridvalue44);
        teacheridvalue45 = findViewById(R.id.teacheridvalue45);
        teacheridvalue46 = findViewById(R.id.teacheridvalue46);
        teacheridvalue47 = findViewById(R.id.teacheridvalue47);
        teacheridvalue48 = findViewById(R.id.teacheridvalue48);
        teacheridvalue49 = findViewById(R.id.teacheridvalue49);
        teacheridvalue51 = findViewById(R.id.teacheridvalue51);
        teacheridvalue52 = findViewById(R.id.teacheridvalue52);
        teacheridvalue53 = findViewById(R.id.teacheridvalue53);
        teacheridvalue54 = findViewById(R.id.teacheridvalue54);
        teacheridvalue55 = findViewById(R.id.teacheridvalue55);
        teacheridvalue56 = findViewById(R.id.teacheridvalue56);
        teacheridvalue57 = findViewById(R.id.teacheridvalue57);
        teacheridvalue58 = findViewById(R.id.teacheridvalue58);
        teacheridvalue59 = findViewById(R.id.teacheridvalue59);
        teacheridvalue61 = findViewById(R.id.teacheridvalue61);
        teacheridvalue62 = findViewById(R.id.teacheridvalue62);
        teacheridvalue63 = findViewById(R.id.teacheridvalue63);
        teacheridvalue64 = findViewById(R.id.teacheridvalue64);
        teacheridvalue65 = findViewById(R.id.teacheridvalue65);
        teacheridvalue66 = findViewById(R.id.teacheridvalue66);
        teacheridvalue67 = findViewById(R.id.teacheridvalue67);
        teacheridvalue68 = findViewById(R.id.teacheridvalue68);
        teacheridvalue69 = findViewById(R.id.teacheridvalue69);
        teacheridvalue71 = findViewById(R.id.teacheridvalue71);
        teacheridvalue72 = findViewById(R.id.teacheridvalue72);
        teacheridvalue73 = findViewById(R.id.teacheridvalue73);
        teacheridvalue74 = findViewById(R.id.teacheridvalue74);
        teacheridvalue75 = findViewById(R.id.teacheridvalue75);
        teacheridvalue76 = findViewById(R.id.teacheridvalue76);
        teacheridvalue77 = findViewById(R.id.teacheridvalue77);
        teacheridvalue78 = findViewById(R.id.teacheridvalue78);
        teacheridvalue79 = findViewById(R.id.teacheridvalue79);

        // Looked up apart from createtimetable. updatetimetable's visibility changes only in
        // onResponse, and only after a JSON element has supplied every key.
        updatetimetable=(Button)findViewById(R.id.updatetimetable);
        // ShowTimeTable reads the same "MYSP" file again.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // All four reads default to "". For example, an absent "multistuSec" gives "", which
        // getParams sends as the section unchanged because "" does not equal "Section".
        title_name=sharedPreferences.getString("title","");
        stuid= sharedPreferences.getString("multistuId", "");
        stusec=sharedPreferences.getString("multistuSec","");
        stupass= sharedPreferences.getString("multistuPass","");
        stuclass=sharedPreferences.getString("multistuClass","");

        // Built with the activity as context because a dialog needs the activity's window; the
        // application context used for the toasts would not serve here.
        pDialog = new ProgressDialog(TimeTableAdmin_new_student.this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading... Timetable");
        // Stays on screen until onResponse, onErrorResponse or onDestroy calls hidePDialog. If the
        // request never completes, only onDestroy closes it.
        pDialog.show();

        // Returns at once. The grid keeps the layout's text until onResponse runs on the main
        // thread, which is why the listeners below read each view's text at the moment it is
        // tapped.
        ShowTimeTable();


          // Every subject and teacher cell gets its own listener in this form, 126 in all. Each
          // reads its view's text only when tapped, so before the reply arrives the toast shows
          // the layout's initial text, and afterwards it shows the server's value. An empty cell
          // gives an empty toast.
          subjectid11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is enough for a toast. LENGTH_LONG selects the longer of
                // the two standard toast durations. The leading "" only concatenates with an
                // already non-null String, so the text is shown as it is.
                Toast.makeText(getApplicationContext(),""+subjectid11.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

          // Each listener refers to its own field by name. That field is already assigned by the
          // lookups above when this line runs, and a null field would make setOnClickListener
          // throw before any later listener is attached.
          subjectid12.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Toast.makeText(getApplicationContext(),""+subjectid12.getText().toString(),Toast.LENGTH_LONG).show();
              }
          });




          subjectid13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid13.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });





        subjectid14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid14.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid15.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid16.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid17.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid18.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid19.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        // The cells whose first digit is 2 start here. subjectid24, for example, is set in
        // onResponse from the "subject24" field of each JSON element, and its toast repeats that
        // value.
        subjectid21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid21.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid22.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid23.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid24.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid25.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid26.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid27.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid28.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid29.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        // First digit 3, same pattern. These listeners touch neither the network nor the
        // preferences, so tapping still works after a failed request, with the cells holding the
        // layout's text.
        subjectid31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid31.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid32.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid33.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid34.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid35.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid36.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid37.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid38.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid39.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        // First digit 4. A listener fires only for a tap on its own view; the teacher cell beside
        // a subject cell has its own listener, further down in onCreate.
        subjectid41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid41.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid42.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid43.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid44.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid45.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid46.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid47.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid47.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid48.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid49.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid49.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        // First digit 5. Each listener is an anonymous inner class that holds a reference to this
        // activity through the field it reads, and it stays attached as long as its view does.
        subjectid51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid51.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid52.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid53.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid54.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid55.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid56.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid57.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid57.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        subjectid58.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid58.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid59.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid59.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        // First digit 6. Changing the toast's text, context or duration means editing each of the
        // 126 copies, because the listeners share no helper method.
        subjectid61.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid61.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid62.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid62.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid63.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid64.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid65.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid65.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid66.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid66.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid67.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid67.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid68.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid68.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid69.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid69.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        // First digit 7, the highest first digit used for any cell in this screen. The JSON
        // subject keys likewise stop at "subject79".
        subjectid71.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid71.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid72.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid72.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid73.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid73.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid74.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid74.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid75.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid75.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        subjectid76.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid76.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });




        subjectid77.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid77.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid78.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid78.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        subjectid79.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+subjectid79.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        // Teacher cells start here, with the same listener form as the subject cells. teacherid11
        // shows the JSON value under "teacher11", so its toast repeats whatever the server sent
        // under that key.
        teacherid11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid11.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid12.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid13.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid14.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid15.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid16.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid17.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });




        teacherid18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid18.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid19.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        // Teacher cells with first digit 2. teacherid25, for example, takes "teacher25", not
        // "teacherid25"; that value goes to teacheridvalue25, which has no listener.
        teacherid21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid21.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid22.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid23.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid24.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid25.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid26.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid27.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid28.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid29.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });




        // Teacher cells with first digit 3. Tapping one before the reply arrives shows the
        // layout's placeholder text, not anything sent by the server.
        teacherid31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid31.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid32.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid33.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid34.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid35.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid36.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid37.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid38.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid39.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        // Teacher cells with first digit 4. The toast reads the text at tap time, so it always
        // matches what the cell currently shows.
        teacherid41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid41.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid42.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid43.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid44.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid45.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid46.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid47.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid47.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid48.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid49.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid49.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });






        // Teacher cells with first digit 5. If an element's parse stops at a missing key, the
        // cells after that key keep their earlier text, and their toasts show that text.
        teacherid51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid51.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid52.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid53.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid54.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid55.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid56.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid57.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid57.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid58.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid58.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid59.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid59.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        // Teacher cells with first digit 6. The order in which the listeners are attached does not
        // matter, because each one affects only its own view.
        teacherid61.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid61.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid62.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid62.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid63.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid64.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid65.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid65.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



        teacherid66.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid66.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid67.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid67.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid68.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid68.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid69.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid69.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        // The last teacher row, first digit 7. After teacherid79 every subject and teacher cell
        // has a listener, and onCreate ends.
        teacherid71.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid71.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid72.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid72.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid73.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid73.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid74.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid74.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });

        teacherid75.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid75.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid76.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid76.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid77.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid77.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid78.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid78.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });


        teacherid79.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),""+teacherid79.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });



    }


    /**
     * Runs when the activity is finishing or being recreated. Dismissing the dialog here keeps a
     * still-open dialog from outliving the activity's window, and stopping the queue halts its
     * dispatch threads.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        // The queue is null only if ShowTimeTable never reached the point where it creates it, so
        // the check avoids calling stop on null in that case.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
    /**
     * Can be called any number of times: the first call dismisses the dialog and clears pDialog,
     * and later calls see null and return.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds one POST request and adds it to the queue. The URL and the title are read when this
     * method runs, while getParams reads the stored fields and the "session" key later, when
     * Volley builds the body. The reply is parsed as a JSON array, and each element is applied to
     * the whole grid in turn.
     */
    private void ShowTimeTable(){
        // Mode 0 is the value of MODE_PRIVATE, so this opens the same file onCreate opened, with
        // the same mode, and stores it in the same field.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        // An absent "timetableurl_new" gives an empty string, which is passed to the request as
        // the URL as it is.
        String timetableURL = sharedPreferences.getString("timetableurl_new","");
        // Overwrites the "title" value read in onCreate; an absent "schoolName" leaves title_name
        // as "".
        title_name=sharedPreferences.getString("schoolName","");


        // A POST request with form parameters from getParams. By default Volley encodes them as
        // application/x-www-form-urlencoded in UTF-8 and delivers the body to onResponse as a
        // String.
        StringRequest sr = new StringRequest(Request.Method.POST,timetableURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONArray j = null;
                // The body must be a JSON array at its top level. A top-level object such as
                // {"subject11":"x"} or plain text makes the constructor throw, which leaves j
                // null.
                try {
                    j = new JSONArray(response);
                } catch (JSONException e) {
                    // Only logs the stack trace; the null j is handled below with a user message.
                    e.printStackTrace();
                }

                // Runs before the null check so the dialog closes whether or not the body parsed.
                hidePDialog();

                // Response was not a JSON array
                if (j == null) {
                    // A body that is not a JSON array ends here with a toast, and the grid keeps
                    // whatever text it had.
                    Toast.makeText(getApplicationContext(),"Unable to load timetable",Toast.LENGTH_LONG).show();
                    return;
                }

                // Each element overwrites the same views, so with several elements the last one to
                // parse wins. With an empty array "[]" the loop does not run, the grid keeps the
                // layout's text and no message is shown.
                for (int i = 0; i < j.length(); i++) {
                    // One try per element. A missing key, or an element that is not an object,
                    // throws JSONException and stops filling for this element only. Views set
                    // before that key keep their new text, later views keep their earlier text,
                    // and the loop moves on to the next element.
                    try {
                        JSONObject jsonObject = j.getJSONObject(i);
                        // Android's getString turns a non-string value into text, so a number 5 is
                        // shown as "5". Only a missing key throws.
                        subjectid11.setText(jsonObject.getString("subject11"));
                        subjectid12.setText(jsonObject.getString("subject12"));
                        subjectid13.setText(jsonObject.getString("subject13"));
                        subjectid14.setText(jsonObject.getString("subject14"));
                        subjectid15.setText(jsonObject.getString("subject15"));
                        subjectid16.setText(jsonObject.getString("subject16"));
                        subjectid17.setText(jsonObject.getString("subject17"));
                        subjectid18.setText(jsonObject.getString("subject18"));
                        subjectid19.setText(jsonObject.getString("subject19"));

                        // The key digits match the view digits exactly, so "subject21" goes to
                        // subjectid21; there is no offset between a view name and its key.
                        subjectid21.setText(jsonObject.getString("subject21"));
                        subjectid22.setText(jsonObject.getString("subject22"));
                        subjectid23.setText(jsonObject.getString("subject23"));
                        subjectid24.setText(jsonObject.getString("subject24"));
                        subjectid25.setText(jsonObject.getString("subject25"));
                        subjectid26.setText(jsonObject.getString("subject26"));
                        subjectid27.setText(jsonObject.getString("subject27"));
                        subjectid28.setText(jsonObject.getString("subject28"));
                        subjectid29.setText(jsonObject.getString("subject29"));

                        subjectid31.setText(jsonObject.getString("subject31"));
                        subjectid32.setText(jsonObject.getString("subject32"));
                        subjectid33.setText(jsonObject.getString("subject33"));
                        subjectid34.setText(jsonObject.getString("subject34"));
                        subjectid35.setText(jsonObject.getString("subject35"));
                        subjectid36.setText(jsonObject.getString("subject36"));
                        subjectid37.setText(jsonObject.getString("subject37"));
                        subjectid38.setText(jsonObject.getString("subject38"));
                        subjectid39.setText(jsonObject.getString("subject39"));

                        // Row 4 of the subjects. A missing "subject4X" key here also leaves every
                        // teacher, teacher id and time view untouched for this element, because
                        // those are filled after all the subjects.
                        subjectid41.setText(jsonObject.getString("subject41"));
                        subjectid42.setText(jsonObject.getString("subject42"));
                        subjectid43.setText(jsonObject.getString("subject43"));
                        subjectid44.setText(jsonObject.getString("subject44"));
                        subjectid45.setText(jsonObject.getString("subject45"));
                        subjectid46.setText(jsonObject.getString("subject46"));
                        subjectid47.setText(jsonObject.getString("subject47"));
                        subjectid48.setText(jsonObject.getString("subject48"));
                        subjectid49.setText(jsonObject.getString("subject49"));

                        subjectid51.setText(jsonObject.getString("subject51"));
                        subjectid52.setText(jsonObject.getString("subject52"));
                        subjectid53.setText(jsonObject.getString("subject53"));
                        subjectid54.setText(jsonObject.getString("subject54"));
                        subjectid55.setText(jsonObject.getString("subject55"));
                        subjectid56.setText(jsonObject.getString("subject56"));
                        subjectid57.setText(jsonObject.getString("subject57"));
                        subjectid58.setText(jsonObject.getString("subject58"));
                        subjectid59.setText(jsonObject.getString("subject59"));

                        subjectid61.setText(jsonObject.getString("subject61"));
                        subjectid62.setText(jsonObject.getString("subject62"));
                        subjectid63.setText(jsonObject.getString("subject63"));
                        subjectid64.setText(jsonObject.getString("subject64"));
                        subjectid65.setText(jsonObject.getString("subject65"));
                        subjectid66.setText(jsonObject.getString("subject66"));
                        subjectid67.setText(jsonObject.getString("subject67"));
                        subjectid68.setText(jsonObject.getString("subject68"));
                        subjectid69.setText(jsonObject.getString("subject69"));

                        // The last subject row. After subjectid79 all 63 subject cells of this
                        // element have been applied.
                        subjectid71.setText(jsonObject.getString("subject71"));
                        subjectid72.setText(jsonObject.getString("subject72"));
                        subjectid73.setText(jsonObject.getString("subject73"));
                        subjectid74.setText(jsonObject.getString("subject74"));
                        subjectid75.setText(jsonObject.getString("subject75"));
                        subjectid76.setText(jsonObject.getString("subject76"));
                        subjectid77.setText(jsonObject.getString("subject77"));
                        subjectid78.setText(jsonObject.getString("subject78"));
                        subjectid79.setText(jsonObject.getString("subject79"));



                        // Keys "teacherXY" go to the teacheridXY views: the view name carries "id"
                        // while the key does not.
                        teacherid11.setText(jsonObject.getString("teacher11"));
                        teacherid12.setText(jsonObject.getString("teacher12"));
                        teacherid13.setText(jsonObject.getString("teacher13"));
                        teacherid14.setText(jsonObject.getString("teacher14"));
                        teacherid15.setText(jsonObject.getString("teacher15"));
                        teacherid16.setText(jsonObject.getString("teacher16"));
                        teacherid17.setText(jsonObject.getString("teacher17"));
                        teacherid18.setText(jsonObject.getString("teacher18"));
                        teacherid19.setText(jsonObject.getString("teacher19"));

                        teacherid21.setText(jsonObject.getString("teacher21"));
                        teacherid22.setText(jsonObject.getString("teacher22"));
                        teacherid23.setText(jsonObject.getString("teacher23"));
                        teacherid24.setText(jsonObject.getString("teacher24"));
                        teacherid25.setText(jsonObject.getString("teacher25"));
                        teacherid26.setText(jsonObject.getString("teacher26"));
                        teacherid27.setText(jsonObject.getString("teacher27"));
                        teacherid28.setText(jsonObject.getString("teacher28"));
                        teacherid29.setText(jsonObject.getString("teacher29"));

                        teacherid31.setText(jsonObject.getString("teacher31"));
                        teacherid32.setText(jsonObject.getString("teacher32"));
                        teacherid33.setText(jsonObject.getString("teacher33"));
                        teacherid34.setText(jsonObject.getString("teacher34"));
                        teacherid35.setText(jsonObject.getString("teacher35"));
                        teacherid36.setText(jsonObject.getString("teacher36"));
                        teacherid37.setText(jsonObject.getString("teacher37"));
                        teacherid38.setText(jsonObject.getString("teacher38"));
                        teacherid39.setText(jsonObject.getString("teacher39"));

                        // Row 4 of the teachers, keys "teacher41" to "teacher49". The fill order
                        // inside the try block decides which views are updated when a key is
                        // missing.
                        teacherid41.setText(jsonObject.getString("teacher41"));
                        teacherid42.setText(jsonObject.getString("teacher42"));
                        teacherid43.setText(jsonObject.getString("teacher43"));
                        teacherid44.setText(jsonObject.getString("teacher44"));
                        teacherid45.setText(jsonObject.getString("teacher45"));
                        teacherid46.setText(jsonObject.getString("teacher46"));
                        teacherid47.setText(jsonObject.getString("teacher47"));
                        teacherid48.setText(jsonObject.getString("teacher48"));
                        teacherid49.setText(jsonObject.getString("teacher49"));

                        teacherid51.setText(jsonObject.getString("teacher51"));
                        teacherid52.setText(jsonObject.getString("teacher52"));
                        teacherid53.setText(jsonObject.getString("teacher53"));
                        teacherid54.setText(jsonObject.getString("teacher54"));
                        teacherid55.setText(jsonObject.getString("teacher55"));
                        teacherid56.setText(jsonObject.getString("teacher56"));
                        teacherid57.setText(jsonObject.getString("teacher57"));
                        teacherid58.setText(jsonObject.getString("teacher58"));
                        teacherid59.setText(jsonObject.getString("teacher59"));

                        teacherid61.setText(jsonObject.getString("teacher61"));
                        teacherid62.setText(jsonObject.getString("teacher62"));
                        teacherid63.setText(jsonObject.getString("teacher63"));
                        teacherid64.setText(jsonObject.getString("teacher64"));
                        teacherid65.setText(jsonObject.getString("teacher65"));
                        teacherid66.setText(jsonObject.getString("teacher66"));
                        teacherid67.setText(jsonObject.getString("teacher67"));
                        teacherid68.setText(jsonObject.getString("teacher68"));
                        teacherid69.setText(jsonObject.getString("teacher69"));

                        teacherid71.setText(jsonObject.getString("teacher71"));
                        teacherid72.setText(jsonObject.getString("teacher72"));
                        teacherid73.setText(jsonObject.getString("teacher73"));
                        teacherid74.setText(jsonObject.getString("teacher74"));
                        teacherid75.setText(jsonObject.getString("teacher75"));
                        teacherid76.setText(jsonObject.getString("teacher76"));
                        teacherid77.setText(jsonObject.getString("teacher77"));
                        teacherid78.setText(jsonObject.getString("teacher78"));
                        teacherid79.setText(jsonObject.getString("teacher79"));


                        // Keys "teacheridXY" go to teacheridvalueXY, not to the teacheridXY views.
                        // Swapping the two would put the "teacherid" values into the tappable
                        // cells.
                        teacheridvalue11.setText(jsonObject.getString("teacherid11"));
                        teacheridvalue12.setText(jsonObject.getString("teacherid12"));
                        teacheridvalue13.setText(jsonObject.getString("teacherid13"));
                        teacheridvalue14.setText(jsonObject.getString("teacherid14"));
                        teacheridvalue15.setText(jsonObject.getString("teacherid15"));
                        teacheridvalue16.setText(jsonObject.getString("teacherid16"));
                        teacheridvalue17.setText(jsonObject.getString("teacherid17"));
                        teacheridvalue18.setText(jsonObject.getString("teacherid18"));
                        teacheridvalue19.setText(jsonObject.getString("teacherid19"));


                        teacheridvalue21.setText(jsonObject.getString("teacherid21"));
                        teacheridvalue22.setText(jsonObject.getString("teacherid22"));
                        teacheridvalue23.setText(jsonObject.getString("teacherid23"));
                        teacheridvalue24.setText(jsonObject.getString("teacherid24"));
                        teacheridvalue25.setText(jsonObject.getString("teacherid25"));
                        teacheridvalue26.setText(jsonObject.getString("teacherid26"));
                        teacheridvalue27.setText(jsonObject.getString("teacherid27"));
                        teacheridvalue28.setText(jsonObject.getString("teacherid28"));
                        teacheridvalue29.setText(jsonObject.getString("teacherid29"));

                        teacheridvalue31.setText(jsonObject.getString("teacherid31"));
                        teacheridvalue32.setText(jsonObject.getString("teacherid32"));
                        teacheridvalue33.setText(jsonObject.getString("teacherid33"));
                        teacheridvalue34.setText(jsonObject.getString("teacherid34"));
                        teacheridvalue35.setText(jsonObject.getString("teacherid35"));
                        teacheridvalue36.setText(jsonObject.getString("teacherid36"));
                        teacheridvalue37.setText(jsonObject.getString("teacherid37"));
                        teacheridvalue38.setText(jsonObject.getString("teacherid38"));
                        teacheridvalue39.setText(jsonObject.getString("teacherid39"));


                        // Row 4 of the teacher id values. Like every row, it is applied only if
                        // all subject and teacher keys above were present in this element.
                        teacheridvalue41.setText(jsonObject.getString("teacherid41"));
                        teacheridvalue42.setText(jsonObject.getString("teacherid42"));
                        teacheridvalue43.setText(jsonObject.getString("teacherid43"));
                        teacheridvalue44.setText(jsonObject.getString("teacherid44"));
                        teacheridvalue45.setText(jsonObject.getString("teacherid45"));
                        teacheridvalue46.setText(jsonObject.getString("teacherid46"));
                        teacheridvalue47.setText(jsonObject.getString("teacherid47"));
                        teacheridvalue48.setText(jsonObject.getString("teacherid48"));
                        teacheridvalue49.setText(jsonObject.getString("teacherid49"));


                        teacheridvalue51.setText(jsonObject.getString("teacherid51"));
                        teacheridvalue52.setText(jsonObject.getString("teacherid52"));
                        teacheridvalue53.setText(jsonObject.getString("teacherid53"));
                        teacheridvalue54.setText(jsonObject.getString("teacherid54"));
                        teacheridvalue55.setText(jsonObject.getString("teacherid55"));
                        teacheridvalue56.setText(jsonObject.getString("teacherid56"));
                        teacheridvalue57.setText(jsonObject.getString("teacherid57"));
                        teacheridvalue58.setText(jsonObject.getString("teacherid58"));
                        teacheridvalue59.setText(jsonObject.getString("teacherid59"));

                        teacheridvalue61.setText(jsonObject.getString("teacherid61"));
                        teacheridvalue62.setText(jsonObject.getString("teacherid62"));
                        teacheridvalue63.setText(jsonObject.getString("teacherid63"));
                        teacheridvalue64.setText(jsonObject.getString("teacherid64"));
                        teacheridvalue65.setText(jsonObject.getString("teacherid65"));
                        teacheridvalue66.setText(jsonObject.getString("teacherid66"));
                        teacheridvalue67.setText(jsonObject.getString("teacherid67"));
                        teacheridvalue68.setText(jsonObject.getString("teacherid68"));
                        teacheridvalue69.setText(jsonObject.getString("teacherid69"));


                        // The last teacher id row. Once teacheridvalue79 is set, all 189 grid
                        // cells (63 × 3) of this element have been applied.
                        teacheridvalue71.setText(jsonObject.getString("teacherid71"));
                        teacheridvalue72.setText(jsonObject.getString("teacherid72"));
                        teacheridvalue73.setText(jsonObject.getString("teacherid73"));
                        teacheridvalue74.setText(jsonObject.getString("teacherid74"));
                        teacheridvalue75.setText(jsonObject.getString("teacherid75"));
                        teacheridvalue76.setText(jsonObject.getString("teacherid76"));
                        teacheridvalue77.setText(jsonObject.getString("teacherid77"));
                        teacheridvalue78.setText(jsonObject.getString("teacherid78"));
                        teacheridvalue79.setText(jsonObject.getString("teacherid79"));


                        // The times are applied after all 189 grid cells, so a missing cell key in
                        // an element also leaves its nine time labels unchanged.
                        timeid1.setText(jsonObject.getString("time1"));
                        timeid2.setText(jsonObject.getString("time2"));
                        timeid3.setText(jsonObject.getString("time3"));
                        timeid4.setText(jsonObject.getString("time4"));
                        timeid5.setText(jsonObject.getString("time5"));
                        timeid6.setText(jsonObject.getString("time6"));
                        timeid7.setText(jsonObject.getString("time7"));
                        timeid8.setText(jsonObject.getString("time8"));
                        timeid9.setText(jsonObject.getString("time9"));

                        // Reached only after all 198 keys above (189 cells plus 9 times) were
                        // found, so timetableid always comes from an element that filled the whole
                        // grid.
                        timetableid=jsonObject.getString("timetableid");
                        // Reached only when this element supplied every key. If every element is
                        // missing something, the button keeps the visibility the layout gives it.
                        updatetimetable.setVisibility(View.VISIBLE);

                    }  catch (JSONException e) {
                        // The trace goes to the log and the user sees no message; the cells
                        // already set from this element stay set.
                        e.printStackTrace();

                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Closes the dialog on failure too, so the grid can still be seen and tapped with
                // the layout's text.
                hidePDialog();

                // getMessage can be null for some Volley errors, such as a timeout; concatenating
                // it with "" then shows the literal text "null".
                Toast.makeText(getApplicationContext(),""+volleyError.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The student's id and password come from the "multistuId" and "multistuPass" keys
                // read in onCreate, and are sent as form fields in the POST body.
                params.put("cdiaryid", stuid);
                params.put("password", stupass);
                // The fixed value "Student" goes here, and "modify" is always sent as an empty
                // string, so every request carries the same two constants.
                params.put("studentc", "Student");
                params.put("modify","");

                // The class as stored under "multistuClass", or "" if that key was absent.
                params.put("school_class", stuclass);
                // The comparison ignores case, so a stored "Section" or "SECTION" is sent as "NA",
                // while "A" or "" is sent as it is.
                if(stusec.equalsIgnoreCase("Section")){
                    params.put("section", "NA");
                } else {
                    params.put("section", stusec);
                }
                // Read from the preferences at send time with an empty default, so a missing
                // "session" key is sent as an empty field.
                params.put("session",sharedPreferences.getString("session",""));
                // Every value in the map is non-null, because each one is either a constant or was
                // read with an empty-string default.
                return params;
            }

        };

        // One queue is created on the first call and stopped in onDestroy. The request is sent
        // asynchronously, and this method returns before any reply.
        if (requestQueue == null) {
            // Volley.newRequestQueue starts the queue it returns, so requests added afterwards are
            // dispatched without a separate start call.
            requestQueue = Volley.newRequestQueue(this);
        }
        // Adding the request is what sends it. Without this line the request is built but never
        // dispatched, and the dialog shown in onCreate would stay open until onDestroy.
        requestQueue.add(sr);
    }
}
