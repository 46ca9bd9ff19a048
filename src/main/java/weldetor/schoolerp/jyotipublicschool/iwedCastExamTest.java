/*
 * Holds one online-exam question as private String fields with getters and setters and no logic;
 * every value, marks and time included, stays text exactly as set.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * One online-exam question with its options, image, marks, time and type.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastExamTest {
    /**
     * answer is kept apart from optiona to optiond; nothing here checks that it matches one of
     * them.
     */
    private String answer;
    private String optiona;
    private String optionb;
    private String optionc;
    private String optiond;
    private String question;
    /**
     * Image reference held as text; it is null when never set, which lets a reader tell a question
     * that has no image.
     */
    private String question_image;
    /**
     * Marks and time are text, so a reader must parse them, and Integer.parseInt throws
     * NumberFormatException on null or on '1.5'.
     */
    private String question_marks;
    private String question_time;
    /**
     * question_type is free text; no setter limits it to a fixed set of types.
     */
    private String question_type;
    private String s_no;

    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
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
    public String getQuestion_time() { return question_time; }
    public void setQuestion_time(String question_time) { this.question_time = question_time; }
    public String getQuestion_type() { return question_type; }
    public void setQuestion_type(String question_type) { this.question_type = question_type; }
    public void setS_no(String s_no) { this.s_no = s_no; }
}
