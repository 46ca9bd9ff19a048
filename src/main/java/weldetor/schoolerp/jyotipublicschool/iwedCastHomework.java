/*
 * Holds one homework entry as text: title, description, date, section, class and uploader, plus an
 * id and an image value, each with a getter and setter. The six-argument constructor fills
 * everything except hwid and imageHw, which stay null until their setters run.
 */
package weldetor.schoolerp.jyotipublicschool;

public class iwedCastHomework {
    private String hwid;
    /**
     * imageHw is set only through setImageHw.
     */
    private String imageHw;
    private String description;
    private String title;
    private String classdetail;
    private String uploadby;
    private String date;
    private String sec;

    public String getImageHw() {
        return imageHw;
    }

    public void setImageHw(String imageHw) {
        this.imageHw = imageHw;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getDescription() {
        return description;
    }



    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getClassdetail() {
        return classdetail;
    }

    public void setClassdetail(String classdetail) {
        this.classdetail = classdetail;
    }

    public String getUploadby() {
        return uploadby;
    }

    public void setUploadby(String uploadby) {
        this.uploadby = uploadby;
    }

    /**
     * Leaves all eight fields null, for code that fills the entry through setters.
     */
    public iwedCastHomework() {
    }

    /**
     * The parameter order is title, description, date, sec, classdetail, uploadby, and all are
     * Strings, so swapped arguments compile without error.
     */
    public iwedCastHomework(String title, String description, String date , String sec , String classdetail, String uploadby) {
        this.title = title;
        this.description = description;
        this.date = date;
        this.classdetail = classdetail;
        this.uploadby = uploadby;
        this.sec = sec;
    }
}
