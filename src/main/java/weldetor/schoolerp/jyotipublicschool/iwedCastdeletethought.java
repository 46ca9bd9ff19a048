/*
 * Holds one exam-format record as String properties that are set and read one at a time, with no
 * method computing, converting or checking anything. Subject data sits in fixed numbered slots
 * instead of a list. Beside these there are two notebook and two subenricment entries, each with
 * its own companion max field. Every field has both a getter and a setter, and every value, marks
 * included, is kept as text, so totals or comparisons need parsing by the caller. Instances share
 * no state, and a repeated set call overwrites the earlier value.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * One exam format: exam name (content), id (thoughtid), class (date), subject names
 * sub1..sub15 with maximum marks subm1..subm15 and the format's options.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastdeletethought {
    /**
     * The accessors are named after these fields, not after the values placed in them, so code
     * reading this record calls getContent, getDate and getThoughtid.
     */
    private String content;
    private String createdby;
    /**
     * createddate and date are separate fields; neither is parsed, and setting one leaves the
     * other untouched.
     */
    private String createddate;
    private String date;
    /**
     * editoption and editoptionmarks are independent strings; nothing here links one to the other
     * or limits their values.
     */
    private String editoption;
    private String editoptionmarks;
    /**
     * examstatus and resultout are free text, not booleans, so whatever string is stored comes
     * back unchanged, and a caller testing them must compare the exact text.
     */
    private String examstatus;
    private String marksgrade;
    /**
     * Each notebook entry has its own max-marks field, matched only by the 2 suffix: notebook goes
     * with notebookmaxmarks and notebook2 with notebookmaxmarks2. Setting one of a pair does not
     * set the other.
     */
    private String notebook;
    private String notebook2;
    private String notebookmaxmarks;
    private String notebookmaxmarks2;
    /**
     * There are exactly four p2gn slots and five p3gn slots; a sixth p3gn value would need a new
     * field and accessor pair.
     */
    private String p2gn1;
    private String p2gn2;
    private String p2gn3;
    private String p2gn4;
    private String p3gn1;
    private String p3gn2;
    private String p3gn3;
    private String p3gn4;
    private String p3gn5;
    private String resultout;
    /**
     * Slots are reached by name, not by index, so code looping over subjects must call getSub1
     * through getSub15 one by one. A slot never set reads as null, so a format with 6 subjects
     * leaves sub7 to sub15 null and readers must skip them.
     */
    private String sub1;
    private String sub2;
    private String sub3;
    private String sub4;
    private String sub5;
    private String sub6;
    private String sub7;
    private String sub8;
    private String sub9;
    private String sub10;
    private String sub11;
    private String sub12;
    private String sub13;
    private String sub14;
    private String sub15;
    /**
     * The accessors keep the spelling subenricment, as in getSubenricment and getSubenricmentmax2,
     * and the 2 suffix pairs subenricment2 with subenricmentmax2 in the same way as the first
     * pair.
     */
    private String subenricment;
    private String subenricment2;
    private String subenricmentmax;
    private String subenricmentmax2;
    /**
     * Each subm slot is tied to the sub slot with the same number by naming alone: sub3 goes with
     * subm3. Setting sub3 without subm3 leaves subm3 null, and nothing here keeps the two sets in
     * step. To total subm1 to subm15, each value must be parsed and null slots skipped, so "40"
     * and "60" give 100 only after Integer.parseInt.
     */
    private String subm1;
    private String subm2;
    private String subm3;
    private String subm4;
    private String subm5;
    private String subm6;
    private String subm7;
    private String subm8;
    private String subm9;
    private String subm10;
    private String subm11;
    private String subm12;
    private String subm13;
    private String subm14;
    private String subm15;
    /**
     * Held as text, so "007" and "7" are different ids to any equality check on this field.
     */
    private String thoughtid;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreatedby() { return createdby; }
    public void setCreatedby(String createdby) { this.createdby = createdby; }
    public String getCreateddate() { return createddate; }
    public void setCreateddate(String createddate) { this.createddate = createddate; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getEditoption() { return editoption; }
    public void setEditoption(String editoption) { this.editoption = editoption; }
    public String getEditoptionmarks() { return editoptionmarks; }
    public void setEditoptionmarks(String editoptionmarks) { this.editoptionmarks = editoptionmarks; }
    public String getExamstatus() { return examstatus; }
    public void setExamstatus(String examstatus) { this.examstatus = examstatus; }
    public String getMarksgrade() { return marksgrade; }
    public void setMarksgrade(String marksgrade) { this.marksgrade = marksgrade; }
    public String getNotebook() { return notebook; }
    public void setNotebook(String notebook) { this.notebook = notebook; }
    public String getNotebook2() { return notebook2; }
    public void setNotebook2(String notebook2) { this.notebook2 = notebook2; }
    public String getNotebookmaxmarks() { return notebookmaxmarks; }
    public void setNotebookmaxmarks(String notebookmaxmarks) { this.notebookmaxmarks = notebookmaxmarks; }
    public String getNotebookmaxmarks2() { return notebookmaxmarks2; }
    public void setNotebookmaxmarks2(String notebookmaxmarks2) { this.notebookmaxmarks2 = notebookmaxmarks2; }
    public String getP2gn1() { return p2gn1; }
    public void setP2gn1(String p2gn1) { this.p2gn1 = p2gn1; }
    public String getP2gn2() { return p2gn2; }
    public void setP2gn2(String p2gn2) { this.p2gn2 = p2gn2; }
    public String getP2gn3() { return p2gn3; }
    public void setP2gn3(String p2gn3) { this.p2gn3 = p2gn3; }
    public String getP2gn4() { return p2gn4; }
    public void setP2gn4(String p2gn4) { this.p2gn4 = p2gn4; }
    public String getP3gn1() { return p3gn1; }
    public void setP3gn1(String p3gn1) { this.p3gn1 = p3gn1; }
    public String getP3gn2() { return p3gn2; }
    public void setP3gn2(String p3gn2) { this.p3gn2 = p3gn2; }
    public String getP3gn3() { return p3gn3; }
    public void setP3gn3(String p3gn3) { this.p3gn3 = p3gn3; }
    public String getP3gn4() { return p3gn4; }
    public void setP3gn4(String p3gn4) { this.p3gn4 = p3gn4; }
    public String getP3gn5() { return p3gn5; }
    public void setP3gn5(String p3gn5) { this.p3gn5 = p3gn5; }
    public String getResultout() { return resultout; }
    public void setResultout(String resultout) { this.resultout = resultout; }
    public String getSub1() { return sub1; }
    public void setSub1(String sub1) { this.sub1 = sub1; }
    public String getSub2() { return sub2; }
    public void setSub2(String sub2) { this.sub2 = sub2; }
    public String getSub3() { return sub3; }
    public void setSub3(String sub3) { this.sub3 = sub3; }
    public String getSub4() { return sub4; }
    public void setSub4(String sub4) { this.sub4 = sub4; }
    public String getSub5() { return sub5; }
    public void setSub5(String sub5) { this.sub5 = sub5; }
    public String getSub6() { return sub6; }
    public void setSub6(String sub6) { this.sub6 = sub6; }
    public String getSub7() { return sub7; }
    public void setSub7(String sub7) { this.sub7 = sub7; }
    public String getSub8() { return sub8; }
    public void setSub8(String sub8) { this.sub8 = sub8; }
    public String getSub9() { return sub9; }
    public void setSub9(String sub9) { this.sub9 = sub9; }
    public String getSub10() { return sub10; }
    public void setSub10(String sub10) { this.sub10 = sub10; }
    public String getSub11() { return sub11; }
    public void setSub11(String sub11) { this.sub11 = sub11; }
    public String getSub12() { return sub12; }
    public void setSub12(String sub12) { this.sub12 = sub12; }
    public String getSub13() { return sub13; }
    public void setSub13(String sub13) { this.sub13 = sub13; }
    public String getSub14() { return sub14; }
    public void setSub14(String sub14) { this.sub14 = sub14; }
    public String getSub15() { return sub15; }
    public void setSub15(String sub15) { this.sub15 = sub15; }
    public String getSubenricment() { return subenricment; }
    public void setSubenricment(String subenricment) { this.subenricment = subenricment; }
    public String getSubenricment2() { return subenricment2; }
    public void setSubenricment2(String subenricment2) { this.subenricment2 = subenricment2; }
    public String getSubenricmentmax() { return subenricmentmax; }
    public void setSubenricmentmax(String subenricmentmax) { this.subenricmentmax = subenricmentmax; }
    public String getSubenricmentmax2() { return subenricmentmax2; }
    public void setSubenricmentmax2(String subenricmentmax2) { this.subenricmentmax2 = subenricmentmax2; }
    public String getSubm1() { return subm1; }
    public void setSubm1(String subm1) { this.subm1 = subm1; }
    public String getSubm2() { return subm2; }
    public void setSubm2(String subm2) { this.subm2 = subm2; }
    public String getSubm3() { return subm3; }
    public void setSubm3(String subm3) { this.subm3 = subm3; }
    public String getSubm4() { return subm4; }
    public void setSubm4(String subm4) { this.subm4 = subm4; }
    public String getSubm5() { return subm5; }
    public void setSubm5(String subm5) { this.subm5 = subm5; }
    public String getSubm6() { return subm6; }
    public void setSubm6(String subm6) { this.subm6 = subm6; }
    public String getSubm7() { return subm7; }
    public void setSubm7(String subm7) { this.subm7 = subm7; }
    public String getSubm8() { return subm8; }
    public void setSubm8(String subm8) { this.subm8 = subm8; }
    public String getSubm9() { return subm9; }
    public void setSubm9(String subm9) { this.subm9 = subm9; }
    public String getSubm10() { return subm10; }
    public void setSubm10(String subm10) { this.subm10 = subm10; }
    public String getSubm11() { return subm11; }
    public void setSubm11(String subm11) { this.subm11 = subm11; }
    public String getSubm12() { return subm12; }
    public void setSubm12(String subm12) { this.subm12 = subm12; }
    public String getSubm13() { return subm13; }
    public void setSubm13(String subm13) { this.subm13 = subm13; }
    public String getSubm14() { return subm14; }
    public void setSubm14(String subm14) { this.subm14 = subm14; }
    public String getSubm15() { return subm15; }
    public void setSubm15(String subm15) { this.subm15 = subm15; }
    public String getThoughtid() { return thoughtid; }
    public void setThoughtid(String thoughtid) { this.thoughtid = thoughtid; }
}
