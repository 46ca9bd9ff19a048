package weldetor.schoolerp.jyotipublicschool;

/** Opened from CustomListAdapterpadheStu; shows the values it is handed (extras), one "key: value" line each. */
public class addcomment extends HandedValuesScreen {
    public addcomment() {
        super(R.layout.screen_addcomment, "Add Comment");
    }
}
