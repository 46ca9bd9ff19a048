package weldetor.schoolerp.jyotipublicschool;

/** Opened from CustomListAdapterStudentExamRecord; shows the values it is handed (extras), one "key: value" line each. */
public class editonlineexammarks extends HandedValuesScreen {
    public editonlineexammarks() {
        super(R.layout.screen_editonlineexammarks, "Edit Online Exam Marks");
    }
}
