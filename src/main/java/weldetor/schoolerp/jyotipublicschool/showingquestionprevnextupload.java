package weldetor.schoolerp.jyotipublicschool;

/** Opened from showingquestionprevnext; shows the values it is handed (extras), one "key: value" line each. */
public class showingquestionprevnextupload extends HandedValuesScreen {
    public showingquestionprevnextupload() {
        super(R.layout.screen_showingquestionprevnextupload, "Upload Answer");
    }
}
