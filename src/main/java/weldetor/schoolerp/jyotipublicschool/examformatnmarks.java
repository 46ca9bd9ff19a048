/*
 * Lists the exam formats loaded by the superclass, then reuses the same listView for the tapped
 * format's students and opens a marks form for the tapped student. onCreate only changes the title
 * and the click handler; students() swaps in a student adapter and a new handler, then posts a
 * request for the format's class. The students list is filled by that response and drawn by the
 * adapter that holds it, so it shows empty until the reply comes.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Admin marks entry: the exam formats, then the students of the tapped format's class; a student opens the admin marks
 * form the format's marksgrade calls for (marksupdate, marksupdateoptional, else marksupdatenoboundation), with the
 * format and student extras markslistteacher hands the teacher forms.
 */
public class examformatnmarks extends examformat_showall {
    /**
     * Shared by the adapter and the response handler; the handler changes it in place, so the
     * adapter built in students() sees the new rows.
     */
    private List<iwedCastStudentAll> students = new ArrayList<iwedCastStudentAll>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Upload Marks - Exam Format");
        // position indexes formats, so this relies on formats being in the same order as the rows
        // the superclass's adapter shows.
        listView.setOnItemClickListener((parent, view, position, id) -> students(formats.get(position)));
    }

    private void students(final Bundle format) {
        getSupportActionBar().setTitle(format.getString("exameditname") + " - " + format.getString("exameditclass"));
        final CustomListAdapterMarksIdSend studentAdapter = new CustomListAdapterMarksIdSend(this, students);
        listView.setAdapter(studentAdapter);
        // Replaces the format handler: from here on, a tap's position indexes students instead of
        // formats.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String grade = format.getString("marksgrade");
            iwedCastStudentAll s = students.get(position);
            // marksgrade picks the form without regard to case: 'number' opens marksupdate,
            // 'OPTION' opens marksupdateoptional, and any other value, for example 'Grade', opens
            // marksupdatenoboundation.
            Intent intent = new Intent(this, grade.equalsIgnoreCase("Number") ? marksupdate.class
                    : grade.equalsIgnoreCase("Option") ? marksupdateoptional.class : marksupdatenoboundation.class);
            intent.putExtras(format);
            intent.putExtra("smsidintent", s.getCdiaryId());
            intent.putExtra("smsnameintent", s.getName());
            intent.putExtra("smsclassintent", s.getClasss());
            intent.putExtra("smsenrollintent", s.getEnroll());
            intent.putExtra("smsimageintent", s.getImage());
            intent.putExtra("smssectionintent", s.getSec());
            intent.putExtra("smsfatherintent", s.getFather());
            intent.putExtra("smsmotherintent", s.getMother());
            intent.putExtra("smscontactintent", s.getContact());
            intent.putExtra("smsrollintent", s.getRollNum());
            intent.putExtra("smsdobintent", s.getDob());
            startActivity(intent);
        });
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("studentinforequest", ""), response -> {
            // Cleared before parsing, so a repeat reply replaces the rows instead of appending a
            // second copy.
            students.clear();
            try {
                JSONArray array = new JSONArray(response);
                // Rows are added one at a time, so a JSONException at element 3 keeps elements 0
                // to 2.
                for (int i = 0; i < array.length(); i++) students.add(StudentAllAdmin.student(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This covers both an empty array and a parse failure on the first element.
            if (students.isEmpty()) Toast.makeText(getApplicationContext(), "No student found", Toast.LENGTH_LONG).show();
            studentAdapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("pass", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                // The class comes from the tapped format, section is sent blank, and the remaining
                // values come from the admin login and session prefs.
                params.put("Class", format.getString("exameditclass"));
                params.put("section", "");
                params.put("Profession", "Student");
                params.put("inschool", "Yes");
                params.put("session", sharedPreferences.getString("session", ""));
                return params;
            }
        };
        queue.add(strReq);
    }
}
