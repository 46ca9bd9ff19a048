package weldetor.schoolerp.jyotipublicschool;

/**
 * One assignment entry (title, description, uploader, date, document URL).
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastAssignment {
    private String by;
    private String date;
    private String desc;
    private String doc;
    private String title;

    public String getBy() { return by; }
    public void setBy(String by) { this.by = by; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getDoc() { return doc; }
    public void setDoc(String doc) { this.doc = doc; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
