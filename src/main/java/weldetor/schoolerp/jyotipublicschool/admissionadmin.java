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
            iwedCastStudentInfo movie = new iwedCastStudentInfo();
            movie.setImage(obj.getString("image"));
            movie.setName(obj.getString("name"));
            movie.setClassdetail(obj.getString("classdetail"));
            movie.setFather(obj.getString("father"));
            movie.setMother(obj.getString("mother"));
            movie.setContact(obj.getString("contact"));
            movie.setAddress(obj.getString("address"));
            movie.setMessage(obj.getString("message"));
            return movie;
        });
    }
}
