/*
 * Plain holder for seven strings: a title, a notice, attendance, student/teacher info, and values
 * named tokenHit, attendanceUrlHit and StaffUrl. There is no constructor logic and no checking.
 * Each setter overwrites its field and each getter returns it, so a field never set reads as null.
 */
package weldetor.schoolerp.jyotipublicschool;

public class DetailModelAttendance {
    private String title;
    /**
     * Some fields start with a capital letter while their accessors use the usual bean names;
     * setNotice, for example, writes Notice. A rename has to change the field and both accessors
     * together.
     */
    private String Notice;
    private String Attendance;
    private String StudentTeacherInfo;
    private String tokenHit;
    private String attendanceUrlHit;
    private String StaffUrl;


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

    public String getTokenHit() {
        return tokenHit;
    }

    public void setTokenHit(String tokenHit) {
        this.tokenHit = tokenHit;
    }

    public String getAttendanceUrlHit() {
        return attendanceUrlHit;
    }

    public void setAttendanceUrlHit(String attendanceUrlHit) {
        this.attendanceUrlHit = attendanceUrlHit;
    }

    public String getStaffUrl() {
        return StaffUrl;
    }

    public void setStaffUrl(String staffUrl) {
        StaffUrl = staffUrl;
    }
}
