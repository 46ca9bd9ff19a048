package weldetor.schoolerp.jyotipublicschool;

/**
 * One competition winner entry (title, description, prize, image URL).
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastCompetition {
    private String compimg;
    private String desc;
    private String prize;
    private String title;

    public String getCompimg() { return compimg; }
    public void setCompimg(String compimg) { this.compimg = compimg; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getPrize() { return prize; }
    public void setPrize(String prize) { this.prize = prize; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
