package weldetor.schoolerp.jyotipublicschool;

/** Opened from feestructurequick; shows the values it is handed (extras), one "key: value" line each. */
public class getfeestructurepayonlinequickhdfc extends HandedValuesScreen {
    public getfeestructurepayonlinequickhdfc() {
        super(R.layout.screen_getfeestructurepayonlinequickhdfc, "Submit Fees Online - HDFC");
    }
}
