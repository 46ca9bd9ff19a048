/*
 * Holds one live-class entry as plain text fields, with a getter and setter for each one. The
 * class repeats many field names from iwedCastpadhe but does not extend it, so an object of one
 * type cannot be used where the other is expected. Nothing is converted or checked, and a field
 * that was never set reads back as null.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * One live-class entry (topic, teacher, class, meeting link fields).
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastpadheconnect {
    private String address;
    /**
     * checkjurl is also declared in iwedCastpadhezoomstu. That class names the other two fields
     * scheckzak and scheckzas, so code copying between the types must map checkzak and checkzas to
     * those names.
     */
    private String checkjurl;
    private String checkzak;
    private String checkzas;
    /**
     * Independent of videourl; no code here fills one from the other.
     */
    private String checkzurl;
    private String classdetail;
    private String datetime;
    /**
     * Counts and ratings are stored as text, like everything else, and need parsing before any
     * arithmetic.
     */
    private String like;
    private String linktype;
    private String medium;
    private String message;
    private String rating;
    private String schoolname;
    private String subject;
    private String teachername;
    private String topic;
    private String unlike;
    private String videoid;
    private String videourl;
    private String views;

    /**
     * Each accessor pair reads or overwrites one field, with no validation and no copying.
     */
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCheckjurl() { return checkjurl; }
    public void setCheckjurl(String checkjurl) { this.checkjurl = checkjurl; }
    public String getCheckzak() { return checkzak; }
    public void setCheckzak(String checkzak) { this.checkzak = checkzak; }
    public String getCheckzas() { return checkzas; }
    public void setCheckzas(String checkzas) { this.checkzas = checkzas; }
    public String getCheckzurl() { return checkzurl; }
    public void setCheckzurl(String checkzurl) { this.checkzurl = checkzurl; }
    public String getClassdetail() { return classdetail; }
    public void setClassdetail(String classdetail) { this.classdetail = classdetail; }
    public String getDatetime() { return datetime; }
    public void setDatetime(String datetime) { this.datetime = datetime; }
    public String getLike() { return like; }
    public void setLike(String like) { this.like = like; }
    public String getLinktype() { return linktype; }
    public void setLinktype(String linktype) { this.linktype = linktype; }
    public String getMedium() { return medium; }
    public void setMedium(String medium) { this.medium = medium; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public String getSchoolname() { return schoolname; }
    public void setSchoolname(String schoolname) { this.schoolname = schoolname; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getTeachername() { return teachername; }
    public void setTeachername(String teachername) { this.teachername = teachername; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getUnlike() { return unlike; }
    public void setUnlike(String unlike) { this.unlike = unlike; }
    public String getVideoid() { return videoid; }
    public void setVideoid(String videoid) { this.videoid = videoid; }
    public String getVideourl() { return videourl; }
    public void setVideourl(String videourl) { this.videourl = videourl; }
    public String getViews() { return views; }
    public void setViews(String views) { this.views = views; }
}
