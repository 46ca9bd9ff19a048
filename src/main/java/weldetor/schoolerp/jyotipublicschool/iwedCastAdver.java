package weldetor.schoolerp.jyotipublicschool;

/**
 * One advertisement strip entry: only the image URL.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastAdver {
    private String image;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
