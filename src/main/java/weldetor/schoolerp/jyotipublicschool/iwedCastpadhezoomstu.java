package weldetor.schoolerp.jyotipublicschool;

/**
 * One live-class entry as shown to a student: an online-learning entry (iwedCastpadhe) with the meeting link fields.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastpadhezoomstu extends iwedCastpadhe {
    private String checkjurl;
    private String scheckzak;
    private String scheckzas;

    public String getCheckjurl() { return checkjurl; }
    public void setCheckjurl(String checkjurl) { this.checkjurl = checkjurl; }
    public String getScheckzak() { return scheckzak; }
    public void setScheckzak(String scheckzak) { this.scheckzak = scheckzak; }
    public String getScheckzas() { return scheckzas; }
    public void setScheckzas(String scheckzas) { this.scheckzas = scheckzas; }
}
