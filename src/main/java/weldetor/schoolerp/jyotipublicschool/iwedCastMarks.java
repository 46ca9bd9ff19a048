/*
 * Keeps one report-card record as private String fields, each with one getter and one setter, and
 * does no parsing, checking or deriving. Marks, limits, totals and attendance therefore stay text
 * exactly as set, which leaves arithmetic and comparison to the code that reads them. There is
 * only the default constructor, and equals, hashCode and toString are not overridden, so two
 * records holding the same text are equal only when they are the same object. Neither Serializable
 * nor Parcelable is implemented, so an Intent cannot carry the record whole; its fields must go in
 * one by one.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * One student's report-card record: details, up to fifteen subjects with marks,
 * limits and grades, co-scholastic grades and attendance.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastMarks {
    /**
     * attendance and totalattendance are two separate strings with no stored ratio; showing '180'
     * of '200' as a percentage means parsing both and dividing, 180 * 100 / 200 = 90.
     */
    private String attendance;
    /**
     * Kept exactly as set with no trimming, so ' 12' and '12' differ under String.equals.
     */
    private String cdiaryid;
    /**
     * classDetail is one string; nothing splits it into class and section.
     */
    private String classDetail;
    private String contactno;
    /**
     * dateOfBirth is text, not a date type, so sorting or age arithmetic needs the reader to parse
     * it.
     */
    private String dateOfBirth;
    private String enrollment_number;
    /**
     * exam and title are independent strings; setting one never fills the other.
     */
    private String exam;
    private String fathername;
    /**
     * grade1 to grade15 share their suffix with subject, marks and limitmark 1 to 15, but the link
     * is by name only, so a grade can be set for a slot whose subject is null.
     */
    private String grade1;
    private String grade2;
    private String grade3;
    private String grade4;
    private String grade5;
    private String grade6;
    private String grade7;
    private String grade8;
    private String grade9;
    private String grade10;
    private String grade11;
    private String grade12;
    private String grade13;
    private String grade14;
    private String grade15;
    /**
     * grade21 to grade24 form a group of four and grade31 to grade35 a group of five; suffixes 16
     * to 20 and 25 to 30 have no field.
     */
    private String grade21;
    private String grade22;
    private String grade23;
    private String grade24;
    private String grade31;
    private String grade32;
    private String grade33;
    private String grade34;
    private String grade35;
    /**
     * Each gradeName has a grade with the same suffix; the two are set separately, so a label can
     * exist while its grade is still null.
     */
    private String gradeName21;
    private String gradeName22;
    private String gradeName23;
    private String gradeName24;
    private String gradeName31;
    private String gradeName32;
    private String gradeName33;
    private String gradeName34;
    private String gradeName35;
    /**
     * height and weight carry no unit field, so whatever unit the text holds is the only record of
     * it.
     */
    private String height;
    /**
     * Limits are text; checking 45 against a limit of 50 means parsing both, and Integer.parseInt
     * throws NumberFormatException on null or on '45.5'.
     */
    private String limitmark1;
    private String limitmark2;
    private String limitmark3;
    private String limitmark4;
    private String limitmark5;
    private String limitmark6;
    private String limitmark7;
    private String limitmark8;
    private String limitmark9;
    private String limitmark10;
    private String limitmark11;
    private String limitmark12;
    private String limitmark13;
    private String limitmark14;
    private String limitmark15;
    /**
     * Marks may hold any text, such as 'AB' or '45.5'; no setter keeps a mark at or below its
     * limitmark.
     */
    private String marks1;
    private String marks2;
    private String marks3;
    private String marks4;
    private String marks5;
    private String marks6;
    private String marks7;
    private String marks8;
    private String marks9;
    private String marks10;
    private String marks11;
    private String marks12;
    private String marks13;
    private String marks14;
    private String marks15;
    /**
     * marksid sits beside cdiaryid, and nothing in this class links the two.
     */
    private String marksid;
    private String message;
    /**
     * fathername and mothername are plain strings; nothing checks that either is set.
     */
    private String mothername;
    private String name;
    /**
     * notebook and notebook2 each have their own maximum, notebookmaxmarks and notebookmaxmarks2,
     * matched by name only.
     */
    private String notebook;
    private String notebook2;
    private String notebookmaxmarks;
    private String notebookmaxmarks2;
    /**
     * result and message are free text set as a whole; no field here is computed from the marks.
     */
    private String result;
    /**
     * rollno is text, so '10' sorts before '9' when rows are ordered as strings.
     */
    private String rollno;
    private String schoolhouse;
    /**
     * Same pattern as notebook: subenricment and subenricment2 each pair by name with a max field,
     * subenricmentmax and subenricmentmax2.
     */
    private String subenricment;
    private String subenricment2;
    private String subenricmentmax;
    private String subenricmentmax2;
    /**
     * A null subject means its setter was never called, while '' means it was set empty; the class
     * keeps both cases distinct, so a reader skipping unused slots has to test for each.
     */
    private String subject1;
    private String subject2;
    private String subject3;
    private String subject4;
    private String subject5;
    private String subject6;
    private String subject7;
    private String subject8;
    private String subject9;
    private String subject10;
    private String subject11;
    private String subject12;
    private String subject13;
    private String subject14;
    private String subject15;
    private String title;
    /**
     * total is stored, not summed: marks '40' and '45' with total '90' stay as given, since
     * nothing adds marks1 to marks15.
     */
    private String total;
    private String totalattendance;
    private String weight;
    /**
     * year is a plain string with no link to dateOfBirth or exam.
     */
    private String year;

    /**
     * Getters return the stored String itself; String is immutable, so a caller cannot change this
     * record through the returned value.
     */
    public String getAttendance() { return attendance; }
    /**
     * Setters take any value, null included, and overwrite the previous one; after
     * setAttendance('180') then setAttendance(null), the getter returns null.
     */
    public void setAttendance(String attendance) { this.attendance = attendance; }
    public String getCdiaryid() { return cdiaryid; }
    public void setCdiaryid(String cdiaryid) { this.cdiaryid = cdiaryid; }
    public String getClassDetail() { return classDetail; }
    public void setClassDetail(String classDetail) { this.classDetail = classDetail; }
    public String getContactno() { return contactno; }
    public void setContactno(String contactno) { this.contactno = contactno; }
    public String getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public String getEnrollment_number() { return enrollment_number; }
    public void setEnrollment_number(String enrollment_number) { this.enrollment_number = enrollment_number; }
    public String getExam() { return exam; }
    public void setExam(String exam) { this.exam = exam; }
    public String getFathername() { return fathername; }
    public void setFathername(String fathername) { this.fathername = fathername; }
    /**
     * The fifteen grade getters are separate methods, not an indexed lookup, so code walking slots
     * 1 to 15 must call each one by name.
     */
    public String getGrade1() { return grade1; }
    public void setGrade1(String grade1) { this.grade1 = grade1; }
    public String getGrade2() { return grade2; }
    public void setGrade2(String grade2) { this.grade2 = grade2; }
    public String getGrade3() { return grade3; }
    public void setGrade3(String grade3) { this.grade3 = grade3; }
    public String getGrade4() { return grade4; }
    public void setGrade4(String grade4) { this.grade4 = grade4; }
    public String getGrade5() { return grade5; }
    public void setGrade5(String grade5) { this.grade5 = grade5; }
    public String getGrade6() { return grade6; }
    public void setGrade6(String grade6) { this.grade6 = grade6; }
    public String getGrade7() { return grade7; }
    public void setGrade7(String grade7) { this.grade7 = grade7; }
    public String getGrade8() { return grade8; }
    public void setGrade8(String grade8) { this.grade8 = grade8; }
    public String getGrade9() { return grade9; }
    public void setGrade9(String grade9) { this.grade9 = grade9; }
    public String getGrade10() { return grade10; }
    public void setGrade10(String grade10) { this.grade10 = grade10; }
    public String getGrade11() { return grade11; }
    public void setGrade11(String grade11) { this.grade11 = grade11; }
    public String getGrade12() { return grade12; }
    public void setGrade12(String grade12) { this.grade12 = grade12; }
    public String getGrade13() { return grade13; }
    public void setGrade13(String grade13) { this.grade13 = grade13; }
    public String getGrade14() { return grade14; }
    public void setGrade14(String grade14) { this.grade14 = grade14; }
    public String getGrade15() { return grade15; }
    public void setGrade15(String grade15) { this.grade15 = grade15; }
    /**
     * Getters for the four- and five-grade groups mirror the fields; no getter exists for a suffix
     * from 16 to 20 or from 25 to 30.
     */
    public String getGrade21() { return grade21; }
    public void setGrade21(String grade21) { this.grade21 = grade21; }
    public String getGrade22() { return grade22; }
    public void setGrade22(String grade22) { this.grade22 = grade22; }
    public String getGrade23() { return grade23; }
    public void setGrade23(String grade23) { this.grade23 = grade23; }
    public String getGrade24() { return grade24; }
    public void setGrade24(String grade24) { this.grade24 = grade24; }
    public String getGrade31() { return grade31; }
    public void setGrade31(String grade31) { this.grade31 = grade31; }
    public String getGrade32() { return grade32; }
    public void setGrade32(String grade32) { this.grade32 = grade32; }
    public String getGrade33() { return grade33; }
    public void setGrade33(String grade33) { this.grade33 = grade33; }
    public String getGrade34() { return grade34; }
    public void setGrade34(String grade34) { this.grade34 = grade34; }
    public String getGrade35() { return grade35; }
    public void setGrade35(String grade35) { this.grade35 = grade35; }
    /**
     * gradeName getters return only the label; the matching grade needs its own getter call.
     */
    public String getGradeName21() { return gradeName21; }
    public void setGradeName21(String gradeName21) { this.gradeName21 = gradeName21; }
    public String getGradeName22() { return gradeName22; }
    public void setGradeName22(String gradeName22) { this.gradeName22 = gradeName22; }
    public String getGradeName23() { return gradeName23; }
    public void setGradeName23(String gradeName23) { this.gradeName23 = gradeName23; }
    public String getGradeName24() { return gradeName24; }
    public void setGradeName24(String gradeName24) { this.gradeName24 = gradeName24; }
    public String getGradeName31() { return gradeName31; }
    public void setGradeName31(String gradeName31) { this.gradeName31 = gradeName31; }
    public String getGradeName32() { return gradeName32; }
    public void setGradeName32(String gradeName32) { this.gradeName32 = gradeName32; }
    public String getGradeName33() { return gradeName33; }
    public void setGradeName33(String gradeName33) { this.gradeName33 = gradeName33; }
    public String getGradeName34() { return gradeName34; }
    public void setGradeName34(String gradeName34) { this.gradeName34 = gradeName34; }
    public String getGradeName35() { return gradeName35; }
    public void setGradeName35(String gradeName35) { this.gradeName35 = gradeName35; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    /**
     * A limit read back is the same text that was set, so '50' and '50.0' come back unchanged and
     * are unequal as strings.
     */
    public String getLimitmark1() { return limitmark1; }
    public void setLimitmark1(String limitmark1) { this.limitmark1 = limitmark1; }
    public String getLimitmark2() { return limitmark2; }
    public void setLimitmark2(String limitmark2) { this.limitmark2 = limitmark2; }
    public String getLimitmark3() { return limitmark3; }
    public void setLimitmark3(String limitmark3) { this.limitmark3 = limitmark3; }
    public String getLimitmark4() { return limitmark4; }
    public void setLimitmark4(String limitmark4) { this.limitmark4 = limitmark4; }
    public String getLimitmark5() { return limitmark5; }
    public void setLimitmark5(String limitmark5) { this.limitmark5 = limitmark5; }
    public String getLimitmark6() { return limitmark6; }
    public void setLimitmark6(String limitmark6) { this.limitmark6 = limitmark6; }
    public String getLimitmark7() { return limitmark7; }
    public void setLimitmark7(String limitmark7) { this.limitmark7 = limitmark7; }
    public String getLimitmark8() { return limitmark8; }
    public void setLimitmark8(String limitmark8) { this.limitmark8 = limitmark8; }
    public String getLimitmark9() { return limitmark9; }
    public void setLimitmark9(String limitmark9) { this.limitmark9 = limitmark9; }
    public String getLimitmark10() { return limitmark10; }
    public void setLimitmark10(String limitmark10) { this.limitmark10 = limitmark10; }
    public String getLimitmark11() { return limitmark11; }
    public void setLimitmark11(String limitmark11) { this.limitmark11 = limitmark11; }
    public String getLimitmark12() { return limitmark12; }
    public void setLimitmark12(String limitmark12) { this.limitmark12 = limitmark12; }
    public String getLimitmark13() { return limitmark13; }
    public void setLimitmark13(String limitmark13) { this.limitmark13 = limitmark13; }
    public String getLimitmark14() { return limitmark14; }
    public void setLimitmark14(String limitmark14) { this.limitmark14 = limitmark14; }
    public String getLimitmark15() { return limitmark15; }
    public void setLimitmark15(String limitmark15) { this.limitmark15 = limitmark15; }
    /**
     * Mark getters do no parsing; a null mark means the slot was never set.
     */
    public String getMarks1() { return marks1; }
    public void setMarks1(String marks1) { this.marks1 = marks1; }
    public String getMarks2() { return marks2; }
    public void setMarks2(String marks2) { this.marks2 = marks2; }
    public String getMarks3() { return marks3; }
    public void setMarks3(String marks3) { this.marks3 = marks3; }
    public String getMarks4() { return marks4; }
    public void setMarks4(String marks4) { this.marks4 = marks4; }
    public String getMarks5() { return marks5; }
    public void setMarks5(String marks5) { this.marks5 = marks5; }
    public String getMarks6() { return marks6; }
    public void setMarks6(String marks6) { this.marks6 = marks6; }
    public String getMarks7() { return marks7; }
    public void setMarks7(String marks7) { this.marks7 = marks7; }
    public String getMarks8() { return marks8; }
    public void setMarks8(String marks8) { this.marks8 = marks8; }
    public String getMarks9() { return marks9; }
    public void setMarks9(String marks9) { this.marks9 = marks9; }
    public String getMarks10() { return marks10; }
    public void setMarks10(String marks10) { this.marks10 = marks10; }
    public String getMarks11() { return marks11; }
    public void setMarks11(String marks11) { this.marks11 = marks11; }
    public String getMarks12() { return marks12; }
    public void setMarks12(String marks12) { this.marks12 = marks12; }
    public String getMarks13() { return marks13; }
    public void setMarks13(String marks13) { this.marks13 = marks13; }
    public String getMarks14() { return marks14; }
    public void setMarks14(String marks14) { this.marks14 = marks14; }
    public String getMarks15() { return marks15; }
    public void setMarks15(String marks15) { this.marks15 = marks15; }
    /**
     * marksid is read and written like every other field, with no check that it is non-empty.
     */
    public String getMarksid() { return marksid; }
    public void setMarksid(String marksid) { this.marksid = marksid; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMothername() { return mothername; }
    public void setMothername(String mothername) { this.mothername = mothername; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * notebook getters return raw text; any score out of notebookmaxmarks is left for the reader
     * to divide.
     */
    public String getNotebook() { return notebook; }
    public void setNotebook(String notebook) { this.notebook = notebook; }
    public String getNotebook2() { return notebook2; }
    public void setNotebook2(String notebook2) { this.notebook2 = notebook2; }
    public String getNotebookmaxmarks() { return notebookmaxmarks; }
    public void setNotebookmaxmarks(String notebookmaxmarks) { this.notebookmaxmarks = notebookmaxmarks; }
    public String getNotebookmaxmarks2() { return notebookmaxmarks2; }
    public void setNotebookmaxmarks2(String notebookmaxmarks2) { this.notebookmaxmarks2 = notebookmaxmarks2; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getRollno() { return rollno; }
    public void setRollno(String rollno) { this.rollno = rollno; }
    public String getSchoolhouse() { return schoolhouse; }
    public void setSchoolhouse(String schoolhouse) { this.schoolhouse = schoolhouse; }
    public String getSubenricment() { return subenricment; }
    public void setSubenricment(String subenricment) { this.subenricment = subenricment; }
    public String getSubenricment2() { return subenricment2; }
    public void setSubenricment2(String subenricment2) { this.subenricment2 = subenricment2; }
    public String getSubenricmentmax() { return subenricmentmax; }
    public void setSubenricmentmax(String subenricmentmax) { this.subenricmentmax = subenricmentmax; }
    public String getSubenricmentmax2() { return subenricmentmax2; }
    public void setSubenricmentmax2(String subenricmentmax2) { this.subenricmentmax2 = subenricmentmax2; }
    /**
     * Subject getters return exactly what was set, so trailing spaces in a name survive.
     */
    public String getSubject1() { return subject1; }
    public void setSubject1(String subject1) { this.subject1 = subject1; }
    public String getSubject2() { return subject2; }
    public void setSubject2(String subject2) { this.subject2 = subject2; }
    public String getSubject3() { return subject3; }
    public void setSubject3(String subject3) { this.subject3 = subject3; }
    public String getSubject4() { return subject4; }
    public void setSubject4(String subject4) { this.subject4 = subject4; }
    public String getSubject5() { return subject5; }
    public void setSubject5(String subject5) { this.subject5 = subject5; }
    public String getSubject6() { return subject6; }
    public void setSubject6(String subject6) { this.subject6 = subject6; }
    public String getSubject7() { return subject7; }
    public void setSubject7(String subject7) { this.subject7 = subject7; }
    public String getSubject8() { return subject8; }
    public void setSubject8(String subject8) { this.subject8 = subject8; }
    public String getSubject9() { return subject9; }
    public void setSubject9(String subject9) { this.subject9 = subject9; }
    public String getSubject10() { return subject10; }
    public void setSubject10(String subject10) { this.subject10 = subject10; }
    public String getSubject11() { return subject11; }
    public void setSubject11(String subject11) { this.subject11 = subject11; }
    public String getSubject12() { return subject12; }
    public void setSubject12(String subject12) { this.subject12 = subject12; }
    public String getSubject13() { return subject13; }
    public void setSubject13(String subject13) { this.subject13 = subject13; }
    public String getSubject14() { return subject14; }
    public void setSubject14(String subject14) { this.subject14 = subject14; }
    public String getSubject15() { return subject15; }
    public void setSubject15(String subject15) { this.subject15 = subject15; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * Returns the stored total, which may disagree with the marks because it is never recomputed.
     */
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    /**
     * Returns totalattendance as set; '0' or null are stored without complaint, so a percentage
     * computed from it must guard against division by zero.
     */
    public String getTotalattendance() { return totalattendance; }
    public void setTotalattendance(String totalattendance) { this.totalattendance = totalattendance; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
    public String getYear() { return year; }
    /**
     * Like every setter here, this returns nothing, so calls cannot be chained.
     */
    public void setYear(String year) { this.year = year; }
}
