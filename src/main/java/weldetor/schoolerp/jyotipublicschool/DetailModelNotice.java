/*
 * Plain holder for nineteen strings, among them a title, notice, attendance links, student/teacher
 * info, gallery, assignment, number, status and timetable, mark and about URLs. Every field has a
 * getter and a setter that read or overwrite it with no check, so unset fields read as null.
 * Number and status are kept as raw text, and nothing here parses or validates them.
 */
package weldetor.schoolerp.jyotipublicschool;

public class DetailModelNotice {

    private String title;
    /**
     * Several fields begin with a capital letter while their accessors use bean-style names;
     * getNotice reads Notice and getMarkUrl reads MarkUrl. Rename the field and its accessors
     * together.
     */
    private String Notice;
    private String Attendance;
    private String StudentTeacherInfo;
    private String newStudentTeacherInfo;
    private String AttendanceUrlHit;
    private String StaffUrlHit;
    /**
     * Declared among the other fields, but its getter and setter sit at the end of the class.
     */
    private String tokenHit;
    private String attendanceNew;
    private String attendanceNewApi;
    private String gallery;
    private String display;
    private String personal;
    private String assignment;
    /**
     * Stored as text, so a value such as "007" keeps its leading zeros and no numeric range is
     * enforced.
     */
    private String number;
    /**
     * Free text; no set of allowed states is checked here.
     */
    private String status;
    private String timetableUrl;
    private String MarkUrl;
    private String AboutUrl;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public String getAttendance() {
        return Attendance;
    }

    public void setAttendance(String attendance) {
        Attendance = attendance;
    }

    public String getStudentTeacherInfo() {
        return StudentTeacherInfo;
    }

    public void setStudentTeacherInfo(String studentTeacherInfo) {
        StudentTeacherInfo = studentTeacherInfo;
    }

    public String getNewStudentTeacherInfo() {
        return newStudentTeacherInfo;
    }

    public void setNewStudentTeacherInfo(String newStudentTeacherInfo) {
        this.newStudentTeacherInfo = newStudentTeacherInfo;
    }

    public String getAttendanceUrlHit() {
        return AttendanceUrlHit;
    }

    /**
     * Writes the capitalised field AttendanceUrlHit; the parameter name differs only in case.
     */
    public void setAttendanceUrlHit(String attendanceUrlHit) {
        AttendanceUrlHit = attendanceUrlHit;
    }

    public String getStaffUrlHit() {
        return StaffUrlHit;
    }

    /**
     * Writes StaffUrlHit, whose name differs from its parameter only in case.
     */
    public void setStaffUrlHit(String staffUrlHit) {
        StaffUrlHit = staffUrlHit;
    }

    public String getAttendanceNew() {
        return attendanceNew;
    }

    public void setAttendanceNew(String attendanceNew) {
        this.attendanceNew = attendanceNew;
    }

    public String getAttendanceNewApi() {
        return attendanceNewApi;
    }

    public void setAttendanceNewApi(String attendanceNewApi) {
        this.attendanceNewApi = attendanceNewApi;
    }

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public String getAssignment() {
        return assignment;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimetableUrl() {
        return timetableUrl;
    }

    public void setTimetableUrl(String timetableUrl) {
        this.timetableUrl = timetableUrl;
    }

    public String getMarkUrl() {
        return MarkUrl;
    }

    public void setMarkUrl(String markUrl) {
        MarkUrl = markUrl;
    }

    public String getAboutUrl() {
        return AboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        AboutUrl = aboutUrl;
    }

    public String getTokenHit() {
        return tokenHit;
    }

    /**
     * Overwrites the token value without checking it; passing null clears it.
     */
    public void setTokenHit(String tokenHit) {
        this.tokenHit = tokenHit;
    }
}
