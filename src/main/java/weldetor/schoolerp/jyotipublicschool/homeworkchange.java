package weldetor.schoolerp.jyotipublicschool;

/** Opened from HomeworkTeacherChk; shows the values it is handed (extras), one "key: value" line each. */
public class homeworkchange extends HandedValuesScreen {
    public homeworkchange() {
        super(R.layout.screen_homeworkchange, "Change Homework");
    }
}
