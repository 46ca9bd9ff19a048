package weldetor.schoolerp.jyotipublicschool;

/** Opened from showingquestionadmin; shows the values it is handed (extras), one "key: value" line each. */
public class ResultActivityAdmin extends HandedValuesScreen {
    public ResultActivityAdmin() {
        super(R.layout.screen_resultactivityadmin, "Result");
    }
}
