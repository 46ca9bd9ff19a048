/*
 * Holds one student's record as mutable text fields plus a single boolean flag, each reached
 * through a plain getter and setter. No method computes, checks or converts anything: a setter
 * stores the reference it is given, null and empty strings included, and the matching getter
 * returns whatever was last stored. The eight-argument constructor fills the fields in its
 * parameter list and leaves the rest null for setters to fill later. The class declares no equals,
 * hashCode or toString, so two instances holding identical values are still unequal under equals
 * and print as the default Object form.
 */
package weldetor.schoolerp.jyotipublicschool;

public class iwedCastStudentAll {
    private String name;
    private String classs;
    private String cdiaryId;
    private String sec;
    private String father;
    private String mother;
    private String contact;
    private String profession;
    private String email;
    /**
     * The only field that is not a String; as a primitive boolean it starts false rather than
     * null. The isSelected/setSelected pair follows the JavaBeans form for booleans, so the bean
     * property is named selected.
     */
    private boolean selected;
    private String message;
    private String srnumber;
    private String token;
    private String regisNum;
    private String rfid;
    private String enroll;
    private String rollNum;
    private String assigned;
    /**
     * Present here but absent from iwedCastStudentSearch, which otherwise declares the same
     * fields; copying a record into that class has no slot for this value.
     */
    private String pennumber;

    /**
     * Arguments bind by position, so a caller must pass father fifth and mother sixth even though
     * the body assigns mother first; that assignment order has no effect. Nothing is copied or
     * validated, and every field outside this list keeps its default, null for Strings and false
     * for selected.
     */
    public iwedCastStudentAll(String name, String classs, String cdiaryId, String sec, String father, String mother, String contact, String profession) {
        this.name = name;
        this.classs = classs;
        this.cdiaryId = cdiaryId;
        this.sec = sec;
        this.mother = mother;
        this.father = father;
        this.contact = contact;
        this.profession = profession;
    }

    public String getPennumber() {
        return pennumber;
    }

    public void setPennumber(String pennumber) {
        this.pennumber = pennumber;
    }

    /**
     * Three fixed id/name pairs rather than a collection, so a fourth pair has no place to go. The
     * pairs are not linked by any check: an id may be set while its matching name stays null, or
     * the reverse.
     */
    private String firstsibid;
    private String firstsibname;
    private String secondsibid;
    private String secondsibname;
    private String thirdsibid;
    private String thirdsibname;

    public String getFirstsibid() {
        return firstsibid;
    }

    public void setFirstsibid(String firstsibid) {
        this.firstsibid = firstsibid;
    }

    public String getFirstsibname() {
        return firstsibname;
    }

    public void setFirstsibname(String firstsibname) {
        this.firstsibname = firstsibname;
    }

    public String getSecondsibid() {
        return secondsibid;
    }

    public void setSecondsibid(String secondsibid) {
        this.secondsibid = secondsibid;
    }

    public String getSecondsibname() {
        return secondsibname;
    }

    public void setSecondsibname(String secondsibname) {
        this.secondsibname = secondsibname;
    }

    public String getThirdsibid() {
        return thirdsibid;
    }

    public void setThirdsibid(String thirdsibid) {
        this.thirdsibid = thirdsibid;
    }

    public String getThirdsibname() {
        return thirdsibname;
    }

    public void setThirdsibname(String thirdsibname) {
        this.thirdsibname = thirdsibname;
    }

    /**
     * Field declarations scattered between methods behave exactly as if they were at the top of
     * the class. Because the getter is getFamily_id, JavaBeans introspection derives the property
     * name family_id with the underscore kept.
     */
    private String family_id;

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getSrnumber() {
        return srnumber;
    }

    public void setSrnumber(String srnumber) {
        this.srnumber = srnumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegisNum() {
        return regisNum;
    }

    public void setRegisNum(String regisNum) {
        this.regisNum = regisNum;
    }

    /**
     * Reads a field declared a few lines further down, which Java allows for instance fields used
     * inside methods.
     */
    public String getSchoolHouse() {
        return schoolHouse;
    }

    public void setSchoolHouse(String schoolHouse) {
        this.schoolHouse = schoolHouse;
    }

    private String schoolHouse;

    /**
     * Stored as text, so a value such as 07 keeps its leading zero; converting it to a number
     * would lose that.
     */
    private String busNo;

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    /**
     * Height, weight and bloodGroup are plain text with no unit, range or format enforced here.
     * Arithmetic on height or weight needs the caller to parse them and handle null or non-numeric
     * content, since Double.parseDouble throws on an empty string and on null.
     */
    private String height;
    private String weight;
    private String bloodGroup;
    private String image;


    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    /**
     * None of these fields is limited to a set of values. tcIssued and tcIssuedDate are stored
     * independently, so either can be set while the other stays null, and nothing keeps them
     * consistent.
     */
    private String address;
    private String guardian;
    private String lastSchool;
    private String adharCard;
    private String category;
    private String gender;
    private String rightToEducation;
    private String inSchool;
    private String transport;
    private String tcIssued;
    private String tcIssuedDate;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getLastSchool() {
        return lastSchool;
    }

    public void setLastSchool(String lastSchool) {
        this.lastSchool = lastSchool;
    }

    public String getAdharCard() {
        return adharCard;
    }

    public void setAdharCard(String adharCard) {
        this.adharCard = adharCard;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRightToEducation() {
        return rightToEducation;
    }

    public void setRightToEducation(String rightToEducation) {
        this.rightToEducation = rightToEducation;
    }

    public String getInSchool() {
        return inSchool;
    }

    public void setInSchool(String inSchool) {
        this.inSchool = inSchool;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getTcIssued() {
        return tcIssued;
    }

    public void setTcIssued(String tcIssued) {
        this.tcIssued = tcIssued;
    }

    public String getTcIssuedDate() {
        return tcIssuedDate;
    }

    public void setTcIssuedDate(String tcIssuedDate) {
        this.tcIssuedDate = tcIssuedDate;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNccScout() {
        return nccScout;
    }

    public void setNccScout(String nccScout) {
        this.nccScout = nccScout;
    }

    /**
     * Declared after the getters that read them; their defaults are null like every other String
     * field until setNationality or setNccScout runs.
     */
    private String nationality;
    private String nccScout;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Both marks are Strings, so any comparison or ratio needs parsing first. For example "45"
     * over "50" gives 0.9 only after both are converted; a maxMarks of "0", empty or null must be
     * handled by the caller before dividing.
     */
    private String maxMarks;
    private String marksObtained;

    public String getMaxMarks() {
        return maxMarks;
    }

    public void setMaxMarks(String maxMarks) {
        this.maxMarks = maxMarks;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    /**
     * dob holds text in whatever format the caller supplies; nothing parses it, so sorting records
     * by the raw string orders them lexically, not by calendar order.
     */
    private String dob;
    private String pass;

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAssigned() {
        return assigned;
    }

    public void setAssigned(String assigned) {
        this.assigned = assigned;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getRollNum() {
        return rollNum;
    }

    public void setRollNum(String rollNum) {
        this.rollNum = rollNum;
    }

    public String getEnroll() {
        return enroll;
    }

    public void setEnroll(String enroll) {
        this.enroll = enroll;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public String getMother() {
        return mother;
    }

    public void setMother(String mother) {
        this.mother = mother;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCdiaryId() {
        return cdiaryId;
    }

    public void setCdiaryId(String cdiaryId) {
        this.cdiaryId = cdiaryId;
    }

    public String getClasss() {
        return classs;
    }

    public void setClasss(String classs) {
        this.classs = classs;
    }

    /**
     * doa is kept as text like dob, with the same lexical-only ordering if compared as strings.
     */
    public String getDoa() {
        return doa;
    }

    public void setDoa(String doa) {
        this.doa = doa;
    }

    private String doa;

    public String getLastClass() {
        return lastClass;
    }

    public void setLastClass(String lastClass) {
        this.lastClass = lastClass;
    }

    private String lastClass;

    public String getOldNew() {
        return oldNew;
    }

    public void setOldNew(String oldNew) {
        this.oldNew = oldNew;
    }

    private String oldNew;

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    private String religion;
    /**
     * A second contact value kept apart from contact; nothing here falls back from one to the
     * other when either is null.
     */
    private String alternate;

    public String getAlternate() {
        return alternate;
    }

    public void setAlternate(String alternate) {
        this.alternate = alternate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Creates an empty record to be filled through setters; until a setter runs, every getter
     * returns null and isSelected returns false.
     */
    public iwedCastStudentAll() {
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only mutates this instance; callers holding a list of records must flip each element
     * separately, as there is no shared or static selection state.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
