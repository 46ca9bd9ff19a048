package weldetor.schoolerp.jyotipublicschool;

/**
 * One school-calendar entry (date, day, title, file/image URL).
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastCalendar {
    private String date;
    private String day;
    private String file;
    private String title;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
