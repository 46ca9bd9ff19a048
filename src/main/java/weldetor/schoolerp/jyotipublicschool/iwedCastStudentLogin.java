package weldetor.schoolerp.jyotipublicschool;

/**
 * Result of one login attempt: record id, name and the server's return value.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastStudentLogin {
    private String cdiaryId;
    private String name;
    private String value;

    public String getCdiaryId() { return cdiaryId; }
    public void setCdiaryId(String cdiaryId) { this.cdiaryId = cdiaryId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
