package weldetor.schoolerp.jyotipublicschool;

/** Opened from CustomListAdapterStudentExamRecord; shows the values it is handed (extras), one "key: value" line each. */
public class checkexamimage extends HandedValuesScreen {
    public checkexamimage() {
        super(R.layout.screen_checkexamimage, "Exam Answer Images");
    }
}
