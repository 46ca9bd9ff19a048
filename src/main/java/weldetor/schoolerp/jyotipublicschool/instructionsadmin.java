/*
 * Shows the same exam details layout as the student screen, then after a fixed 30-second delay
 * opens showingquestionadmin with the exam fields from the launching intent and closes itself.
 * onCreate reads the extras, fills the labels, blanks the savedanswer and submitstatus preference
 * keys and posts the delayed launch on handler, and onDestroy removes that pending launch. No
 * network request is made here, and the back key only shows a toast.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class instructionsadmin extends AppCompatActivity {

    private static final String TAG = "instructionsadmin";
    TextView textView1, textView2,textView3,textView4,textView5;
    String value1,value2,value3,value4,value5, examtype, stuname, stumobile, uploadimage, examcode, setpassword, questionshuffle, randomvalue;
    MyCridentials cridentials;
    SharedPreferences sharedPreferences;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions);
        textView1=(TextView)findViewById(R.id.textView1);
        textView2=(TextView)findViewById(R.id.textView2);
        textView3=(TextView)findViewById(R.id.textView3);
        textView4=(TextView)findViewById(R.id.textView4);
        textView5=(TextView)findViewById(R.id.textView5);
        cridentials = new MyCridentials();
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getExtras() must return a bundle; absent keys leave their fields null, and those nulls
        // are forwarded as they are.
        Bundle extras=getIntent().getExtras();
        value1=extras.getString("value1");
        value2=extras.getString("value2");
        value3=extras.getString("value3");
        value4=extras.getString("value4");
        value5=extras.getString("value5");
        examtype=extras.getString("examtype");
        stuname=extras.getString("stuname");
        questionshuffle=extras.getString("questionshuffle");
        uploadimage=extras.getString("uploadimage");
        stumobile=extras.getString("stumobile");
        examcode=extras.getString("examcode");
        setpassword=extras.getString("setpassword");
        randomvalue=extras.getString("randomvalue");
        textView1.setText(value2);
        textView2.setText(value1);
        textView3.setText("Marks "+value3);
        textView4.setText(value5);
        // Created on the main thread in onCreate, so the posted Runnable runs on the main looper
        // and can start an activity.
        handler = new Handler();
        // Clears both keys and commits synchronously before the launch is scheduled, so
        // showingquestionadmin starts with them empty.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("savedanswer", "");
        editor.putString("submitstatus", "");
        editor.commit();
        // The delay is 30000 ms, so this screen stays up for 30 seconds with no countdown shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent myIntent = new Intent(instructionsadmin.this, showingquestionadmin.class);
                myIntent.putExtra("value1", value1);
                myIntent.putExtra("value2", value2);
                myIntent.putExtra("value3", value3);
                myIntent.putExtra("value4", value4);
                myIntent.putExtra("questionshuffle", questionshuffle);
                myIntent.putExtra("uploadimage", uploadimage);
                myIntent.putExtra("value5", value5);
                myIntent.putExtra("stuname", stuname);
                myIntent.putExtra("stumobile", stumobile);
                myIntent.putExtra("examcode", examcode);
                myIntent.putExtra("setpassword", setpassword);
                myIntent.putExtra("examtype", examtype);
                myIntent.putExtra("randomvalue", randomvalue);
                startActivity(myIntent);
                finish();
            }
        }, 30000);


    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets flag on this activity's MyCridentials object whenever it returns from being
        // stopped.
        cridentials.flag = true;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback on this handler, so the delayed launch
        // cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns false for every key without calling super.onKeyDown; only the back key shows the
     * toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Toast.makeText(instructionsadmin.this, getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
