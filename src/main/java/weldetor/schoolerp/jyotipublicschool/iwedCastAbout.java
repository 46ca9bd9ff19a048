package weldetor.schoolerp.jyotipublicschool;

/**
 * One about-us entry (title, description, image URL) as read from the about-us list.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastAbout {
    private String aboutId;
    private String description;
    private String image;
    private String title;

    public void setAboutId(String aboutId) { this.aboutId = aboutId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
