package weldetor.schoolerp.jyotipublicschool;

/** Opened from CustomListAdapterStuVehi; shows the values it is handed (extras), one "key: value" line each. */
public class vehiclelocationStu extends HandedValuesScreen {
    public vehiclelocationStu() {
        super(R.layout.screen_vehiclelocationstu, "Vehicle Location");
    }
}
