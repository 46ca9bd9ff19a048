/*
 * Shows a student dashboard in which most feature buttons only answer "Locked", filling the
 * profile, thought of the day, school message banner and fee button from values that earlier
 * screens saved in the "MYSP" preferences. onCreate reads those preferences once into fields,
 * starts an asynchronous Firebase token lookup that fills token, and, if enabled, loads a
 * promotional image whose link is kept in websiteurl. SubscribeStudent posts the student's
 * subscription status to a URL taken from preferences, using token plus the stored id and
 * password. It is called from a delayed handler task, from the subscribe toggle button and from
 * logout. onDestroy clears that handler so the delayed post cannot fire after the screen is gone.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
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

public class StudentPanelLock extends AppCompatActivity {
    /**
     * Tag for every Log call in this class, including the Firebase token failure and the raw
     * promotional JSON.
     */
    private static final String TAG = "AttendanceActivity";
    private ProgressDialog pDialog;
    ImageView content;
    ImageButton button,button2, button3, button5,checkresult,quicksfee;
    ImageButton datesheet,buttononline,sfee;
    Button button4a,button5a,button6a,button1a,button2a,button3a;
    ImageButton button9,button10,button11,imageButton6,examtime;
    ImageButton syllabus,holidayhw,msgsend;
    Button button8;
    ImageButton button7;
    TextView thoughtid,thoughtcontent,padhebharattext,padhebharattext2;
    SharedPreferences sharedPreferences;
    String stuid, scode, chksec, stupass, stuimg,transport,mapoption,thoughttitle,thoughtmessage,fee_software;
    /**
     * websiteurl stays null until adver's response arrives, and token stays null until
     * tokenclass's callback succeeds, so readers of both must allow for null.
     */
    String myfav,token,childloginvalue,idloginvalue,stumother,websiteurl,stusubstatus;
    String  titleinfo;
    ImageView padhebharat,padhebharat2,imageView;
    TextView textView,textView2,textView3,textView4,newtt,schoolmessage;
    /**
     * Holds the delayed auto-subscribe task, so onDestroy can cancel it through this same
     * instance.
     */
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_panel_lock);

        // Every value below is read once here, so later changes to these preferences are not seen
        // by the fields until the activity is created again.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String textscrn = sharedPreferences.getString("display", "");


        titleinfo = sharedPreferences.getString("title", "");
        // The key is suffixed with the stored title, e.g. title "X" reads
        // "alreadyloginstudentnamesubscribeX", so each title keeps its own status.
        stusubstatus = sharedPreferences.getString("alreadyloginstudentnamesubscribe"+titleinfo, "");
        stuid = sharedPreferences.getString("multistuId", "");
        scode = sharedPreferences.getString("number", "");
        stupass = sharedPreferences.getString("multistuPass", "");
        stumother = sharedPreferences.getString("multistumother", "");
        stuimg = sharedPreferences.getString("multistuImg", "");
        transport = sharedPreferences.getString("multistuTransport", "");
        mapoption = sharedPreferences.getString("mapoption", "");
        thoughttitle = sharedPreferences.getString("multithoughttitle", "");
        thoughtmessage = sharedPreferences.getString("multithoughtmessage", "");
        fee_software = sharedPreferences.getString("fee_software", "");
        myfav = sharedPreferences.getString("myfavshow", "");

        getSupportActionBar().setTitle("Student Panel");
        pDialog = new ProgressDialog(this);
        handler = new Handler();

        // The default Firebase app must exist before tokenclass calls
        // FirebaseMessaging.getInstance(), so initialisation comes first.
        FirebaseApp.initializeApp(getApplicationContext());
        // Returns at once; token is filled later on the Firebase completion callback.
        tokenclass();
        content = (ImageView) findViewById(R.id.content);
        imageView = (ImageView) findViewById(R.id.Imageprev);
        sfee = (ImageButton)findViewById(R.id.sfee);
        quicksfee = (ImageButton)findViewById(R.id.quicksfee);
        examtime = (ImageButton)findViewById(R.id.examtime);
        buttononline = (ImageButton)findViewById(R.id.buttononline);
        textView = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        thoughtid=(TextView) findViewById(R.id.thoughtid);
        thoughtcontent=(TextView) findViewById(R.id.thoughtcontent);

        padhebharattext=(TextView) findViewById(R.id.padhebharattext);
        padhebharattext2=(TextView) findViewById(R.id.padhebharattext2);
        // The literal "NA" hides the view; an absent key gives "" and shows an empty, visible view
        // instead.
        if(thoughttitle.equalsIgnoreCase("NA")){
            thoughtid.setVisibility(View.GONE);
        }else {
            thoughtid.setVisibility(View.VISIBLE);
            thoughtid.setText("" + thoughttitle);
        }
        if(thoughtmessage.equalsIgnoreCase("NA")){
            thoughtcontent.setVisibility(View.GONE);
        }else {
            thoughtcontent.setVisibility(View.VISIBLE);
            thoughtcontent.setText("" + thoughtmessage);
        }

        newtt=(TextView) findViewById(R.id.newtt);
        button = (ImageButton) findViewById(R.id.button1);
        button2 = (ImageButton) findViewById(R.id.button2);
        button3 = (ImageButton) findViewById(R.id.button3);

        checkresult = (ImageButton) findViewById(R.id.checkresult);

        datesheet = (ImageButton) findViewById(R.id.datesheet);

        button5 = (ImageButton)findViewById(R.id.button5);
        syllabus = (ImageButton)findViewById(R.id.syllabus);
        holidayhw = (ImageButton)findViewById(R.id.holidayhw);
        msgsend = (ImageButton)findViewById(R.id.msgsend);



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
        button10 = (ImageButton)findViewById(R.id.imagebutton10);
        button11 = (ImageButton)findViewById(R.id.imagebutton11);

        padhebharat = (ImageButton)findViewById(R.id.padhebharat);
        padhebharat2 = (ImageButton)findViewById(R.id.padhebharat2);
        schoolmessage = (TextView)findViewById(R.id.schoolmessage);

        // An absent URL key reads as "", which is not "NA", so the banner is shown in that case
        // too; only an explicit "NA" keeps it hidden.
        if(!sharedPreferences.getString("schoolmessageurl", "").equalsIgnoreCase("NA")) {
            schoolmessage.setVisibility(View.VISIBLE);
            schoolmessage.setText(sharedPreferences.getString("schoolmessage", ""));
            // Posting defers the animation until after layout, because getWidth() returns 0 before
            // the view has been measured.
            schoolmessage.post(new Runnable() {
                @Override
                public void run() {
                    // The text slides from its place to 20 px past its own width while rising from
                    // 100 px below into line, over 3 seconds; it runs once.
                    TranslateAnimation translate = new TranslateAnimation(0, schoolmessage.getWidth() +20, 100, 0);
                    translate.setDuration(3000);
                    schoolmessage.startAnimation(translate);
                }
            });
            schoolmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iLi = new Intent(StudentPanelLock.this, rhymesActivityFinal.class);
                    // The target page is the same stored URL that decided the banner's visibility.
                    iLi.putExtra("url", sharedPreferences.getString("schoolmessageurl", ""));

                    startActivity(iLi);
                }
            });
        }

        // adver fetches the image and link asynchronously; the view is made visible at once and
        // the image appears when the response loads.
        if (myfav.equalsIgnoreCase("yes")) {
            adver();
            content.setVisibility(View.VISIBLE);
        }

        // One school code shows the second panel pair and hides the first; every other code shows
        // the first pair, so exactly one pair is ever visible.
        if (scode.equalsIgnoreCase("1126")) {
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
                // websiteurl is null until adver's response has set it, and "NA" means no link, so
                // a tap does nothing in either case.
                if (websiteurl != null && !websiteurl.equalsIgnoreCase("NA")) {
                    //create intent object
                    Intent intent=new Intent("android.intent.action.VIEW",Uri.parse(""+websiteurl));

                    //start activity
                    startActivity(intent);
                    // The viewed-by report is queued after the browser intent, and it records the
                    // link that was opened.
                    contentviewedby();
                }
            }
        });
        // Exactly one fee button is visible: "Quick" or "Quicknew", in any case, picks the quick
        // fee screen and any other value picks the standard one.
        if (fee_software.equalsIgnoreCase("Quick") || fee_software.equalsIgnoreCase("Quicknew")) {
            quicksfee.setVisibility(View.VISIBLE);
            sfee.setVisibility(View.GONE);
        }else{
            quicksfee.setVisibility(View.GONE);
            sfee.setVisibility(View.VISIBLE);
        }
        textView.setText(sharedPreferences.getString("multistuName", ""));

        textView2.setText(sharedPreferences.getString("multistuClass", ""));
        textView3.setText(sharedPreferences.getString("multistuDob", ""));
        textView4.setText(sharedPreferences.getString("multistuNum", ""));

        chksec = sharedPreferences.getString("multistuSec", "");

        // These values mean "no section" and leave the class alone; otherwise the section is
        // appended after two spaces, e.g. class "5" and section "A" show "5  A".
        if (chksec.equalsIgnoreCase("Np") || chksec.equalsIgnoreCase("Na") || chksec.equalsIgnoreCase("Not provided") || chksec.equalsIgnoreCase("Not provid")
                || chksec.equalsIgnoreCase("") || chksec.equalsIgnoreCase("No") || chksec.equalsIgnoreCase("Not Applicable")) {
            textView2.setText(sharedPreferences.getString("multistuClass", ""));
        } else {
            textView2.setText(sharedPreferences.getString("multistuClass", "") + "  " + chksec);
        }

        // A stored image equal to the bare media base path has no file name, so nothing is loaded
        // and the view keeps its layout image.
        if (!stuimg.equalsIgnoreCase("http://www.app-portal.example/media/")) {
            Glide.with(StudentPanelLock.this).load(stuimg).into(imageView);
        }

        // Most buttons in this screen only show a "Locked" toast; those that do more are the
        // About, the two fee, exam, banner, promotional-image and subscribe controls.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        msgsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button1a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button6a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // About is one of the few destinations left open on this locked panel.
                Intent iLi = new Intent(StudentPanelLock.this, AboutActivity.class);
                startActivity(iLi);
            }
        });

        button2a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button3a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button4a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button5a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        datesheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        sfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iFeeBook = new Intent(StudentPanelLock.this, feestructure.class);
                startActivity(iFeeBook);
            }
        });

        checkresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        quicksfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iFeeBook = new Intent(StudentPanelLock.this, feestructurequick.class);
                startActivity(iFeeBook);
            }
        });

        examtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two gates in order: the feature must be switched on ("examtimeoption") and this
                // student must be permitted ("multistuexampermission"); each failing gate has its
                // own message.
                if(sharedPreferences.getString("examtimeoption", "").equalsIgnoreCase("Yes")) {
                    if(sharedPreferences.getString("multistuexampermission", "").equalsIgnoreCase("Yes")) {
                        Intent iFeeBook = new Intent(StudentPanelLock.this, StartExam.class);
                        startActivity(iFeeBook);
                    }else{
                        Toast.makeText(getApplicationContext(), "School has not allowed you to give exam", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "To activate this feature, please contact Northwind Apps", Toast.LENGTH_LONG).show();
                }
            }
        });

        padhebharat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        buttononline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        padhebharat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        newtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        if (textscrn.equals("school")) {

        }
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        imageButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        button11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        holidayhw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        // A view holds one click listener, so this assignment replaces the one set just above on
        // the same button.
        holidayhw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_LONG).show();
            }
        });

        // Only an exact, case-sensitive "UnSubscribe" status triggers the automatic post below.
        if(stusubstatus.equals("UnSubscribe")) {
            // The task runs after 7 seconds; by then the token lookup started in tokenclass may
            // have set token, and it reads token and button8's label at run time, not now.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SubscribeStudent(sharedPreferences.getString("alreadyloginstudentname"+titleinfo, ""), token, sharedPreferences.getString("email", ""), sharedPreferences.getString("mobile", ""), button8.getText().toString(), sharedPreferences.getString("alreadyloginstudentclass"+titleinfo, ""));
                }
            }, 7000);
        }
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status sent is the label before it is toggled: "Subscribe" (any case) sends
                // "Subscribe" and relabels to "UnSubscribe"; any other label is sent as it is and
                // the button is relabelled "Subscribe".
                if(button8.getText().toString().equalsIgnoreCase("Subscribe")) {
                    SubscribeStudent(sharedPreferences.getString("alreadyloginstudentname"+titleinfo, ""), token, sharedPreferences.getString("email", ""), sharedPreferences.getString("mobile", ""), button8.getText().toString(), sharedPreferences.getString("alreadyloginstudentclass"+titleinfo, ""));
                    button8.setText("UnSubscribe");
                    Toast.makeText(getApplicationContext(), "Subscribed for " + sharedPreferences.getString("alreadyloginstudentname"+titleinfo, "") + " " + sharedPreferences.getString("schoolname", ""), Toast.LENGTH_LONG).show();
                }else{
                    // Reloads the preferences handle before reading the name, class, email and
                    // mobile for the request.
                    sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                    SubscribeStudent(sharedPreferences.getString("alreadyloginstudentname"+titleinfo, ""), token, sharedPreferences.getString("email", ""), sharedPreferences.getString("mobile", ""), button8.getText().toString(), sharedPreferences.getString("alreadyloginstudentclass"+titleinfo, ""));
                    button8.setText("Subscribe");
                    Toast.makeText(getApplicationContext(), "UnSubscribed successfully", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed
        // auto-subscribe task posted in onCreate.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        int id = item.getItemId();

        if (id == R.id.logout) {
            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
            // The stored position selects the key suffix: "0" gives "" and idlogin "Student1"; "2"
            // gives "Student3" for both. Any other value must parse as an integer, or parseInt
            // throws NumberFormatException.
            if (sharedPreferences.getString("alreadyloginstudentposition"+titleinfo, "").equalsIgnoreCase("0")) {
                childloginvalue="";
            }else{
                childloginvalue="Student"+(Integer.parseInt(sharedPreferences.getString("alreadyloginstudentposition"+titleinfo, ""))+1);
            }
            // idloginvalue is always position plus one, even for position "0", while the key
            // suffix is empty for that first slot.
            idloginvalue="Student"+(Integer.parseInt(sharedPreferences.getString("alreadyloginstudentposition"+titleinfo, ""))+1);
            // Name and class are read before the editor blanks those keys, so the unsubscribe
            // request below still carries the real values.
            String logoutname = sharedPreferences.getString("alreadyloginstudentname"+titleinfo+childloginvalue, "");
            String logoutclass = sharedPreferences.getString("alreadyloginstudentclass"+titleinfo+childloginvalue, "");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("multistuId", "");
            editor.putString("multistuName", "");
            editor.putString("multistuPass", "");
            editor.putString("multistuClass", "");
            editor.putString("multistuSec", "");
            editor.putString("multistuTransport", "");

            editor.putString("alreadyloginstudent"+titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentid"+titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentname"+titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentpass"+titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentclass"+titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentnamesubscribe"+titleinfo+childloginvalue, "");
            editor.putString("alreadyloginstudentsection"+titleinfo+childloginvalue, "");
            // commit() writes synchronously, so the login screen started next already sees the
            // cleared keys.
            editor.commit();
             Intent in=new Intent(StudentPanelLock.this,StudentLogin.class);
            in.putExtra("idlogin",idloginvalue);
            startActivity(in);
            finish();
            // Runs after finish(); the request goes into the application-wide queue, not one owned
            // by this activity, and always sends status "UnSubscribe".
            SubscribeStudent(logoutname, token, sharedPreferences.getString("email", ""), sharedPreferences.getString("mobile", ""), "UnSubscribe", logoutclass);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
    /**
     * Sends one POST with the given name, token, contact details, status and class, plus the stuid
     * and stupass read in onCreate. The response is parsed but nothing is done with it, and errors
     * are ignored, so callers get no result.
     */
    private void SubscribeStudent(final String sname, final String token, final String email, final String mobile, final String status, final String sclass) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // An absent "tokhit" key gives an empty URL string for the request.
        String url = sharedPreferences.getString("tokhit", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray1 = null;
                        try {
                            jsonArray1 = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("name", sname);
                params.put("token", token);
                params.put("email", email);
                params.put("mobile", mobile);
                params.put("status", status);
                params.put("appname", "YOUR_APP_NAME");
                // Unlike status, this field is the same on every call, whatever status is passed.
                params.put("status_d", "UnSubscribe");
                params.put("class", sclass);
                params.put("cdiaryid", stuid);
                params.put("pass", stupass);
                return params;
            }
        };

        // First attempt times out after 20 seconds, then Volley's default retry count and backoff
        // multiplier apply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Asks the server at "contentshow" for this school's student-facing content and shows it in
     * the content view. Each array element overwrites websiteurl and reloads the image, so the
     * last element that parses wins; a body that is not a JSON array is logged and ignored.
     */
    private void adver() {
        //creating a string request to send request to the url
        String url = sharedPreferences.getString("contentshow", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A failed parse leaves jsonArray null; returning here keeps the loop
                        // below from dereferencing it.
                        if (jsonArray == null) {
                            return;
                        }
                        Log.d(TAG, jsonArray.toString());
                        //traversing through all the object
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                //getting product object from json array
                                JSONObject product = jsonArray.getJSONObject(i);
                                // Set before the image loads; if the "image" field is missing, the
                                // exception skips only the image load for that element, and the
                                // link stays updated.
                                websiteurl=product.getString("website");

                                // The application context is used, so the load is not tied to this
                                // activity's lifecycle.
                                Glide.with(getApplicationContext()   )
                                        .load(product.getString("image"))
                                        .into(content);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("schoolcode", scode);
                // Asks only for content meant for the student display.
                params.put("displayin", "student");
                return params;
            }
        };
        // Allows 30 seconds before the first timeout, longer than the 20 used by the other two
        // requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fire-and-forget report that the promotional link was opened; both response and error
     * callbacks are empty.
     */
    private void contentviewedby() {

        String url = "http://www.app-portal.example/multitask/onlinelearning/";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_PASSWORD");
                params.put("task", "viewedby");
                // The id is the school code with "Student" appended, e.g. code "42" gives
                // "42Student".
                params.put("videoid",  sharedPreferences.getString("number", "")+"Student");
                // This field carries the opened link, not a student name.
                params.put("studentname", websiteurl);
                params.put("studentid", "Student");
                params.put("studentpass", "");
                // Mobile and user strings are joined with no separator.
                params.put("uploaddetails",sharedPreferences.getString("mobile", "")+sharedPreferences.getString("user", ""));
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Starts the asynchronous FCM token request; the result lands in the token field on the
     * completion callback.
     */
    public void tokenclass() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure token keeps its previous value, null if no earlier lookup
                        // succeeded, and the subscribe requests send that value.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        token = task.getResult();
                    }
                });
    }
}
