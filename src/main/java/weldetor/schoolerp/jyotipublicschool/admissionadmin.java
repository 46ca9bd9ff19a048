/*
 * Reuses birthdayactivity's screen, list and post helper, changing only the title and the request.
 * load sends the staff login, password and class to the URL under "admissionurl" and maps each
 * JSON object of the reply to one list row.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** The online admission applications (pref admissionurl) in CustomListAdapterStudentInfo rows, as birthdayactivity shows students. */
public class admissionadmin extends birthdayactivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Admission");
    }

    @Override
    void load() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("login", sharedPreferences.getString("multiadminname", ""));
        params.put("password", sharedPreferences.getString("multiadminpass", ""));
        params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
        post(sharedPreferences.getString("admissionurl", ""), params, obj -> {
            iwedCastStudentInfo record = new iwedCastStudentInfo();
            record.setImage(obj.getString("image"));
            record.setName(obj.getString("name"));
            record.setClassdetail(obj.getString("classdetail"));
            record.setFather(obj.getString("father"));
            record.setMother(obj.getString("mother"));
            record.setContact(obj.getString("contact"));
            record.setAddress(obj.getString("address"));
            record.setMessage(obj.getString("message"));
            return record;
        });
    }
}
