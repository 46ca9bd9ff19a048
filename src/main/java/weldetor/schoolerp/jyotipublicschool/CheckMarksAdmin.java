package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * Admin check of uploaded marks: the exam formats; a tapped format offers the class's marks (MarksStudentsAdmin, all
 * sections) or the marks of the student signed in on this device (MarksActivityAdmin, pref multistuId), with the extras
 * marksclass, section_value, marksyear (pref session) and marksexam.
 */
public class CheckMarksAdmin extends examformat_showall {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Check Marks");
        listView.setOnItemClickListener((parent, view, position, id) -> {
            final Intent marks = new Intent().putExtra("marksclass", formats.get(position).getString("exameditclass"))
                    .putExtra("section_value", "All").putExtra("marksyear", sharedPreferences.getString("session", ""))
                    .putExtra("marksexam", formats.get(position).getString("exameditname"));
            new AlertDialog.Builder(this).setTitle(recordList.get(position).getContent())
                    .setItems(new String[]{"Students Marks", "Student's Marks"}, (dialog, which) ->
                            startActivity(marks.setClass(this, which == 0 ? MarksStudentsAdmin.class : MarksActivityAdmin.class)))
                    .show();
        });
    }
}
