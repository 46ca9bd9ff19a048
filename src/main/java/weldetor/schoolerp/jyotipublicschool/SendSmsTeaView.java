package weldetor.schoolerp.jyotipublicschool;

/** Opened from CustomListAdapterStudentAll, searchstudent; shows the values it is handed (extras), one "key: value" line each. */
public class SendSmsTeaView extends HandedValuesScreen {
    public SendSmsTeaView() {
        super(R.layout.screen_sendsmsteaview, "Send SMS");
    }
}
