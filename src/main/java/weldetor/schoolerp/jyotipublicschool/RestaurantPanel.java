/*
 * Builds an admin home screen from a grid of buttons. onCreate reads the school name and the
 * logged-in admin's name and role from the MYSP preferences file, makes most buttons visible and
 * gives each one a listener that opens another screen. Only the attendance-check button branches,
 * on the name and role read at creation, so later preference changes are not seen by the handlers.
 * The action-bar logout item clears this admin's stored login entries for the current school,
 * opens TeacherLogin with a staff id and finishes this screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class RestaurantPanel extends AppCompatActivity {

    /**
     * Image buttons bound in onCreate; each one that gets a listener opens one screen, and button1
     * and button17 keep whatever visibility the layout gives them.
     */
    ImageButton button1,button3,button4,dailynote,button14,button15,
            button16,button17,button18,button19,costexpen,addnewrecimagebutton9;
    /**
     * Only tclass is used after onCreate, as the role tested by the button4 handler.
     */
    String tclass,feesoption,connotioption,marksoption,addnewoption;
    Button button5;

    /**
     * School name, appended to every per-staff preference key built during logout, so entries for
     * different schools don't collide.
     */
    String titleinfo;
    String teaname;
    /**
     * Key suffix used during logout: empty when the stored position is "0", otherwise "Staff" plus
     * the position plus one.
     */
    String teacherloginvalue;
    /**
     * Staff id passed to TeacherLogin on logout; unlike teacherloginvalue it is never empty.
     */
    String teacheridloginvalue;
    String url;
    SharedPreferences sharedPreferences;
    private ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant_panel);

        // MODE_PRIVATE keeps this preference file private to the app; every read and write in this
        // class goes through it.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        sharedPreferences.getString("display","");
        // Defaults to "" when no school name is stored, so the logout keys still build but without
        // a school part.
        titleinfo = sharedPreferences.getString("schoolName", "");
        //admin login details
        teaname = sharedPreferences.getString("multiadminname", "");
        // Role of the logged-in admin; with the "" default, a missing role fails every role check
        // below.
        tclass = sharedPreferences.getString("multiadminclass", "");
        marksoption = sharedPreferences.getString("marksoption", "");
        feesoption = sharedPreferences.getString("feeoption", "");
        connotioption = sharedPreferences.getString("multiadmincontactnoti","");
        addnewoption = sharedPreferences.getString("multiadminaddnewrecord","");

        pDialog = new ProgressDialog(this);
        button1 = (ImageButton) findViewById(R.id.button1);
        button3 = (ImageButton) findViewById(R.id.button3);
        button4 = (ImageButton) findViewById(R.id.button4);
        dailynote = (ImageButton) findViewById(R.id.dailynote);
        button5 = (Button) findViewById(R.id.button5);
        addnewrecimagebutton9 = (ImageButton) findViewById(R.id.addnewrecimage);
        button14 = (ImageButton) findViewById(R.id.addnotice);
        button15 = (ImageButton) findViewById(R.id.feeupload);
        button16 = (ImageButton) findViewById(R.id.frns);
        button18 = (ImageButton) findViewById(R.id.smspanel);
        button19 = (ImageButton) findViewById(R.id.birthday);
        costexpen = (ImageButton) findViewById(R.id.costexpen);
        button17 = (ImageButton) findViewById(R.id.mstaff);
        //panel option
        getSupportActionBar().setTitle("Admin Panel");
        // Visibility is forced here regardless of the role read above, so every admin sees the
        // same set of options.
        button5.setVisibility(View.VISIBLE);
        dailynote.setVisibility(View.VISIBLE);
        button3.setVisibility(View.VISIBLE);
        button4.setVisibility(View.VISIBLE);
        button14.setVisibility(View.VISIBLE);
        addnewrecimagebutton9.setVisibility(View.VISIBLE);
        button16.setVisibility(View.VISIBLE);

        button18.setVisibility(View.VISIBLE);
        button19.setVisibility(View.VISIBLE);
        costexpen.setVisibility(View.VISIBLE);

        button15.setVisibility(View.VISIBLE);

        dailynote.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(RestaurantPanel.this, dailynoteoption.class);
                startActivity(intent1);

            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(RestaurantPanel.this, attendanceoption.class);
                startActivity(intent1);

            }
        });
        // button17 gets a listener even though its visibility is left to the layout.
        button17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RestaurantPanel.this, managestaffeda.class);
                startActivity(intent);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Name match is case-sensitive but role matches ignore case. For example, teaname
                // "admin" or tclass "principal" opens CheckAttendanceOption. teaname "Admin" with
                // tclass "Teacher" falls through to CompleteAttendance.
                if(teaname.equals("admin") ||
                        tclass.equalsIgnoreCase("Principal") ||
                        tclass.equalsIgnoreCase("Chairman") ||
                        tclass.equalsIgnoreCase("Director") ||
                        tclass.equalsIgnoreCase("admin") ){
                    Intent intent = new Intent(RestaurantPanel.this, CheckAttendanceOption.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RestaurantPanel.this, CompleteAttendance.class);
                    startActivity(intent);
                }
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    Intent intent3 = new Intent(RestaurantPanel.this,RestaurantRecord.class);
                    // Only this button passes an extra, dowhat set to studentinfo, to the screen
                    // it opens.
                    intent3.putExtra("dowhat","studentinfo");
                    startActivity(intent3);

            }
        });
        addnewrecimagebutton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    Intent intent3 = new Intent(RestaurantPanel.this, SelectAddOptionResto.class);
                    startActivity(intent3);

            }
        });
        button14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    Intent intent = new Intent(RestaurantPanel.this, managenoticeresto.class);
                    startActivity(intent);

            }
        });

        button15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    Intent intent = new Intent(RestaurantPanel.this, SelectFeeOption.class);
                    startActivity(intent);

            }
        });

        button16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent4 = new Intent(RestaurantPanel.this, searchstudent.class);
                startActivity(intent4);
            }
        });
        button18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(RestaurantPanel.this, smspanel.class);
                startActivity(intent1);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(RestaurantPanel.this, SendSmsAdmin.class);
                startActivity(intent1);
            }
        });
        button19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(RestaurantPanel.this, birthdayactivity.class);
                startActivity(intent1);

            }
        });
        costexpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(RestaurantPanel.this, costexpenoption.class);
                startActivity(intent1);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);

        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Logout: clears the stored login for this school and staff slot plus the shared
        // multiadmin entries, then returns to the login screen.
        if (id == R.id.logout) {
            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
            // The stored position picks the key suffix. "0" means an empty suffix, so the plain
            // keys for the school are cleared.
            if(sharedPreferences.getString("alreadyloginteacherposition" + titleinfo, "").equalsIgnoreCase("0")){
                teacherloginvalue = "";
            }
            else {
                // Example: a stored position of "2" gives "Staff3", so keys such as
                // "alreadyloginteacher" + school + "Staff3" are cleared. An empty or non-numeric
                // position makes Integer.parseInt throw NumberFormatException.
                teacherloginvalue = "Staff" + (Integer.parseInt(sharedPreferences.getString("alreadyloginteacherposition" + titleinfo, ""))+1);
            }
            // Parsed again even on the "0" branch, so position "0" still yields the id "Staff1"
            // while the key suffix stays empty.
            teacheridloginvalue = "Staff" + (Integer.parseInt(sharedPreferences.getString("alreadyloginteacherposition" + titleinfo, ""))+1);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("alreadyloginteacher" + titleinfo+teacherloginvalue, "");
            editor.putString("alreadyloginteachername" + titleinfo+teacherloginvalue, "");
            editor.putString("alreadyloginteacherpass" + titleinfo+teacherloginvalue, "");
            editor.putString("alreadyloginteacherclass" + titleinfo+teacherloginvalue, "");
            editor.putString("alreadyloginteachersec" + titleinfo+teacherloginvalue, "");
            // These keys carry no school or staff suffix, so this clears the one set shared by all
            // admins, including the values onCreate read.
            editor.putString("multiadminname", "");
            editor.putString("multiadminpass", "");
            editor.putString("multiadminclass", "");
            editor.putString("multiadminsec", "");
            editor.putString("multiadminsmssend", "");
            editor.putString("multiadmineditoption", "");
            editor.putString("multiadmincontactnoti", "");

            editor.putString("editoption" + titleinfo+teacherloginvalue, "");
            editor.putString("smssend" + titleinfo+teacherloginvalue, "");
            editor.putString("contactnoti" + titleinfo+teacherloginvalue, "");
            // commit writes synchronously, so the cleared values are stored before TeacherLogin
            // starts.
            editor.commit();
            Intent i = new Intent(RestaurantPanel.this, TeacherLogin.class);
            i.putExtra("teacheridlogin",teacheridloginvalue);
            startActivity(i);
            // Finishing removes the panel from the back stack, so Back from the login screen
            // doesn't return to it.
            finish();
            return true;
        }

        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
