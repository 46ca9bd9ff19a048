/*
 * Carries one record's worth of text values between the code that loads data and the code that
 * shows it. It has fields for an attendance row (name, date, attendance, category, mobile,
 * parents, admission) next to fee, receipt, cheque, class and book-related fields such as author
 * and publisher. Every field is a String and nothing is checked or converted: a getter returns
 * exactly what its setter or the constructor last stored, and null before that. The eight-argument
 * constructor fills the attendance-related fields in one call, and every remaining field is filled
 * by its own setter, in any order.
 */
package weldetor.schoolerp.jyotipublicschool;

public class iwedCastAttendanceShow {

    /**
     * Returns null unless setSchoolcode ran first, because neither constructor assigns schoolcode.
     */
    public String getSchoolcode() {
        return schoolcode;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    private String schoolcode;
    private String session;
    /**
     * feeReceiptNo and fee_receipt_no are two independent fields with their own accessors, so a
     * value stored in one is not visible through the other. The same holds for admission and
     * admissionno, dues and duesamount, and classs and classdetail.
     */
    private String feeReceiptNo;
    private String admission;
    /**
     * Amounts such as amount and the fee fields below are kept as text, so nothing here rejects a
     * non-numeric value. Code that adds them has to parse each one and handle null for any that
     * were never set.
     */
    private String amount;
    private String security;
    private String annualFee;
    private String registrationFee;
    private String tuitionFee;
    private String dues;
    private String sportsFee;
    private String activityFee;
    private String admissionFee;
    private String transFee;
    private String lateFee;
    /**
     * LateFeeDate starts with a capital letter, unlike the other fields. Its setter relies on the
     * parameter lateFeeDate differing in case so that it can assign without this.
     */
    private String LateFeeDate;
    private String admissionno;
    private String fee_receipt_no;
    private String qrcode;
    /**
     * subject through volume, paymentmode and the head fields below have no constructor parameter
     * and change only through their setters.
     */
    private String subject;
    private String subtitle;
    private String author;
    private String classdetail;
    private String purchaseddate;
    private String bookid;
    private String bill_number;
    private String year;
    private String place;
    private String publisher;
    private String source;
    private String remarks;
    private String volume;
    private String paymentmode;
    /**
     * Only a single numbered set exists here (headname1, headamount1, headamountdisc1), and there
     * are no fields for a second head.
     */
    private String headname1;
    private String headamount1;
    private String headamountdisc1;
    private String section;
    private String classs;
    private String father;
    private String mother;
    private String feemonthsubmit;
    private String chequeno;
    private String chequebank;
    private String duesamount;
    private String feeDeclared;
    /**
     * attenId, markedBy and feeId are also left null by the eight-argument constructor.
     */
    private String attenId;
    private String markedBy;
    private String feeId;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * category is filled by the constructor's fifth argument.
     */
    private String category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The parameter is named payment, but the value is stored in mobile and read back by
     * getMobile. Besides the constructor, this is the only place mobile is written.
     */
    public void setMobile(String payment) {
        this.mobile = payment;
    }

    public void setPayment(String payment){

    }

    /**
     * The eight-argument constructor fills name, date, attendance, cdiaryId and mobile, together
     * with category, admission and father.
     */
    private String name;
    private String date;


    private String attendance;
    private String cdiaryId;
    private String mobile;

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }




    /**
     * All eight parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order. Note that admission comes seventh and father eighth, after mobile. Fields not listed
     * here, such as mother, section and every fee field, stay null.
     */
    public iwedCastAttendanceShow(String name, String date, String attendance, String cdiaryId, String category, String mobile, String admission, String father) {
        this.name = name;
        this.date = date;
        this.attendance = attendance;
        this.cdiaryId = cdiaryId;
        this.category = category;
        this.mobile = mobile;
        this.father = father;
        this.admission = admission;

    }

    /**
     * Leaves every field null.
     */
    public iwedCastAttendanceShow() {

    }

    public String getMarkedBy() {
        return markedBy;
    }

    public void setMarkedBy(String markedBy) {
        this.markedBy = markedBy;
    }

    /**
     * cdiaryId is filled by the constructor's fourth argument, and this setter replaces it.
     */
    public String getCdiaryId() {
        return cdiaryId;
    }

    public void setCdiaryId(String cdiaryId) {
        this.cdiaryId = cdiaryId;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getAttenId() {
        return attenId;
    }

    public void setAttenId(String attenId) {
        this.attenId = attenId;
    }






    public String getFeeDeclared() {
        return feeDeclared;
    }

    public void setFeeDeclared(String feeDeclared) {
        this.feeDeclared = feeDeclared;
    }

    /**
     * duesamount is independent of dues: the class keeps both and never derives one from the
     * other.
     */
    public String getDuesamount() {
        return duesamount;
    }

    public void setDuesamount(String duesamount) {
        this.duesamount = duesamount;
    }





    public String getChequeno() {
        return chequeno;
    }

    public void setChequeno(String chequeno) {
        this.chequeno = chequeno;
    }

    public String getChequebank() {
        return chequebank;
    }

    public void setChequebank(String chequebank) {
        this.chequebank = chequebank;
    }


    public String getFeemonthsubmit() {
        return feemonthsubmit;
    }

    public void setFeemonthsubmit(String feemonthsubmit) {
        this.feemonthsubmit = feemonthsubmit;
    }

    public String getClassdetail() {
        return classdetail;
    }

    public void setClassdetail(String classdetail) {
        this.classdetail = classdetail;
    }

    public String getMother() {
        return mother;
    }

    public void setMother(String mother) {
        this.mother = mother;
    }

    public String getClasss() {
        return classs;
    }

    public void setClasss(String classs) {
        this.classs = classs;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getHeadamountdisc1() {
        return headamountdisc1;
    }

    public void setHeadamountdisc1(String headamountdisc1) {
        this.headamountdisc1 = headamountdisc1;
    }

    public String getHeadamount1() {
        return headamount1;
    }

    public void setHeadamount1(String headamount1) {
        this.headamount1 = headamount1;
    }

    public String getHeadname1() {
        return headname1;
    }

    public void setHeadname1(String headname1) {
        this.headname1 = headname1;
    }

    public String getPaymentmode() {
        return paymentmode;
    }

    public void setPaymentmode(String paymentmode) {
        this.paymentmode = paymentmode;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getPurchaseddate() {
        return purchaseddate;
    }

    public void setPurchaseddate(String purchaseddate) {
        this.purchaseddate = purchaseddate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * This is separate from the feeReceiptNo read by getFeeReceiptNo, so callers must write and
     * read through the same pair of accessors.
     */
    public String getFee_receipt_no() {
        return fee_receipt_no;
    }

    public void setFee_receipt_no(String fee_receipt_no) {
        this.fee_receipt_no = fee_receipt_no;
    }


    /**
     * admissionno is unrelated to admission, which the constructor fills, so this getter returns
     * null unless setAdmissionno was called.
     */
    public String getAdmissionno() {
        return admissionno;
    }

    public void setAdmissionno(String admissionno) {
        this.admissionno = admissionno;
    }

    public String getLateFeeDate() {
        return LateFeeDate;
    }

    /**
     * Assigns without this because the field LateFeeDate and the parameter lateFeeDate differ in
     * case, so the parameter does not shadow the field.
     */
    public void setLateFeeDate(String lateFeeDate) {
        LateFeeDate = lateFeeDate;
    }

    public String getLateFee() {
        return lateFee;
    }

    public void setLateFee(String lateFee) {
        this.lateFee = lateFee;
    }

    public String getTransFee() {
        return transFee;
    }

    public void setTransFee(String transFee) {
        this.transFee = transFee;
    }

    public String getAdmissionFee() {
        return admissionFee;
    }

    public void setAdmissionFee(String admissionFee) {
        this.admissionFee = admissionFee;
    }

    public String getActivityFee() {
        return activityFee;
    }

    public void setActivityFee(String activityFee) {
        this.activityFee = activityFee;
    }

    public String getSportsFee() {
        return sportsFee;
    }

    public void setSportsFee(String sportsFee) {
        this.sportsFee = sportsFee;
    }

    public String getDues() {
        return dues;
    }

    public void setDues(String dues) {
        this.dues = dues;
    }

    public String getTuitionFee() {
        return tuitionFee;
    }

    public void setTuitionFee(String tuitionFee) {
        this.tuitionFee = tuitionFee;
    }

    public String getRegistrationFee() {
        return registrationFee;
    }

    public void setRegistrationFee(String registrationFee) {
        this.registrationFee = registrationFee;
    }

    public String getAnnualFee() {
        return annualFee;
    }

    public void setAnnualFee(String annualFee) {
        this.annualFee = annualFee;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the constructor's seventh argument, or whatever setAdmission stored later.
     */
    public String getAdmission() {
        return admission;
    }

    public void setAdmission(String admission) {
        this.admission = admission;
    }

    public String getFeeReceiptNo() {
        return feeReceiptNo;
    }

    public void setFeeReceiptNo(String feeReceiptNo) {
        this.feeReceiptNo = feeReceiptNo;
    }
}
