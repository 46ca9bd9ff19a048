/*
 * Holds the values of one fee record as plain text for display. It has student details (name,
 * class, section, parents), the day and month, a payment mode with cheque and bank, and a set of
 * fee items, most of which pair a name field with a matching amount field. There is no declared
 * constructor, so Java's default no-argument constructor creates an instance with every field
 * null, and callers fill it through the setters in any order. Each getter returns what its setter
 * last stored, with no parsing or validation.
 */
package weldetor.schoolerp.jyotipublicschool;

public class iwedCastFeeShow {

    /**
     * discountreason and discount are separate fields, so setting a discount neither requires nor
     * fills a reason.
     */
    public String getDiscountreason() {
        return discountreason;
    }

    public void setDiscountreason(String discountreason) {
        this.discountreason = discountreason;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * otheramount and other, like the transport, admission, activity, sports, due and late-fee
     * pairs below, are two independent fields. A caller setting one item must set both to keep
     * them consistent.
     */
    public String getOtheramount() {
        return otheramount;
    }

    public void setOtheramount(String otheramount) {
        this.otheramount = otheramount;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getTransportamount() {
        return transportamount;
    }

    public void setTransportamount(String transportamount) {
        this.transportamount = transportamount;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getAdmissionamount() {
        return admissionamount;
    }

    public void setAdmissionamount(String admissionamount) {
        this.admissionamount = admissionamount;
    }

    public String getAdmission() {
        return admission;
    }

    public void setAdmission(String admission) {
        this.admission = admission;
    }

    public String getActivityamount() {
        return activityamount;
    }

    public void setActivityamount(String activityamount) {
        this.activityamount = activityamount;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getSportsamount() {
        return sportsamount;
    }

    public void setSportsamount(String sportsamount) {
        this.sportsamount = sportsamount;
    }

    public String getSports() {
        return sports;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    /**
     * tuitionfee has no matching amount field, unlike the items around it.
     */
    public String getTuitionfee() {
        return tuitionfee;
    }

    public void setTuitionfee(String tuitionfee) {
        this.tuitionfee = tuitionfee;
    }

    public String getDueamount() {
        return dueamount;
    }

    public void setDueamount(String dueamount) {
        this.dueamount = dueamount;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    /**
     * pcheque and pbank are stored regardless of pmode, and nothing here clears them when the mode
     * changes.
     */
    public String getPcheque() {
        return pcheque;
    }

    public void setPcheque(String pcheque) {
        this.pcheque = pcheque;
    }

    public String getPbank() {
        return pbank;
    }

    public void setPbank(String pbank) {
        this.pbank = pbank;
    }

    public String getPmode() {
        return pmode;
    }

    public void setPmode(String pmode) {
        this.pmode = pmode;
    }

    public String getLatefeeamount() {
        return latefeeamount;
    }

    public void setLatefeeamount(String latefeeamount) {
        this.latefeeamount = latefeeamount;
    }

    public String getLatefee() {
        return latefee;
    }

    public void setLatefee(String latefee) {
        this.latefee = latefee;
    }

    /**
     * feemonth and feeamount are set separately, so an amount does not carry its month unless both
     * setters are called.
     */
    public String getFeemonth() {
        return feemonth;
    }

    public void setFeemonth(String feemonth) {
        this.feemonth = feemonth;
    }

    public String getFeeamount() {
        return feeamount;
    }

    public void setFeeamount(String feeamount) {
        this.feeamount = feeamount;
    }

    /**
     * day and month are kept as two text fields, and no full date is built from them here.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMother() {
        return mother;
    }

    public void setMother(String mother) {
        this.mother = mother;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    /**
     * The name is spelled classs, with three s, so code that looks up properties by name must use
     * getClasss and setClasss.
     */
    public String getClasss() {
        return classs;
    }

    public void setClasss(String classs) {
        this.classs = classs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * All fields are Strings, including the amounts, so non-numeric text is accepted. A total has
     * to be parsed and summed by the caller, treating null as unset.
     */
    private String discountreason;
    private String discount;
    private String otheramount;
    private String other;
    private String transportamount;
    private String transport;
    private String admissionamount;
    private String admission;
    private String activityamount;
    private String activity;
    private String sportsamount;
    private String sports;
    private String tuitionfee;
    private String dueamount;
    private String due;
    private String pcheque;
    private String pbank;
    private String pmode;
    private String latefeeamount;
    private String latefee;
    private String feemonth;
    private String feeamount;
    private String day;
    private String month;
    private String mother;
    private String father;
    private String section;
    private String classs;
    private String name;
}
