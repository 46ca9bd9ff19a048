package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** Opened from RestaurantPanel for staff other than the heads: CompleteAttenAdminPer for the staff member's own attendance. */
public class CompleteAttendance extends CompleteAttenAdminPer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        android.content.SharedPreferences prefs = getSharedPreferences("MYSP", MODE_PRIVATE);
        prefs.edit().putString("attenid", prefs.getString("multiadmincdiaryid", "")).commit();
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Complete Attendance");
    }
}
