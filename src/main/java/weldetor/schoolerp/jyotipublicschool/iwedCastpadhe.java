/*
 * Holds one online-learning video entry as plain text fields, with a getter and setter for each
 * one. Nothing is converted or checked: each setter stores the reference it is given, and each
 * getter returns that same reference, or null if it was never set. The class has no constructor
 * arguments and no links between fields, so callers fill only the fields they need.
 * iwedCastpadhezoomstu extends it with three more fields.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * One online-learning video entry with its comments and the student it is shown to.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastpadhe {
    /**
     * Declared in alphabetical order; the order has no effect on behaviour, because nothing reads
     * the fields by position.
     */
    private String address;
    private String classdetail;
    /**
     * comment and commentdatetime form one pair. comment2 and commentdatetime2 form a second pair
     * that is stored separately, and no code here keeps the two pairs in step.
     */
    private String comment;
    private String comment2;
    private String commentdatetime;
    private String commentdatetime2;
    /**
     * Kept as the text it was given; the class never parses it as a date or time.
     */
    private String datetime;
    /**
     * like, unlike, rating and views are all Strings, so any count or arithmetic needs the caller
     * to parse them first.
     */
    private String like;
    private String linktype;
    private String medium;
    private String message;
    private String mobilenumber;
    /**
     * The multiStu fields sit beside the studentName and studentId fields, but no code here copies
     * values from one group to the other.
     */
    private String multiStuId;
    private String multiStuName;
    /**
     * Stored and returned unchanged, like every other field.
     */
    private String multiStuPass;
    private String profession;
    private String profession2;
    private String rating;
    private String schoolcode;
    private String schoolname;
    /**
     * studentClass and studentClass2 are independent fields; setting one leaves the other as it
     * was.
     */
    private String studentClass;
    private String studentClass2;
    /**
     * There is a studentId2 and a studentId3 but no plain studentId field in this class.
     */
    private String studentId2;
    private String studentId3;
    private String studentName;
    private String studentName2;
    private String subject;
    private String teachername;
    private String topic;
    private String unlike;
    /**
     * Stored separately from videourl; nothing here derives one from the other.
     */
    private String videoid;
    private String videourl;
    private String views;

    /**
     * Each getter returns the field directly and each setter overwrites it, so the last set wins
     * and null is a valid value.
     */
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getClassdetail() { return classdetail; }
    public void setClassdetail(String classdetail) { this.classdetail = classdetail; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getComment2() { return comment2; }
    public void setComment2(String comment2) { this.comment2 = comment2; }
    public String getCommentdatetime() { return commentdatetime; }
    public void setCommentdatetime(String commentdatetime) { this.commentdatetime = commentdatetime; }
    public String getCommentdatetime2() { return commentdatetime2; }
    public void setCommentdatetime2(String commentdatetime2) { this.commentdatetime2 = commentdatetime2; }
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
    public String getMobilenumber() { return mobilenumber; }
    public void setMobilenumber(String mobilenumber) { this.mobilenumber = mobilenumber; }
    public String getMultiStuId() { return multiStuId; }
    public void setMultiStuId(String multiStuId) { this.multiStuId = multiStuId; }
    public String getMultiStuName() { return multiStuName; }
    public void setMultiStuName(String multiStuName) { this.multiStuName = multiStuName; }
    /**
     * Returns the stored text exactly as it was set.
     */
    public String getMultiStuPass() { return multiStuPass; }
    public void setMultiStuPass(String multiStuPass) { this.multiStuPass = multiStuPass; }
    public String getProfession() { return profession; }
    public void setProfession(String profession) { this.profession = profession; }
    public String getProfession2() { return profession2; }
    public void setProfession2(String profession2) { this.profession2 = profession2; }
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public String getSchoolcode() { return schoolcode; }
    public void setSchoolcode(String schoolcode) { this.schoolcode = schoolcode; }
    public String getSchoolname() { return schoolname; }
    public void setSchoolname(String schoolname) { this.schoolname = schoolname; }
    public String getStudentClass() { return studentClass; }
    public void setStudentClass(String studentClass) { this.studentClass = studentClass; }
    public String getStudentClass2() { return studentClass2; }
    public void setStudentClass2(String studentClass2) { this.studentClass2 = studentClass2; }
    public String getStudentId2() { return studentId2; }
    public void setStudentId2(String studentId2) { this.studentId2 = studentId2; }
    public String getStudentId3() { return studentId3; }
    public void setStudentId3(String studentId3) { this.studentId3 = studentId3; }
    public String getStudentName() { return studentName; }
    public void setStudentName(String studentName) { this.studentName = studentName; }
    public String getStudentName2() { return studentName2; }
    public void setStudentName2(String studentName2) { this.studentName2 = studentName2; }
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
    /**
     * Returns null until setViews is called.
     */
    public String getViews() { return views; }
    public void setViews(String views) { this.views = views; }
}
