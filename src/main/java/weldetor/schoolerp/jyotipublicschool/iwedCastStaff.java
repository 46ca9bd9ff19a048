/*
 * Holds one staff member's record as plain String fields. These are identity values such as
 * staffId, name, password, section and cdiaryId, plus a long set of per-feature fields named after
 * screens such as fee, gallery, homework, notices, SMS and chat. No constructor is declared, so an
 * instance starts with every field null and is filled through setters in any order, and each
 * getter returns the last stored value. Nothing here interprets the feature fields, so whatever
 * text a caller stores, including null, is what every reader sees.
 */
package weldetor.schoolerp.jyotipublicschool;

public class iwedCastStaff {

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    /**
     * Accessor names append the field name unchanged: vTS gives getvTS and setvTS, and tAtten,
     * cAtten, tTable, mNotice and mStaff follow the same pattern. Renaming one of these fields
     * means renaming both of its accessors.
     */
    public String getvTS() {
        return vTS;
    }

    public void setvTS(String vTS) {
        this.vTS = vTS;
    }

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public String getStuInfo() {
        return stuInfo;
    }

    public void setStuInfo(String stuInfo) {
        this.stuInfo = stuInfo;
    }

    public String gettAtten() {
        return tAtten;
    }

    public void settAtten(String tAtten) {
        this.tAtten = tAtten;
    }

    public String getcAtten() {
        return cAtten;
    }

    public void setcAtten(String cAtten) {
        this.cAtten = cAtten;
    }

    public String gettTable() {
        return tTable;
    }

    public void settTable(String tTable) {
        this.tTable = tTable;
    }

    /**
     * getmNotice returns null until setmNotice runs, because no constructor in this class assigns
     * any field.
     */
    public String getmNotice() {
        return mNotice;
    }

    public void setmNotice(String mNotice) {
        this.mNotice = mNotice;
    }

    public String getUploadHw() {
        return uploadHw;
    }

    public void setUploadHw(String uploadHw) {
        this.uploadHw = uploadHw;
    }

    public String getChkHw() {
        return chkHw;
    }

    public void setChkHw(String chkHw) {
        this.chkHw = chkHw;
    }

    public String getAddNewRec() {
        return addNewRec;
    }

    public void setAddNewRec(String addNewRec) {
        this.addNewRec = addNewRec;
    }

    public String getAlumni() {
        return alumni;
    }

    public void setAlumni(String alumni) {
        this.alumni = alumni;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getmStaff() {
        return mStaff;
    }

    public void setmStaff(String mStaff) {
        this.mStaff = mStaff;
    }

    public String getPlanr() {
        return planr;
    }

    public void setPlanr(String planr) {
        this.planr = planr;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getBooks() {
        return books;
    }

    public void setBooks(String books) {
        this.books = books;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    /**
     * uploadMarks and uploadHw are separate fields, so one can be set while the other stays null.
     */
    public String getUploadMarks() {
        return uploadMarks;
    }

    public void setUploadMarks(String uploadMarks) {
        this.uploadMarks = uploadMarks;
    }

    public String getJobs() {
        return jobs;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    /**
     * staffId is not tied to any other field, so setting it neither loads nor resets the feature
     * values.
     */
    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getConNoti() {
        return conNoti;
    }

    public void setConNoti(String conNoti) {
        this.conNoti = conNoti;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getCdiaryId() {
        return cdiaryId;
    }

    public void setCdiaryId(String cdiaryId) {
        this.cdiaryId = cdiaryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the password text exactly as setPassword stored it, or null if it was never set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * edit_option and assign_class keep their underscores in the accessor names getEdit_option and
     * getAssign_class.
     */
    public String getEdit_option() {
        return edit_option;
    }

    public void setEdit_option(String edit_option) {
        this.edit_option = edit_option;
    }

    public String getAssign_class() {
        return assign_class;
    }

    public void setAssign_class(String assign_class) {
        this.assign_class = assign_class;
    }

    /**
     * gotosms and smsPanel are two separate fields, so setting one leaves the other unchanged.
     */
    public String getGotosms() {
        return gotosms;
    }

    public void setGotosms(String gotosms) {
        this.gotosms = gotosms;
    }

    public String getReception() {
        return reception;
    }

    public void setReception(String reception) {
        this.reception = reception;
    }

    public String getSmsPanel() {
        return smsPanel;
    }

    public void setSmsPanel(String smsPanel) {
        this.smsPanel = smsPanel;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    /**
     * These feature fields accept any text and no fixed set of allowed values is checked, so the
     * code that stores a value and the code that compares it must agree on the values used.
     */
    private String fee;
    private String expense;
    private String vTS;
    private String gallery;
    private String stuInfo;
    private String tAtten;
    private String cAtten;
    private String tTable;
    private String mNotice;
    private String uploadHw;
    private String chkHw;
    private String addNewRec;
    private String alumni;
    private String search;
    private String feedback;
    private String mStaff;
    private String planr;
    private String birthday;
    private String calendar;
    private String books;
    private String aboutUs;
    private String uploadMarks;
    private String jobs;
    /**
     * section and cdiaryId also appear on iwedCastAttendanceShow, but here they are independent
     * copies that nothing keeps in sync.
     */
    private String staffId;
    private String conNoti;
    private String section;
    private String cdiaryId;
    private String name;
    private String password;
    private String edit_option;
    private String assign_class;
    private String gotosms;
    private String reception;
    private String smsPanel;
    private String chat;
}
