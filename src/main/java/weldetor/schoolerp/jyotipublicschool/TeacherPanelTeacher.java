/*
 * Builds the staff home screen from values in the "MYSP" preferences file: the user's name, role
 * class and many permission flags, all read once in onCreate. Name "admin", or class admin,
 * Principal, Director or Chairman, gets the admin layout; classes Finance, Guest and Transport
 * Incharge get their own sets of tiles; any other class gets the teacher layout. Where a tile is
 * gated, a flag equal to "Yes" makes its label black and opens a screen, and any other value makes
 * it red and shows a toast. A dialog posts a password change through Volley, the logout item
 * blanks stored login keys, and a messaging token is fetched into a field.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Every screen it opens is started with an explicit Intent and no result is awaited, so this panel
 * stays beneath them on the back stack until the logout handler calls finish().
 */
public class TeacherPanelTeacher extends AppCompatActivity {
    /**
     * Handle on the "MYSP" preferences file; it is reassigned to the same file in UpdateActivity,
     * in that method's response callback and in the logout handler, so every read and write here
     * goes to one store.
     */
    SharedPreferences sharedPreferences;
    /**
     * titleinfo is the stored school name and forms part of per-school preference keys when a new
     * password is saved and at logout; teaname and tclass decide which role layout onCreate
     * builds.
     */
    String titleinfo, teaname, tclass;
    /**
     * Labels beside the tiles; the colour of a ttN label shows whether the matching permission
     * flag allows its tile (black) or not (red).
     */
    TextView admission1, textname, noticeteacher1, tasktodotext,
            tasktodotext2, tpbharatviews, pbharatteat, leavetextteacher, leavetext,
            tpbharatteaviews, tt1, changepassword, tt2, tt3, tt4, tt6, tt7, tt8, tt9,
            tt10, tt11, tt12, tt13, tt14, tt15, tt17, tt18, tt19, tt20, tt21,
            tt22, tt23, tt24, tt25, tt26, tt27, tt28, tt29, tt30, tt33, tt34, tt35, tt36, tt37, tt38, tt42, tt49, tt492, tt39, tt40, tt41, tt67, changepasstea, teachernotice;

    /**
     * Permission and option flags copied from preferences in onCreate. They are compared with
     * equalsIgnoreCase("Yes"), so "yes" or "YES" grants access, while a missing key reads as ""
     * and counts as not granted.
     */
    String sturecordpermission, smspermission, feepermission, calendarpermission, birthdaypermission,
            mstaffpermission, feedbackpermission, alumnipermission, ttablepermission, vtspermission, expensepermission,
            uploadmarkspermission, aboutuspermission, plannerpermission, jobpermission, bookpermission, searchpermission,
            smspanelpermission, receptionpermission, chatpermission, teacherloginvaluecheck, attenpermission, teacherloginvalue, teacheridloginvalue,
            hwpermission, noticepermission, gallerypermission, addnewoption,
            marksoption, feesoption, connotioption;

    /**
     * Progress dialog for the password update; showDialog replaces it with a shown instance before
     * the request is queued, and hidePDialog dismisses it and sets it to null.
     */
    private ProgressDialog pDialog;
    ImageButton vehicletrack, uploadmarks, button, button2, button3, tasktodo, tasktodo2, checkmarkstea, changepasswordteacher,
            admission, noticeteacher, pbharat, examtime, examtime2, pbharatviews, vehicletracktransport, pbharattea,

            pbharatteaviews, leaveimageteacher, leaveimage, pbharatlive, leaveimagestudent, marksupdate;

    ImageButton button6, button67, calendar, gallerymanage, aboutupdate, imagebutton8, imagebutton11, imagebutton151,
            imagebutton152, imagebutton15, chats, addnewrecimagebutton9, createdatesheet, createdatesheet1;

    Button button5;
    ImageButton dailynote, thoughtday, chats1, chats2, gallerybyteacher, addnewstubytea, imagebooktea, costexpenfin, costexpen, postjoboption, contactby, contactby1;

    ImageButton button12, button13, button14, button15, button121, button1117, button16, button17, button18, button19;
    /**
     * Log tag used for the warning written when the messaging token fetch fails.
     */
    private static final String TAG = "TeacherPanelTeacher";
    /**
     * Created on first use in UpdateActivity and reused for later requests; onDestroy stops it and
     * sets it back to null.
     */
    private RequestQueue requestQueue;
    /**
     * token receives the messaging token when the asynchronous fetch in tokenclass succeeds;
     * fee_software decides which fee screen the admin fee tile opens.
     */
    String token, fee_software;


    /**
     * Does all setup in one pass: reads preferences, looks up views, starts the token fetch,
     * builds the role layout, then attaches the listeners shared by every role. Nothing here waits
     * for the network.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise those lookups would
        // return null.
        setContentView(R.layout.teacher_panel_teacher);
        // display is captured by the attendance click listeners; only the exact, case-sensitive
        // value "school" opens attendanceoption, and anything else, including the "" default,
        // opens StudentAttendanceUploadCollege.
        SharedPreferences sp = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String display = sp.getString("display", "");


        // Every flag below is read once here, so preference changes made elsewhere after creation
        // do not alter this screen until the activity is created again. A missing key yields "",
        // which fails every "Yes" test.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        // teaname and tclass hold the logged-in user's name and class; together they pick the role
        // branch further down.
        teaname = sharedPreferences.getString("multiadminname", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        marksoption = sharedPreferences.getString("marksoption", "");
        // feesoption comes from the key "feeoption" rather than a multiadmin key; it controls
        // whether fee tiles become visible in the admin and Finance branches.
        feesoption = sharedPreferences.getString("feeoption", "");
        // connotioption gates the contact tile in the admin branch and decides whether contactby1
        // is shown in the teacher branch.
        connotioption = sharedPreferences.getString("multiadmincontactnoti", "");
        addnewoption = sharedPreferences.getString("multiadminaddnewrecord", "");
        attenpermission = sharedPreferences.getString("multiadmintatten", "");
        hwpermission = sharedPreferences.getString("multiadminuploadhw", "");
        noticepermission = sharedPreferences.getString("multiadminmnotice", "");
        gallerypermission = sharedPreferences.getString("multiadmingallery", "");
        sturecordpermission = sharedPreferences.getString("multiadminsturecord", "");
        smspermission = sharedPreferences.getString("multiadminsmssend", "");
        feepermission = sharedPreferences.getString("multiadminfee", "");
        birthdaypermission = sharedPreferences.getString("multiadminbirthday", "");


        mstaffpermission = sharedPreferences.getString("multiadminmstaff", "");
        feedbackpermission = sharedPreferences.getString("multiadminfeedback", "");
        alumnipermission = sharedPreferences.getString("multiadminalumni", "");
        ttablepermission = sharedPreferences.getString("multiadminttable", "");


        vtspermission = sharedPreferences.getString("multiadminvts", "");
        calendarpermission = sharedPreferences.getString("multiadmincalendar", "");
        uploadmarkspermission = sharedPreferences.getString("multiadminuploadmarks", "");
        expensepermission = sharedPreferences.getString("multiadminexpense", "");


        aboutuspermission = sharedPreferences.getString("multiadminaboutus", "");
        plannerpermission = sharedPreferences.getString("multiadminplanner", "");
        jobpermission = sharedPreferences.getString("multiadminjob", "");
        // teacherloginvaluecheck is appended to the per-school key under which the new password is
        // saved after a successful update.
        teacherloginvaluecheck = sharedPreferences.getString("teacherloginvaluecheck", "");


        bookpermission = sharedPreferences.getString("multiadminbook", "");
        searchpermission = sharedPreferences.getString("multiadminsearch", "");
        smspanelpermission = sharedPreferences.getString("multiadminsmspanel", "");
        receptionpermission = sharedPreferences.getString("multiadminreception", "");
        chatpermission = sharedPreferences.getString("multiadminchat", "");

        // Read once; the admin fee tile compares it with "Quick" and "Quicknew" each time it is
        // clicked.
        fee_software = sharedPreferences.getString("fee_software", "");


        // This first dialog is not shown; showDialog creates a fresh one before it starts the
        // update request.
        pDialog = new ProgressDialog(this);
        // Tile and label lookups; each view keeps whatever visibility the layout gives it unless a
        // role branch below changes it.
        vehicletrack = findViewById(R.id.vehicletrack);
        vehicletracktransport = findViewById(R.id.vehicletracktransport);
        uploadmarks = (ImageButton) findViewById(R.id.uploadmarks);
        marksupdate = (ImageButton) findViewById(R.id.marksupdate);
        button = (ImageButton) findViewById(R.id.button1);
        button2 = (ImageButton) findViewById(R.id.button2); //timetable

        button3 = (ImageButton) findViewById(R.id.button3);
        tasktodo = findViewById(R.id.tasktodo);
        tasktodo2 = findViewById(R.id.tasktodo2);

        checkmarkstea = findViewById(R.id.checkmarkstea);
        changepasswordteacher = findViewById(R.id.changepasswordteacher);
        changepasstea = findViewById(R.id.changepasstea);
        admission = findViewById(R.id.admission);


        pbharat = (ImageButton) findViewById(R.id.pbharat);
        examtime = findViewById(R.id.examtime);
        examtime2 = findViewById(R.id.examtime2);

        pbharatviews = (ImageButton) findViewById(R.id.pbharatviews);
        pbharattea = (ImageButton) findViewById(R.id.pbharattea);
        pbharatteat = findViewById(R.id.pbharatteat);
        leavetextteacher = findViewById(R.id.leavetextteacher);
        leavetext = findViewById(R.id.leavetext);


        tpbharatviews = findViewById(R.id.tpbharatviews);
        tasktodotext = findViewById(R.id.tasktodotext);
        tasktodotext2 = findViewById(R.id.tasktodotext2);
        pbharatteaviews = findViewById(R.id.pbharatteaviews);

        leaveimageteacher = findViewById(R.id.leaveimageteacher);
        leaveimage = findViewById(R.id.leaveimage);
        pbharatlive = findViewById(R.id.pbharatlive);

        tpbharatteaviews = findViewById(R.id.tpbharatteaviews);
        leaveimagestudent = findViewById(R.id.leaveimagestudent);
        //for notification-------------------------------------------------------------
        FirebaseApp.initializeApp(getApplicationContext());

        // FirebaseApp is initialised just above so that FirebaseMessaging.getInstance() inside
        // tokenclass has a default app; the token arrives later through a callback, so onCreate
        // carries on without it.
        tokenclass();


        // Labels whose colour and visibility are set by the role branches below.
        admission1 = findViewById(R.id.admission1);
        tt1 = findViewById(R.id.tt1);

        textname = findViewById(R.id.textname);
        changepassword = findViewById(R.id.changepassword);
        tt2 = findViewById(R.id.tt2);
        tt3 = findViewById(R.id.tt3);
        tt4 = findViewById(R.id.tt4);

        tt6 = findViewById(R.id.tt6);
        tt7 = findViewById(R.id.tt7);

        tt8 = findViewById(R.id.tt8);
        tt9 = findViewById(R.id.tt9);
        tt10 = findViewById(R.id.tt10);

        tt11 = findViewById(R.id.tt11);
        tt12 = findViewById(R.id.tt12);
        tt13 = findViewById(R.id.tt13);
        tt14 = findViewById(R.id.tt14);
        tt15 = findViewById(R.id.tt15);
        tt17 = findViewById(R.id.tt17);
        tt18 = findViewById(R.id.tt18);
        tt19 = findViewById(R.id.tt19);
        tt20 = findViewById(R.id.tt20);
        tt21 = findViewById(R.id.tt21);
        tt22 = findViewById(R.id.tt22);
        tt23 = findViewById(R.id.tt23);
        tt24 = findViewById(R.id.tt24);
        tt25 = findViewById(R.id.tt25);
        tt26 = findViewById(R.id.tt26);
        tt27 = findViewById(R.id.tt27);
        tt28 = findViewById(R.id.tt28);
        tt29 = findViewById(R.id.tt29);
        tt30 = findViewById(R.id.tt30);

        tt49 = findViewById(R.id.tt49);
        tt492 = findViewById(R.id.tt492);

        tt33 = findViewById(R.id.tt33);
        tt34 = findViewById(R.id.tt34);
        tt35 = findViewById(R.id.tt35);
        tt36 = findViewById(R.id.tt36);
        tt37 = findViewById(R.id.tt37);
        tt38 = findViewById(R.id.tt38);
        tt39 = findViewById(R.id.tt39);
        tt40 = findViewById(R.id.tt40);
        tt41 = findViewById(R.id.tt41);
        tt42 = findViewById(R.id.tt42);
        tt67 = findViewById(R.id.tt67);
        teachernotice = findViewById(R.id.teachernotice);

        noticeteacher1 = findViewById(R.id.noticeteacher1);

        // Tiles for the remaining features; several get their listeners only after the role
        // branches, so those listeners exist for every role even where the tile stays as the
        // layout leaves it.
        dailynote = (ImageButton) findViewById(R.id.dailynote);
        noticeteacher = (ImageButton) findViewById(R.id.noticeteacher);
        button5 = (Button) findViewById(R.id.button5);
        button6 = (ImageButton) findViewById(R.id.button66);
        button67 = (ImageButton) findViewById(R.id.button67);   //library


        imagebutton152 = (ImageButton) findViewById(R.id.imagebutton152);//reception

        calendar = (ImageButton) findViewById(R.id.calendar);
        chats = (ImageButton) findViewById(R.id.chats);
        chats1 = (ImageButton) findViewById(R.id.chatstea);
        chats2 = (ImageButton) findViewById(R.id.chat2);
        gallerybyteacher = (ImageButton) findViewById(R.id.gallerybyteacher);
        aboutupdate = (ImageButton) findViewById(R.id.aboutupdate);
        gallerymanage = (ImageButton) findViewById(R.id.gallerymanage);
        imagebutton8 = (ImageButton) findViewById(R.id.uploadhmwrk2);
        addnewrecimagebutton9 = (ImageButton) findViewById(R.id.addnewrecimage);


        imagebutton11 = (ImageButton) findViewById(R.id.imagebutton11);
        createdatesheet = (ImageButton) findViewById(R.id.createdatesheet);
        createdatesheet1 = (ImageButton) findViewById(R.id.createdatesheet1);
        button12 = (ImageButton) findViewById(R.id.uploadplanner);
        button13 = (ImageButton) findViewById(R.id.chkplanner);
        button14 = (ImageButton) findViewById(R.id.addnotice);
        button15 = (ImageButton) findViewById(R.id.feeupload);
        button121 = (ImageButton) findViewById(R.id.feeupload121);
        button16 = (ImageButton) findViewById(R.id.frns);
        button17 = (ImageButton) findViewById(R.id.mstaff);
        button1117 = (ImageButton) findViewById(R.id.button1117);


        button18 = (ImageButton) findViewById(R.id.smspanel);
        button19 = (ImageButton) findViewById(R.id.birthday);
        imagebutton15 = (ImageButton) findViewById(R.id.books); //library
        imagebooktea = (ImageButton) findViewById(R.id.bookstea); //library for teacher
        addnewstubytea = (ImageButton) findViewById(R.id.addnewrecteacher);

        imagebutton151 = (ImageButton) findViewById(R.id.feecalculator151);


        contactby = (ImageButton) findViewById(R.id.contactby);
        contactby1 = (ImageButton) findViewById(R.id.contactby1);
        thoughtday = (ImageButton) findViewById(R.id.imagethought);
        costexpen = (ImageButton) findViewById(R.id.costexpen);
        costexpenfin = (ImageButton) findViewById(R.id.costexpenfin);
        postjoboption = (ImageButton) findViewById(R.id.postjob);


        // Uppercases the stored name for the greeting; with no stored name the text reads "WELCOME
        // - " and nothing more.
        textname.setText("WELCOME - " + sharedPreferences.getString("multiadminname", "").toUpperCase());

        // Role test for the admin layout. Every comparison ignores case, so name "Admin" with any
        // class, or class "principal", takes this branch, while class "Finance" with name
        // "teacher1" falls through to the else branch.
        if (teaname.equalsIgnoreCase("admin") || tclass.equalsIgnoreCase("admin") || tclass.equalsIgnoreCase("Principal") || tclass.equalsIgnoreCase("Director") || tclass.equalsIgnoreCase("Chairman")) {
            // The action bar title shows which of the five layouts was chosen: Admin Panel, Fee
            // and Expense Panel, Guest Account, Transport Incharge or Teacher Panel.
            getSupportActionBar().setTitle("Admin Panel");

            // Labels for the admin features are made visible whether or not the matching flag is
            // granted, so denied features still appear, in red.
            tt1.setVisibility(View.VISIBLE);
            tt2.setVisibility(View.VISIBLE);
            tt3.setVisibility(View.VISIBLE);
            tt4.setVisibility(View.VISIBLE);
            tt6.setVisibility(View.VISIBLE);
            tt7.setVisibility(View.VISIBLE);
            tt8.setVisibility(View.VISIBLE);
            tt9.setVisibility(View.VISIBLE);
            tt10.setVisibility(View.VISIBLE);
            tt11.setVisibility(View.VISIBLE);
            tt12.setVisibility(View.VISIBLE);
            tt13.setVisibility(View.VISIBLE);
            tt14.setVisibility(View.VISIBLE);
            tt15.setVisibility(View.VISIBLE);
            tt17.setVisibility(View.VISIBLE);
            tt18.setVisibility(View.VISIBLE);
            tt19.setVisibility(View.VISIBLE);
            tt20.setVisibility(View.VISIBLE);
            tt21.setVisibility(View.VISIBLE);
            tt22.setVisibility(View.VISIBLE);
            tt23.setVisibility(View.VISIBLE);
            tt24.setVisibility(View.VISIBLE);
            tt25.setVisibility(View.VISIBLE);
            tt26.setVisibility(View.VISIBLE);
            tt27.setVisibility(View.VISIBLE);
            tt28.setVisibility(View.VISIBLE);
            tt29.setVisibility(View.VISIBLE);
            leavetext.setVisibility(View.VISIBLE);
            leaveimage.setVisibility(View.VISIBLE);

            tasktodo.setVisibility(View.VISIBLE);
            tasktodotext.setVisibility(View.VISIBLE);

            tt39.setVisibility(View.VISIBLE);
            tt49.setVisibility(View.VISIBLE);

            tt67.setVisibility(View.VISIBLE);
            button67.setVisibility(View.VISIBLE);
            button5.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            dailynote.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            contactby.setVisibility(View.VISIBLE);
            examtime.setVisibility(View.VISIBLE);

            // Re-reads four flags from the same keys read near the top of onCreate; with no write
            // to preferences in between, they hold the same values.
            hwpermission = sharedPreferences.getString("multiadminuploadhw", "");
            noticepermission = sharedPreferences.getString("multiadminmnotice", "");
            gallerypermission = sharedPreferences.getString("multiadmingallery", "");
            sturecordpermission = sharedPreferences.getString("multiadminsturecord", "");

            // exam options, admin side
            examtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TeacherPanelTeacher.this, SelectExamOption.class);
                    startActivity(i);
                }
            });

            // Pattern used for most admin tiles: exactly one listener is attached, chosen by the
            // flag. For example connotioption "YES" gives a black tt7 and a click opening
            // contactbyshow, while "" or "No" gives a red tt7 and a click that only shows the
            // toast.
            if (connotioption.equalsIgnoreCase("Yes")) {

                tt7.setTextColor(Color.BLACK);
                contactby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, contactbyshow.class);
                        startActivity(i);
                    }
                });
            } else {

                tt7.setTextColor(Color.RED);
                contactby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // The SMS panel flag pairs label tt18 with tile button18 and the smspanel screen; it
            // is separate from smspermission, which gates button (id button1) and SendSmsAdmin
            // further down.
            if (smspanelpermission.equalsIgnoreCase("Yes")) {
                tt18.setTextColor(Color.BLACK);
                button18.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, smspanel.class);
                        startActivity(i);
                    }
                });
            } else {
                tt18.setTextColor(Color.RED);
                button18.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // Search flag: tt11 with button16, opening searchstudent when granted.
            if (searchpermission.equalsIgnoreCase("Yes")) {
                tt11.setTextColor(Color.BLACK);
                button16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, searchstudent.class);
                        startActivity(i);
                    }
                });
            } else {
                tt11.setTextColor(Color.RED);
                button16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Book flag: tt24 with imagebutton15, opening SelectBookOption; this tile is made
            // visible only when feesoption is "Yes", near the end of the admin branch.
            if (bookpermission.equalsIgnoreCase("Yes")) {
                tt24.setTextColor(Color.BLACK);
                imagebutton15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, SelectBookOption.class);
                        startActivity(i);
                    }
                });
            } else {
                tt24.setTextColor(Color.RED);
                imagebutton15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Job flag pairs tt27 with postjoboption; the tile itself is made visible later
            // whatever the flag holds.
            if (jobpermission.equalsIgnoreCase("Yes")) {
                tt27.setTextColor(Color.BLACK);
                postjoboption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, postjobopt.class);
                        startActivity(i);
                    }
                });
            } else {
                tt27.setTextColor(Color.RED);
                postjoboption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Chat flag: tt30 with the chats tile, opening chatlist; the Finance, Guest and
            // Transport branches show chats1 or chats2 instead, which open chatlist without any
            // flag check.
            if (chatpermission.equalsIgnoreCase("Yes")) {
                tt30.setTextColor(Color.BLACK);
                chats.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, chatlist.class);
                        startActivity(i);
                    }
                });
            } else {
                tt30.setTextColor(Color.RED);
                chats.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // About-us flag: tt22 with aboutupdate, opening aboutshow.
            if (aboutuspermission.equalsIgnoreCase("Yes")) {
                tt22.setTextColor(Color.BLACK);
                aboutupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, aboutshow.class);
                        startActivity(i);
                    }
                });
            } else {
                tt22.setTextColor(Color.RED);
                aboutupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Planner flag gates button13, which opens checkplanner; the teacher branch shows
            // button12 instead, which opens uploadplanner with no flag check.
            if (plannerpermission.equalsIgnoreCase("Yes")) {
                tt15.setTextColor(Color.BLACK);
                button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, checkplanner.class);
                        startActivity(i);
                    }
                });
            } else {
                tt15.setTextColor(Color.RED);
                button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // Reception flag: tt29 with imagebutton152, opening receptionoption.
            if (receptionpermission.equalsIgnoreCase("Yes")) {
                tt29.setTextColor(Color.BLACK);
                imagebutton152.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, receptionoption.class);
                        startActivity(i);
                    }
                });
            } else {
                tt29.setTextColor(Color.RED);
                imagebutton152.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // SMS-send flag: tt3 with button (id button1), opening SendSmsAdmin.
            if (smspermission.equalsIgnoreCase("Yes")) {
                tt3.setTextColor(Color.BLACK);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, SendSmsAdmin.class);
                        startActivity(i);
                    }
                });
            } else {
                tt3.setTextColor(Color.RED);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Feedback flag: tt13 with button6 (id button66), opening CheckFeedback.
            if (feedbackpermission.equalsIgnoreCase("Yes")) {
                tt13.setTextColor(Color.BLACK);
                button6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, CheckFeedback.class);
                        startActivity(i);
                    }
                });
            } else {
                tt13.setTextColor(Color.RED);
                button6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Staff management flag: tt14 with button17, opening managestaffeda.
            if (mstaffpermission.equalsIgnoreCase("Yes")) {
                tt14.setTextColor(Color.BLACK);
                button17.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, managestaffeda.class);
                        startActivity(i);
                    }
                });
            } else {
                tt14.setTextColor(Color.RED);
                button17.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // Fee flag: tt19 with button15. Visibility of button15 is decided separately by
            // feesoption, so the tile can be shown but denied, or granted but left as the layout
            // has it.
            if (feepermission.equalsIgnoreCase("Yes")) {
                tt19.setTextColor(Color.BLACK);
                button15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The fee screen is chosen on each click from the fee_software value read
                        // at creation: "quick" or "QuickNew" in any case opens
                        // feestructurequickadmin, and anything else, including "", opens
                        // SelectFeeOption.
                        if (fee_software.equalsIgnoreCase("Quick") || fee_software.equalsIgnoreCase("Quicknew")) {
                            Intent i = new Intent(TeacherPanelTeacher.this, feestructurequickadmin.class);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(TeacherPanelTeacher.this, SelectFeeOption.class);
                            startActivity(i);
                        }
                    }
                });
            } else {
                tt19.setTextColor(Color.RED);
                button15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Birthday flag: tt17 with button19, opening birthdayactivity.
            if (birthdaypermission.equalsIgnoreCase("Yes")) {
                tt17.setTextColor(Color.BLACK);
                button19.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, birthdayactivity.class);
                        startActivity(i);
                    }
                });
            } else {
                tt17.setTextColor(Color.RED);
                button19.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // Timetable flag: tt2 with button2, opening SelectTimetableOption; the teacher branch
            // applies the same gate again for its own users.
            if (ttablepermission.equalsIgnoreCase("Yes")) {
                tt2.setTextColor(Color.BLACK);
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, SelectTimetableOption.class);
                        startActivity(i);
                    }
                });
            } else {
                tt2.setTextColor(Color.RED);
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Alumni flag: tt10 with imagebutton11, opening alumniactivity1.
            if (alumnipermission.equalsIgnoreCase("Yes")) {
                tt10.setTextColor(Color.BLACK);
                imagebutton11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, alumniactivity1.class);
                        startActivity(i);
                    }
                });
            } else {
                tt10.setTextColor(Color.RED);
                imagebutton11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // The vehicle tile is not tied to a flag in this branch: its label is set black and
            // the click opens driverslist.
            tt26.setTextColor(Color.BLACK);
            vehicletrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(TeacherPanelTeacher.this, driverslist.class);
                    startActivity(i);
                }
            });

            // Calendar flag: tt21 with calendar, opening calendar_option.
            if (calendarpermission.equalsIgnoreCase("Yes")) {
                tt21.setTextColor(Color.BLACK);
                calendar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, calendar_option.class);
                        startActivity(i);
                    }
                });
            } else {
                tt21.setTextColor(Color.RED);
                calendar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Upload-marks flag gates marksupdate and marks_option; the teacher branch uses the
            // separate uploadmarks tile, which has no gate.
            if (uploadmarkspermission.equalsIgnoreCase("Yes")) {
                tt23.setTextColor(Color.BLACK);
                marksupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, marks_option.class);
                        startActivity(i);
                    }
                });
            } else {
                tt23.setTextColor(Color.RED);
                marksupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // The pbharat, pbharatlive and pbharatviews tiles are shown and wired with no flag
            // check in the admin branch.
            pbharat.setVisibility(View.VISIBLE);
            pbharat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TeacherPanelTeacher.this, padhebharat_upload.class);
                    startActivity(i);
                }
            });

            pbharatlive.setVisibility(View.VISIBLE);
            pbharatlive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TeacherPanelTeacher.this, padhebharat_live_teacher.class);
                    startActivity(i);
                }
            });

            // For admins the views tile opens splashmainadmin; non-admin roles get
            // pbharatteaviews, which opens pbharatviewsteacher.
            pbharatviews.setVisibility(View.VISIBLE);
            pbharatviews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TeacherPanelTeacher.this, splashmainadmin.class);
                    startActivity(i);
                }
            });

            // Expense flag: tt20 with costexpen, opening costexpenoption; the Finance role reaches
            // the same screen through costexpenfin when feesoption is "Yes".
            if (expensepermission.equalsIgnoreCase("Yes")) {
                tt20.setTextColor(Color.BLACK);
                costexpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, costexpenoption.class);
                        startActivity(i);
                    }
                });
            } else {
                tt20.setTextColor(Color.RED);
                costexpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // Notice flag: tt6 with button14, opening managenotice.
            if (noticepermission.equalsIgnoreCase("Yes")) {
                tt6.setTextColor(Color.BLACK);
                button14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, managenotice.class);
                        startActivity(i);
                    }
                });
            } else {
                tt6.setTextColor(Color.RED);
                button14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Gallery flag: tt25 with gallerymanage, opening managegallery.
            if (gallerypermission.equalsIgnoreCase("Yes")) {
                tt25.setTextColor(Color.BLACK);
                gallerymanage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, managegallery.class);
                        startActivity(i);
                    }
                });
            } else {
                tt25.setTextColor(Color.RED);
                gallerymanage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // Student records flag: tt1 with button5, the one plain Button among the tiles.
            if (sturecordpermission.equalsIgnoreCase("Yes")) {
                tt1.setTextColor(Color.BLACK);

                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At click time the outer role test is applied again to the same fields;
                        // the admin roles open StudentAllAdmin with extra "dowhat" set to
                        // "studentinfo", other roles StudentAll without extras.
                        if (teaname.equalsIgnoreCase("admin") || tclass.equalsIgnoreCase("Principal") || tclass.equalsIgnoreCase("Chairman") || tclass.equalsIgnoreCase("Director") || tclass.equalsIgnoreCase("admin")) {
                            Intent i = new Intent(TeacherPanelTeacher.this, StudentAllAdmin.class);
                            i.putExtra("dowhat", "studentinfo");
                            startActivity(i);
                        } else {
                            Intent i = new Intent(TeacherPanelTeacher.this, StudentAll.class);
                            startActivity(i);
                        }
                    }
                });
            } else {
                tt1.setTextColor(Color.RED);

                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });
            }

            // Homework flag: tt9 with imagebutton8 (id uploadhmwrk2); admins open homeworkoption,
            // while the teacher branch sends the same tile to homeworkoptionteacher.
            if (hwpermission.equalsIgnoreCase("Yes")) {
                tt9.setTextColor(Color.BLACK);
                imagebutton8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent i = new Intent(TeacherPanelTeacher.this, homeworkoption.class);
                        startActivity(i);
                    }
                });
            } else {
                tt9.setTextColor(Color.RED);
                imagebutton8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });
            }

            // Attendance flag: tt4 with button3.
            if (attenpermission.equalsIgnoreCase("Yes")) {
                tt4.setTextColor(Color.BLACK);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // equals, not equalsIgnoreCase: a stored "School" would open the college
                        // upload screen here.
                        if (display.equals("school")) {
                            Intent i = new Intent(TeacherPanelTeacher.this, attendanceoption.class);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(TeacherPanelTeacher.this, StudentAttendanceUploadCollege.class);
                            startActivity(i);
                        }


                    }
                });
            } else {
                tt4.setTextColor(Color.RED);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });
            }

            // Visibility and listener wiring are independent, so setting visibility after the
            // listeners were attached changes nothing about what a click does.
            admission.setVisibility(View.VISIBLE);
            admission1.setVisibility(View.VISIBLE);

            marksupdate.setVisibility(View.VISIBLE);

            aboutupdate.setVisibility(View.VISIBLE);
            gallerymanage.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button14.setVisibility(View.VISIBLE);
            button6.setVisibility(View.VISIBLE);
            imagebutton152.setVisibility(View.VISIBLE);
            postjoboption.setVisibility(View.VISIBLE);


            imagebutton8.setVisibility(View.VISIBLE);

            addnewrecimagebutton9.setVisibility(View.VISIBLE);

            // Add-record flag: tt12 with addnewrecimagebutton9, opening SelectAddOption; the tile
            // was made visible just above whatever the flag holds.
            if (addnewoption.equalsIgnoreCase("Yes")) {
                tt12.setTextColor(Color.BLACK);
                addnewrecimagebutton9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(TeacherPanelTeacher.this, SelectAddOption.class);
                        startActivity(i);

                    }
                });
            } else {
                tt12.setTextColor(Color.RED);
                addnewrecimagebutton9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                    }
                });

            }

            imagebutton11.setVisibility(View.VISIBLE);

            button16.setVisibility(View.VISIBLE);

            button17.setVisibility(View.VISIBLE);

            button13.setVisibility(View.VISIBLE);

            calendar.setVisibility(View.VISIBLE);
            button18.setVisibility(View.VISIBLE);
            button19.setVisibility(View.VISIBLE);
            thoughtday.setVisibility(View.VISIBLE);
            vehicletrack.setVisibility(View.VISIBLE);
            costexpen.setVisibility(View.VISIBLE);

            createdatesheet.setVisibility(View.VISIBLE);

            // feesoption decides visibility only: when it is not "Yes", the fee tile button15 and
            // the book tile imagebutton15 keep their layout visibility, even though their
            // listeners were attached above.
            if (feesoption.equalsIgnoreCase("Yes")) {
                button15.setVisibility(View.VISIBLE);
                imagebutton15.setVisibility(View.VISIBLE);

            }

        }

        else {
            // Every non-admin role gets the pbharattea and pbharatteaviews tiles and the vehicle
            // listener before the role-specific cases below.
            pbharattea.setVisibility(View.VISIBLE);
            pbharatteat.setVisibility(View.VISIBLE);
            pbharattea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TeacherPanelTeacher.this, padhebharat_upload.class);
                    startActivity(i);
                }
            });
            // Same ungated vehicle listener as in the admin branch; this branch does not change
            // vehicletrack's visibility.
            tt26.setTextColor(Color.BLACK);
            vehicletrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(TeacherPanelTeacher.this, driverslist.class);
                    startActivity(i);
                }
            });

            pbharatteaviews.setVisibility(View.VISIBLE);
            tpbharatteaviews.setVisibility(View.VISIBLE);
            pbharatteaviews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TeacherPanelTeacher.this, pbharatviewsteacher.class);
                    startActivity(i);
                }
            });
            // tpbharatviews goes with the admin views tile and is hidden for every non-admin role.
            tpbharatviews.setVisibility(View.GONE);

            // Class comparisons ignore case, so "finance" also selects this panel. Its three fee
            // tiles appear only when feesoption is "Yes"; the chat tile chats1 appears either way.
            if (tclass.equalsIgnoreCase("Finance")) {

                chats1.setVisibility(View.VISIBLE);
                getSupportActionBar().setTitle("Fee and Expense Panel");
                if (feesoption.equalsIgnoreCase("Yes")) {
                    imagebutton151.setVisibility(View.VISIBLE);
                    costexpenfin.setVisibility(View.VISIBLE);
                    button121.setVisibility(View.VISIBLE);
                }


            } else if (tclass.equalsIgnoreCase("Guest")) {

                chats1.setVisibility(View.VISIBLE);
                getSupportActionBar().setTitle("Guest Account");
                button1117.setVisibility(View.VISIBLE);
                imagebutton8.setVisibility(View.VISIBLE);
                addnewrecimagebutton9.setVisibility(View.VISIBLE);
                imagebooktea.setVisibility(View.VISIBLE);
            } else if (tclass.equalsIgnoreCase("Transport Incharge")) {

                chats2.setVisibility(View.VISIBLE);
                getSupportActionBar().setTitle("Transport Incharge");
                vehicletracktransport.setVisibility(View.VISIBLE);

            } else {   //teacher panel


                // Any class not matched above, including an empty one, lands in the teacher
                // layout.
                getSupportActionBar().setTitle("Teacher Panel");

                button5.setVisibility(View.VISIBLE);
                // button5 is a plain Button, so its caption is set in code for teachers.
                button5.setText("Student Information");

                tt1.setVisibility(View.VISIBLE);
                tt492.setVisibility(View.VISIBLE);
                examtime2.setVisibility(View.VISIBLE);

                // Teacher-only tiles: teachernotice opens teacherbulletin, tasktodo2 opens
                // checktaskteacher and examtime2 opens SelectExamOption, none of them gated by a
                // flag.
                teachernotice.setVisibility(View.VISIBLE);
                tasktodo2.setVisibility(View.VISIBLE);
                tasktodotext2.setVisibility(View.VISIBLE);
                teachernotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(TeacherPanelTeacher.this, teacherbulletin.class);
                        startActivity(i);
                    }
                });

                tasktodo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(TeacherPanelTeacher.this, checktaskteacher.class);
                        startActivity(i);
                    }
                });


                examtime2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(TeacherPanelTeacher.this, SelectExamOption.class);
                        startActivity(i);
                    }
                });


                // For teachers the student tile opens StudentAll with no extras when the records
                // flag is "Yes"; otherwise tt1 turns red and the click shows the toast.
                if (sturecordpermission.equalsIgnoreCase("Yes")) {
                    tt1.setTextColor(Color.BLACK);

                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent i = new Intent(TeacherPanelTeacher.this, StudentAll.class);
                            startActivity(i);

                        }
                    });
                } else {
                    tt1.setTextColor(Color.RED);

                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                        }
                    });

                }
                pbharatlive.setVisibility(View.VISIBLE);
                pbharatlive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(TeacherPanelTeacher.this, padhebharat_live_teacher.class);
                        startActivity(i);
                    }
                });


                // leaveimageteacher opens leaveapply, and leaveimagestudent is given a listener
                // that opens leaveapplyliststudent.
                leaveimageteacher.setVisibility(View.VISIBLE);
                leavetextteacher.setVisibility(View.VISIBLE);
                leaveimageteacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(TeacherPanelTeacher.this, leaveapply.class);
                        startActivity(i);
                    }
                });

                leaveimagestudent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(TeacherPanelTeacher.this, leaveapplyliststudent.class);
                        startActivity(i);
                    }
                });

                // Same timetable gate as the admin branch, set again because the admin listeners
                // are not attached for teachers.
                if (ttablepermission.equalsIgnoreCase("Yes")) {
                    tt2.setTextColor(Color.BLACK);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent i = new Intent(TeacherPanelTeacher.this, SelectTimetableOption.class);
                            startActivity(i);
                        }
                    });
                } else {
                    tt2.setTextColor(Color.RED);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                        }
                    });

                }


                // Labels tt33 to tt42 and checkmarkstea are shown for teachers; checkmarkstea
                // opens examformat_checkmarks_teacher through the listener attached after the
                // branches.
                button2.setVisibility(View.VISIBLE);
                tt2.setVisibility(View.VISIBLE);
                tt4.setVisibility(View.VISIBLE);
                tt33.setVisibility(View.VISIBLE);
                tt34.setVisibility(View.VISIBLE);
                tt35.setVisibility(View.VISIBLE);
                tt37.setVisibility(View.VISIBLE);
                tt38.setVisibility(View.VISIBLE);
                tt42.setVisibility(View.VISIBLE);
                checkmarkstea.setVisibility(View.VISIBLE);

                tt9.setVisibility(View.VISIBLE);
                imagebutton8.setVisibility(View.VISIBLE);
                // For teachers the homework tile opens homeworkoptionteacher when granted.
                // setOnClickListener replaces any earlier listener on the view, so the last
                // assignment to imagebutton8 is the one a click runs.
                if (hwpermission.equalsIgnoreCase("Yes")) {
                    tt9.setTextColor(Color.BLACK);
                    imagebutton8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent i = new Intent(TeacherPanelTeacher.this, homeworkoptionteacher.class);
                            startActivity(i);
                        }
                    });
                } else {
                    tt9.setTextColor(Color.RED);
                    imagebutton8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                if (hwpermission.equalsIgnoreCase("Yes")) {
                    tt9.setTextColor(Color.BLACK);
                    imagebutton8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent i = new Intent(TeacherPanelTeacher.this, homeworkoptionteacher.class);
                            startActivity(i);
                        }
                    });
                } else {
                    tt9.setTextColor(Color.RED);
                    imagebutton8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                // Same attendance rule as for admins: the granted click picks the school or
                // college screen from display.
                if (attenpermission.equalsIgnoreCase("Yes")) {
                    tt4.setTextColor(Color.BLACK);
                    button3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (display.equals("school")) {
                                Intent i = new Intent(TeacherPanelTeacher.this, attendanceoption.class);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(TeacherPanelTeacher.this, StudentAttendanceUploadCollege.class);
                                startActivity(i);
                            }
                        }
                    });
                } else {
                    tt4.setTextColor(Color.RED);
                    button3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                        }
                    });

                }
                // These tiles get their listeners after the branches: noticeteacher
                // (uploadnoticeteacher), createdatesheet1 (filldatesheet1), changepasswordteacher
                // (UpdateTeacherProfile), uploadmarks (examformat_showall_teacher),
                // gallerybyteacher, button12 (uploadplanner) and imagebooktea (SelectBookOption).
                noticeteacher.setVisibility(View.VISIBLE);
                noticeteacher1.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);

                createdatesheet1.setVisibility(View.VISIBLE);
                changepasswordteacher.setVisibility(View.VISIBLE);
                // The changepassword label opens the dialog built by showDialog.
                changepassword.setVisibility(View.VISIBLE);
                changepasstea.setVisibility(View.VISIBLE);


                uploadmarks.setVisibility(View.VISIBLE);
                gallerybyteacher.setVisibility(View.VISIBLE);

                button12.setVisibility(View.VISIBLE);


                imagebooktea.setVisibility(View.VISIBLE);


                // The add-record tile and tt40 are visible for teachers either way; "Yes" opens
                // addnewrecordTea, and anything else turns tt40 red and shows the toast.
                if (addnewoption.equalsIgnoreCase("Yes")) {
                    addnewstubytea.setVisibility(View.VISIBLE);
                    tt40.setVisibility(View.VISIBLE);
                    addnewstubytea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent i = new Intent(TeacherPanelTeacher.this, addnewrecordTea.class);
                            startActivity(i);
                        }
                    });
                } else {
                    tt40.setVisibility(View.VISIBLE);
                    tt40.setTextColor(Color.RED);
                    addnewstubytea.setVisibility(View.VISIBLE);
                    addnewstubytea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getApplicationContext(), "Permission not Granted by Admin", Toast.LENGTH_LONG).show();
                        }
                    });
                }


                // The contact tile contactby1 and its label tt41 are shown only when the contact
                // flag is "Yes"; the click itself, attached later, has no gate.
                if (connotioption.equalsIgnoreCase("Yes")) {
                    contactby1.setVisibility(View.VISIBLE);
                    tt41.setVisibility(View.VISIBLE);
                }


            }
        }

        // Listeners from here on are attached for every role; whether a user can reach one depends
        // on the visibility set above.
        changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });


        // Opens GalleryListShowTeacher; this tile is made visible only in the teacher branch.
        gallerybyteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(TeacherPanelTeacher.this, GalleryListShowTeacher.class);
                startActivity(i);
            }
        });
        // Opens vtsoption; this tile is made visible only for Transport Incharge.
        vehicletracktransport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(TeacherPanelTeacher.this, vtsoption.class);
                startActivity(i);
            }
        });


        // Library tile button67, made visible in the admin branch, opens LibraryOption.
        button67.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(TeacherPanelTeacher.this, LibraryOption.class);
                startActivity(i);
            }
        });


        uploadmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherPanelTeacher.this, examformat_showall_teacher.class);
                startActivity(i);
            }
        });


        changepasswordteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherPanelTeacher.this, UpdateTeacherProfile.class);
                startActivity(i);
            }
        });


        // Both chat tiles of the non-admin panels open chatlist with no permission check, unlike
        // the admin chats tile.
        chats1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherPanelTeacher.this, chatlist.class);
                startActivity(i);
            }
        });

        chats2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherPanelTeacher.this, chatlist.class);
                startActivity(i);
            }
        });


        // Daily note tile, made visible in the admin branch, opens dailynoteoption.
        dailynote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(TeacherPanelTeacher.this, dailynoteoption.class);
                startActivity(i);
            }
        });


        // Admin task tile opens tasktodooption; teachers use tasktodo2 instead.
        tasktodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, tasktodooption.class);
                startActivity(i);
            }
        });


        // Admin leave tile opens leaveapplylist.
        leaveimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, leaveapplylist.class);
                startActivity(i);
            }
        });

        // Admission tile, made visible for admins, opens admissionadmin.
        admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(TeacherPanelTeacher.this, admissionadmin.class);
                startActivity(i);
            }
        });


        noticeteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, uploadnoticeteacher.class);
                startActivity(i);
            }
        });
        checkmarkstea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, examformat_checkmarks_teacher.class);
                startActivity(i);
            }
        });

        contactby1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(TeacherPanelTeacher.this, contactbyshow.class);
                startActivity(i);
            }
        });

        // Opens addthought; thoughtday is made visible only in the admin branch.
        thoughtday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, addthought.class);
                startActivity(i);
            }
        });

        // Admins open datesheet_option from this tile; teachers get createdatesheet1, which opens
        // filldatesheet1.
        createdatesheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, datesheet_option.class);
                startActivity(i);
            }
        });

        createdatesheet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, filldatesheet1.class);
                startActivity(i);
            }
        });


        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(TeacherPanelTeacher.this, uploadplanner.class);
                startActivity(i);
            }
        });

        button1117.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, HomeworkTeacherChk.class);
                startActivity(i);
            }
        });

        // Finance fee tile opens StudentAllAdminFee with extra "dowhat" set to "feemanagement",
        // the same key the admin student tile sets to "studentinfo".
        button121.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TeacherPanelTeacher.this, StudentAllAdminFee.class);
                i.putExtra("dowhat", "feemanagement");
                startActivity(i);

            }
        });

        imagebooktea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(TeacherPanelTeacher.this, SelectBookOption.class);
                startActivity(i);
            }
        });

        costexpenfin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(TeacherPanelTeacher.this, costexpenoption.class);
                startActivity(i);
            }
        });

        // Finance fee calculator tile, made visible only when feesoption is "Yes".
        imagebutton151.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(TeacherPanelTeacher.this, FeeCalculator.class);
                startActivity(i);
            }
        });


    }

    /**
     * Builds the password dialog on each call from the updpass layout. Cancel closes it with no
     * request; Update shows a progress dialog, closes this one and passes the typed text to
     * UpdateActivity. The text is sent as typed, so an empty field sends an empty newpass.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update Password");

        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.updpass, null);
        builder.setView(viewInflated);
        final EditText e1 = viewInflated.findViewById(R.id.editText1);

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // A new progress dialog is assigned before the request starts, so hidePDialog, run
                // from either Volley callback, dismisses the one that is showing.
                pDialog = new ProgressDialog(TeacherPanelTeacher.this);
                pDialog.setMessage("Updating...please wait");
                pDialog.show();
                // Cancelling closes the input dialog, but e1 still holds its text, so reading it
                // on the next line works.
                dialog.cancel();
                UpdateActivity(e1.getText().toString());
            }
        });

        builder.show();
    }

    /**
     * Posts the change to the URL stored under "updateurl". The request carries the staff id, the
     * current stored password as "unique", an action marker, the user's name and class, and the
     * new password; stored values are replaced only once a response arrives.
     */
    private void UpdateActivity(final String newpass) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String urlsp = sharedPreferences.getString("updateurl", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlsp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley calls this on the main thread for a successful HTTP response; the
                        // body text is shown as-is and the new password is saved whatever that
                        // body says.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();

                        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("multiadminpass", newpass);
                        // Also updates the remembered per-school password, keyed by school name
                        // plus teacherloginvaluecheck; for example school "ABC" with check "T1"
                        // writes key "alreadyloginteacherpassABCT1".
                        editor.putString("alreadyloginteacherpass" + titleinfo + teacherloginvaluecheck, newpass);
                        // commit writes synchronously, so any later read of multiadminpass sees
                        // the new value.
                        editor.commit();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // error
                        hidePDialog();
                        // On any error, including a timeout after retries, the dialog is dismissed
                        // and the stored passwords stay as they were.
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the form body, before any response, so
                // "unique" carries the password stored before this change.
                Map<String, String> params = new HashMap<String, String>();
                params.put("cdiaryid", sharedPreferences.getString("multiadminstaffid", ""));
                params.put("unique", sharedPreferences.getString("multiadminpass", ""));
                params.put("changeteacherpassword", "teacher_modify_pass");
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("newpass", newpass);

                return params;
            }
        };
        // 20-second socket timeout with Volley's default retry count and backoff multiplier; a
        // retry after a timeout sends the same POST again, so a slow server may receive it more
        // than once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queue created lazily and kept for reuse; onDestroy sets it to null, so a call after that
        // would build a new one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }


    @Override
    public void onDestroy() {
        // Dismisses any showing progress dialog so it does not outlive the activity's window, then
        // stops the queue so its dispatch threads end.
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * The null check and reset make repeat calls do nothing, which matters because both Volley
     * callbacks and onDestroy call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        // Returning true lets the inflated menu, which holds the logout item, be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout. The slot suffix comes from the position stored under
        // "alreadyloginteacherposition" plus the school name: "0" gives an empty suffix and "2"
        // gives "Staff3", while teacheridloginvalue is "Staff" plus position + 1, so "0" gives
        // "Staff1". The stored value must parse as an int, or parseInt throws
        // NumberFormatException.
        if (id == R.id.logout) {

            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
            if (sharedPreferences.getString("alreadyloginteacherposition" + titleinfo, "").equalsIgnoreCase("0")) {
                teacherloginvalue = "";
            } else {
                teacherloginvalue = "Staff" + (Integer.parseInt(sharedPreferences.getString("alreadyloginteacherposition" + titleinfo, "")) + 1);
            }
            teacheridloginvalue = "Staff" + (Integer.parseInt(sharedPreferences.getString("alreadyloginteacherposition" + titleinfo, "")) + 1);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Blanks the remembered login fields for that slot by writing empty strings; readers
            // using a "" default cannot tell these from absent keys.
            editor.putString("alreadyloginteacher" + titleinfo + teacherloginvalue, "");
            editor.putString("alreadyloginteachername" + titleinfo + teacherloginvalue, "");
            editor.putString("alreadyloginteacherpass" + titleinfo + teacherloginvalue, "");
            editor.putString("alreadyloginteacherclass" + titleinfo + teacherloginvalue, "");
            editor.putString("alreadyloginteachersec" + titleinfo + teacherloginvalue, "");

            //Multiple admini logged in
            editor.putString("multiadminname", "");//no admin logged in
            // Session keys read by onCreate are cleared here together with multiadminname above,
            // so a later panel shows no name and denies the SMS and contact features; the other
            // multiadmin permission keys are left as they are.
            editor.putString("multiadminpass", "");//no admin logged in
            editor.putString("multiadminclass", "");//no admin logged in
            editor.putString("multiadminsec", "");//no admin logged in
            editor.putString("multiadminsmssend", "");//no admin logged in
            editor.putString("multiadmineditoption", "");//no admin logged in
            editor.putString("multiadmincontactnoti", "");//no admin logged in


            // Per-slot copies of three flags, keyed by school name and the slot suffix computed
            // above.
            editor.putString("editoption" + titleinfo + teacherloginvalue, "");//no admin logged in
            editor.putString("smssend" + titleinfo + teacherloginvalue, "");//no admin logged in
            editor.putString("contactnoti" + titleinfo + teacherloginvalue, "");//no admin logged in

            // commit runs before TeacherLogin starts, so that screen reads the cleared values.
            editor.commit();

            Intent j = new Intent(TeacherPanelTeacher.this, TeacherLogin.class);
            // TeacherLogin receives the slot id, for example "Staff1" for position "0".
            j.putExtra("teacheridlogin", teacheridloginvalue);
            startActivity(j);
            // finish removes this panel, so Back from the login screen does not return to it.
            finish();
            return true;
        }


        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    //for notification -----------------------------------------------------------------------------------------------------------------------

    public void tokenclass() {
        // Requests the messaging token asynchronously; the field is set only when the task
        // completes, so code reading token right after onCreate may still see null.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // On failure a warning with the task's exception is logged and token keeps its
                // previous value.
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }

                // Get new messaging token
                token = task.getResult();

            }

        });


    }
}
