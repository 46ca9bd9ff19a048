package weldetor.schoolerp.jyotipublicschool;

/** The home page menu's notices: NoticeActivity's general notices, asked at the school's notice link (pref notice_api_weblink). */
public class cdiarynotice extends NoticeActivity {
    @Override
    protected String url() {
        return "notice_api_weblink";
    }
}
