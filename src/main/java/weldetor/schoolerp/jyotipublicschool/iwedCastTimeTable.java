/*
 * Keeps one entry's seven String values, each with a getter and setter that store and return it
 * unchanged, with no parsing of time or file.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * One time-table or date-sheet entry.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastTimeTable {
    private String branch;
    private String faculty;
    private String file;
    private String name;
    /**
     * The accessors follow this spelling as getSclass and setSclass.
     */
    private String sclass;
    private String subject;
    private String time;

    public String getBranch() { return branch; }
    public void setBranch(String branch) { this.branch = branch; }
    public String getFaculty() { return faculty; }
    public void setFaculty(String faculty) { this.faculty = faculty; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSclass() { return sclass; }
    public void setSclass(String sclass) { this.sclass = sclass; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
