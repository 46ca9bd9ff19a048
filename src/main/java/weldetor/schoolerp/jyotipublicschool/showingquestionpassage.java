package weldetor.schoolerp.jyotipublicschool;

/** Opened from instructions, instructionstimer; shows the values it is handed (extras), one "key: value" line each. */
public class showingquestionpassage extends HandedValuesScreen {
    public showingquestionpassage() {
        super(R.layout.screen_showingquestionpassage, "Passage Questions");
    }
}
