package weldetor.schoolerp.jyotipublicschool;

/** Opened from showtranslistadmin; shows the values it is handed (extras), one "key: value" line each. */
public class modifyassigntransport extends HandedValuesScreen {
    public modifyassigntransport() {
        super(R.layout.screen_modifyassigntransport, "Modify Assigned Transport");
    }
}
