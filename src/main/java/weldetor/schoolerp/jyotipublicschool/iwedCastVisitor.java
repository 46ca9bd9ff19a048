/*
 * Holds one record as String properties filled through setters and read through getters, with no
 * computation, conversion or checks in any method. Dates, times, counts and status values are all
 * kept as text exactly as passed in, so callers must parse them before comparing or adding them.
 * An instance has no shared or static state, setters may be called in any order, and repeating a
 * setter call replaces the earlier value.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * Generic record shared by the visitor, leave and task lists; each list fills
 * only the fields it needs.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastVisitor {
    private String admissionrollno;
    private String approveby;
    private String approvewhen;
    private String assignedby;
    /**
     * fromdate and todate are separate text fields; nothing checks that the first comes before the
     * second or works out the span between them.
     */
    private String fromdate;
    /**
     * Two independent fields; setting halfdayvalue leaves halfdayvalue2 as it was, and each reads
     * as null until set.
     */
    private String halfdayvalue;
    private String halfdayvalue2;
    private String leaveid;
    /**
     * The setter keeps this spelling as setLeavesaavailed, and the value is text, so a count of
     * leaves must be parsed before any arithmetic.
     */
    private String leavesaavailed;
    private String profession;
    private String reasonsforleave;
    private String responseBy;
    private String responseDesignation;
    private String schoolresponse;
    private String section;
    private String security;
    /**
     * Stored as free text with no set of allowed values, so any string, an empty one included, is
     * accepted and returned as is; callers matching on status must compare the exact text.
     */
    private String status;
    private String studentteacherid;
    private String task;
    private String teacherclass;
    private String teacherdatetime;
    /**
     * Unlike most fields here this name is camel-cased, so its accessors are getTeacherName and
     * setTeacherName.
     */
    private String teacherName;
    private String todate;
    /**
     * tomeet and tomeetname are stored separately, so changing one does not update the other.
     */
    private String tomeet;
    private String tomeetname;
    private String transportvalue;
    /**
     * The fields from vaddress on share a v prefix, but each still has its own accessors and holds
     * its value independently of the others.
     */
    private String vaddress;
    private String vid;
    private String vimage;
    /**
     * Kept as text, so a value such as "0981" keeps its leading zero, which a numeric type would
     * drop.
     */
    private String vmobile;
    private String vname;
    private String vpurpose;
    private String vstudent;
    private String vstudentclass;
    private String vstudentimage;
    private String vstudentrelation;
    /**
     * vtimein, vtimeout and vtiming are three independent strings; none is derived from the
     * others, so a stay's length has to be worked out by the caller after parsing the times.
     */
    private String vtimein;
    private String vtimeout;
    private String vtiming;
    /**
     * The setter carries this spelling as setVvehivle, so renaming the field alone does not change
     * the name callers use.
     */
    private String vvehivle;

    public void setAdmissionrollno(String admissionrollno) { this.admissionrollno = admissionrollno; }
    public String getApproveby() { return approveby; }
    public void setApproveby(String approveby) { this.approveby = approveby; }
    public String getApprovewhen() { return approvewhen; }
    public void setApprovewhen(String approvewhen) { this.approvewhen = approvewhen; }
    public String getAssignedby() { return assignedby; }
    public void setAssignedby(String assignedby) { this.assignedby = assignedby; }
    public String getFromdate() { return fromdate; }
    public void setFromdate(String fromdate) { this.fromdate = fromdate; }
    public String getHalfdayvalue() { return halfdayvalue; }
    public void setHalfdayvalue(String halfdayvalue) { this.halfdayvalue = halfdayvalue; }
    public void setHalfdayvalue2(String halfdayvalue2) { this.halfdayvalue2 = halfdayvalue2; }
    public String getLeaveid() { return leaveid; }
    public void setLeaveid(String leaveid) { this.leaveid = leaveid; }
    public void setLeavesaavailed(String leavesaavailed) { this.leavesaavailed = leavesaavailed; }
    public String getProfession() { return profession; }
    public void setProfession(String profession) { this.profession = profession; }
    public String getReasonsforleave() { return reasonsforleave; }
    public void setReasonsforleave(String reasonsforleave) { this.reasonsforleave = reasonsforleave; }
    public void setResponseBy(String responseBy) { this.responseBy = responseBy; }
    public void setResponseDesignation(String responseDesignation) { this.responseDesignation = responseDesignation; }
    public void setSchoolresponse(String schoolresponse) { this.schoolresponse = schoolresponse; }
    public String getSection() { return section; }
    public void setSection(String section) { this.section = section; }
    public String getSecurity() { return security; }
    public void setSecurity(String security) { this.security = security; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStudentteacherid() { return studentteacherid; }
    public void setStudentteacherid(String studentteacherid) { this.studentteacherid = studentteacherid; }
    public String getTask() { return task; }
    public void setTask(String task) { this.task = task; }
    public String getTeacherclass() { return teacherclass; }
    public void setTeacherclass(String teacherclass) { this.teacherclass = teacherclass; }
    public String getTeacherdatetime() { return teacherdatetime; }
    public void setTeacherdatetime(String teacherdatetime) { this.teacherdatetime = teacherdatetime; }
    public String getTeacherName() { return teacherName; }
    public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
    public String getTodate() { return todate; }
    public void setTodate(String todate) { this.todate = todate; }
    public String getTomeet() { return tomeet; }
    public void setTomeet(String tomeet) { this.tomeet = tomeet; }
    public void setTomeetname(String tomeetname) { this.tomeetname = tomeetname; }
    public void setTransportvalue(String transportvalue) { this.transportvalue = transportvalue; }
    public String getVaddress() { return vaddress; }
    public void setVaddress(String vaddress) { this.vaddress = vaddress; }
    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getVimage() { return vimage; }
    public void setVimage(String vimage) { this.vimage = vimage; }
    public String getVmobile() { return vmobile; }
    public void setVmobile(String vmobile) { this.vmobile = vmobile; }
    public String getVname() { return vname; }
    public void setVname(String vname) { this.vname = vname; }
    public String getVpurpose() { return vpurpose; }
    public void setVpurpose(String vpurpose) { this.vpurpose = vpurpose; }
    public void setVstudent(String vstudent) { this.vstudent = vstudent; }
    public void setVstudentclass(String vstudentclass) { this.vstudentclass = vstudentclass; }
    public void setVstudentimage(String vstudentimage) { this.vstudentimage = vstudentimage; }
    public void setVstudentrelation(String vstudentrelation) { this.vstudentrelation = vstudentrelation; }
    public String getVtimein() { return vtimein; }
    public void setVtimein(String vtimein) { this.vtimein = vtimein; }
    public String getVtimeout() { return vtimeout; }
    public void setVtimeout(String vtimeout) { this.vtimeout = vtimeout; }
    public String getVtiming() { return vtiming; }
    public void setVtiming(String vtiming) { this.vtiming = vtiming; }
    public void setVvehivle(String vvehivle) { this.vvehivle = vvehivle; }
}
