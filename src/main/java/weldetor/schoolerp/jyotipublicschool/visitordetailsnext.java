package weldetor.schoolerp.jyotipublicschool;

/** Opened from visitordetails; shows the values it is handed (extras), one "key: value" line each. */
public class visitordetailsnext extends HandedValuesScreen {
    public visitordetailsnext() {
        super(R.layout.screen_visitordetailsnext, "Visitor Details");
    }
}
