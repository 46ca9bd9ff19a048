/*
 * Reuses the leaveapply form, its checks and its request, replacing only who(). The applicant is
 * described by the student's multistu prefs instead of the admin's, and is sent as profession
 * Student.
 */
package weldetor.schoolerp.jyotipublicschool;

import java.util.HashMap;
import java.util.Map;

/** A student applies for leave, as leaveapply; the class teacher sees it in leaveapplyliststudent. */
public class leaveapplystudent extends leaveapply {
    @Override
    protected Map<String, String> who() {
        // Unlike the staff version, this sends no login or staffc key; cdiaryid and the multistu
        // prefs identify the student. The id pref is sent both as cdiaryid and as
        // studentteacherid.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
        params.put("password", sharedPreferences.getString("multistuPass", ""));
        params.put("teachername", sharedPreferences.getString("multistuName", ""));
        params.put("teacherclass", sharedPreferences.getString("multistuClass", ""));
        params.put("section", sharedPreferences.getString("multistuSec", ""));
        params.put("profession", "Student");
        params.put("studentteacherid", sharedPreferences.getString("multistuId", ""));
        params.put("admissionrollno", sharedPreferences.getString("multistuenroll", ""));
        return params;
    }
}
