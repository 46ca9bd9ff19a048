/*
 * Holds a set of text values, most of them named as URLs, plus status and display strings, as one
 * mutable object with a getter and setter per field. Nothing here builds, joins, parses or checks
 * a URL; each value is stored and returned exactly as given, null included. The full constructor
 * takes all twenty-one values by position, in an order that differs from the field declarations,
 * and the no-argument constructor leaves every field null.
 */
package weldetor.schoolerp.jyotipublicschool;

public class iwedCastUrl {
    private String status;
    private String attendanceNew;
    private String timetableUrl;
    private String attendanceNewApi;
    private String noticeUrl;
    private String subscribeStatus;
    private String attendanceUrlHit;
    private String attendanceUrl;
    private String title;
    private String tokenHit;
    private String personalUrl;
    private String display;
    private String galleryUrl;
    private String numberAssign;
    private String assignmentUrl;
    private String markUrl;
    private String studentInfoUrl;
    private String newStudentInfoUrl;
    private String aboutUrl;
    private String staffUrl;
    /**
     * Declared last, yet it is the eleventh constructor parameter, right after tokenHit; callers
     * must follow the parameter order, not this list.
     */
    private String tokenMainHit;

    /**
     * With twenty-one String parameters, swapped arguments still compile. Trace of the order: the
     * tenth argument goes to tokenHit, the eleventh to tokenMainHit, the twelfth to personalUrl
     * and the last to staffUrl, so inserting a new value must update every call site in step.
     */
    public iwedCastUrl(String status, String attendanceNew, String timetableUrl, String attendanceNewApi, String noticeUrl, String subscribeStatus, String attendanceUrlHit, String attendanceUrl, String title, String tokenHit, String tokenMainHit, String personalUrl, String display, String galleryUrl, String numberAssign, String assignmentUrl, String markUrl, String studentInfoUrl, String newStudentInfoUrl, String aboutUrl, String staffUrl) {
        this.status = status;
        this.attendanceNew = attendanceNew;
        this.timetableUrl = timetableUrl;
        this.attendanceNewApi = attendanceNewApi;
        this.noticeUrl = noticeUrl;
        this.subscribeStatus = subscribeStatus;
        this.attendanceUrlHit = attendanceUrlHit;
        this.attendanceUrl = attendanceUrl;
        this.title = title;
        this.tokenHit = tokenHit;
        this.tokenMainHit = tokenMainHit;
        this.personalUrl = personalUrl;
        this.display = display;
        this.galleryUrl = galleryUrl;
        this.numberAssign = numberAssign;
        this.assignmentUrl = assignmentUrl;
        this.markUrl = markUrl;
        this.studentInfoUrl = studentInfoUrl;
        this.newStudentInfoUrl = newStudentInfoUrl;
        this.aboutUrl = aboutUrl;
        this.staffUrl = staffUrl;
    }

    /**
     * Returns the raw string; this class attaches no meaning to any status value, and comparisons
     * must use equals since these are String objects.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttendanceNew() {
        return attendanceNew;
    }

    public void setAttendanceNew(String attendanceNew) {
        this.attendanceNew = attendanceNew;
    }

    public String getTimetableUrl() {
        return timetableUrl;
    }

    public void setTimetableUrl(String timetableUrl) {
        this.timetableUrl = timetableUrl;
    }

    public String getAttendanceNewApi() {
        return attendanceNewApi;
    }

    public void setAttendanceNewApi(String attendanceNewApi) {
        this.attendanceNewApi = attendanceNewApi;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(String subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public String getAttendanceUrlHit() {
        return attendanceUrlHit;
    }

    public void setAttendanceUrlHit(String attendanceUrlHit) {
        this.attendanceUrlHit = attendanceUrlHit;
    }

    public String getAttendanceUrl() {
        return attendanceUrl;
    }

    public void setAttendanceUrl(String attendanceUrl) {
        this.attendanceUrl = attendanceUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTokenHit() {
        return tokenHit;
    }

    public void setTokenHit(String tokenHit) {
        this.tokenHit = tokenHit;
    }

    /**
     * Every URL field is kept verbatim, so no trailing slash is added or removed and relative and
     * absolute forms are not told apart.
     */
    public String getPersonalUrl() {
        return personalUrl;
    }

    public void setPersonalUrl(String personalUrl) {
        this.personalUrl = personalUrl;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getGalleryUrl() {
        return galleryUrl;
    }

    public void setGalleryUrl(String galleryUrl) {
        this.galleryUrl = galleryUrl;
    }

    /**
     * Stored as text even though its name reads like a count; any numeric use needs the caller to
     * parse it.
     */
    public String getNumberAssign() {
        return numberAssign;
    }

    public void setNumberAssign(String numberAssign) {
        this.numberAssign = numberAssign;
    }

    public String getAssignmentUrl() {
        return assignmentUrl;
    }

    public void setAssignmentUrl(String assignmentUrl) {
        this.assignmentUrl = assignmentUrl;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public String getStudentInfoUrl() {
        return studentInfoUrl;
    }

    public void setStudentInfoUrl(String studentInfoUrl) {
        this.studentInfoUrl = studentInfoUrl;
    }

    public String getNewStudentInfoUrl() {
        return newStudentInfoUrl;
    }

    public void setNewStudentInfoUrl(String newStudentInfoUrl) {
        this.newStudentInfoUrl = newStudentInfoUrl;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public String getStaffUrl() {
        return staffUrl;
    }

    public void setStaffUrl(String staffUrl) {
        this.staffUrl = staffUrl;
    }

    public String getTokenMainHit() {
        return tokenMainHit;
    }

    public void setTokenMainHit(String tokenMainHit) {
        this.tokenMainHit = tokenMainHit;
    }

    /**
     * Produces an instance whose getters all return null until the matching setters run, so
     * callers reading it must check each value for null.
     */
    public iwedCastUrl() {
    }
}
