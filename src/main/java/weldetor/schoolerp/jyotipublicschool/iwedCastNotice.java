/*
 * Holds one record as a flat set of String properties that outside code fills through setters and
 * reads back through getters, with no method computing, converting or checking a value. Values
 * that look like marks, counts, times or flags are kept as text exactly as passed in, so any
 * comparison or arithmetic on them has to parse them first. An instance has no shared or static
 * state, and setters may be called in any order. A later call to the same setter replaces the
 * earlier value, and three getters read an existing field under a second spelling instead of a
 * field of their own.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * Generic record shared by the exam, question, transport, template and viewed-by lists;
 * each list fills only the fields it needs.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastNotice {
    private String address;
    private String admissionNo;
    private String answer;
    private String appexam;
    private String busId;
    /**
     * Held as plain text with no parsing, like the other date and time fields here (entrydate,
     * examTime, startexamtime, endtime, time), so two different spellings of the same moment stay
     * two different strings.
     */
    private String cdate;
    private String cdiaryId;
    private String classDetail;
    private String createdBy;
    private String createexamformatname;
    private String databasevalue;
    private String description;
    private String displayinapp;
    /**
     * endExam and startExam are independent fields; nothing ties one to the other, so an end that
     * falls before the start is stored just as given.
     */
    private String endExam;
    private String endtime;
    private String entrydate;
    private String examClass;
    private String examCode;
    /**
     * Ids are text, not numbers, so "07" and "7" count as different values in any equality check
     * on examFormatId, id or cdiaryId.
     */
    private String examFormatId;
    /**
     * Marks are text: setExamMarks("50") stores "50", and a total over several records needs each
     * value parsed first, where Integer.parseInt("") would throw NumberFormatException.
     */
    private String examMarks;
    private String examSubject;
    private String examTime;
    private String examTitle;
    private String examType;
    private String file;
    private String id;
    /**
     * A count kept as text; the class never converts it, so a caller looping over images has to
     * parse it and decide what a null or empty value means.
     */
    private String imagecount;
    /**
     * Kept separately from examMarks with no comparison between them, so a value above the exam's
     * marks is accepted.
     */
    private String marksobtained;
    /**
     * msgSend/msgSendDrop and notiMsg/notiMsgDrop come in pairs, and the four msgStatus fields
     * stand apart. Each one is set and read independently, so updating one leaves its partner
     * unchanged.
     */
    private String msgSend;
    private String msgSendDrop;
    private String msgStatusBdn;
    private String msgStatusBdr;
    private String msgStatusBpn;
    private String msgStatusBpr;
    private String name;
    private String notiMsg;
    private String notiMsgDrop;
    /**
     * Four option slots, a to d, each its own field rather than an array. A question with a fifth
     * option would need another field and accessor pair, and a slot that was never set reads back
     * as null.
     */
    private String optiona;
    private String optionb;
    private String optionc;
    private String optiond;
    private String question;
    /**
     * The underscored names carry through to the accessors, as getQuestion_image and
     * setQuestion_marks, so method names used elsewhere must match these spellings exactly.
     */
    private String question_image;
    private String question_marks;
    private String question_type;
    /**
     * Held as text rather than a boolean, so no value is normalised: the exact string passed in is
     * the one returned.
     */
    private String questionshuffle;
    private String section;
    private String startExam;
    private String startexamtime;
    private String tablename;
    private String time;
    private String title;
    private String todayT;
    private String todayTrans;
    private String uploadimage;
    /**
     * The accessors keep the lower-case first letter, giving getvNo and setvNo rather than getVNo.
     */
    private String vNo;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAdmissionNo() { return admissionNo; }
    public void setAdmissionNo(String admissionNo) { this.admissionNo = admissionNo; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getAppexam() { return appexam; }
    public void setAppexam(String appexam) { this.appexam = appexam; }
    public String getBusId() { return busId; }
    public void setBusId(String busId) { this.busId = busId; }
    public String getCdate() { return cdate; }
    public void setCdate(String cdate) { this.cdate = cdate; }
    public String getCdiaryId() { return cdiaryId; }
    public void setCdiaryId(String cdiaryId) { this.cdiaryId = cdiaryId; }
    public String getClassDetail() { return classDetail; }
    public void setClassDetail(String classDetail) { this.classDetail = classDetail; }
    public String getCreatedBy() { return createdBy; }
    public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }
    public String getCreateexamformatname() { return createexamformatname; }
    public void setCreateexamformatname(String createexamformatname) { this.createexamformatname = createexamformatname; }
    public String getDatabasevalue() { return databasevalue; }
    public void setDatabasevalue(String databasevalue) { this.databasevalue = databasevalue; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public void setDisplayinapp(String displayinapp) { this.displayinapp = displayinapp; }
    public String getEndExam() { return endExam; }
    public void setEndExam(String endExam) { this.endExam = endExam; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    public String getEntrydate() { return entrydate; }
    public void setEntrydate(String entrydate) { this.entrydate = entrydate; }
    public String getExamClass() { return examClass; }
    /**
     * Writes the one field behind both getExamClass and getExamclass; no setExamclass exists, so
     * this call is also how the second spelling's value changes.
     */
    public void setExamClass(String examClass) { this.examClass = examClass; }
    // same field as getExamClass: this list reads it under this spelling
    public String getExamclass() { return examClass; }
    public String getExamCode() { return examCode; }
    public void setExamCode(String examCode) { this.examCode = examCode; }
    public String getExamFormatId() { return examFormatId; }
    public void setExamFormatId(String examFormatId) { this.examFormatId = examFormatId; }
    public String getExamMarks() { return examMarks; }
    /**
     * Also sets what getExammarks returns, since both getters read this one field.
     */
    public void setExamMarks(String examMarks) { this.examMarks = examMarks; }
    // same field as getExamMarks: this list reads it under this spelling
    public String getExammarks() { return examMarks; }
    public String getExamSubject() { return examSubject; }
    /**
     * Also sets what getExamsubject returns, since both getters read this one field.
     */
    public void setExamSubject(String examSubject) { this.examSubject = examSubject; }
    // same field as getExamSubject: this list reads it under this spelling
    public String getExamsubject() { return examSubject; }
    public String getExamTime() { return examTime; }
    public void setExamTime(String examTime) { this.examTime = examTime; }
    public String getExamTitle() { return examTitle; }
    public void setExamTitle(String examTitle) { this.examTitle = examTitle; }
    public String getExamType() { return examType; }
    public void setExamType(String examType) { this.examType = examType; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImagecount() { return imagecount; }
    public void setImagecount(String imagecount) { this.imagecount = imagecount; }
    public String getMarksobtained() { return marksobtained; }
    public void setMarksobtained(String marksobtained) { this.marksobtained = marksobtained; }
    public String getMsgSend() { return msgSend; }
    public void setMsgSend(String msgSend) { this.msgSend = msgSend; }
    public String getMsgSendDrop() { return msgSendDrop; }
    public void setMsgSendDrop(String msgSendDrop) { this.msgSendDrop = msgSendDrop; }
    public String getMsgStatusBdn() { return msgStatusBdn; }
    public void setMsgStatusBdn(String msgStatusBdn) { this.msgStatusBdn = msgStatusBdn; }
    public String getMsgStatusBdr() { return msgStatusBdr; }
    public void setMsgStatusBdr(String msgStatusBdr) { this.msgStatusBdr = msgStatusBdr; }
    public String getMsgStatusBpn() { return msgStatusBpn; }
    public void setMsgStatusBpn(String msgStatusBpn) { this.msgStatusBpn = msgStatusBpn; }
    public String getMsgStatusBpr() { return msgStatusBpr; }
    public void setMsgStatusBpr(String msgStatusBpr) { this.msgStatusBpr = msgStatusBpr; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNotiMsg() { return notiMsg; }
    public void setNotiMsg(String notiMsg) { this.notiMsg = notiMsg; }
    public String getNotiMsgDrop() { return notiMsgDrop; }
    public void setNotiMsgDrop(String notiMsgDrop) { this.notiMsgDrop = notiMsgDrop; }
    public String getOptiona() { return optiona; }
    public void setOptiona(String optiona) { this.optiona = optiona; }
    public String getOptionb() { return optionb; }
    public void setOptionb(String optionb) { this.optionb = optionb; }
    public String getOptionc() { return optionc; }
    public void setOptionc(String optionc) { this.optionc = optionc; }
    public String getOptiond() { return optiond; }
    public void setOptiond(String optiond) { this.optiond = optiond; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getQuestion_image() { return question_image; }
    public void setQuestion_image(String question_image) { this.question_image = question_image; }
    public String getQuestion_marks() { return question_marks; }
    public void setQuestion_marks(String question_marks) { this.question_marks = question_marks; }
    public String getQuestion_type() { return question_type; }
    public void setQuestion_type(String question_type) { this.question_type = question_type; }
    public String getQuestionshuffle() { return questionshuffle; }
    public void setQuestionshuffle(String questionshuffle) { this.questionshuffle = questionshuffle; }
    public String getSection() { return section; }
    public void setSection(String section) { this.section = section; }
    public String getStartExam() { return startExam; }
    public void setStartExam(String startExam) { this.startExam = startExam; }
    public String getStartexamtime() { return startexamtime; }
    public void setStartexamtime(String startexamtime) { this.startexamtime = startexamtime; }
    public String getTablename() { return tablename; }
    public void setTablename(String tablename) { this.tablename = tablename; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * getTodayT and getTodayTrans read two separate fields despite the shared prefix, so setting
     * one leaves the other as it was.
     */
    public String getTodayT() { return todayT; }
    public void setTodayT(String todayT) { this.todayT = todayT; }
    public String getTodayTrans() { return todayTrans; }
    public void setTodayTrans(String todayTrans) { this.todayTrans = todayTrans; }
    public String getUploadimage() { return uploadimage; }
    public void setUploadimage(String uploadimage) { this.uploadimage = uploadimage; }
    public String getvNo() { return vNo; }
    public void setvNo(String vNo) { this.vNo = vNo; }
}
