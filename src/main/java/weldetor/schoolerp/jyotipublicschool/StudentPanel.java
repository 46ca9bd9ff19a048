/*
 * Builds the student dashboard. onCreate reads the logged-in student's profile and the school
 * settings from the "MYSP" preferences, fills the header views, picks which tiles are visible, and
 * wires each tile to open its screen. Network calls go through the shared AppController request
 * queue: adver fetches a promo image and link, contentviewedby reports a tap on that image, and
 * SubscribeStudent posts the subscription status with the Firebase token that tokenclass stores in
 * the token field asynchronously. Subscription requests come from the Subscribe button, from a
 * delayed runnable that onDestroy cancels, and from logout, which also blanks the student's keys
 * and returns to StudentLogin.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values read once in onCreate are kept in fields. Click handlers and request bodies therefore see
 * the values from screen creation, not later preference changes, except where a handler reads
 * sharedPreferences again at tap time.
 */
public class StudentPanel extends AppCompatActivity {

    private ProgressDialog pDialog;
    /**
     * Log tag shared by adver's response logging and tokenclass's failure warning.
     */
    private static final String TAG = "AttendanceActivity";
    ImageButton button,imageButton6,button10,msgsend,button11,button2,button3,button5,button7,button9,datesheet,sfee,quicksfee,examtime,leaverequeststudent,buttononline,timetableold,checkresult,holidayhw,buttonold3,trackvehi;
    Button button1a,button2a,button8,button3a,button5a,button4a,button6a;
    ImageView content,imageView,padhebharat,padhebharat2;
    /**
     * Most of these are copied from preferences in onCreate. websiteurl stays null until adver's
     * response sets it, and token stays null until tokenclass's Firebase task succeeds.
     */
    String stuid,stupass,multistubusno="",scode,websiteurl,stuimg,myfav,display,stumother,transport,thoughtmessage,thoughttitle,sibling,siblingids,titleinfo,childloginvalue,idloginvalue,fee_software,onlineadmissionurl,chksec,mapoption,stusubstatus,token;
    /**
     * Created on the UI thread, so its callbacks run there. It carries only the delayed
     * subscription runnable, which onDestroy removes.
     */
    Handler handler;
    TextView textView,textView2,textView3,textView4,thoughtid ,thoughtcontent,newtt,schoolmessage,padhebharattext,padhebharattext2;
    SharedPreferences sharedPreferences;
    ImageButton syllabus;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_panel);

        // Every read uses the private "MYSP" file with "" as the default, so later checks compare
        // against "" rather than null.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        display = sharedPreferences.getString("display", "");
        titleinfo=sharedPreferences.getString("title","");
        // The key is the prefix joined with the title value, so each title keeps its own
        // subscription state. A stored "UnSubscribe" triggers the delayed request near the end of
        // onCreate.
        stusubstatus =sharedPreferences.getString("alreadyloginstudentnamesubscribe"+titleinfo,"");

        stuid = sharedPreferences.getString("multistuId","");
        scode = sharedPreferences.getString("number","");
        stupass = sharedPreferences.getString("multistuPass","");
        stumother = sharedPreferences.getString("multistumother","");
        stuimg = sharedPreferences.getString("multistuImg","");

        // Both fields take the same stored value; multistubusno is the one the vehicle-tracking
        // tile checks.
        multistubusno = sharedPreferences.getString("multistuTransport","");
        transport = sharedPreferences.getString("multistuTransport","");
        mapoption = sharedPreferences.getString("mapoption","");
        onlineadmissionurl = sharedPreferences.getString("onlineadmissionurl","");

        thoughttitle = sharedPreferences.getString("multithoughttitle","");
        thoughtmessage = sharedPreferences.getString("multithoughtmessage","");
        sibling = sharedPreferences.getString("sibling","");
        siblingids = sharedPreferences.getString("siblingids","");
        fee_software = sharedPreferences.getString("fee_software","");
        myfav = sharedPreferences.getString("myfavshow","");

        final ActionBar actionbar = getSupportActionBar();
        actionbar.setTitle("Student Panel");

        // Firebase is initialised before tokenclass asks FirebaseMessaging for a token.
        FirebaseApp.initializeApp(getApplicationContext());
        // The token arrives later through a callback; nothing in onCreate waits for it.
        tokenclass();

        pDialog = new ProgressDialog(this);
        handler = new Handler();

        content = (ImageView) findViewById(R.id.content);
        imageView = (ImageView) findViewById(R.id.Imageprev);
        sfee = (ImageButton) findViewById(R.id.sfee);
        quicksfee = (ImageButton) findViewById(R.id.quicksfee);
        examtime= (ImageButton) findViewById(R.id.examtime);
        buttononline= (ImageButton) findViewById(R.id.buttononline);
        leaverequeststudent= (ImageButton) findViewById(R.id.leaverequeststudent);
        textView = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        thoughtid = (TextView) findViewById(R.id.thoughtid);
        thoughtcontent = (TextView) findViewById(R.id.thoughtcontent);
        padhebharattext = (TextView) findViewById(R.id.padhebharattext);
        padhebharattext2 = (TextView) findViewById(R.id.padhebharattext2);
        // Only the literal "NA" (any case) hides the thought title. Any other value, including ""
        // from a missing key, shows the view with that text.
        if(thoughttitle.equalsIgnoreCase("NA")){
            thoughtid.setVisibility(View.GONE);
        }else{
            thoughtid.setVisibility(View.VISIBLE);
            thoughtid.setText(""+thoughttitle);
        }
        if(thoughtmessage.equalsIgnoreCase("NA")){
            thoughtcontent.setVisibility(View.GONE);
        }else{
            thoughtcontent.setVisibility(View.VISIBLE);
            thoughtcontent.setText(""+thoughtmessage);
        }
        newtt = (TextView) findViewById(R.id.newtt);
        button = (ImageButton) findViewById(R.id.button1);
        button2 = (ImageButton) findViewById(R.id.button2);
        button3 = (ImageButton) findViewById(R.id.button3);
        buttonold3 = (ImageButton) findViewById(R.id.buttonold3);
        checkresult = (ImageButton) findViewById(R.id.checkresult);
        datesheet = (ImageButton) findViewById(R.id.datesheet);

        button5 = (ImageButton) findViewById(R.id.button5);
        syllabus = (ImageButton) findViewById(R.id.syllabus);
        holidayhw = (ImageButton) findViewById(R.id.holidayhw);
        msgsend = (ImageButton) findViewById(R.id.msgsend);
        imageButton6 = (ImageButton) findViewById(R.id.imagebutton6);
        button7 = (ImageButton) findViewById(R.id.button7);
        button8 = (Button) findViewById(R.id.button8);
        button1a = (Button) findViewById(R.id.button1a);
        button2a = (Button) findViewById(R.id.button2a);
        button3a = (Button) findViewById(R.id.button3a);
        button4a = (Button) findViewById(R.id.button4a);
        button5a = (Button) findViewById(R.id.button5a);
        button6a = (Button) findViewById(R.id.button6a);

        button9 = (ImageButton) findViewById(R.id.imagebutton9);
        button10 = (ImageButton) findViewById(R.id.imagebutton10);
        button11 = (ImageButton) findViewById(R.id.imagebutton11);
        timetableold = (ImageButton) findViewById(R.id.timetableold);

        padhebharat = (ImageButton) findViewById(R.id.padhebharat);
        padhebharat2 = (ImageButton) findViewById(R.id.padhebharat2);
        trackvehi = (ImageButton) findViewById(R.id.trackvehi);

        schoolmessage = (TextView) findViewById(R.id.schoolmessage);
        // The banner shows unless the link is "NA". A missing key reads as "" and still shows the
        // banner, with whatever text "schoolmessage" holds.
        if(!sharedPreferences.getString("schoolmessageurl","").equalsIgnoreCase("NA")){
            schoolmessage.setVisibility(View.VISIBLE);
            schoolmessage.setText(sharedPreferences.getString("schoolmessage",""));
            // Started after layout, once getWidth() holds the message's width.
            schoolmessage.post(new Runnable() {
                @Override
                public void run() {
                    // The banner starts 100 px below its place and ends level with it, shifted
                    // right by its width plus 20 px; a 300 px wide message ends 320 px to the
                    // right. Without fillAfter it snaps back to its layout position when the 3 s
                    // run ends.
                    TranslateAnimation animation = new TranslateAnimation(0.0f, schoolmessage.getWidth()+20,  // fromXDelta,toXDelta
                            100.0f, 0.0f);  // fromYDelta, toYDelta

                    animation.setDuration(3000); //in ms
                    schoolmessage.startAnimation(animation);
                }
            });
            schoolmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read from preferences at tap time and handed to
                    // rhymesActivityFinal as the "url" extra.
                    Intent myIntent = new Intent(StudentPanel.this, rhymesActivityFinal.class);
                    myIntent.putExtra("url", sharedPreferences.getString("schoolmessageurl",""));
                    startActivity(myIntent);
                }
            });

        }


        // Only "yes" (any case) fetches the promo and shows its image view. Otherwise websiteurl
        // stays null, so the content click handler below does nothing.
        if(myfav.equalsIgnoreCase("yes")){
            adver();
            content.setVisibility(View.VISIBLE);
        }

        // School code "1126" swaps the first tile-and-caption pair for the second pair. Both tiles
        // open splashpbharatstu, so only the visible control changes.
        if(scode.equalsIgnoreCase("1126")){
            padhebharattext.setVisibility(View.GONE);
            padhebharat.setVisibility(View.GONE);
            padhebharattext2.setVisibility(View.VISIBLE);
            padhebharat2.setVisibility(View.VISIBLE);
        }else{
            padhebharattext.setVisibility(View.VISIBLE);
            padhebharat.setVisibility(View.VISIBLE);
            padhebharattext2.setVisibility(View.GONE);
            padhebharat2.setVisibility(View.GONE);
        }

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored while websiteurl is still null (adver has not answered) or is
                // "NA". Otherwise the link opens in whichever app handles ACTION_VIEW, and
                // contentviewedby then reports the view.
                if(websiteurl != null && !websiteurl.equalsIgnoreCase("NA")){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(""+websiteurl));
                    startActivity(i);
                    contentviewedby();
                }

            }
        });

        // The three Quick variants (any case) get the alternate fee tile. Every other value,
        // including "", gets the standard one, so exactly one of the two is visible.
        if(fee_software.equalsIgnoreCase("Quick") || fee_software.equalsIgnoreCase("Quicknew") || fee_software.equalsIgnoreCase("Quicksw")){
            quicksfee.setVisibility(View.VISIBLE);
            sfee.setVisibility(View.GONE);
        }else{
            quicksfee.setVisibility(View.GONE);
            sfee.setVisibility(View.VISIBLE);
        }

        textView.setText(sharedPreferences.getString("multistuName",""));
        textView2.setText(sharedPreferences.getString("multistuClass",""));
        textView3.setText(sharedPreferences.getString("multistuDob",""));
        textView4.setText(sharedPreferences.getString("multistuNum",""));
        chksec= sharedPreferences.getString("multistuSec","");
        // Placeholder section values leave the class text alone. A real section is appended after
        // two spaces: class "5" with section "B" shows "5  B".
        if(chksec.equalsIgnoreCase("Np") || chksec.equalsIgnoreCase("Na") ||chksec.equalsIgnoreCase("Not provided") || chksec.equalsIgnoreCase("Not provid") || chksec.equalsIgnoreCase("") || chksec.equalsIgnoreCase("No") || chksec.equalsIgnoreCase("Not Applicable") ){
            textView2.setText(sharedPreferences.getString("multistuClass",""));
        }else{
            textView2.setText(sharedPreferences.getString("multistuClass","")+"  "+chksec);
        }


        // Paths containing "None" are skipped. Paths containing "aws" load unchanged. Other paths
        // load only when they are neither empty nor the bare media folder, and their plain-http
        // portal prefix is first rewritten to https.
        if(!stuimg.contains("None")){
            if(stuimg.contains("aws")){
                Glide.with(this).load(stuimg).into(imageView);
            }
            else if(!stuimg.equalsIgnoreCase("https://www.school-portal.example/media/") && !stuimg.equalsIgnoreCase("http://www.school-portal.example/media/") && !stuimg.equalsIgnoreCase("") && !stuimg.equalsIgnoreCase("None")){
                stuimg = stuimg.replace("http://www.school-portal.example","https://www.school-portal.example");
                Glide.with(this).load(stuimg).into(imageView);
            }
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,Feedback.class);
                startActivity(in);
            }
        });
        leaverequeststudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,leaveapplystudent.class);
                startActivity(in);
            }
        });
        msgsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,myquery.class);
                startActivity(in);
            }
        });
        button1a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the admission link read in onCreate with whichever app handles
                // ACTION_VIEW.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(""+onlineadmissionurl));
                startActivity(i);
            }
        });
        button6a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,AboutActivity.class);
                startActivity(in);
            }
        });
        button2a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,NoticeActivity.class);
                startActivity(in);
            }
        });
        button3a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,GalleryListShow.class);
                in.putExtra("value","show");
                startActivity(in);
            }
        });
        button4a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,ContactSchool.class);
                startActivity(in);
            }
        });
        button5a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,schoolcalendar.class);
                startActivity(in);
            }
        });

        datesheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,datesheetnotice.class);
                startActivity(in);
            }
        });

        sfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,feestructure.class);
                startActivity(in);
            }
        });
        checkresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,checkresult.class);
                startActivity(in);
            }
        });
        quicksfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Quicksw" opens its own fee screen, while "Quick" and "Quicknew" share
                // feestructurequick. The tile is visible only for these three values.
                if(fee_software.equalsIgnoreCase("Quicksw")){
                    Intent in =new Intent(StudentPanel.this,feestructurequicksw.class);
                    startActivity(in);
                }else {
                    Intent in =new Intent(StudentPanel.this,feestructurequick.class);
                    startActivity(in);
                }

            }
        });
        examtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags must read "Yes" (any case): first the school-wide exam option, then
                // this student's permission. Each failure shows its own toast, and both flags are
                // read at tap time, not in onCreate.
                if(sharedPreferences.getString("examtimeoption","").equalsIgnoreCase("Yes")){
                    if(sharedPreferences.getString("multistuexampermission","").equalsIgnoreCase("Yes")){
                        Intent in =new Intent(StudentPanel.this,StartExam.class);
                        startActivity(in);
                    }else {
                        Toast.makeText(getApplicationContext(),"School has not allowed you to give exam",Toast.LENGTH_LONG).show();
                    }

                }else{
                    Toast.makeText(getApplicationContext(),"To activate this feature, please contact School Portal",Toast.LENGTH_LONG).show();
                }

            }
        });
        padhebharat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,splashpbharatstu.class);
                startActivity(in);

            }
        });
        buttononline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,splashmainstuliveclass.class);
                startActivity(in);

            }
        });
        padhebharat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,splashpbharatstu.class);
                startActivity(in);

            }
        });
        trackvehi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-sensitive substring test on the transport value read in onCreate. "School
                // Bus" or "Yes" pass; "bus" or "" do not.
                if(multistubusno.contains("Bus") || multistubusno.contains("Yes")){
                    Intent in =new Intent(StudentPanel.this,driverslist.class).putExtra("student", true);
                    startActivity(in);
                }else {
                    Toast.makeText(getApplicationContext(),"This function is locked by SCHOOL",Toast.LENGTH_LONG).show();
                }

            }
        });
        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,mygallery.class);
                startActivity(in);

            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,StudentAttendance.class);
                startActivity(in);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,TimeTableAdmin_new_student.class);
                startActivity(in);
            }
        });
        buttonold3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,timetablenotice.class);
                startActivity(in);
            }
        });
        timetableold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,TimeTable.class);
                startActivity(in);
            }
        });

        // Opens the same destination as buttonold3, so either control leads to timetablenotice.
        newtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,timetablenotice.class);
                startActivity(in);
            }
        });

        if(display.equals("school")){

        }






        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,ExamShow.class);
                startActivity(in);
            }
        });

        imageButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,UpdateStudentProfile.class);
                startActivity(in);
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,stubooksdetails.class);
                startActivity(in);
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,Assignment.class);
                startActivity(in);
            }
        });
        button11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,classnotice.class);
                startActivity(in);
            }
        });
       syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,syllabusnotice.class);
                startActivity(in);
            }
        });
       holidayhw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(StudentPanel.this,holidayhwnotice.class);
                startActivity(in);
            }
        });

        // Exact, case-sensitive match. After 7 s the request is sent with whatever label button8
        // shows then and whatever token tokenclass has stored by then. If the screen is destroyed
        // first, onDestroy drops the runnable.
        if(stusubstatus.equals("UnSubscribe")){
            handler.postDelayed(new Runnable() {
                public void run() {
                    SubscribeStudent(sharedPreferences.getString("multistuName",""), token, sharedPreferences.getString("email",""), sharedPreferences.getString("mobile",""), button8.getText().toString(), sharedPreferences.getString("alreadyloginstudentclass"+titleinfo,""));
                }
            }, 7000);
        }
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label is its state. The request carries the label before it flips,
                // so "Subscribe" is sent when subscribing and the other label when unsubscribing.
                // The toast appears at once, without waiting for a response.
                if(button8.getText().toString().equalsIgnoreCase("Subscribe")){
                    SubscribeStudent(sharedPreferences.getString("multistuName",""), token, sharedPreferences.getString("email",""), sharedPreferences.getString("mobile",""), button8.getText().toString(), sharedPreferences.getString("alreadyloginstudentclass"+titleinfo,""));
                    button8.setText("UnSubscribe");
                    Toast.makeText(getApplicationContext(),"Subscribed for "+sharedPreferences.getString("alreadyloginstudentname"+titleinfo,"")+" "+sharedPreferences.getString("schoolname",""),Toast.LENGTH_LONG).show();
                }else{
                    // Re-fetching by the same name returns the same "MYSP" file, so this branch
                    // sends values from the same keys as the subscribe branch.
                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                    SubscribeStudent(sharedPreferences.getString("multistuName",""), token, sharedPreferences.getString("email",""), sharedPreferences.getString("mobile",""), button8.getText().toString(), sharedPreferences.getString("alreadyloginstudentclass"+titleinfo,""));
                    button8.setText("Subscribe");
                    Toast.makeText(getApplicationContext(),"UnSubscribed successfully",Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, so the delayed
        // subscription cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the teacher menu resource. Only its logout item is handled below; every other
        // item goes to the superclass.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.logout) {
            sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
            // Position "0" uses keys with no suffix; later positions use "Student" plus
            // position+1. For example, "0" gives childloginvalue "" and idloginvalue "Student1",
            // while "2" gives "Student3" for both.
            if(sharedPreferences.getString("alreadyloginstudentposition"+titleinfo,"").equalsIgnoreCase("0")){
                childloginvalue ="";
            }else{
                childloginvalue ="Student"+(Integer.parseInt(sharedPreferences.getString("alreadyloginstudentposition"+titleinfo,""))+1);
            }
            // idloginvalue always carries the suffix, even for position 0, and is passed to
            // StudentLogin as the "idlogin" extra.
            idloginvalue ="Student"+(Integer.parseInt(sharedPreferences.getString("alreadyloginstudentposition"+titleinfo,""))+1);
            // The unsubscribe request reads name and class before the keys below are cleared.
            SubscribeStudent(sharedPreferences.getString("multistuName",""), token, sharedPreferences.getString("email",""), sharedPreferences.getString("mobile",""), "UnSubscribe", sharedPreferences.getString("alreadyloginstudentclass"+titleinfo+childloginvalue,""));
            // Blanks the current-student keys and this slot's suffixed keys. Keys for other slot
            // suffixes are left untouched.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("multistuId", "");
            editor.putString("multistuName", "");
            editor.putString("multistuPass", "");
            editor.putString("multistuClass", "");
            editor.putString("multistuSec", "");
            editor.putString("multistuTransport", "");
            editor.putString("alreadyloginstudent" + titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentid" + titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentname" + titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentpass" + titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentclass" + titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentnamesubscribe" + titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentsection" + titleinfo+childloginvalue, "");
            // commit finishes the write before StudentLogin is started with the extra.
            editor.commit();
            Intent in =new Intent(StudentPanel.this,StudentLogin.class);
            in.putExtra("idlogin",idloginvalue);
            startActivity(in);
            // Finishing removes this panel from the back stack, so back navigation from
            // StudentLogin does not return to it.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }






    /**
     * Posts the subscription change to the URL stored under "tokhit". The response is parsed but
     * not used, and errors are ignored, so the UI never learns whether the call succeeded. The
     * shared request queue is used for every call.
     */
    private void SubscribeStudent(final String name, final String token, final String email, final String mobile, final String status, final String studentclass){
        // Reassigns the shared sharedPreferences field, and takes the endpoint from the "tokhit"
        // key at each call.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String nameW = sharedPreferences.getString("tokhit","");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,nameW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response){
                        JSONArray jsonarray = null;
                        try {
                            jsonarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error){

            }
        })

        {
            // Sent as form fields. "status" carries the caller's value while "status_d" is always
            // "UnSubscribe". "cdiaryid" and "pass" come from the stuid and stupass fields read in
            // onCreate, not from arguments, so logout's clearing of preferences does not change
            // them.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name",name);
                params.put("token",token);
                params.put("email",email);
                params.put("mobile",mobile);
                params.put("status",status);
                params.put("appname","APP_NAME_PLACEHOLDER");
                params.put("status_d","UnSubscribe");
                params.put("class",studentclass);
                params.put("cdiaryid",stuid);
                params.put("pass",stupass);

                return params;
            }

        };
        // 20 s timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Asks the URL stored under "contentshow" for this school code's promo entries shown to
     * students. The reply must be a JSON array of objects with "website" and "image".
     */
    private void adver() {
        String nameU = sharedPreferences.getString("contentshow","");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, nameU,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonarray = null;
                        try {
                            jsonarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A reply that is not a JSON array leaves jsonarray null. Returning here
                        // keeps websiteurl null, so taps on content stay ignored.
                        if (jsonarray == null) {
                            return;
                        }

                        Log.d(TAG, jsonarray.toString());

                        // Each element overwrites websiteurl and starts an image load into the
                        // same view, so after the loop websiteurl holds the last element's link. A
                        // bad element is logged and skipped without stopping the loop.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                websiteurl = jsonobject.getString("website");
                                // Loads through the application context, so the load is not tied
                                // to this activity's lifecycle.
                                Glide.with(getApplicationContext()).load(jsonobject.getString("image")).into(content);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolcode",scode);
                params.put("displayin","student");

                return params;
            }
        };
        // 30 s timeout, longer than the 20 s used by the subscription and view-report calls.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Records that the promo image was opened. The response body and any error are ignored, so the
     * report is neither confirmed nor retried by this code.
     */
    private void contentviewedby(){
        String nameW ="https://www.school-portal.example/multitask/onlinelearning/";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,nameW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response){
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error){

            }
        })

        {
            // "videoid" joins the school code with "Student"; a code of "42" gives "42Student".
            // "studentname" carries the promo link that was opened, and "uploaddetails" joins the
            // stored mobile and user values with no separator.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user","onlinelearning");
                params.put("password","YOUR_PASSWORD");
                params.put("task","viewedby");
                params.put("videoid",sharedPreferences.getString("number","")+"Student");
                params.put("studentname",websiteurl);
                params.put("studentid","Student");
                params.put("studentpass","");
                params.put("uploaddetails",sharedPreferences.getString("mobile","")+sharedPreferences.getString("user",""));
                params.put("schoolcode",sharedPreferences.getString("number",""));
                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Requests the device's Firebase registration token and stores it in token when the task
     * completes. On failure it only logs, leaving token at its previous value, which is null on a
     * new activity.
     */
    public void tokenclass(){

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Keep the FCM registration token for subscription requests
                        token = task.getResult();
                    }
                });



    }





}
