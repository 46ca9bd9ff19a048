package weldetor.schoolerp.jyotipublicschool;

/** Opened from SelectAddQuestionOption; shows the values it is handed (extras), one "key: value" line each. */
public class addsubjectivequestion extends HandedValuesScreen {
    public addsubjectivequestion() {
        super(R.layout.screen_addsubjectivequestion, "Add Subjective Type Question");
    }
}
