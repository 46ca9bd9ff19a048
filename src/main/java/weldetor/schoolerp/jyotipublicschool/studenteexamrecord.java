package weldetor.schoolerp.jyotipublicschool;

/** Opened from CustomListAdapterShowExamCode; shows the values it is handed (extras), one "key: value" line each. */
public class studenteexamrecord extends HandedValuesScreen {
    public studenteexamrecord() {
        super(R.layout.screen_studenteexamrecord, "Student E-Exam Record");
    }
}
