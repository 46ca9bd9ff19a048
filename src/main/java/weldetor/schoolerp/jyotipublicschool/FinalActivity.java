/*
 * Acts as a school's home screen: it blanks the per-school keys in the "MYSP" preferences, posts
 * to the configuration URL passed in the launching intent, and writes the fields of the returned
 * JSON array back into those preferences. The same response sets the action bar title, the logo,
 * the banner pages and which widgets are visible, or sends the user back to DoActivity when no
 * valid record arrives or there is no network. A main-thread Handler advances the banner pager and
 * a Timer fades a header word through a fixed list; onDestroy stops both, along with the speech
 * engine, the progress dialog and the subscription queue. The subscribe and default buttons decide
 * what to do from their current label text, then update the server or the stored default. The
 * options menu opens links, switches school, or logs out by clearing stored login and school keys.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity instance owns all the view fields below; the anonymous listeners and inner classes
 * reach them through the outer instance, so they all act on whatever the latest response put into
 * those fields.
 */
public class FinalActivity extends AppCompatActivity {
    /**
     * Log tag taken from the class's simple name, used by the response dump and the token failure
     * warning.
     */
    private static final String TAG = FinalActivity.class.getSimpleName();
    ActionBar actionBar1;
    SharedPreferences sharedPreferences;
    ProgressDialog dialog;
    TextToSpeech t1;
    TextView registerforexam;
    NetworkImageView thumbNail;
    ImageButton imagebutton1;
    /**
     * urlfinal and titleinfo come from the IMAGE_LINK and TITLE_INFO intent extras; newurl is the
     * https form of urlfinal that ValidateFinal actually posts to.
     */
    String urlfinal, newurl,titleinfo;
    private Handler autoRotateHandler;
    /**
     * Interval between automatic banner moves; each move posts the next one with this same delay,
     * so pages change every four seconds for as long as the chain runs.
     */
    private static final long AUTO_ROTATE_DELAY = 4000; // 4 seconds
    /**
     * Index into text1 of the word currently shown; it only ever moves forward and wraps with
     * modulo text1.length, so it stays between 0 and 4.
     */
    private int currentWordIndex = 0; // Track the current index
    /**
     * Created in onCreate and cancelled in onDestroy; its tasks run on the timer's own background
     * thread, which is why they hand work to the UI thread.
     */
    private Timer timer;
    /**
     * Created on the first subscribe tap and reused by later taps; onDestroy stops it, so pending
     * subscribe requests are not sent after the screen closes.
     */
    private RequestQueue subscribeQueue;
    TextView textsearch;
    /**
     * The five header words cycled by the fade animation, one per timer tick, returning to the
     * first after the fifth.
     */
    String[] text1 = {"ADMISSION", "OPEN", "FOR", "NEW", "SESSION"};

    String mobile;
    /**
     * textthoughtvaluecheck keeps "NA" until a response object is read as far as its thoughtinfo
     * field, so after the loop it tells whether any complete school record arrived; homeadurl is
     * only read as a request parameter.
     */
    String textthoughtvaluecheck = "NA", homeadurl;
    ImageView homead;
    /**
     * Source of the banner pages; getCount and instantiateItem read it live, so any replacement is
     * followed by callviewer to rebuild the adapter and avoid a stale page count.
     */
    private String[] imageUrls;
    /**
     * School title from the last response object; logout appends it to the keys it clears, so a
     * null title makes those keys end in the text "null".
     */
    String title;
    TextView schoolmessage, imagetext, rhymestext, newstext;
    /**
     * "NA" marks an empty banner slot; the response overwrites each value and the slot checks in
     * ValidateFinal compare against this marker.
     */
    String imagevalue1 = "NA", imagevalue2 = "NA", imagevalue3 = "NA", imagevalue4 = "NA";
    Button button7, button9;
    /**
     * Replaced by a fresh adapter on every callviewer call rather than being notified of changes.
     */
    ImagePagerAdapter adapter2;
    ViewPager viewPager;
    ImageButton schoolbell, educationnews, admission, comp, winner, rhymes, imagebutton2, imagebutton10, imagebutton8, jobssearch, padhebharat,
            imagebutton3, imagebutton4, imagebutton5, imagebutton6, imagebutton11, imagebutton12;
    ImageView imageView;

    TextView textthoughtid, textthoughtvalue;
    /**
     * Preference value that, when it reads "finalschool" in any letter case, makes this screen
     * store its URL as the default and hide the default button.
     */
    String finalschool;
    /**
     * Starts as the token saved in preferences and is replaced when tokenclass gets a result;
     * request bodies read it when they are built, so an early request may still carry the saved
     * value.
     */
    String token = "";

    /**
     * Wires every view and listener, starts the header and banner animations, asks for
     * permissions, blanks the per-school preferences, and then either starts the school validation
     * request or leaves for DoActivity when offline.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, otherwise those lookups return
        // null and the listener setup fails.
        setContentView(R.layout.activity_final);

        //intializing sharedpreferenced - firstly line before any code
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);

        // Read before any request is queued, because ValidateFinal's parameters use these two
        // values.
        mobile = sharedPreferences.getString("mobile", "");
        token = sharedPreferences.getString("tokenvalue", "");

        //Getting id to variable
        thumbNail = (NetworkImageView) findViewById(R.id.thumbnail);
        imagebutton1 = (ImageButton) findViewById(R.id.imagebutton1);
        imageView = (ImageView) findViewById(R.id.logo);
        imagebutton2 = (ImageButton) findViewById(R.id.imagebutton2);
        imagebutton3 = (ImageButton) findViewById(R.id.imagebutton3);
        imagebutton4 = (ImageButton) findViewById(R.id.imagebutton4);
        imagebutton5 = (ImageButton) findViewById(R.id.imagebutton5);
        imagebutton6 = (ImageButton) findViewById(R.id.imagebutton6);
        imagebutton11 = (ImageButton) findViewById(R.id.imagebutton11);
        imagebutton12 = (ImageButton) findViewById(R.id.imagebutton12);
        educationnews = (ImageButton) findViewById(R.id.educationnews);
        padhebharat = (ImageButton) findViewById(R.id.padhebharat);
        registerforexam = (TextView) findViewById(R.id.registerforexam);
        textsearch = (TextView) findViewById(R.id.textsearch);

        // Makes sure the word is fully opaque before the first fade-out, which animates alpha from
        // 1 to 0.
        textsearch.setAlpha(1);

        // Start the timer to change the word every 2 seconds
        timer = new Timer();
        // First tick after 1000 ms, then every 2000 ms; each tick runs a 1000 ms fade and swaps
        // the word at its end, e.g. fade from 1000 to 2000 ms, new word at 2000, next fade at
        // 3000, so each word stays fully visible for about one second.
        timer.scheduleAtFixedRate(new ChangeWordTask(), 1000, 2000);

        comp = (ImageButton) findViewById(R.id.comp);
        winner = (ImageButton) findViewById(R.id.winner);
        schoolbell = (ImageButton) findViewById(R.id.schoolbell);
        rhymes = (ImageButton) findViewById(R.id.rhymes);
        jobssearch = (ImageButton) findViewById(R.id.jobssearch);
        admission = (ImageButton) findViewById(R.id.admission);
        button7 = (Button) findViewById(R.id.button7);

        imagebutton8 = (ImageButton) findViewById(R.id.imagebutton8);

        button9 = (Button) findViewById(R.id.button9);
        imagebutton10 = (ImageButton) findViewById(R.id.imagebutton10);
        homead = (ImageView) findViewById(R.id.homead);

        // Four "NA" slots give the pager four pages before any response arrives; ValidateFinal
        // later swaps in real URLs and trims the array.
        imageUrls = new String[]{
                imagevalue1, imagevalue2, imagevalue3, imagevalue4
        };

        //Notification Code Start here

        FirebaseApp.initializeApp(getApplicationContext());

        // Called after FirebaseApp is initialised on the preceding line, because
        // FirebaseMessaging.getInstance needs an initialised default app.
        tokenclass();

        //Notification Code End


        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Starts the banner rotation right away on the placeholder URLs; ValidateFinal calls this
        // again once real images are known.
        callviewer();
        // All three callbacks are empty, so swipes and page changes have no side effects here; the
        // auto-rotate simply continues from whatever page is current.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called when the current page is scrolled
            }

            @Override
            public void onPageSelected(int position) {
                // Called when a new page is selected
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Called when the scroll state changes
            }
        });
        // The speech engine initialises asynchronously; onInit reports the status and shutdown in
        // onDestroy releases it.
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                // Any status other than ERROR counts as usable, and only then is the language set
                // to UK English.
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                }
            }
        });

        actionBar1 = getSupportActionBar();
        // Precondition: the launching intent must carry extras with IMAGE_LINK, because getExtras
        // returns null otherwise and the next line would throw; ValidateFinal also needs urlfinal
        // to be non-null.
        Bundle extras = getIntent().getExtras();
        // get the String containing the URL
        urlfinal = extras.getString("IMAGE_LINK");
        titleinfo = extras.getString("TITLE_INFO");

        //camera permission access
        try {
            // Runtime permission requests only exist from API 23 (M); older devices grant these at
            // install time, so the check is skipped there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Both permissions are requested together under code 101 whenever either one
                    // is missing; the try block only logs a failure so the screen still opens.
                    ActivityCompat.requestPermissions(this, permissions, 101);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finalschool = sharedPreferences.getString("finalschool", "");
        // When this school is flagged as final, its URL is saved as the default straight away and
        // the default button is hidden, so the user cannot un-default it from here.
        if (finalschool.equalsIgnoreCase("finalschool")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("urldefault", urlfinal);
            editor.commit();
            button9.setText("Un-default");
            button9.setVisibility(View.GONE);
        }
        textthoughtid = (TextView) findViewById(R.id.thoughtid);
        textthoughtvalue = (TextView) findViewById(R.id.thoughtcontent);
        imagetext = (TextView) findViewById(R.id.imagetext);
        rhymestext = (TextView) findViewById(R.id.rhymestext);
        newstext = (TextView) findViewById(R.id.newstext);
       schoolmessage = (TextView) findViewById(R.id.schoolmessage);


        // Slides the message from 100 px below its place up to its place, while moving right by
        // its width plus 20 px; in onCreate the view has not been laid out yet, so getWidth()
        // gives 0 and the horizontal move is 20 px.
        TranslateAnimation animation = new TranslateAnimation(

                0.0f,
                schoolmessage.getWidth() + 20,
                100.0f,
                0.0f);
        // The slide runs once for 3000 ms; without fillAfter the view jumps back to its laid-out
        // position when it ends.
        animation.setDuration(3000);
        schoolmessage.startAnimation(animation);

        schoolmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The school message opens a fixed video link in whatever app handles ACTION_VIEW
                // for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/jFBAzfmrQCc"));
                startActivity(intent);
            }
        });


        // Blanks the per-school keys before the request so a previously opened school's links and
        // options are not used; the response loop refills most of them, and urldefault,
        // titledefault and finalschool are left untouched here.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("noticeurl", "");
        editor.putString("searchurl", "");
        editor.putString("attendanceurl", "");
        editor.putString("attendanceurlhit", "");
        editor.putString("staffurlhit", "");
        editor.putString("schoolName", "");
        editor.putString("schoolname", "");
        editor.putString("title", "");
        editor.putString("tokhit", "");
        editor.putString("tokmainhit", "");
        editor.putString("markurl", "");
        editor.putString("abouturl", "");
        editor.putString("timetableurl", "");
        editor.putString("statusurl", "");
        editor.putString("status_subscribe", "");
        editor.putString("number", "");
        editor.putString("assignmenturl", "");
        editor.putString("checkassignmenturl", "");
        editor.putString("mapoption", "");
        editor.putString("principaldetail", "");
        editor.putString("smsurl", "");
        editor.putString("feedbackurl", "");
        editor.putString("status", "");
        editor.putString("personalurl", "");
        editor.putString("display", "");
        editor.putString("galleryurl", "");
        editor.putString("attennewurl", "");
        editor.putString("attennewapiurl", "");
        editor.putString("newstuinfo", "");
        editor.putString("updateurl", "");
        editor.putString("sportsshowcode", "");
        editor.putString("vehiclemsg", "");
        editor.putString("sportsshowurl", "");
        editor.putString("bharatschoolcode", "");
        editor.putString("behavioururl", "");
        editor.putString("admissionurl", "");
        editor.putString("hit_url", "");
        editor.putString("checkfeedbackurl", "");
        editor.putString("uploadfeeurl", "");
        editor.putString("myfav", "");
        editor.putString("logintype", "");
        editor.putString("checkfeeurl", "");
        editor.putString("uploadplannerurl", "");
        editor.putString("checkplannerurl", "");
        editor.putString("uploadnoticeurl", "");
        editor.putString("staffnewurl", "");
        editor.putString("staffloginvolley", "");
        editor.putString("smscontrolpanel", "");
        editor.putString("studentinforequest", "");
        editor.putString("uploadmarks", "");
        editor.putString("schoolcalendar", "");
        editor.putString("schoolbook", "");
        editor.putString("late_fee_type", "");
        editor.putString("currentmonth", "");
        editor.putString("marksoption", "");
        editor.putString("calendaroption", "");
        editor.putString("feeoption", "");
        editor.putString("thoughtauth", "");
        editor.putString("thoughtoption", "");
        editor.putString("galleryoption", "");
        editor.putString("contactby", "");
        editor.putString("todaythought", "");
        editor.putString("costexpense", "");
        editor.putString("uploadphoto", "");
        // commit writes synchronously, so the blanked values are in place before ValidateFinal or
        // any click reads them.
        editor.commit();
        //Code to check internet connection

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // All three checks must pass; getActiveNetworkInfo returns null when there is no active
        // network, and that is tested first so the later calls never run on null.
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            // The dialog blocks the screen until hidePDialog runs in the response or error
            // listener of ValidateFinal.
            dialog = ProgressDialog.show(this, "", "Please wait....");
            ValidateFinal();
        } else {
            // The offline path also shows a dialog; it is dismissed by hidePDialog in onDestroy
            // once finish takes effect.
            dialog = ProgressDialog.show(this, "", "Please wait....");
            Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
            // Without a network the screen goes straight back to DoActivity and closes itself, so
            // no request is made.
            startActivity(new Intent(FinalActivity.this, DoActivity.class));
            finish();
        }

        // The thumbnail and its caption are only made visible when the response sets sports-show
        // to yes; tapping it opens the sports screen.
        thumbNail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, sports.class);
                startActivity(intent);
            }
        });
        registerforexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, scholarship.class);
                startActivity(intent);
            }
        });

        // Each tile below opens one screen or link and passes nothing unless putExtra is shown;
        // the data those screens need comes from the preferences written by ValidateFinal.
        imagebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        padhebharat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, splashpbharat.class);
                startActivity(intent);
            }
        });

        schoolbell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tile opens nothing; it only shows a long toast.
                Toast.makeText(getApplicationContext(), "This feature will be available shortly for daily basis Test and analyse student performance", Toast.LENGTH_LONG).show();

            }
        });

        rhymes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, rhymesActivity.class);
                // Passes the schoolmessageurl preference, which is set only by ValidateFinal, so
                // before the response arrives the extra is empty.
                intent.putExtra("url", sharedPreferences.getString("schoolmessageurl", ""));
                startActivity(intent);
            }
        });

        comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // External page link opened through ACTION_VIEW; no school data is attached.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                startActivity(intent);
            }
        });

        winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // External channel link opened through ACTION_VIEW; no school data is attached.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                startActivity(intent);
            }
        });


        jobssearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, alljobs.class);
                startActivity(intent);
            }
        });
        imagebutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, CourseActivity.class);
                startActivity(intent);
            }
        });

        imagebutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "show" extra is the only value passed to the gallery list screen.
                Intent intent = new Intent(FinalActivity.this, GalleryListShow.class);
                intent.putExtra("value", "show");
                startActivity(intent);

            }
        });
        imagebutton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FinalActivity.this, NoticeActivity.class);
                startActivity(intent);
            }
        });
        imagebutton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tile starts hidden or visible depending on the layout, and ValidateFinal
                // makes it visible when calendar-option is Yes.
                Intent intent = new Intent(FinalActivity.this, schoolcalendar.class);
                startActivity(intent);

            }
        });
        imagebutton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, AttendanceActivity.class);
                startActivity(intent);

            }
        });

        educationnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the same AttendanceActivity as imagebutton6 and imagebutton12; the
                // rhymes-active flag can hide this button along with two labels.
                Intent intent = new Intent(FinalActivity.this, AttendanceActivity.class);
                startActivity(intent);
            }
        });

        imagebutton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, seller_option.class);
                startActivity(intent);

            }
        });
        imagebutton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, AttendanceActivity.class);
                startActivity(intent);

            }
        });
        // Re-reads the preference handle and collects the subscribe URL from tokmainhit, which
        // ValidateFinal writes from token_main_hit, so a tap before the response sends to an empty
        // URL.
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                String selectedFromList = (sharedPreferences.getString("tokmainhit", ""));
                String selectedFromList0 = (sharedPreferences.getString("user", ""));
                String selectedFromList1 = (sharedPreferences.getString("email", ""));
                String selectedFromList2 = (sharedPreferences.getString("mobile", ""));
                String selectedFromList3 = (sharedPreferences.getString("schoolName", ""));
                // The label is the only state: ValidateFinal sets it from subscribe_status, and
                // each tap flips it before the server answers; MainSubscribe's error listener
                // flips it back on failure.
                if (button7.getText().toString().equalsIgnoreCase("Notice & Event Subscribe")) {
                    // Arguments are positional: url, name, token, email, mobile, schoolName,
                    // statusD; token is the field at tap time, possibly still the saved one if the
                    // Firebase result has not arrived.
                    MainSubscribe(selectedFromList, selectedFromList0, token, selectedFromList1, selectedFromList2, selectedFromList3, "Subscribe");
                    button7.setText("Notice & Event UnSubscribe");
                    // The success toast appears at once, before the request completes, because the
                    // response listener does nothing.
                    Toast.makeText(getApplicationContext(), "Subscribed for " + sharedPreferences.getString("schoolName", ""), Toast.LENGTH_LONG).show();
                } else {
                    MainSubscribe(selectedFromList, selectedFromList0, token, selectedFromList1, selectedFromList2, selectedFromList3, "UnSubscribe");
                    button7.setText("Notice & Event Subscribe");
                    Toast.makeText(getApplicationContext(), "Unsubscribed successfully", Toast.LENGTH_LONG).show();
                }
            }
        });

        imagebutton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalActivity.this, ContactSchool.class);
                startActivity(intent);
            }
        });
        admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-string prefix makes sure Uri.parse gets a string; the value is
                // onlineadmissionurl from the response, blank if it has not arrived.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + sharedPreferences.getString("onlineadmissionurl", "")));
                startActivity(intent);
            }
        });
        //Default button function started here
        if (!sharedPreferences.getString("urldefault", "").isEmpty()) {
            button9.setText("Un-default");
        }
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any label other than "Make it default", in any case, takes the else branch and
                // clears the stored default.
                if (button9.getText().toString().equalsIgnoreCase("Make it default")) {

                    sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stores this school's URL and title as the default pair; the else branch
                    // blanks both, so they are always set or cleared together.
                    editor.putString("urldefault", urlfinal);
                    editor.putString("titledefault", titleinfo);
                    editor.commit();
                    button9.setText("Un-default");
                } else {
                    sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("urldefault", "");
                    editor.putString("titledefault", "");
                    editor.commit();
                    button9.setText("Make it default");
                }
            }
        });

        imagebutton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FinalActivity.this, FacilityActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Installs a fresh adapter over the current imageUrls and restarts rotation; it runs once in
     * onCreate and again for each response object with two or more images.
     */
    private void callviewer() {
        adapter2 = new ImagePagerAdapter();
        viewPager.setAdapter(adapter2);
        // Handler for auto-rotate functionality
        if (autoRotateHandler == null) {
            // Created once and bound to the main looper, so its runnables can touch the ViewPager
            // directly.
            autoRotateHandler = new Handler(Looper.getMainLooper());
        }
        // Drops any pending rotation step before starting a new one; without this, every
        // callviewer call would add another self-reposting chain and the pager would advance
        // several times per interval.
        autoRotateHandler.removeCallbacksAndMessages(null);
        // Start auto-rotation
        startAutoRotate();
    }

    /**
     * Releases everything onCreate started: the dialog, the word timer, the speech engine, the
     * banner chain and the subscribe queue, each only if it was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing here covers the offline path, where the dialog is shown and the activity
        // finishes without any request listener running.
        hidePDialog();
        if (timer != null) {
            timer.cancel();
        }
        if (t1 != null) {
            t1.shutdown();
        }
        if (autoRotateHandler != null) {
            autoRotateHandler.removeCallbacksAndMessages(null);
        }
        if (subscribeQueue != null) {
            subscribeQueue.stop();
        }
    }

    /**
     * Sets the field to null after dismissing, so the listener calls and the onDestroy call can
     * run in any order and only the first one dismisses.
     */
    private void hidePDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Sends a form POST to url with the user details and statusD; on success nothing changes, and
     * on failure the button label is put back, undoing the flip made by the tap.
     */
    private void MainSubscribe(final String url, final String name, final String token, final String email, final String mobile, final String schoolName, final String statusD) {
        // Refreshes the preference handle; the values sent all come from the arguments captured at
        // tap time.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes the click handler's flip: a failed Subscribe shows the Subscribe label
                // again, and a failed UnSubscribe shows the UnSubscribe label again.
                if (statusD.equals("Subscribe")) {
                    button7.setText("Notice & Event Subscribe");
                } else {
                    button7.setText("Notice & Event UnSubscribe");
                }
                Toast.makeText(getApplicationContext(), "Request failed, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", name);
                params.put("token", token);
                params.put("email", email);
                params.put("mobile", mobile);
                params.put("appname", "schoolapp");
                params.put("class", "not provided");
                params.put("status_d", statusD);
                params.put("status", "UnSubscribe");
                return params;
            }
        };
        // 20000 ms socket timeout with Volley's default retry count and backoff multiplier, the
        // same policy as the other requests here.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Adding request to request queue
        if (subscribeQueue == null) {
            subscribeQueue = Volley.newRequestQueue(this);
        }
        subscribeQueue.add(strReq);
    }

    /**
     * Posts a viewedby task with fixed user and task values plus school number and user details
     * from preferences; both listeners are empty, so the result and any error are ignored.
     */
    private void contentviewedby2() {
        // updates viewedby in database
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.erp-portal.example/multitask/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                params.put("user", "onlinelearning");
                params.put("password", "YOUR_PASSWORD");
                params.put("task", "viewedby");
                // videoid is the stored school number followed by "about", e.g. number 45 gives
                // 45about.
                params.put("videoid", sharedPreferences.getString("number", "") + "about");
                params.put("studentname", homeadurl);
                params.put("studentid", "about");
                params.put("studentpass", "");
                params.put("uploaddetails", sharedPreferences.getString("mobile", "") + sharedPreferences.getString("user", ""));
                params.put("schoolcode", sharedPreferences.getString("number", ""));

                return params;
            }

        };
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Builds a new request queue on each call instead of reusing subscribeQueue, so this
        // request is not stopped by onDestroy.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);
    }

    /**
     * Posts the validation parameters to the school URL and, for each object in the returned JSON
     * array, fills preferences and widgets; ends by sending the user to DoActivity if no object
     * was read as far as thoughtinfo.
     */
    private void ValidateFinal() {
        if (!urlfinal.contains("https://")) {
            newurl = urlfinal.replace("http", "https");
        } else {
            newurl = urlfinal;
        }
        StringRequest strReq = new StringRequest(Request.Method.POST,
                newurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // A body that is not a JSON array is logged and replaced by an empty array, so the
                // loop runs zero times and the invalid-code branch after it runs.
                JSONArray myarray = null;
                try {
                    myarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    myarray = new JSONArray();
                }
                // The dialog is dismissed before parsing the objects, so it disappears even when
                // an object later throws.
                hidePDialog();
                Log.d(TAG, myarray.toString());

                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Each object overwrites the same fields and keys, so with several objects the
                // last complete one wins; any getString on a missing key throws and skips the rest
                // of that object, including its commit.
                for (int i = 0; i < myarray.length(); i++) {
                    try {

                        JSONObject jsonobject = myarray.getJSONObject(i);


                        // The four banner slots are read first; even if the object throws further
                        // down, these fields already hold the new values.
                        imagevalue1 = jsonobject.getString("imagevalue1");

                        imagevalue2 = jsonobject.getString("imagevalue2");

                        imagevalue3 = jsonobject.getString("imagevalue3");

                        imagevalue4 = jsonobject.getString("imagevalue4");

                        editor.putString("noticeurl", jsonobject.getString("notice_url"));

                        editor.putString("searchurl", jsonobject.getString("student_info_url"));

                        editor.putString("attendanceurl", jsonobject.getString("attendance_url"));


                        editor.putString("attendanceurlhit", jsonobject.getString("attendance_url_hit"));


                        editor.putString("staffurlhit", jsonobject.getString("staff_login_url"));

                        editor.putString("tokhit", jsonobject.getString("token_hit"));

                        // token_main_hit becomes the URL the subscribe button posts to.
                        editor.putString("tokmainhit", jsonobject.getString("token_main_hit"));

                        // The title is stored under three keys and also kept in the title field,
                        // which logout uses to build the per-school login keys.
                        editor.putString("schoolName", jsonobject.getString("title"));

                        editor.putString("schoolname", jsonobject.getString("title"));

                        editor.putString("session", jsonobject.getString("session"));

                        title = jsonobject.getString("title");

                        // Runs on the main thread because Volley delivers responses there, so the
                        // action bar can be changed directly.
                        actionBar1.setTitle(jsonobject.getString("title"));

                        editor.putString("title", jsonobject.getString("title"));

                        editor.putString("session3031", jsonobject.getString("session3031"));
                        editor.putString("session2930", jsonobject.getString("session2930"));
                        editor.putString("session2829", jsonobject.getString("session2829"));
                        editor.putString("session2728", jsonobject.getString("session2728"));
                        editor.putString("session2627", jsonobject.getString("session2627"));
                        editor.putString("session2526", jsonobject.getString("session2526"));
                        editor.putString("session2425", jsonobject.getString("session2425"));
                        editor.putString("session2324", jsonobject.getString("session2324"));
                        editor.putString("session2223", jsonobject.getString("session2223"));
                        editor.putString("session2122", jsonobject.getString("session2122"));
                        editor.putString("session2021", jsonobject.getString("session2021"));
                        editor.putString("session1920", jsonobject.getString("session1920"));
                        editor.putString("session1819", jsonobject.getString("session1819"));
                        editor.putString("session1718", jsonobject.getString("session1718"));
                        editor.putString("session1617", jsonobject.getString("session1617"));

                        editor.putString("padhebharat", jsonobject.getString("padhebharat"));

                        editor.putString("mapurl", jsonobject.getString("map_url"));

                        editor.putString("markurl", jsonobject.getString("mark_url_new"));

                        editor.putString("myfav", jsonobject.getString("myfav"));

                        editor.putString("myfavshow", jsonobject.getString("myfavshow"));

                        editor.putString("abouturl", jsonobject.getString("about_url_post"));

                        editor.putString("examtimetimer", jsonobject.getString("examtimetimer"));

                        // Kept in locals because they are used further down, both for the
                        // restaurant hand-off and for the thought widgets.
                        String todaythought = jsonobject.getString("today-thought");

                        String thoughtvalue = jsonobject.getString("thought-option");

                        editor.putString("timetableurl", jsonobject.getString("timetable_url"));

                        editor.putString("timetableurl_new", jsonobject.getString("timetable_url_new"));

                        editor.putString("statusurl", jsonobject.getString("status"));

                        editor.putString("PlaygroupValue", jsonobject.getString("PlaygroupValue"));

                        editor.putString("NurseryValue", jsonobject.getString("NurseryValue"));

                        editor.putString("PreNurseryValue", jsonobject.getString("PreNurseryValue"));

                        editor.putString("KGvVlue", jsonobject.getString("KGvVlue"));

                        editor.putString("LKGValue", jsonobject.getString("LKGValue"));

                        editor.putString("UKGValue", jsonobject.getString("UKGValue"));

                        editor.putString("FirstValue", jsonobject.getString("FirstValue"));

                        editor.putString("SecondValue", jsonobject.getString("SecondValue"));

                        editor.putString("ThirdValue", jsonobject.getString("ThirdValue"));

                        editor.putString("FourthValue", jsonobject.getString("FourthValue"));

                        editor.putString("FifthValue", jsonobject.getString("FifthValue"));

                        editor.putString("NinthValue", jsonobject.getString("NinthValue"));

                        editor.putString("TenthValue", jsonobject.getString("TenthValue"));

                        editor.putString("EleventhValue", jsonobject.getString("EleventhValue"));

                        editor.putString("TwelfthValue", jsonobject.getString("TwelfthValue"));

                        editor.putString("AValue", jsonobject.getString("AValue"));

                        editor.putString("BValue", jsonobject.getString("BValue"));

                        editor.putString("CValue", jsonobject.getString("CValue"));

                        editor.putString("DValue", jsonobject.getString("DValue"));

                        editor.putString("EValue", jsonobject.getString("EValue"));

                        editor.putString("FValue", jsonobject.getString("FValue"));

                        editor.putString("GValue", jsonobject.getString("GValue"));

                        editor.putString("HValue", jsonobject.getString("HValue"));

                        editor.putString("IValue", jsonobject.getString("IValue"));

                        editor.putString("JValue", jsonobject.getString("JValue"));

                        editor.putString("KValue", jsonobject.getString("KValue"));

                        editor.putString("LValue", jsonobject.getString("LValue"));

                        editor.putString("MValue", jsonobject.getString("MValue"));

                        editor.putString("NValue", jsonobject.getString("NValue"));

                        editor.putString("OValue", jsonobject.getString("OValue"));

                        editor.putString("PValue", jsonobject.getString("PValue"));

                        editor.putString("QValue", jsonobject.getString("QValue"));

                        editor.putString("RValue", jsonobject.getString("RValue"));

                        editor.putString("SValue", jsonobject.getString("SValue"));

                        editor.putString("TValue", jsonobject.getString("TValue"));

                        editor.putString("UValue", jsonobject.getString("UValue"));

                        editor.putString("VValue", jsonobject.getString("VValue"));

                        // The transport URL is the fixed transport base address followed by
                        // number_assign and a slash, e.g. number_assign 123 gives a URL ending in
                        // /123/.
                        editor.putString("gpsapi", "https://www.erp-portal.example/feemanage/gps-transport-api/" + jsonobject.getString("number_assign") + "/");

                        editor.putString("assignmenturl", jsonobject.getString("assignment_url"));

                        editor.putString("checkassignmenturl", jsonobject.getString("check_assignment_url"));

                        // number_assign is stored under both number and bharatschoolcode, so both
                        // keys always hold the same value after a full object.
                        editor.putString("number", jsonobject.getString("number_assign"));

                        editor.putString("bharatschoolcode", jsonobject.getString("number_assign"));

                        editor.putString("personalurl", jsonobject.getString("personal_message_url"));

                        editor.putString("display", jsonobject.getString("display"));

                        editor.putString("examtimeoption", jsonobject.getString("examtimeoption"));

                        editor.putString("onlineexamurl", jsonobject.getString("onlineexamurl"));

                        editor.putString("galleryurl", jsonobject.getString("gallery_new_url_glide"));

                        editor.putString("principaldetail", jsonobject.getString("principal-detail"));

                        editor.putString("attennewurl", jsonobject.getString("attendance_new"));

                        editor.putString("attennewapiurl", jsonobject.getString("attendance_newapi"));

                        editor.putString("newstuinfo", jsonobject.getString("new_student_info_url"));

                        editor.putString("quick-fee-initiate", jsonobject.getString("quick-fee-initiate"));

                        editor.putString("smsurl", jsonobject.getString("smsto"));

                        editor.putString("quick_fee_monthly", jsonobject.getString("quick_fee_monthly"));

                        editor.putString("schooladdress", jsonobject.getString("schooladdress"));

                        editor.putString("schoolbg", jsonobject.getString("schoolbg"));

                        editor.putString("onlinefeesupportnumber", jsonobject.getString("onlinefeesupportnumber"));

                        editor.putString("late_fee_type", jsonobject.getString("late_fee_type"));

                        editor.putString("publicprivate", jsonobject.getString("publicprivate"));

                        editor.putString("uploadfeeurl", jsonobject.getString("upload-fee"));

                        editor.putString("quickfeeurl", jsonobject.getString("quick-fee"));
                        editor.putString("checkfeeurl", jsonobject.getString("check-fee"));

                        editor.putString("notice_api_weblink", jsonobject.getString("notice_api_weblink"));
                        editor.putString("homework_api_weblink", jsonobject.getString("homework_api_weblink"));


                        editor.putString("attendanceidcard", jsonobject.getString("attendance-idcard"));
                        editor.putString("uploadnoticeurl", jsonobject.getString("upload-notice-url"));
                        editor.putString("uploadnoticeclassurl", jsonobject.getString("upload-notice-class-url"));

                        //upload planner
                        editor.putString("uploadplannerurl", jsonobject.getString("upload-planner"));
                        editor.putString("onlinefeesmember", jsonobject.getString("online-fee-member"));


                        //check planner
                        editor.putString("checkplannerurl", jsonobject.getString("check-planner"));
                        //check feedback
                        editor.putString("feedbackurl", jsonobject.getString("feedback"));

                        editor.putString("checkfeedbackurl", jsonobject.getString("check-feedback"));

                        //subscribe button
                        editor.putString("status_subscribe", jsonobject.getString("subscribe_status"));

                        //update button
                        editor.putString("updateurl", jsonobject.getString("update_url"));


                        editor.putString("vehiclemsg", jsonobject.getString("vehicle_msg"));

                        editor.putString("schoolmessage", jsonobject.getString("schoolmessage"));


                        // The message row is shown only when the value is not "NA" in any case;
                        // the trailing newline adds a blank line below the text.
                        if (!jsonobject.getString("schoolmessage").equalsIgnoreCase("NA")) {
                            schoolmessage.setVisibility(View.VISIBLE);


                            schoolmessage.setText(jsonobject.getString("schoolmessage") + "\n");


                        }

                        editor.putString("schoolmessageurl", jsonobject.getString("schoolmessageurl"));

                        editor.putString("contentshow", jsonobject.getString("contentshow"));

                        //insert staff details
                        editor.putString("staffnewurl", jsonobject.getString("upload-staff-url"));

                        editor.putString("staffloginvolley", jsonobject.getString("staff-login-volley"));

                        //sms control panel
                        editor.putString("smscontrolpanel", jsonobject.getString("control-sms"));


                        editor.putString("uploadphoto", jsonobject.getString("upload-photo"));

                        editor.putString("studentinforequest", jsonobject.getString("student-info-request"));

                        //upload marks
                        editor.putString("uploadmarks", jsonobject.getString("upload-marks"));

                        editor.putString("schoolcalendar", jsonobject.getString("school-calendar"));

                        editor.putString("schoolbook", jsonobject.getString("school-book"));

                        editor.putString("supportnumber", jsonobject.getString("supportnumber"));

                        editor.putString("onlineadmissionurl", jsonobject.getString("onlineadmissionurl"));

                        editor.putString("currentmonth", jsonobject.getString("month"));

                        editor.putString("currentyear", jsonobject.getString("year"));

                        editor.putString("schoolemail", jsonobject.getString("email"));

                        editor.putString("fee_software", jsonobject.getString("fee_software"));

                        editor.putString("onlinefeesubmit", jsonobject.getString("onlinefeesubmit"));

                        editor.putString("digitalbell", jsonobject.getString("digitalbell"));

                        editor.putString("padhebharatzoomcdiary", jsonobject.getString("padhebharatzoomcdiary"));

                        editor.putString("smsboundation", jsonobject.getString("smsboundation"));

                        editor.putString("examtest", jsonobject.getString("examtest"));

                        editor.putString("schoolcontact", jsonobject.getString("contactno"));

                        editor.putString("first_source", jsonobject.getString("first_source"));

                        editor.putString("todaydate", jsonobject.getString("correct-date"));

                        editor.putString("marksoption", jsonobject.getString("marks-option"));

                        editor.putString("mapoption", jsonobject.getString("map-option"));

                        editor.putString("contactby", jsonobject.getString("contact-by"));

                        editor.putString("behavioururl", jsonobject.getString("behaviour-url"));

                        editor.putString("admissionurl", jsonobject.getString("admission-url"));

                        editor.putString("contactschoolurl", jsonobject.getString("contact-school"));

                        editor.putString("thoughtauth", jsonobject.getString("thought-auth"));

                        editor.putString("paymentgateway", jsonobject.getString("paymentgateway"));

                        editor.putString("accountnumber", jsonobject.getString("accountnumber"));

                        editor.putString("onlinefeedetail1", jsonobject.getString("onlinefeedetail1"));

                        editor.putString("onlinefeedetail2", jsonobject.getString("onlinefeedetail2"));

                        editor.putString("onlinefeedetail3", jsonobject.getString("onlinefeedetail3"));

                        editor.putString("onlinefeedetail4", jsonobject.getString("onlinefeedetail4"));

                        editor.putString("submerchant", jsonobject.getString("submerchant"));

                        editor.putString("currentdatetime", jsonobject.getString("currentdatetime"));

                        editor.putString("costexpense", jsonobject.getString("costexpense"));

                        editor.putString("costexpensemessage", jsonobject.getString("costexpense-message"));

                        editor.putString("galleryoption", jsonobject.getString("galery-option"));

                        // logintype gets the same value as display, and that value also decides
                        // the hand-off just below.
                        editor.putString("logintype", jsonobject.getString("display"));

                        editor.putString("thoughtoption", thoughtvalue);


                        // non-school accounts are handed over to the restaurant screen
                        if (!jsonobject.getString("display").equalsIgnoreCase("school")) {
                            // The loop is not left after this hand-off, so the remaining widget
                            // updates and the commit below still run for this object while the
                            // activity finishes.
                            FinalActivity.this.finish();
                            Intent intent = new Intent(FinalActivity.this, restaurant.class);
                            intent.putExtra("imagefetch", jsonobject.getString("idimage"));
                            intent.putExtra("title", jsonobject.getString("title"));
                            intent.putExtra("thoughtvalue", thoughtvalue);
                            intent.putExtra("winnershow", jsonobject.getString("winner_show"));
                            intent.putExtra("competitionshow", jsonobject.getString("competition_show"));
                            intent.putExtra("todaythought", todaythought);
                            intent.putExtra("thoughtinfo", jsonobject.getString("thoughtinfo"));
                            startActivity(intent);
                        }


                        // Read before the logo and thought widgets, but used only further down to
                        // show the calendar tile.
                        String calendar = jsonobject.getString("calendar-option");


                        // A logo value equal to the bare media folder address means no file, so
                        // the logo is shown and loaded only when the value differs from it.
                        if (!jsonobject.getString("schoollogo").equalsIgnoreCase("http://www.erp-portal.example/media/")) {
                            imageView.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(jsonobject.getString("schoollogo"))
                                    .into(imageView);

                        }
                        // The thought text and its source line are shown only when thought-option
                        // is Yes, in any case; otherwise their layout visibility is left as it is.
                        if (thoughtvalue.equalsIgnoreCase("Yes")) {
                            textthoughtvalue.setVisibility(View.VISIBLE);
                            textthoughtvalue.setText(todaythought.toString());
                            textthoughtid.setVisibility(View.VISIBLE);
                            textthoughtid.setText(jsonobject.getString("thoughtinfo"));

                        }
                        // Reaching this line means the object was read this far without a missing
                        // key; the value left here after the loop decides whether the school code
                        // is accepted.
                        textthoughtvaluecheck = jsonobject.getString("thoughtinfo") + "";
                        //visible
                        if (calendar.equalsIgnoreCase("Yes")) {
                            imagebutton5.setVisibility(View.VISIBLE);
                        }


                        editor.putString("feeoption", jsonobject.getString("fee-option"));


                        // The comparison is exact and case-sensitive: only "Subscribe" means
                        // already subscribed, which offers unsubscribing; any other status offers
                        // subscribing.
                        if (!jsonobject.getString("subscribe_status").equals("Subscribe")) {

                            button7.setText("Notice & Event Subscribe");
                        } else {

                            button7.setText("Notice & Event UnSubscribe");
                        }


                        editor.putString("sportsshowcode", jsonobject.getString("sports-show-code"));

                        // "No" in any case hides the rhymes label, the news label and the
                        // education news button together; other values leave them as the layout
                        // set them.
                        if (jsonobject.getString("rhymes-active").equalsIgnoreCase("No")) {

                            rhymestext.setVisibility(View.GONE);
                            newstext.setVisibility(View.GONE);
                            educationnews.setVisibility(View.GONE);
                        }

                        editor.putString("sportsshowurl", jsonobject.getString("sports-show-url"));

                        // Only "yes", in any case, reveals the sports thumbnail and its caption.
                        if (jsonobject.getString("sports-show").equalsIgnoreCase("yes")) {
                            thumbNail.setVisibility(View.VISIBLE);
                            imagetext.setVisibility(View.VISIBLE);

                        }

                        // One commit per complete object; puts from an object that threw before
                        // this point stay pending on the shared editor and are saved only if a
                        // later object reaches this commit.
                        editor.commit();


                        // Slots are checked from the last backward: 4 set gives four pages, 4 "NA"
                        // with 3 set gives three, only 1 and 2 set gives two, and 2, 3 and 4 all
                        // "NA" hides the pager whatever slot 1 holds.
                        if (imagevalue4.equalsIgnoreCase("NA")) {
                            if (imagevalue3.equalsIgnoreCase("NA")) {
                                if (imagevalue2.equalsIgnoreCase("NA")) {
                                    // Hiding the pager does not stop the rotation chain already
                                    // running, and imageUrls keeps its earlier contents.
                                    viewPager.setVisibility(View.GONE);
                                } else {
                                    imageUrls = new String[]{
                                            imagevalue1, imagevalue2
                                    };
                                    viewPager.setVisibility(View.VISIBLE);
                                    callviewer();
                                }
                            } else {
                                imageUrls = new String[]{
                                        imagevalue1, imagevalue2, imagevalue3
                                };
                                viewPager.setVisibility(View.VISIBLE);
                                callviewer();
                            }
                        } else {
                            imageUrls = new String[]{
                                    imagevalue1, imagevalue2, imagevalue3, imagevalue4
                            };
                            viewPager.setVisibility(View.VISIBLE);
                            callviewer();
                        }

                    } catch (JSONException e) {
                        // A missing key only logs the error and moves on to the next object, so a
                        // partly filled object never stops the loop.
                        e.printStackTrace();
                    }


                }
                //if user does not entered correct school code
                if (textthoughtvaluecheck.equalsIgnoreCase("NA")) {
                    // Also reached when the body was not a JSON array, the array was empty, or no
                    // object was complete up to thoughtinfo; a thoughtinfo value of "NA" itself is
                    // treated the same way.
                    Toast.makeText(getApplicationContext(), "Please enter valid School Code provided by School or in message you received", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(FinalActivity.this, DoActivity.class);
                    startActivity(intent);
                    FinalActivity.this.finish();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or server error the dialog closes, the error message is toasted,
                // and the screen is replaced by DoActivity.
                hidePDialog();

                Toast.makeText(getApplicationContext(),
                        "Error - " + error.getMessage(), Toast.LENGTH_LONG).show();


                FinalActivity.this.finish();
                Intent intent = new Intent(FinalActivity.this, DoActivity.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Built when Volley sends the request, so token is whatever the field holds at
                // that moment, and the preference reads happen after onCreate's reset has been
                // committed.
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobile);
                params.put("token", token);
                params.put("httpsyes", "httpsyes");
                params.put("email", sharedPreferences.getString("email", ""));
                params.put("validateuser", sharedPreferences.getString("user", ""));
                // The stored password is sent with a fixed text prefix in front of it.
                params.put("validatepass", "FINAL: pass-" + sharedPreferences.getString("password", ""));
                // The school value is the stored number with titleinfo appended directly, with no
                // separator.
                params.put("validateschool", sharedPreferences.getString("number", "") + titleinfo);
                return params;
            }

        };
        // 20000 ms socket timeout with Volley's default retry count and backoff multiplier.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // A new queue per call; this request is not tied to subscribeQueue and is not stopped by
        // onDestroy.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);
    }


    /**
     * Runs postData on a background thread; the Double result is always null and the progress and
     * post-execute hooks do nothing.
     */
    private class MyAsyncTask extends AsyncTask<String, Integer, Double> {

        @Override
        protected Double doInBackground(String... params) {
            // Expects exactly seven strings in this order: url, user, token, school, email,
            // mobile, status; fewer than seven throws ArrayIndexOutOfBoundsException.
            postData(params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
            return null;
        }

        @Override
        protected void onPostExecute(Double result) {

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Sends a blocking form POST through the Apache client, so it must run off the main
         * thread; the response is not read and an IOException is swallowed.
         */
        public void postData(String url, String unm, String tok, String sch, String eml, String mob, String stts) {
            // Create a new HttpClient and Post Header
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("user", unm));
                nameValuePairs.add(new BasicNameValuePair("token", tok));
                nameValuePairs.add(new BasicNameValuePair("school", sch));
                nameValuePairs.add(new BasicNameValuePair("email", eml));
                nameValuePairs.add(new BasicNameValuePair("mobile", mob));
                nameValuePairs.add(new BasicNameValuePair("status_d", stts));
                // UrlEncodedFormEntity encodes the six pairs as a form-encoded body in the order
                // they were added.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                httpclient.execute(httppost);

            } catch (IOException e) {
            }


        }
    }

    /**
     * Returning true makes the inflated menu visible in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    /**
     * Each handled item returns true so the event stops here; unknown items fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_website) {
            Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.school-site.example/"));
            startActivity(callIntent);
            return true;
        }
        // Switching school goes back to DoActivity without clearing any stored keys, unlike
        // logout.
        if (id == R.id.change_school) {
            startActivity(new Intent(FinalActivity.this, DoActivity.class));
            FinalActivity.this.finish();
            return true;
        }

        if (id == R.id.action_email) {
            // The send intent only fills the recipient; no subject or body is attached, and the
            // mail type is text/html.
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@erp-portal.example"});
            startActivity(emailIntent);
            return true;
        }
        if (id == R.id.cdiary_notice) {
            startActivity(new Intent(FinalActivity.this, cdiarynotice.class));
            return true;
        }

        if (id == R.id.action_contact) {
            startActivity(new Intent(FinalActivity.this, ContactActivity.class));
            return true;
        }

        // Logout blanks the per-school and login keys, including those built from the current
        // title, sets enterschoolcode to "yes", then returns to DoActivity and closes this screen.
        if (id == R.id.logout) {

            //intializing sharedpreferenced - firstly line before any code
            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("noticeurl", "");
            editor.putString("searchurl", "");
            // Saved logins are keyed by title plus a slot suffix, e.g. title "ABC" clears
            // alreadyloginstudentnameABC and then alreadyloginstudentnameABCStudent2 through
            // Student5.
            editor.putString("alreadyloginstudentname" + title, "");
            editor.putString("alreadyloginstudentname" + title + "Student2", "");
            editor.putString("alreadyloginstudentname" + title + "Student3", "");
            editor.putString("alreadyloginstudentname" + title + "Student4", "");
            editor.putString("alreadyloginstudentname" + title + "Student5", "");
            //clear already login teacher login meyhod
            editor.putString("alreadyloginteachername" + title, "");
            // Staff slots follow the same pattern as students: the bare title key and then Staff2
            // to Staff5.
            editor.putString("alreadyloginteachername" + title + "Staff2", "");
            editor.putString("alreadyloginteachername" + title + "Staff3", "");
            editor.putString("alreadyloginteachername" + title + "Staff4", "");
            editor.putString("alreadyloginteachername" + title + "Staff5", "");
            editor.putString("attendanceurl", "");
            editor.putString("attendanceurlhit", "");
            editor.putString("staffurlhit", "");
            editor.putString("schoolName", "");
            editor.putString("schoolname", "");
            editor.putString("stuName", "");
            editor.putString("stupass", "");
            editor.putString("classinfo", "");
            //driver section put here driver class
            editor.putString("alreadylogindrivername" + title, "");
            editor.putString("alreadylogindriverid" + title, "");
            editor.putString("alreadylogindrivervno" + title, "");
            editor.putString("alreadylogindriverpass" + title, "");
            editor.putString("alreadylogindrivercontactno" + title, "");
            editor.putString("alreadylogindrivertransport" + title, "");
            editor.putString("alreadylogindriverstatus" + title, "");
            editor.putString("alreadylogindriverimage" + title, "");
            editor.putString("alreadylogindriverpro" + title, "");
            //driver section ends here
            //updation for multichild student data values
            editor.putString("multistuId", "");
            editor.putString("multistuName", "");
            editor.putString("multistuPass", "");
            editor.putString("multistuClass", "");
            editor.putString("multistuSec", "");
            editor.putString("multistuTransport", "");

            editor.putString("title", "");
            editor.putString("tokhit", "");
            editor.putString("tokmainhit", "");
            editor.putString("markurl", "");
            editor.putString("abouturl", "");
            editor.putString("timetableurl", "");
            editor.putString("statusurl", "");
            editor.putString("status_subscribe", "");
            editor.putString("number", "");
            editor.putString("assignmenturl", "");
            editor.putString("checkassignmenturl", "");
            editor.putString("mapoption", "");
            editor.putString("smsurl", "");
            editor.putString("feedbackurl", "");
            editor.putString("status", "");
            editor.putString("personalurl", "");
            // Unlike the reset in onCreate, logout also clears finalschool, urldefault and
            // titledefault, so the next start has no default school.
            editor.putString("finalschool", "");
            editor.putString("display", "");
            editor.putString("galleryurl", "");
            editor.putString("attennewurl", "");
            editor.putString("attennewapiurl", "");
            editor.putString("newstuinfo", "");
            editor.putString("updateurl", "");
            editor.putString("sportsshowcode", "");
            editor.putString("vehiclemsg", "");
            editor.putString("sportsshowurl", "");
            editor.putString("hit_url", "");
            editor.putString("checkfeedbackurl", "");
            editor.putString("uploadfeeurl", "");
            editor.putString("myfav", "");
            editor.putString("checkfeeurl", "");
            editor.putString("uploadplannerurl", "");
            editor.putString("checkplannerurl", "");
            editor.putString("uploadnoticeurl", "");
            editor.putString("staffnewurl", "");
            editor.putString("staffloginvolley", "");
            editor.putString("smscontrolpanel", "");
            editor.putString("studentinforequest", "");
            editor.putString("uploadmarks", "");
            editor.putString("schoolcalendar", "");
            editor.putString("schoolbook", "");
            editor.putString("currentmonth", "");
            editor.putString("marksoption", "");
            editor.putString("calendaroption", "");
            editor.putString("feeoption", "");
            editor.putString("thoughtauth", "");
            editor.putString("thoughtoption", "");
            editor.putString("galleryoption", "");
            editor.putString("contactby", "");
            editor.putString("todaythought", "");
            editor.putString("costexpense", "");
            editor.putString("uploadphoto", "");
            editor.putString("urldefault", "");
            editor.putString("titledefault", "");
            // The only value set to something other than empty during logout.
            editor.putString("enterschoolcode", "yes");
            editor.commit();

            startActivity(new Intent(FinalActivity.this, DoActivity.class));
            FinalActivity.this.finish();
            return true;
        }


        // Items not handled above go to the superclass, which returns false for unknown items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks Firebase for the messaging token asynchronously and stores it in the token field when
     * it arrives; the value is not written back to preferences here.
     */
    public void tokenclass() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the warning is logged and token keeps the value read from
                        // preferences in onCreate.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        token = task.getResult();
                    }
                });
    }

    /**
     * Posts one step that moves the pager and then posts the next step, forming a self-renewing
     * chain; it ends only when callviewer or onDestroy removes the handler's callbacks.
     */
    private void startAutoRotate() {
        autoRotateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page and wraps to the first, e.g. with three URLs the pages go
                // 0, 1, 2, 0 every four seconds; imageUrls always holds two or four entries here,
                // so the divisor is never zero.
                int nextItem = (viewPager.getCurrentItem() + 1) % imageUrls.length;
                viewPager.setCurrentItem(nextItem, true);
                startAutoRotate();
            }
        }, AUTO_ROTATE_DELAY);
    }

    /**
     * Timer task fired every 2000 ms; it only forwards to the UI thread, because views must not be
     * changed from the timer thread.
     */
    private class ChangeWordTask extends TimerTask {
        @Override
        public void run() {
            // runOnUiThread queues the animation on the main thread, where startFadingAnimation
            // can safely change textsearch.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startFadingAnimation();
                }
            });
        }
    }

    /**
     * Fades the header word from full to zero opacity over 1000 ms, once; without fillAfter the
     * view returns to full opacity when the fade ends, showing the new word.
     */
    private void startFadingAnimation() {
        // Create a fade-out animation
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(1000); // Set animation duration in milliseconds
        fadeOutAnimation.setRepeatCount(0); // No repetition

        // Only the end callback does work; the start and repeat callbacks are empty because the
        // fade runs once.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Change the text to the next word after the fade-out animation ends
                currentWordIndex = (currentWordIndex + 1) % text1.length;
                // Example: after "SESSION" at index 4, (4 + 1) % 5 gives 0 and "ADMISSION" is
                // shown again.
                textsearch.setText(text1[currentWordIndex]);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Start the fade-out animation
        textsearch.startAnimation(fadeOutAnimation);
    }

    /**
     * Pager adapter that shows one image per entry of imageUrls and keeps no state of its own.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            // Read live from the outer field, which is why callviewer installs a new adapter
            // whenever imageUrls is replaced.
            return imageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflate your page layout here

            View view = LayoutInflater.from(FinalActivity.this).inflate(R.layout.item_image, container, false);
            ImageView pageImage = view.findViewById(R.id.imageView);
            // Glide loads the URL for this position into the page; "NA" slots are passed through
            // unchanged as URLs.
            Glide.with(FinalActivity.this).load(imageUrls[position]).into(pageImage);
            // Every page opens the same fixed web link, whichever image was tapped.
            pageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://erp-blog.example/biometrics-at-best-price-in-dehradun/"));
                    startActivity(callIntent);
                }
            });
            // The page must be added to the container before returning it; the returned view is
            // also the key that isViewFromObject and destroyItem receive.
            container.addView(view);
            return view;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this position, so pages are
            // dropped as the pager scrolls away from them.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

    }
}
