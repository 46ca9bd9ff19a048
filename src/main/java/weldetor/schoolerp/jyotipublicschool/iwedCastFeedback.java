package weldetor.schoolerp.jyotipublicschool;

/**
 * One feedback entry (name, addressed to, text).
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastFeedback {
    private String feedback;
    private String for1;
    private String name;

    public String getFeedback() { return feedback; }
    public void setFeedback(String feedback) { this.feedback = feedback; }
    public String getFor1() { return for1; }
    public void setFor1(String for1) { this.for1 = for1; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
