/*
 * Mirrors iwedCastStudentAll field for field except that it has no pennumber, and like that class
 * is a mutable holder of text fields plus one boolean flag, each with a plain getter and setter.
 * The eight-argument constructor sets the listed fields and leaves the others null and selected
 * false. Values pass through unchanged, with no trimming, parsing or null checks, so any cleanup
 * must happen before a setter is called or after a getter returns. The two classes share no
 * supertype, so moving a record from one to the other means copying each field by hand.
 */
package weldetor.schoolerp.jyotipublicschool;

public class iwedCastStudentSearch {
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
     * Primitive, so it defaults to false on both constructors and can never be null, unlike every
     * other field here.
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
     * Declared near the top here, while iwedCastStudentAll declares it later; field position makes
     * no difference to behavior or to the bean property name lastClass.
     */
    private String lastClass;

    public String getLastClass() {
        return lastClass;
    }

    public void setLastClass(String lastClass) {
        this.lastClass = lastClass;
    }

    /**
     * Parameter order is name, classs, cdiaryId, sec, father, mother, contact, profession, the
     * same as in iwedCastStudentAll, so both constructors can be fed from one argument list.
     * Swapping two same-typed arguments compiles without complaint, so callers must keep this
     * order. Fields outside the list stay null.
     */
    public iwedCastStudentSearch(String name, String classs, String cdiaryId, String sec, String father, String mother, String contact, String profession) {
        this.name = name;
        this.classs = classs;
        this.cdiaryId = cdiaryId;
        this.sec = sec;
        this.mother = mother;
        this.father = father;
        this.contact = contact;
        this.profession = profession;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getSchoolHouse() {
        return schoolHouse;
    }

    public void setSchoolHouse(String schoolHouse) {
        this.schoolHouse = schoolHouse;
    }

    /**
     * Both schoolHouse and busNo are free text; nothing here ties a bus value to transport, so
     * they can disagree.
     */
    private String schoolHouse;

    private String busNo;

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    /**
     * These four are text only; an image value is stored as given, and nothing here loads, checks
     * or resolves it.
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
     * No field in this block is restricted or cross-checked; category, gender and the others
     * accept any string, and tcIssuedDate may be set with tcIssued null.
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
     * Declared below the accessors that use them, which Java allows for instance fields.
     */
    private String nationality;
    private String nccScout;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSrnumber() {
        return srnumber;
    }

    public void setSrnumber(String srnumber) {
        this.srnumber = srnumber;
    }

    /**
     * The getter name getFamily_id gives the bean property family_id, with the underscore;
     * renaming the method changes that derived name.
     */
    private String family_id;

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    /**
     * Three independent id/name pairs with no count field; a reader must test each id or name for
     * null to know how many pairs are filled.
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
     * Marks stay as strings, so "9" compares greater than "10" lexically; numeric ordering
     * requires parsing, with null and empty values handled first.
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
     * dob and pass are stored exactly as given, with no formatting, hashing or length check in
     * this class.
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

    public String getDoa() {
        return doa;
    }

    public void setDoa(String doa) {
        this.doa = doa;
    }

    /**
     * Like dob, doa is unparsed text; comparing two of them as strings does not give calendar
     * order in general.
     */
    private String doa;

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
     * Nothing links alternate to contact; each is set and read on its own.
     */
    private String alternate;



    public String getAlternate() {
        return alternate;
    }

    public void setAlternate(String alternate) {
        this.alternate = alternate;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves every String null and selected false, so a record built this way needs setters before
     * its getters return data.
     */
    public iwedCastStudentSearch() {
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object; there is no listener or shared state, so other copies of the same
     * student stay unchanged.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
