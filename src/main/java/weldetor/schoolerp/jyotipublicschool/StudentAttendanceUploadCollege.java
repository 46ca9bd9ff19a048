package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** Opened from TeacherPanel(Teacher) when the tenant is not a school: StudentAttendanceUploadOld's upload of the class's attendance. */
public class StudentAttendanceUploadCollege extends StudentAttendanceUploadOld {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Upload Attendance - College");
    }
}
