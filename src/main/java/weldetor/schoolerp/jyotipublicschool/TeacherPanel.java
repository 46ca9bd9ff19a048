/*
 * Builds a home screen of shortcut buttons that changes with the logged-in staff member's role. It
 * also handles password change, logout and fetching the push-messaging token. onCreate reads the
 * staff name, staff class and many per-feature flags from the MYSP shared preferences. It then
 * picks one of five branches (admin-type, Finance, Guest, Transport Incharge, or any other class).
 * Each branch makes its buttons visible and wires each one either to open an activity or to show a
 * "Permission not Granted by Admin" toast. The password dialog in showDialog feeds UpdateActivity,
 * which posts to a URL kept in preferences and stores the new password locally once the server
 * answers; logout clears the session keys and returns to TeacherLogin.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
 * onCreate only ever sets views to VISIBLE and never hides one. So any view the chosen role branch
 * leaves alone keeps whatever visibility the teacher_panel layout gives it. Listeners set after
 * the branches apply to every role, but a user can only tap the ones the layout or a branch shows.
 */
public class TeacherPanel extends AppCompatActivity {
    /**
     * School name from preferences. It is joined into several preference keys in UpdateActivity
     * and onOptionsItemSelected, so stored logins are looked up per school name.
     */
    String titleinfo;
    ImageButton vehicletracktransport;
    ImageButton checkmarkstea;
    /**
     * Shortcut buttons, each looked up once in onCreate and then shown and wired by the role
     * branch. Several fields are bound to ids with different names, for example button6 to
     * R.id.button66, imagebutton8 to R.id.uploadhmwrk2 and chats1 to R.id.chatstea, so search by
     * id rather than by field name when matching the layout.
     */
    ImageButton pbharattea,pbharatlive,holidayhwupload,addnewstubytea,tasktodo2,chats2,vehicletrack,chats1,addnewrecimagebutton9,thoughtday,tasktodo,costexpenfin,chats,costexpen, imagebutton151,calendar,pbharatteaviews,examtime2,pbharatviews,admission, pbharat, dailynote, examtime, noticeteacher, aboutupdate, gallerybyteacher, gallerymanage, button, button2, button3, uploadmarks, marksupdate, button6, imagebutton8, imagebutton11, imagebutton15, imagebutton152, button12, button13, button14, button15, button16, button17, createdatesheet,imagebooktea,postjoboption, createdatesheet1, button18, button19, changepasswordteacher,button121,button1117,leaveimage,button67,classcircular,contactby,contactby1;
    ImageButton leaveimageteacher;
    /**
     * button5 is a plain Button rather than an ImageButton, which lets the teacher branch change
     * its label with setText.
     */
    Button button5, button10;
    /**
     * Progress dialog shared by showDialog, UpdateActivity and onDestroy. hidePDialog sets it to
     * null after dismissing, which is why the Update handler builds a fresh one each time instead
     * of reusing this field.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    /**
     * Feature flags, each read once in onCreate from a key of the same theme. A feature is enabled
     * only when its value equals "Yes" ignoring case. A missing key reads as "", and "", "No" or
     * any other text all give the refused state.
     */
    String alumnipermission, fee_software,aboutuspermission,expensepermission,uploadmarkspermission,calendarpermission,vtspermission,teaname, ttablepermission,feedbackpermission,plannerpermission, tclass, marksoption,jobpermission, feesoption, hwpermission, attenpermission, noticepermission,gallerypermission,sturecordpermission,smspermission,chatpermission,smspanelpermission,feepermission,searchpermission,connotioption,addnewoption,birthdaypermission,mstaffpermission,bookpermission,receptionpermission,teacherloginvalue,teacherloginvaluecheck,teacheridloginvalue;
    /**
     * Labels placed beside the shortcut buttons. In the gated blocks a label turns black when its
     * flag is "Yes" and red otherwise, so the colour tells the user ahead of a tap whether the
     * button will work.
     */
    TextView textname,leavetextteacher,tasktodotext,leavetext,tpbharatteaviews,tt33,tt34,tt35,tt36,tt37,tt39,tt38,tt42, tasktodotext2,tpbharatviews,pbharatteat,teachernotice,noticeteacher1,changepassword,changepasstea,admission1, tt1, tt2, tt3, tt4, tt6, tt7, tt8, tt9, tt10, tt11, tt12, tt13, tt14, tt15,tt17,tt18,tt19,tt21,tt20,tt22,tt23,tt24,tt25,tt26,tt27,tt28,tt29,tt30,tt492,tt49,tt40,tt41,tt67;
    /**
     * Firebase messaging token. It is written asynchronously by tokenclass and stays null until
     * that task succeeds.
     */
    String token;
    /**
     * Log tag taken from the class's simple name, used by the warning in tokenclass.
     */
    private static final String TAG = TeacherPanel.class.getSimpleName();
    /**
     * Volley queue created lazily by UpdateActivity on first use, then stopped and cleared in
     * onDestroy so a later UpdateActivity call would build a new one.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_panel);
        // Mode 0 is Context.MODE_PRIVATE. Every read below passes "" as the default, so a missing
        // key gives an empty string and the later equalsIgnoreCase calls on these values run on a
        // non-null string.
        sharedPreferences=getSharedPreferences("MYSP",0);
        // Held in a local that is never reassigned, so it is effectively final and the attendance
        // click handlers can capture it. The value "school" (exact case) sends attendance to
        // attendanceoption; every other value, including "", sends it to
        // StudentAttendanceUploadCollege.
        String display=sharedPreferences.getString("display","");

        titleinfo=sharedPreferences.getString("schoolName","");
        // teaname and tclass together decide the role branch below. The logged-in name "admin", or
        // the class admin, Principal, Director or Chairman, all lead to the admin panel.
        teaname=sharedPreferences.getString("multiadminname","");
        tclass=sharedPreferences.getString("multiadminclass","");
        // marksoption is loaded here but no branch in this class reads it. feeoption decides
        // whether the fee-related buttons become visible in the admin and Finance branches.
        marksoption=sharedPreferences.getString("marksoption","");
        feesoption=sharedPreferences.getString("feeoption","");
        connotioption=sharedPreferences.getString("multiadmincontactnoti","");
        addnewoption=sharedPreferences.getString("multiadminaddnewrecord","");
        attenpermission=sharedPreferences.getString("multiadmintatten","");
        hwpermission=sharedPreferences.getString("multiadminuploadhw","");
        noticepermission=sharedPreferences.getString("multiadminmnotice","");
        gallerypermission=sharedPreferences.getString("multiadmingallery","");
        sturecordpermission=sharedPreferences.getString("multiadminsturecord","");
        smspermission=sharedPreferences.getString("multiadminsmssend","");
        feepermission=sharedPreferences.getString("multiadminfee","");
        birthdaypermission=sharedPreferences.getString("multiadminbirthday","");
        mstaffpermission=sharedPreferences.getString("multiadminmstaff","");
        feedbackpermission=sharedPreferences.getString("multiadminfeedback","");
        alumnipermission=sharedPreferences.getString("multiadminalumni","");
        ttablepermission=sharedPreferences.getString("multiadminttable","");
        vtspermission=sharedPreferences.getString("multiadminvts","");
        calendarpermission=sharedPreferences.getString("multiadmincalendar","");
        uploadmarkspermission=sharedPreferences.getString("multiadminuploadmarks","");
        expensepermission=sharedPreferences.getString("multiadminexpense","");
        aboutuspermission=sharedPreferences.getString("multiadminaboutus","");
        plannerpermission=sharedPreferences.getString("multiadminplanner","");
        jobpermission=sharedPreferences.getString("multiadminjob","");
        // Slot identifier of the current login. UpdateActivity joins it into the per-slot password
        // key so the saved login record matches the password just changed.
        teacherloginvaluecheck=sharedPreferences.getString("teacherloginvaluecheck","");
        bookpermission=sharedPreferences.getString("multiadminbook","");
        searchpermission=sharedPreferences.getString("multiadminsearch","");
        smspanelpermission=sharedPreferences.getString("multiadminsmspanel","");
        receptionpermission=sharedPreferences.getString("multiadminreception","");
        chatpermission=sharedPreferences.getString("multiadminchat","");
        // Selects which fee screen the admin fee button opens. It is read once here and compared
        // only when that button is tapped.
        fee_software=sharedPreferences.getString("fee_software","");
        // This first dialog is never shown. The Update handler in showDialog replaces it before
        // showing, and onDestroy or hidePDialog dismisses whichever instance is current.
        pDialog = new ProgressDialog(this);
        vehicletrack = (ImageButton) findViewById(R.id.vehicletrack);
        vehicletracktransport = (ImageButton) findViewById(R.id.vehicletracktransport);
        uploadmarks = (ImageButton) findViewById(R.id.uploadmarks);
        marksupdate = (ImageButton) findViewById(R.id.marksupdate);
        button = (ImageButton) findViewById(R.id.button1);
        button2 = (ImageButton) findViewById(R.id.button2);
        button3 = (ImageButton) findViewById(R.id.button3);
        tasktodo = (ImageButton) findViewById(R.id.tasktodo);
        tasktodo2 = (ImageButton) findViewById(R.id.tasktodo2);
        checkmarkstea = (ImageButton) findViewById(R.id.checkmarkstea);
        changepasswordteacher = (ImageButton) findViewById(R.id.changepasswordteacher);
        changepasstea = (TextView) findViewById(R.id.changepasstea);
        admission = (ImageButton) findViewById(R.id.admission);
        pbharat = (ImageButton) findViewById(R.id.pbharat);
        examtime = (ImageButton) findViewById(R.id.examtime);
        classcircular = (ImageButton) findViewById(R.id.classcircular);
        examtime2 = (ImageButton) findViewById(R.id.examtime2);
        pbharatviews = (ImageButton) findViewById(R.id.pbharatviews);
        pbharattea = (ImageButton) findViewById(R.id.pbharattea);
        pbharatteat = (TextView) findViewById(R.id.pbharatteat);
        leavetextteacher = (TextView) findViewById(R.id.leavetextteacher);
        leavetext = (TextView) findViewById(R.id.leavetext);
        tpbharatviews = (TextView) findViewById(R.id.tpbharatviews);
        tasktodotext = (TextView) findViewById(R.id.tasktodotext);
        tasktodotext2 = (TextView) findViewById(R.id.tasktodotext2);
        pbharatteaviews = (ImageButton) findViewById(R.id.pbharatteaviews);
        leaveimageteacher = (ImageButton) findViewById(R.id.leaveimageteacher);
        leaveimage = (ImageButton) findViewById(R.id.leaveimage);
        pbharatlive= (ImageButton) findViewById(R.id.pbharatlive);
        holidayhwupload = (ImageButton) findViewById(R.id.holidayhwupload);
        tpbharatteaviews = (TextView) findViewById(R.id.tpbharatteaviews);
        admission1 = (TextView) findViewById(R.id.admission1);
        tt1 = (TextView) findViewById(R.id.tt1);
        textname = (TextView) findViewById(R.id.textname);
        changepassword = (TextView) findViewById(R.id.changepassword);
        tt2 = (TextView) findViewById(R.id.tt2);
        tt3 = (TextView) findViewById(R.id.tt3);
        tt4 = (TextView) findViewById(R.id.tt4);
        tt6 = (TextView) findViewById(R.id.tt6);
        tt7 = (TextView) findViewById(R.id.tt7);
        tt8 = (TextView) findViewById(R.id.tt8);
        tt9 = (TextView) findViewById(R.id.tt9);
        tt10 = (TextView) findViewById(R.id.tt10);
        tt11 = (TextView) findViewById(R.id.tt11);
        tt12 = (TextView) findViewById(R.id.tt12);
        tt13 = (TextView) findViewById(R.id.tt13);
        tt14 = (TextView) findViewById(R.id.tt14);
        tt15 = (TextView) findViewById(R.id.tt15);
        tt17 = (TextView) findViewById(R.id.tt17);
        tt18 = (TextView) findViewById(R.id.tt18);
        tt19 = (TextView) findViewById(R.id.tt19);
        tt20 = (TextView) findViewById(R.id.tt20);
        tt21 = (TextView) findViewById(R.id.tt21);
        tt22 = (TextView) findViewById(R.id.tt22);
        tt23 = (TextView) findViewById(R.id.tt23);
        tt24 = (TextView) findViewById(R.id.tt24);
        tt25 = (TextView) findViewById(R.id.tt25);
        tt26 = (TextView) findViewById(R.id.tt26);
        tt27 = (TextView) findViewById(R.id.tt27);
        tt28 = (TextView) findViewById(R.id.tt28);
        tt29 = (TextView) findViewById(R.id.tt29);
        tt30 = (TextView) findViewById(R.id.tt30);
        tt49 = (TextView) findViewById(R.id.tt49);
        tt492 = (TextView) findViewById(R.id.tt492);
        tt33 = (TextView) findViewById(R.id.tt33);
        tt34 = (TextView) findViewById(R.id.tt34);
        tt35 = (TextView) findViewById(R.id.tt35);
        tt36 = (TextView) findViewById(R.id.tt36);
        tt37 = (TextView) findViewById(R.id.tt37);
        tt38 = (TextView) findViewById(R.id.tt38);
        tt39 = (TextView) findViewById(R.id.tt39);
        tt40 = (TextView) findViewById(R.id.tt40);
        tt41 = (TextView) findViewById(R.id.tt41);
        tt42 = (TextView) findViewById(R.id.tt42);
        tt67 = (TextView) findViewById(R.id.tt67);
        teachernotice =(TextView) findViewById(R.id.teachernotice);
        noticeteacher1 =(TextView) findViewById(R.id.noticeteacher1);
        dailynote= (ImageButton) findViewById(R.id.dailynote);
        noticeteacher= (ImageButton) findViewById(R.id.noticeteacher);
        button5 = (Button) findViewById(R.id.button5);
        button6 = (ImageButton) findViewById(R.id.button66);
        button67 = (ImageButton) findViewById(R.id.button67);
        imagebutton152= (ImageButton) findViewById(R.id.imagebutton152);
        calendar = (ImageButton) findViewById(R.id.calendar);
        chats= (ImageButton) findViewById(R.id.chats);
        chats1= (ImageButton) findViewById(R.id.chatstea);
        chats2= (ImageButton) findViewById(R.id.chat2);
        gallerybyteacher= (ImageButton) findViewById(R.id.gallerybyteacher);
        aboutupdate= (ImageButton) findViewById(R.id.aboutupdate);
        gallerymanage= (ImageButton) findViewById(R.id.gallerymanage);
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
        button18= (ImageButton) findViewById(R.id.smspanel);
        button19 = (ImageButton) findViewById(R.id.birthday);
        imagebutton15 = (ImageButton) findViewById(R.id.books);
        imagebooktea = (ImageButton) findViewById(R.id.bookstea);
        addnewstubytea = (ImageButton) findViewById(R.id.addnewrecteacher);
        imagebutton151 = (ImageButton) findViewById(R.id.feecalculator151);
        contactby = (ImageButton) findViewById(R.id.contactby);
        contactby1 = (ImageButton) findViewById(R.id.contactby1);
        thoughtday = (ImageButton) findViewById(R.id.imagethought);
        costexpen= (ImageButton) findViewById(R.id.costexpen);
        costexpenfin= (ImageButton) findViewById(R.id.costexpenfin);
        postjoboption= (ImageButton) findViewById(R.id.postjob);
        // Reads the name again straight from preferences rather than from teaname; both come from
        // the same key, so the text matches. toUpperCase uses the default locale.
        textname.setText("WELCOME - " + sharedPreferences.getString("multiadminname", "").toUpperCase());
        // The default FirebaseApp must exist before FirebaseMessaging.getInstance() in tokenclass
        // is called, so this line has to stay ahead of tokenclass().
        FirebaseApp.initializeApp(getApplicationContext());
        // Starts the token request without blocking. The result lands in the token field later,
        // after onCreate has finished.
        tokenclass();
        // Role selection. The branches are tested in order (admin-type, Finance, Guest, Transport
        // Incharge, then any other class), all ignoring case, and exactly one runs. For example,
        // class "principal" opens the Admin Panel, "FINANCE" opens the Fee and Expense Panel, and
        // a class such as "5A" falls to the Teacher Panel. A staff member named "admin" gets the
        // admin panel whatever the class.
        if (teaname.equalsIgnoreCase("admin") || tclass.equalsIgnoreCase("admin") || tclass.equalsIgnoreCase("Principal") || tclass.equalsIgnoreCase("Director") || tclass.equalsIgnoreCase("Chairman")) {
            getSupportActionBar().setTitle("Admin Panel");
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
            // Leave requests, task to-do and several labels are shown for admin roles. Their
            // listeners are attached after the branches, so they do not depend on any flag.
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


            // Reloads four flags from the same keys read earlier in onCreate. Nothing in between
            // writes preferences, so the values are unchanged.
            hwpermission=sharedPreferences.getString("multiadminuploadhw","");
            noticepermission=sharedPreferences.getString("multiadminmnotice","");
            gallerypermission=sharedPreferences.getString("multiadmingallery","");
            sturecordpermission=sharedPreferences.getString("multiadminsturecord","");
            // The exam option opens for admin roles without a permission check. The teacher branch
            // wires examtime2 to the same SelectExamOption screen.
            examtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherPanel.this, SelectExamOption.class);
                    startActivity(intent);
                }
            });

            // Every gated feature below follows one pattern. A "Yes" flag paints the label black
            // and makes a tap open the feature screen; any other value paints it red and makes a
            // tap show a long toast. The button stays visible and clickable in both cases, so
            // refusal is reported only when the user taps. Here tt7 labels contactby, gated by the
            // contact-notification flag.
            if(connotioption.equalsIgnoreCase("Yes"))
            {
                tt7.setTextColor(Color.BLACK);
                contactby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, contactbyshow.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt7.setTextColor(Color.RED);
                contactby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The SMS panel flag gates button18, labelled by tt18, which opens smspanel.
            if(smspanelpermission.equalsIgnoreCase("Yes"))
            {
                tt18.setTextColor(Color.BLACK);
                button18.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, smspanel.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt18.setTextColor(Color.RED);
                button18.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The search flag gates button16 (R.id.frns), labelled by tt11. A granted tap opens
            // searchstudent.
            if(searchpermission.equalsIgnoreCase("Yes"))
            {
                tt11.setTextColor(Color.BLACK);
                button16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, searchstudent.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt11.setTextColor(Color.RED);
                button16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }



            // The book flag gates imagebutton15 (R.id.books), labelled by tt24. This button is
            // made visible further down only when feeoption is "Yes", so a granted but hidden
            // button cannot be reached.
            if(bookpermission.equalsIgnoreCase("Yes"))
            {
                tt24.setTextColor(Color.BLACK);
                imagebutton15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, SelectBookOption.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt24.setTextColor(Color.RED);
                imagebutton15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The job flag gates postjoboption, labelled by tt27, which opens postjobopt.
            if(jobpermission.equalsIgnoreCase("Yes"))
            {
                tt27.setTextColor(Color.BLACK);
                postjoboption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, postjobopt.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt27.setTextColor(Color.RED);
                postjoboption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The chat flag gates the admin chats button, labelled by tt30. The Finance and
            // Transport branches use chats1 and chats2 instead; those open the same chatlist
            // screen with no flag check.
            if(chatpermission.equalsIgnoreCase("Yes"))
            {
                tt30.setTextColor(Color.BLACK);
                chats.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, chatlist.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt30.setTextColor(Color.RED);
                chats.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }



            // The about-us flag gates aboutupdate, labelled by tt22, which opens aboutshow.
            if(aboutuspermission.equalsIgnoreCase("Yes"))
            {
                tt22.setTextColor(Color.BLACK);
                aboutupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, aboutshow.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt22.setTextColor(Color.RED);
                aboutupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }



            // The planner flag gates button13 (R.id.chkplanner), labelled by tt15, which opens
            // checkplanner. Uploading a planner through button12 is a separate teacher-only
            // shortcut with no flag.
            if(plannerpermission.equalsIgnoreCase("Yes"))
            {
                tt15.setTextColor(Color.BLACK);
                button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, checkplanner.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt15.setTextColor(Color.RED);
                button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }




            // The reception flag gates imagebutton152, labelled by tt29, which opens
            // receptionoption.
            if(receptionpermission.equalsIgnoreCase("Yes"))
            {
                tt29.setTextColor(Color.BLACK);
                imagebutton152.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, receptionoption.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt29.setTextColor(Color.RED);
                imagebutton152.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The SMS-send flag gates the field named button (R.id.button1), labelled by tt3,
            // which opens SendSmsAdmin. This is a different flag from the SMS panel flag used for
            // button18.
            if (smspermission.equalsIgnoreCase("Yes")) {
                tt3.setTextColor(Color.BLACK);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, SendSmsAdmin.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt3.setTextColor(Color.RED);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }

            // The feedback flag gates button6 (R.id.button66), labelled by tt13, which opens
            // CheckFeedback.
            if(feedbackpermission.equalsIgnoreCase("Yes"))
            {
                tt13.setTextColor(Color.BLACK);
                button6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, CheckFeedback.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt13.setTextColor(Color.RED);
                button6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The manage-staff flag gates button17 (R.id.mstaff), labelled by tt14, which opens
            // managestaffeda.
            if(mstaffpermission.equalsIgnoreCase("Yes"))
            {
                tt14.setTextColor(Color.BLACK);
                button17.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, managestaffeda.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt14.setTextColor(Color.RED);
                button17.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The fee flag gates button15 (R.id.feeupload), labelled by tt19. Like the book
            // button, it becomes visible only when feeoption is "Yes".
            if(feepermission.equalsIgnoreCase("Yes"))
            {
                tt19.setTextColor(Color.BLACK);
                button15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Chooses the fee screen from fee_software when the button is tapped.
                        // "Quick" or "Quicknew" opens feestructurequickadmin, "Quicksw" opens
                        // feestructurequickadminsw, and anything else, including an empty value,
                        // opens FeeCalculator. All three comparisons ignore case.
                        if(fee_software.equalsIgnoreCase("Quick") ||  fee_software.equalsIgnoreCase("Quicknew"))
                        {
                            Intent intent = new Intent(TeacherPanel.this, feestructurequickadmin.class);
                            startActivity(intent);
                        }
                        else if(fee_software.equalsIgnoreCase("Quicksw"))
                        {
                            Intent intent = new Intent(TeacherPanel.this, feestructurequickadminsw.class);
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(TeacherPanel.this, FeeCalculator.class);
                            startActivity(intent);
                        }


                    }
                });
            }
            else {
                tt19.setTextColor(Color.RED);
                button15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }

            // The birthday flag gates button19, labelled by tt17, which opens birthdayactivity.
            if(birthdaypermission.equalsIgnoreCase("Yes"))
            {
                tt17.setTextColor(Color.BLACK);
                button19.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, birthdayactivity.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt17.setTextColor(Color.RED);
                button19.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The notice flag also controls the class circular button. Unlike most gated blocks it
            // changes no label colour, so the only sign of refusal is the toast.
            if(noticepermission.equalsIgnoreCase("Yes"))
            {
                classcircular.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, uploadnoticeteacheradminclass.class);
                        startActivity(intent);
                    }
                });

            }
            else
            {
                classcircular.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The holiday homework upload is gated by the same notice flag as the circular above
            // and the notice manager further down. Granting or refusing notices therefore switches
            // all three together.
            if(noticepermission.equalsIgnoreCase("Yes"))
            {
                holidayhwupload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, uploadnoticeteacheradminclassholiday.class);
                        startActivity(intent);
                    }
                });

            }
            else
            {
                holidayhwupload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }






            // The timetable flag gates button2, labelled by tt2, which opens
            // SelectTimetableOption. The teacher branch repeats this block for the same button.
            if(ttablepermission.equalsIgnoreCase("Yes"))
            {
                tt2.setTextColor(Color.BLACK);
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, SelectTimetableOption.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt2.setTextColor(Color.RED);
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }




            // The alumni flag gates imagebutton11, labelled by tt10, which opens alumniactivity1.
            if(alumnipermission.equalsIgnoreCase("Yes"))
            {
                tt10.setTextColor(Color.BLACK);
                imagebutton11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, alumniactivity1.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt10.setTextColor(Color.RED);
                imagebutton11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The vehicle-tracking flag gates vehicletrack, labelled by tt26, which opens
            // driverslist. The Transport Incharge role instead uses vehicletracktransport, which
            // opens vtsoption with no flag check.
            if(vtspermission.equalsIgnoreCase("Yes"))
            {
                tt26.setTextColor(Color.BLACK);
                vehicletrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, driverslist.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt26.setTextColor(Color.RED);
                vehicletrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The calendar flag gates calendar, labelled by tt21, which opens calendar_option.
            if(calendarpermission.equalsIgnoreCase("Yes"))
            {
                tt21.setTextColor(Color.BLACK);
                calendar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, calendar_option.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt21.setTextColor(Color.RED);
                calendar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The upload-marks flag gates marksupdate, labelled by tt23, which opens marks_option.
            // For teachers the ungated uploadmarks button opens examformat_showall_teacher
            // instead.
            if(uploadmarkspermission.equalsIgnoreCase("Yes"))
            {
                tt23.setTextColor(Color.BLACK);
                marksupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, marks_option.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt23.setTextColor(Color.RED);
                marksupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // These three pbharat shortcuts are shown and wired for admin roles with no flag
            // check.
            pbharat.setVisibility(View.VISIBLE);
            pbharat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherPanel.this, padhebharat_upload.class);
                    startActivity(intent);
                }
            });

            pbharatlive.setVisibility(View.VISIBLE);
            pbharatlive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherPanel.this, padhebharat_live.class);
                    startActivity(intent);
                }
            });



            pbharatviews.setVisibility(View.VISIBLE);
            pbharatviews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherPanel.this, splashmainadmin.class);
                    startActivity(intent);
                }
            });


            // The expense flag gates costexpen, labelled by tt20. The Finance role reaches the
            // same costexpenoption screen through costexpenfin, shown only when feeoption is
            // "Yes".
            if(expensepermission.equalsIgnoreCase("Yes"))
            {
                tt20.setTextColor(Color.BLACK);
                costexpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, costexpenoption.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt20.setTextColor(Color.RED);
                costexpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The notice flag gates button14 (R.id.addnotice), labelled by tt6, which opens
            // managenotice.
            if(noticepermission.equalsIgnoreCase("Yes"))
            {
                tt6.setTextColor(Color.BLACK);
                button14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, managenotice.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt6.setTextColor(Color.RED);
                button14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The gallery flag gates gallerymanage, labelled by tt25, which opens managegallery.
            // Teachers instead get gallerybyteacher, wired after the branches.
            if(gallerypermission.equalsIgnoreCase("Yes"))
            {
                tt25.setTextColor(Color.BLACK);
                gallerymanage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, managegallery.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt25.setTextColor(Color.RED);
                gallerymanage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The student-record flag gates button5, labelled by tt1.
            if(sturecordpermission.equalsIgnoreCase("Yes"))
            {
                tt1.setTextColor(Color.BLACK);
                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This branch runs only when the outer role test matched, so this negated
                        // test is always false here. A tap therefore always opens StudentAllAdmin
                        // with extra dowhat set to "studentinfo". The teacher branch wires the
                        // same button straight to StudentAll.
                        if (!teaname.equalsIgnoreCase("admin") && !tclass.equalsIgnoreCase("Principal") && !tclass.equalsIgnoreCase("Chairman") && !tclass.equalsIgnoreCase("Director") && !tclass.equalsIgnoreCase("admin")) {
                            Intent intent = new Intent(TeacherPanel.this, StudentAll.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(TeacherPanel.this, StudentAllAdmin.class);
                            intent.putExtra("dowhat", "studentinfo");
                            startActivity(intent);
                        }
                    }
                });
            }
            else {
                tt1.setTextColor(Color.RED);
                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }


            // The homework flag gates imagebutton8 (R.id.uploadhmwrk2), labelled by tt9. For admin
            // roles it opens homeworkoption; the teacher branch points the same button at
            // homeworkoptionteacher.
            if(hwpermission.equalsIgnoreCase("Yes"))
            {
                tt9.setTextColor(Color.BLACK);
                imagebutton8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, homeworkoption.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt9.setTextColor(Color.RED);
                imagebutton8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }





            // The attendance flag gates button3, labelled by tt4. `display` is compared only when
            // the button is tapped, but its value was fixed when onCreate read it.
            if(attenpermission.equalsIgnoreCase("Yes"))
            {
                tt4.setTextColor(Color.BLACK);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(display.equals("school")) {
                            Intent intent = new Intent(TeacherPanel.this, attendanceoption.class);
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(TeacherPanel.this, StudentAttendanceUploadCollege.class);
                            startActivity(intent);
                        }
                    }
                });
            }
            else {
                tt4.setTextColor(Color.RED);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }





            // Shows the buttons wired above. Because visibility and listeners are set separately,
            // showing a button here does not depend on its flag; a refused one is still shown with
            // a red label.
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



            // The add-record flag gates addnewrecimagebutton9, labelled by tt12, which opens
            // SelectAddOption. The Guest branch shows the same button, but the listener is set
            // only here, so for guests a tap does nothing unless the layout supplies an onClick.
            if(addnewoption.equalsIgnoreCase("Yes"))
            {

                tt12.setTextColor(Color.BLACK);
                addnewrecimagebutton9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, SelectAddOption.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt12.setTextColor(Color.RED);
                addnewrecimagebutton9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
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

            // The fee and book buttons appear only when feeoption is "Yes". Their listeners were
            // set above whatever this flag is, so hiding them is the only thing keeping a user
            // from reaching them.
            if (feesoption.equalsIgnoreCase("Yes")) {
                button15.setVisibility(View.VISIBLE);
                imagebutton15.setVisibility(View.VISIBLE);
            }
        }
        else if(tclass.equalsIgnoreCase("Finance"))
        {
            chats1.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Fee and Expense Panel");
            if (feesoption.equalsIgnoreCase("Yes")) {
                imagebutton151.setVisibility(View.VISIBLE);
                costexpenfin.setVisibility(View.VISIBLE);
                button121.setVisibility(View.VISIBLE);
            }
        }
        else if(tclass.equalsIgnoreCase("Guest"))
        {
            chats1.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Guest Account");
            button1117.setVisibility(View.VISIBLE);
            imagebutton8.setVisibility(View.VISIBLE);
            addnewrecimagebutton9.setVisibility(View.VISIBLE);
            imagebooktea.setVisibility(View.VISIBLE);
        }

        else if(tclass.equalsIgnoreCase("Transport Incharge"))
        {
            chats2.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Transport Incharge");
            vehicletracktransport.setVisibility(View.VISIBLE);

        }
       else {
            // Any class not matched above, including an empty one, lands here and is treated as a
            // teacher.
            getSupportActionBar().setTitle("Teacher Panel");
            button5.setVisibility(View.VISIBLE);
            // Overrides whatever label the layout gives button5, so teachers see "Student
            // Information" on it.
            button5.setText("Student Information");
            tt1.setVisibility(View.VISIBLE);
            tt492.setVisibility(View.VISIBLE);

            examtime2.setVisibility(View.VISIBLE);
            teachernotice.setVisibility(View.VISIBLE);
            tasktodo2.setVisibility(View.VISIBLE);
            tasktodotext2.setVisibility(View.VISIBLE);
            // The bulletin, to-do check and exam option for teachers open with no permission flag.
            teachernotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherPanel.this, teacherbulletin.class);
                    startActivity(intent);
                }
            });

            tasktodo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherPanel.this, checktaskteacher.class);
                    startActivity(intent);
                }
            });

            examtime2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherPanel.this, SelectExamOption.class);
                    startActivity(intent);
                }
            });




            // The student-record flag, as in the admin branch, but a granted tap always opens
            // StudentAll, because no admin view is possible here.
            if(sturecordpermission.equalsIgnoreCase("Yes"))
            {
                tt1.setTextColor(Color.BLACK);
                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, StudentAll.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt1.setTextColor(Color.RED);
                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }




            // Leave application is ungated for teachers and opens leaveapply. Admin roles use
            // leaveimage, which opens the leave list.
            leaveimageteacher.setVisibility(View.VISIBLE);
            leavetextteacher.setVisibility(View.VISIBLE);
            leaveimageteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherPanel.this, leaveapply.class);
                    startActivity(intent);
                }
            });
            // Timetable gating repeated for teachers with the same flag, button and label as in
            // the admin branch.
            if(ttablepermission.equalsIgnoreCase("Yes"))
            {
                tt2.setTextColor(Color.BLACK);
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, SelectTimetableOption.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt2.setTextColor(Color.RED);
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }
            // Made visible after the listener is set. Order does not matter for listeners, but
            // both the button and its label must become visible for the gate to be usable.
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





            // Homework upload for teachers opens homeworkoptionteacher when granted.
            if(hwpermission.equalsIgnoreCase("Yes"))
            {
                tt9.setTextColor(Color.BLACK);
                imagebutton8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, homeworkoptionteacher.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt9.setTextColor(Color.RED);
                imagebutton8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }






            // Registers the same pair of outcomes again. A view holds one OnClickListener, so this
            // call replaces the listener set just above and the behaviour is unchanged.
            if(hwpermission.equalsIgnoreCase("Yes"))
            {
                tt9.setTextColor(Color.BLACK);
                imagebutton8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, homeworkoptionteacher.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                tt9.setTextColor(Color.RED);
                imagebutton8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }













            // Attendance gating repeated for teachers; the school or college choice again follows
            // `display`.
            if(attenpermission.equalsIgnoreCase("Yes"))
            {
                tt4.setTextColor(Color.BLACK);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(display.equals("school")) {
                            Intent intent = new Intent(TeacherPanel.this, attendanceoption.class);
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(TeacherPanel.this, StudentAttendanceUploadCollege.class);
                            startActivity(intent);
                        }
                    }
                });
            }
            else {
                tt4.setTextColor(Color.RED);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }




            // Ungated teacher shortcuts. Their listeners are attached after the branches, so these
            // lines only need to show them.
            noticeteacher.setVisibility(View.VISIBLE);
            noticeteacher1.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            createdatesheet1.setVisibility(View.VISIBLE);
            changepasswordteacher.setVisibility(View.VISIBLE);
            changepassword.setVisibility(View.VISIBLE);
            changepasstea.setVisibility(View.VISIBLE);
            uploadmarks.setVisibility(View.VISIBLE);
            gallerybyteacher.setVisibility(View.VISIBLE);
            button12.setVisibility(View.VISIBLE);
            imagebooktea.setVisibility(View.VISIBLE);
            // Both outcomes show the add-record button and its label tt40. Only the refused case
            // recolours the label (red); the granted case leaves the layout's colour. A granted
            // tap opens addnewrecordTea.
            if(addnewoption.equalsIgnoreCase("Yes"))
            {
                addnewstubytea.setVisibility(View.VISIBLE);
                tt40.setVisibility(View.VISIBLE);

                addnewstubytea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeacherPanel.this, addnewrecordTea.class);
                        startActivity(intent);
                    }
                });}
            else
            {  tt40.setVisibility(View.VISIBLE);
                tt40.setTextColor(Color.RED);
                addnewstubytea.setVisibility(View.VISIBLE);
                addnewstubytea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),
                                "Permission not Granted by Admin", Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }
            // The contact shortcut is shown only when granted. Its listener is attached
            // unconditionally below, so visibility is the only gate here.
            if(connotioption.equalsIgnoreCase("Yes")) {
                contactby1.setVisibility(View.VISIBLE);
                tt41.setVisibility(View.VISIBLE);
            }

        }


        // From here on, listeners are attached for every role. A listener on a view that neither
        // the layout nor the branch shows cannot be triggered, so these are effectively tied to
        // the branches above.
        changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the in-place password dialog; the server update happens in UpdateActivity.
                showDialog();
            }
        });


        gallerybyteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, GalleryListShowTeacher.class);
                startActivity(intent);
            }
        });

        // Transport Incharge entry to vtsoption, with no flag check unlike the admin vehicletrack
        // button.
        vehicletracktransport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, vtsoption.class);
                startActivity(intent);
            }
        });

        // Library option; button67 is shown only in the admin branch.
        button67.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, LibraryOption.class);
                startActivity(intent);
            }
        });
        uploadmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, examformat_showall_teacher.class);
                startActivity(intent);
            }
        });
        // Despite the button's id, this opens UpdateTeacherProfile. The text password change goes
        // through changepassword and showDialog.
        changepasswordteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, UpdateTeacherProfile.class);
                startActivity(intent);
            }
        });


        // Both chat buttons used by non-admin roles open chatlist with no permission check.
        chats1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, chatlist.class);
                startActivity(intent);
            }
        });
        chats2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, chatlist.class);
                startActivity(intent);
            }
        });

        dailynote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, dailynoteoption.class);
                startActivity(intent);
            }
        });
        tasktodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, tasktodooption.class);
                startActivity(intent);
            }
        });
        leaveimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, leaveapplylist.class);
                startActivity(intent);
            }
        });
        admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, admissionadmin.class);
                startActivity(intent);
            }
        });
        // Teacher notice upload; noticeteacher is made visible only in the teacher branch.
        noticeteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, uploadnoticeteacher.class);
                startActivity(intent);
            }
        });

        checkmarkstea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, examformat_checkmarks_teacher.class);
                startActivity(intent);
            }
        });
        // Same target as the admin contactby button. Here it is reachable only when the teacher
        // branch showed it for a "Yes" flag.
        contactby1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, contactbyshow.class);
                startActivity(intent);
            }
        });
        thoughtday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, addthought.class);
                startActivity(intent);
            }
        });
        // Admin date-sheet creation; the teacher counterpart createdatesheet1 below opens
        // filldatesheet1.
        createdatesheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, uploadnoticeteacheradminclassdatesheet.class);
                startActivity(intent);
            }
        });
        createdatesheet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, filldatesheet1.class);
                startActivity(intent);
            }
        });
        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, uploadplanner.class);
                startActivity(intent);
            }
        });
        // Guest homework checker, shown only in the Guest branch.
        button1117.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, HomeworkTeacherChk.class);
                startActivity(intent);
            }
        });
        // Finance fee management. The extra dowhat set to "feemanagement" is passed on to
        // StudentAllAdminFee.
        button121.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, StudentAllAdminFee.class);
                intent.putExtra("dowhat","feemanagement");
                startActivity(intent);
            }
        });
        imagebooktea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, SelectBookOption.class);
                startActivity(intent);
            }
        });
        costexpenfin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, costexpenoption.class);
                startActivity(intent);
            }
        });
        // Finance fee calculator. It always opens FeeCalculator, ignoring fee_software, which
        // matters only for the admin fee button.
        imagebutton151.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherPanel.this, FeeCalculator.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds and shows the password dialog from the updpass layout. Cancel closes it with no side
     * effects, while Update starts the progress dialog and hands the typed text to UpdateActivity.
     */
    public void showDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TeacherPanel.this);
        alertDialogBuilder.setTitle("Update Password");
        View widget = LayoutInflater.from(TeacherPanel.this)
                .inflate(R.layout.updpass, null);
        alertDialogBuilder.setView(widget);


        // Declared final so the anonymous Update handler can read its text when tapped.
        final EditText e1 = (EditText) widget.findViewById(R.id.editText1);

        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        dialog.cancel();


                    }
                });


        alertDialogBuilder.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new instance is needed because hidePDialog sets the field to null
                        // after any earlier update. The progress dialog is shown before the
                        // request is queued, so a very fast response still finds it and can
                        // dismiss it.
                        pDialog = new ProgressDialog(TeacherPanel.this);
                        pDialog.setMessage("Updating...please wait");
                        pDialog.show();
                        dialog.cancel();

                        // The text is read when Update is tapped and passed on unchanged, so
                        // whatever is in the field, an empty value included, becomes the newpass
                        // parameter.
                        UpdateActivity(e1.getText().toString());
                    }
                });

        alertDialogBuilder.show();
    }


    /**
     * Sends a form-encoded POST to the URL stored under "updateurl", with the staff id, current
     * stored password, login name, class and new password. The listeners run on the main thread:
     * both dismiss the progress dialog, and only success writes the new password locally.
     */
    private void UpdateActivity(final String newpass) {
        // Re-fetches the same MYSP preferences the field already holds. getParams later reads from
        // this field too.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        String url = sharedPreferences.getString("updateurl", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        // The body is not parsed; whatever text the server returns is toasted, and
                        // the new password is then stored in both keys below.
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();

                        sharedPreferences=getSharedPreferences("MYSP", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("multiadminpass", newpass);
                        // Per-school, per-slot copy of the password. For example, titleinfo "ABC
                        // School" and teacherloginvaluecheck "Staff2" give the key
                        // "alreadyloginteacherpassABC SchoolStaff2".
                        editor.putString("alreadyloginteacherpass"+titleinfo+teacherloginvaluecheck, newpass);
                        // commit writes synchronously on the main thread, so the new password is
                        // in place before the next preference read.
                        editor.commit();


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on network failure, a non-2xx status, or after the retry below
                        // also times out.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG)
                                .show();
                    }
                }) {

            // Volley calls this when it builds the request body. "unique" therefore carries the
            // password stored at that moment, which is still the old one, since onResponse
            // replaces it only after the server answers.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("cdiaryid", sharedPreferences.getString("multiadminstaffid", ""));
                params.put("unique", sharedPreferences.getString("multiadminpass", ""));
                params.put("changeteacherpassword", "teacher_modify_pass");
                params.put("login",sharedPreferences.getString("multiadminname", ""));
                params.put("staffc",sharedPreferences.getString("multiadminclass", ""));
                params.put("newpass", newpass);
                return params;
            }


        };
        // Timeout of 20000 ms with one retry and a backoff multiplier of 1. The retry's timeout
        // grows to 20000 + 20000 × 1 = 40000 ms, so the error listener may fire only about 60 s
        // after sending.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Created on first use with the application context, so the queue does not hold the
        // activity. Later calls reuse it until onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);


    }






    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }

    }


    /**
     * Safe to call more than once: the null check plus clearing the field make a second call do
     * nothing. Both Volley listeners and onDestroy rely on this.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_teacher; returning true shows it. The only item handled here is logout.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout works out the stored login slot for this school from
        // "alreadyloginteacherposition" + titleinfo. Slot "0" maps to keys with no suffix, and
        // slot n maps to suffix "Staff" + (n + 1). For example, a stored "1" gives "Staff2".
        if (id == R.id.logout) {
            sharedPreferences = getSharedPreferences("MYSP", 0);
            String use=sharedPreferences.getString("alreadyloginteacherposition"+titleinfo,"");
            if(use.equalsIgnoreCase("0"))
            {
                teacherloginvalue="";
            }
            else
            {
                int aa =  Integer.parseInt(sharedPreferences.getString("alreadyloginteacherposition"+titleinfo,""));
                int bb = aa+1;
                teacherloginvalue=   "Staff"+bb;

            }


            // The id passed to TeacherLogin always uses the "Staff" + (position + 1) form, even
            // for position "0". That case gives teacheridloginvalue "Staff1" while
            // teacherloginvalue stays "".
            int dd =  Integer.parseInt(sharedPreferences.getString("alreadyloginteacherposition"+titleinfo,""));
            int cc = dd+1;
            teacheridloginvalue=   "Staff"+cc;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Clears the saved login for this school and slot. For slot "0" and titleinfo "ABC
            // School" the first key is "alreadyloginteacherABC School".
            editor.putString("alreadyloginteacher"+titleinfo+teacherloginvalue, "");
            editor.putString("alreadyloginteachername"+titleinfo+teacherloginvalue, "");
            editor.putString("alreadyloginteacherpass"+titleinfo+teacherloginvalue, "");
            editor.putString("alreadyloginteacherclass"+titleinfo+teacherloginvalue, "");
            editor.putString("alreadyloginteachersec"+titleinfo+teacherloginvalue, "");

            // Session keys shared across screens are emptied. Other multiadmin permission keys,
            // such as the gallery or fee flags, are left as they are and will be overwritten by
            // the next login.
            editor.putString("multiadminname", "");
            editor.putString("multiadminpass", "");
            editor.putString("multiadminclass", "");
            editor.putString("multiadminsec", "");
            editor.putString("multiadminsmssend", "");
            editor.putString("multiadmineditoption","");
            editor.putString("multiadmincontactnoti","");
            editor.putString("editoption"+titleinfo+teacherloginvalue, "");
            editor.putString("smssend"+titleinfo+teacherloginvalue, "");
            editor.putString("contactnoti"+titleinfo+teacherloginvalue, "");
            // commit runs before starting TeacherLogin, so the login screen reads the cleared
            // values.
            editor.commit();
            Intent intent = new Intent(TeacherPanel.this, TeacherLogin.class);
            // Tells TeacherLogin which slot id was just logged out, in the "Staff" + number form.
            intent.putExtra("teacheridlogin",teacheridloginvalue);
            startActivity(intent);
            // finish removes the panel from the back stack, so pressing Back on the login screen
            // does not return to a logged-out panel.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the messaging token asynchronously. On failure it logs a warning with the exception
     * and leaves token as it was; on success it stores the result.
     */
    public void tokenclass(){
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        token = task.getResult();
                    }
                });
    }
}
