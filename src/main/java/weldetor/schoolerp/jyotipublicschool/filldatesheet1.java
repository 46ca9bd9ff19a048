/*
 * Takes an exam name, date, time and a fourth value from a form, and posts them with the staff
 * login and class to the URL stored under costexpense. Tapping calshow toggles a CalendarView.
 * Picking a day writes it into editText2 as dd/MM/yyyy and hides the calendar. The button requires
 * all four fields, shows a progress dialog and calls createjobb, whose success or error listener
 * dismisses the dialog and shows a toast.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class filldatesheet1 extends AppCompatActivity {
    private ProgressDialog pDialog;
    Button button;
    SharedPreferences sharedPreferences;
    String tname,tpass,title_name,tclass;
    EditText editText1,editText2,editText3,editText4;
    CalendarView calendarView;
    ImageView calshow;
    String classdetail,section;
    /**
     * Counts taps on calshow since the last date pick; its parity decides whether the calendar is
     * shown or hidden.
     */
    int i=0;
    /**
     * month and year keep the parts of the last picked date; datesending is the formatted date
     * written into editText2.
     */
    String d2,month,year,datesending="";
    String dmonth;
    int imonth;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filldatesheet);
        getSupportActionBar().setTitle("Update Exam Date and Time");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        sharedPreferences.getString("display", "");

        title_name=sharedPreferences.getString("title", "");
        tname=sharedPreferences.getString("multiadminname", "");
        tpass=sharedPreferences.getString("multiadminpass", "");
        tclass=sharedPreferences.getString("multiadminclass", "");
        classdetail=sharedPreferences.getString("multiadminclass", "");
        section=sharedPreferences.getString("multiadminsec", "");
        editText1=(EditText)findViewById(R.id.editText1);
        editText2=(EditText)findViewById(R.id.editText2);
        editText3=(EditText)findViewById(R.id.editText3);
        editText4=(EditText)findViewById(R.id.editText4);
        button=(Button)findViewById(R.id.button);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow=(ImageView) findViewById(R.id.calshow);
        calshow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An even count shows the calendar and an odd count hides it. Picking a date hides
                // the calendar and resets i, so after a pick the next tap shows it.
                if (i %2==0 ){
                    calendarView.setVisibility(View.VISIBLE);
                }
                else{
                    calendarView.setVisibility(View.GONE);
                }
                i++;
            }
        });
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Pads the day to two digits, so 5 becomes "05" while 15 stays "15".
                if (dayOfMonth < 10) {
                    d2 = "0" + dayOfMonth;
                } else
                    d2 = dayOfMonth + "";
                // CalendarView numbers months from 0, so one is added: March arrives as 2 and
                // becomes "03", and 5 March 2024 gives "05/03/2024". The year is not padded.
                imonth = month + Integer.parseInt("1");

                if (imonth < 10) {
                    dmonth = "0" + imonth;
                } else
                    dmonth = imonth + "";
                filldatesheet1.this.month = dmonth + "";
                filldatesheet1.this.year = year + "";
                datesending= d2+"/"+dmonth+"/"+year;
                editText2.setText(datesending);

                view.setVisibility(View.GONE);
                i = 0;

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only empty fields are refused, so a field holding just spaces still passes.
                if (editText1.getText().toString().equals("")|| editText2.getText().toString().equals("")|| editText3.getText().toString().equals("")
                        || editText4.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Please enter all fields", Toast.LENGTH_LONG).show();
                }else {
                    // Either listener in createjobb dismisses this dialog through hidePDialog.
                    pDialog = new ProgressDialog(filldatesheet1.this);
                    pDialog.setMessage("Sending...");
                    pDialog.show();
                    createjobb();
                }
            }
        });
    }

    /**
     * Sends the form with task date_sheet and modify create. On success the server's reply text is
     * shown as it is, and only editText4 is cleared, so the exam, date and time stay filled for
     * the next entry.
     */
    private void createjobb() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        String urldetails=sharedPreferences.getString("costexpense", "");

        StringRequest myReq = new StringRequest(Request.Method.POST,
                urldetails,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
                        editText4.setText("");
                    }
                },         new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        })
        {
            // Volley calls this at send time, so it sends the field contents as they are then.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task","date_sheet");
                params.put("modify", "create");
                params.put("login",tname);
                params.put("password",tpass );
                params.put("staffc",tclass );
                params.put("examname", editText1.getText().toString() );
                params.put("edate", editText2.getText().toString());
                params .put("classdetail",classdetail);
                // The section values "section", "NP" and "NA", compared ignoring case, are all
                // sent as NA; any other section is sent unchanged.
                if (section.equalsIgnoreCase("section") || section.equalsIgnoreCase("NP")||section.equalsIgnoreCase("NA") )
                    params  .put("section", "NA");
                else params  .put("section", section);
                params .put("etime", editText3.getText().toString());
                params .put("salary",editText4.getText().toString());
                return params;
            }

        };

        // The queue is created on the first send and reused afterwards; earlier requests are not
        // cancelled, so each accepted tap posts its own entry.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(myReq);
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
     * Does nothing when no dialog exists, and nulling the field makes a repeated call from
     * onDestroy harmless.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
