package weldetor.schoolerp.jyotipublicschool;

/** Opened from examformat_showall_teacher; shows the values it is handed (extras), one "key: value" line each. */
public class webview_exam extends HandedValuesScreen {
    public webview_exam() {
        super(R.layout.screen_webview_exam, "Exam Format");
    }
}
