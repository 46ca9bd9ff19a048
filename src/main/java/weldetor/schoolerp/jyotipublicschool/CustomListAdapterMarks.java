/*
 * Turns each iwedCastMarks record into one row of the list_row_marks layout. The row holds header
 * text (title, class, name, attendance, parents, message, height, weight, birth date, house,
 * enrollment number), fifteen subject slots with marks and limit, ten grade views and nine
 * named-grade pairs. The list widget calls getCount, getItem and getItemId to size the list, then
 * getView for each visible row. getView looks up every child view by id and copies the record at
 * that position into them. The string "NA", in any letter case, marks a missing value: missing
 * marks, subjects and named grades are hidden and missing grades are blanked.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * Adapter over a caller-supplied list of mark records, one row per record in list order.
 */
public class CustomListAdapterMarks extends BaseAdapter {
    /**
     * Used only to reach the layout inflater system service on the first getView call.
     */
    private Activity activity;
    /**
     * Created lazily by getView rather than in the constructor, then kept for all later rows.
     */
    private LayoutInflater inflater;
    /**
     * Stored as given, so getCount and getView always read the list's current contents and size.
     */
    private List<iwedCastMarks> recordItems;

    /**
     * Fetched once when the adapter is built; getView fetches it again only if this is still null.
     */
    ImageLoader imageLoader1 = AppController.getInstance().getImageLoader();


    /**
     * Takes no copies and does no layout work; nothing is inflated until the first getView call.
     */
    public CustomListAdapterMarks(Activity activity, List<iwedCastMarks> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so getView is never asked for a position.
        return recordItems.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns the raw record at that index; an index outside 0..size-1 throws
        // IndexOutOfBoundsException under the List contract.
        return recordItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different record once items are inserted
        // or removed ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is obtained once, on the first row drawn, and reused for every later row.
        if (inflater == null)
            inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means the list has no recycled row to offer, so a fresh one is
        // inflated. Passing a null root means the parent's layout parameters are not applied at
        // inflation time.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_marks, null);

        // Guards against imageLoader1 being null; if it is already set, this does nothing.
        if (imageLoader1 == null)
            imageLoader1 = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);
        // Every child view is looked up again on each call, because no holder caches them; a
        // recycled row reached from another position resolves to the same child views.
        TextView title = (TextView) convertView.findViewById(R.id.title);

        TextView classdetail = (TextView) convertView
                .findViewById(R.id.classdetail);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView marks1 = (TextView) convertView.findViewById(R.id.marks1);
        TextView marks2 = (TextView) convertView.findViewById(R.id.marks2);
        TextView marks3 = (TextView) convertView.findViewById(R.id.marks3);
        TextView marks4 = (TextView) convertView.findViewById(R.id.marks4);
        TextView marks5 = (TextView) convertView.findViewById(R.id.marks5);
        TextView marks6 = (TextView) convertView.findViewById(R.id.marks6);
        TextView marks7 = (TextView) convertView.findViewById(R.id.marks7);
        TextView marks8 = (TextView) convertView.findViewById(R.id.marks8);
        TextView marks9 = (TextView) convertView.findViewById(R.id.marks9);
        TextView marks10 = (TextView) convertView.findViewById(R.id.marks10);
        TextView marks11 = (TextView) convertView.findViewById(R.id.marks11);
        TextView marks12 = (TextView) convertView.findViewById(R.id.marks12);
        TextView marks13 = (TextView) convertView.findViewById(R.id.marks13);
        TextView marks14 = (TextView) convertView.findViewById(R.id.marks14);
        TextView marks15 = (TextView) convertView.findViewById(R.id.marks15);

        TextView subjectname1 = (TextView) convertView
                .findViewById(R.id.subject1);
        TextView subjectname2 = (TextView) convertView
                .findViewById(R.id.subject2);
        TextView subjectname3 = (TextView) convertView
                .findViewById(R.id.subject3);
        TextView subjectname4 = (TextView) convertView
                .findViewById(R.id.subject4);
        TextView subjectname5 = (TextView) convertView
                .findViewById(R.id.subject5);
        TextView subjectname6 = (TextView) convertView
                .findViewById(R.id.subject6);
        TextView subjectname7 = (TextView) convertView
                .findViewById(R.id.subject7);
        TextView subjectname8 = (TextView) convertView
                .findViewById(R.id.subject8);
        TextView subjectname9 = (TextView) convertView
                .findViewById(R.id.subject9);
        TextView subjectname10 = (TextView) convertView
                .findViewById(R.id.subject10);
        TextView subjectname11 = (TextView) convertView
                .findViewById(R.id.subject11);
        TextView subjectname12 = (TextView) convertView
                .findViewById(R.id.subject12);
        TextView subjectname13 = (TextView) convertView
                .findViewById(R.id.subject13);
        TextView subjectname14 = (TextView) convertView
                .findViewById(R.id.subject14);
        TextView subjectname15 = (TextView) convertView
                .findViewById(R.id.subject15);

        TextView marks1limit = (TextView) convertView
                .findViewById(R.id.outmarks1);
        TextView marks2limit = (TextView) convertView
                .findViewById(R.id.outmarks2);
        TextView marks3limit = (TextView) convertView
                .findViewById(R.id.outmarks3);
        TextView marks4limit = (TextView) convertView
                .findViewById(R.id.outmarks4);
        TextView marks5limit = (TextView) convertView
                .findViewById(R.id.outmarks5);
        TextView marks6limit = (TextView) convertView
                .findViewById(R.id.outmarks6);
        TextView marks7limit = (TextView) convertView
                .findViewById(R.id.outmarks7);
        TextView marks8limit = (TextView) convertView
                .findViewById(R.id.outmarks8);
        TextView marks9limit = (TextView) convertView
                .findViewById(R.id.outmarks9);
        TextView marks10limit = (TextView) convertView
                .findViewById(R.id.outmarks10);
        TextView marks11limit = (TextView) convertView
                .findViewById(R.id.outmarks11);
        TextView marks12limit = (TextView) convertView
                .findViewById(R.id.outmarks12);
        TextView marks13limit = (TextView) convertView
                .findViewById(R.id.outmarks13);
        TextView marks14limit = (TextView) convertView
                .findViewById(R.id.outmarks14);
        TextView marks15limit = (TextView) convertView
                .findViewById(R.id.outmarks15);


        TextView grade1 = (TextView) convertView
                .findViewById(R.id.grade1);
        TextView grade2 = (TextView) convertView
                .findViewById(R.id.grade2);
        TextView grade3 = (TextView) convertView
                .findViewById(R.id.grade3);
        TextView grade4 = (TextView) convertView
                .findViewById(R.id.grade4);
        TextView grade5 = (TextView) convertView
                .findViewById(R.id.grade5);
        TextView grade6 = (TextView) convertView
                .findViewById(R.id.grade6);
        TextView grade7 = (TextView) convertView
                .findViewById(R.id.grade7);
        TextView grade8 = (TextView) convertView
                .findViewById(R.id.grade8);
        TextView grade9 = (TextView) convertView
                .findViewById(R.id.grade9);
        TextView grade10 = (TextView) convertView
                .findViewById(R.id.grade10);

        // The named-grade views are taken in label/value pairs: odd showgradeN binds to
        // gradeshowsubK and even showgradeN+1 binds to gradeshowK, with K = (N+1)/2. For example,
        // showgrade7 maps to gradeshowsub4 and showgrade8 to gradeshow4.
        TextView showgrade1 =(TextView)convertView.findViewById(R.id.gradeshowsub1);
        TextView showgrade2 =(TextView)convertView.findViewById(R.id.gradeshow1);
        TextView showgrade3 =(TextView)convertView.findViewById(R.id.gradeshowsub2);
        TextView showgrade4 =(TextView)convertView.findViewById(R.id.gradeshow2);
        TextView showgrade5 =(TextView)convertView.findViewById(R.id.gradeshowsub3);
        TextView showgrade6 =(TextView)convertView.findViewById(R.id.gradeshow3);
        TextView showgrade7 =(TextView)convertView.findViewById(R.id.gradeshowsub4);
        TextView showgrade8=(TextView)convertView.findViewById(R.id.gradeshow4);
        TextView showgrade9 =(TextView)convertView.findViewById(R.id.gradeshowsub5);
        TextView showgrade10=(TextView)convertView.findViewById(R.id.gradeshow5);
        TextView showgrade11 =(TextView)convertView.findViewById(R.id.gradeshowsub6);
        TextView showgrade12=(TextView)convertView.findViewById(R.id.gradeshow6);
        TextView showgrade13 =(TextView)convertView.findViewById(R.id.gradeshowsub7);
        TextView showgrade14=(TextView)convertView.findViewById(R.id.gradeshow7);
        TextView showgrade15 =(TextView)convertView.findViewById(R.id.gradeshowsub8);
        TextView showgrade16=(TextView)convertView.findViewById(R.id.gradeshow8);
        TextView showgrade17 =(TextView)convertView.findViewById(R.id.gradeshowsub9);
        TextView showgrade18=(TextView)convertView.findViewById(R.id.gradeshow9);

        // Header views, filled from the record below without any "NA" check.
        TextView attendance = (TextView) convertView
                .findViewById(R.id.attendance);
        TextView totalattendance = (TextView) convertView
                .findViewById(R.id.totalattendance);
        TextView fathername = (TextView) convertView
                .findViewById(R.id.fathername);
        TextView mothername = (TextView) convertView
                .findViewById(R.id.mothername);
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView height = (TextView) convertView.findViewById(R.id.height);
        TextView weight = (TextView) convertView.findViewById(R.id.weight);
        TextView admissonno = (TextView) convertView.findViewById(R.id.admission);
        TextView dateofbirth = (TextView) convertView.findViewById(R.id.dateofbirth);
        TextView school = (TextView) convertView.findViewById(R.id.house);

        // The record is taken by position; a position beyond the list size throws
        // IndexOutOfBoundsException.
        iwedCastMarks m = recordItems.get(position);

        // Title and class detail are upper-cased before display, for example "class x-a" becomes
        // "CLASS X-A". A null title or class detail would throw NullPointerException at
        // toUpperCase.
        title.setText(m.getTitle().toUpperCase());

        classdetail.setText(m.getClassDetail().toUpperCase());
        // These header values are written verbatim, so a value of "NA" appears as the literal text
        // "NA" rather than being hidden.
        name.setText(m.getName());
        attendance.setText(m.getAttendance());
        totalattendance.setText(m.getTotalattendance());
        fathername.setText(m.getFathername());
        mothername.setText(m.getMothername());
        message.setText(m.getMessage());
        height.setText(m.getHeight());
        weight.setText(m.getWeight());
        dateofbirth.setText(m.getDateOfBirth());
        school.setText(m.getSchoolhouse());
        admissonno.setText(m.getEnrollment_number());


        // Marks and their limit are shown or hidden together, based only on the marks value; the
        // limit is never checked for "NA". The limit gets a "/" prefix, so marks "78" with limit
        // "100" read as "78" and "/100". Because equalsIgnoreCase is called on the getter's
        // result, a null marks value throws NullPointerException instead of being treated as
        // missing. Each branch sets visibility explicitly, so a recycled row that had this slot
        // hidden is shown again when the new record has marks.
        if(!m.getMarks1().equalsIgnoreCase("NA")) {

            marks1.setVisibility(View.VISIBLE);
            marks1.setText(m.getMarks1());
            marks1limit.setVisibility(View.VISIBLE);
            marks1limit.setText("/" + m.getLimitmark1());
        }else{

            marks1.setVisibility(View.GONE);
            marks1limit.setVisibility(View.GONE);
        }

        // The subject is tested separately from its marks, so a subject name can stay visible
        // while its marks are hidden, or the other way round. Visible names are upper-cased, for
        // example "science" becomes "SCIENCE".
        if(!m.getSubject1().equalsIgnoreCase("NA")) {

            subjectname1.setVisibility(View.VISIBLE);
            subjectname1.setText(m.getSubject1().toUpperCase());

        }else{

            subjectname1.setVisibility(View.GONE);

        }

        // A grade is written when it is not "NA" and cleared otherwise. Grade views are never shown
        // or hidden here, so their visibility comes from the layout.
        if(!m.getGrade1().equalsIgnoreCase("NA")) {

            grade1.setText(m.getGrade1());


        }else{

            grade1.setText("");

        }

        // Slots 2 to 10 repeat slot 1 exactly: marks and limit together, then subject, then grade,
        // each using the same "NA" rule.
        if(!m.getMarks2().equalsIgnoreCase("NA")) {

            marks2.setVisibility(View.VISIBLE);
            marks2.setText(m.getMarks2());
            marks2limit.setVisibility(View.VISIBLE);
            marks2limit.setText("/" + m.getLimitmark2());
        }else{

            marks2.setVisibility(View.GONE);
            marks2limit.setVisibility(View.GONE);
        }

        if(!m.getSubject2().equalsIgnoreCase("NA")) {

            subjectname2.setVisibility(View.VISIBLE);
            subjectname2.setText(m.getSubject2().toUpperCase());

        }else{

            subjectname2.setVisibility(View.GONE);

        }

        // Setting "" in the else branch matters on recycled rows: without it, the previous
        // record's grade would stay in the view.
        if(!m.getGrade2().equalsIgnoreCase("NA")) {

            grade2.setText(m.getGrade2());


        }else{

            grade2.setText("");

        }

        // Third slot, same rules as the first; the "/" prefix is added only to the limit view.
        if(!m.getMarks3().equalsIgnoreCase("NA")) {

            marks3.setVisibility(View.VISIBLE);
            marks3.setText(m.getMarks3());
            marks3limit.setVisibility(View.VISIBLE);
            marks3limit.setText("/" + m.getLimitmark3());
        }else{

            marks3.setVisibility(View.GONE);
            marks3limit.setVisibility(View.GONE);
        }

        if(!m.getSubject3().equalsIgnoreCase("NA")) {

            subjectname3.setVisibility(View.VISIBLE);
            subjectname3.setText(m.getSubject3().toUpperCase());

        }else{

            subjectname3.setVisibility(View.GONE);

        }

        if(!m.getGrade3().equalsIgnoreCase("NA")) {

            grade3.setText(m.getGrade3());


        }else{

            grade3.setText("");

        }

        // Fourth slot; marks, subject and grade are decided independently of each other.
        if(!m.getMarks4().equalsIgnoreCase("NA")) {

            marks4.setVisibility(View.VISIBLE);
            marks4.setText(m.getMarks4());
            marks4limit.setVisibility(View.VISIBLE);
            marks4limit.setText("/" + m.getLimitmark4());
        }else{

            marks4.setVisibility(View.GONE);
            marks4limit.setVisibility(View.GONE);
        }

        if(!m.getSubject4().equalsIgnoreCase("NA")) {

            subjectname4.setVisibility(View.VISIBLE);
            subjectname4.setText(m.getSubject4().toUpperCase());

        }else{

            subjectname4.setVisibility(View.GONE);

        }

        if(!m.getGrade4().equalsIgnoreCase("NA")) {

            grade4.setText(m.getGrade4());


        }else{

            grade4.setText("");

        }

        // Fifth slot; as with the others, hiding uses GONE, so the hidden view takes no space in
        // the row.
        if(!m.getMarks5().equalsIgnoreCase("NA")) {

            marks5.setVisibility(View.VISIBLE);
            marks5.setText(m.getMarks5());
            marks5limit.setVisibility(View.VISIBLE);
            marks5limit.setText("/" + m.getLimitmark5());
        }else{

            marks5.setVisibility(View.GONE);
            marks5limit.setVisibility(View.GONE);
        }

        if(!m.getSubject5().equalsIgnoreCase("NA")) {

            subjectname5.setVisibility(View.VISIBLE);
            subjectname5.setText(m.getSubject5().toUpperCase());

        }else{

            subjectname5.setVisibility(View.GONE);

        }

        if(!m.getGrade5().equalsIgnoreCase("NA")) {

            grade5.setText(m.getGrade5());


        }else{

            grade5.setText("");

        }

        // Sixth slot, following the marks, subject and grade order of slot 1.
        if(!m.getMarks6().equalsIgnoreCase("NA")) {

            marks6.setVisibility(View.VISIBLE);
            marks6.setText(m.getMarks6());
            marks6limit.setVisibility(View.VISIBLE);
            marks6limit.setText("/" + m.getLimitmark6());
        }else{

            marks6.setVisibility(View.GONE);
            marks6limit.setVisibility(View.GONE);
        }

        if(!m.getSubject6().equalsIgnoreCase("NA")) {

            subjectname6.setVisibility(View.VISIBLE);
            subjectname6.setText(m.getSubject6().toUpperCase());

        }else{

            subjectname6.setVisibility(View.GONE);

        }

        if(!m.getGrade6().equalsIgnoreCase("NA")) {

            grade6.setText(m.getGrade6());


        }else{

            grade6.setText("");

        }

        // Seventh slot; the limit view follows the marks value, not its own.
        if(!m.getMarks7().equalsIgnoreCase("NA")) {

            marks7.setVisibility(View.VISIBLE);
            marks7.setText(m.getMarks7());
            marks7limit.setVisibility(View.VISIBLE);
            marks7limit.setText("/" + m.getLimitmark7());
        }else{

            marks7.setVisibility(View.GONE);
            marks7limit.setVisibility(View.GONE);
        }

        if(!m.getSubject7().equalsIgnoreCase("NA")) {

            subjectname7.setVisibility(View.VISIBLE);
            subjectname7.setText(m.getSubject7().toUpperCase());

        }else{

            subjectname7.setVisibility(View.GONE);

        }

        if(!m.getGrade7().equalsIgnoreCase("NA")) {

            grade7.setText(m.getGrade7());


        }else{

            grade7.setText("");

        }

        // Eighth slot; a null subject or marks value would throw at equalsIgnoreCase, as in slot
        // 1.
        if(!m.getMarks8().equalsIgnoreCase("NA")) {

            marks8.setVisibility(View.VISIBLE);
            marks8.setText(m.getMarks8());
            marks8limit.setVisibility(View.VISIBLE);
            marks8limit.setText("/" + m.getLimitmark8());
        }else{

            marks8.setVisibility(View.GONE);
            marks8limit.setVisibility(View.GONE);
        }

        if(!m.getSubject8().equalsIgnoreCase("NA")) {

            subjectname8.setVisibility(View.VISIBLE);
            subjectname8.setText(m.getSubject8().toUpperCase());

        }else{

            subjectname8.setVisibility(View.GONE);

        }

        if(!m.getGrade8().equalsIgnoreCase("NA")) {

            grade8.setText(m.getGrade8());


        }else{

            grade8.setText("");

        }

        // Ninth slot, same three checks.
        if(!m.getMarks9().equalsIgnoreCase("NA")) {

            marks9.setVisibility(View.VISIBLE);
            marks9.setText(m.getMarks9());
            marks9limit.setVisibility(View.VISIBLE);
            marks9limit.setText("/" + m.getLimitmark9());
        }else{

            marks9.setVisibility(View.GONE);
            marks9limit.setVisibility(View.GONE);
        }

        if(!m.getSubject9().equalsIgnoreCase("NA")) {

            subjectname9.setVisibility(View.VISIBLE);
            subjectname9.setText(m.getSubject9().toUpperCase());

        }else{

            subjectname9.setVisibility(View.GONE);

        }

        if(!m.getGrade9().equalsIgnoreCase("NA")) {

            grade9.setText(m.getGrade9());


        }else{

            grade9.setText("");

        }

        // Tenth slot, the last one that has a grade view.
        if(!m.getMarks10().equalsIgnoreCase("NA")) {

            marks10.setVisibility(View.VISIBLE);
            marks10.setText(m.getMarks10());
            marks10limit.setVisibility(View.VISIBLE);
            marks10limit.setText("/" + m.getLimitmark10());
        }else{

            marks10.setVisibility(View.GONE);
            marks10limit.setVisibility(View.GONE);
        }

        if(!m.getSubject10().equalsIgnoreCase("NA")) {

            subjectname10.setVisibility(View.VISIBLE);
            subjectname10.setText(m.getSubject10().toUpperCase());

        }else{

            subjectname10.setVisibility(View.GONE);

        }

        if(!m.getGrade10().equalsIgnoreCase("NA")) {

            grade10.setText(m.getGrade10());


        }else{

            grade10.setText("");

        }

        // Slots 11 to 15 have no grade view, and they test the subject before the marks. The order
        // does not change the result, because the two checks touch different views.
        if(!m.getSubject11().equalsIgnoreCase("NA")) {

            subjectname11.setVisibility(View.VISIBLE);
            subjectname11.setText(m.getSubject11().toUpperCase());

        }else{

            subjectname11.setVisibility(View.GONE);

        }

        // Marks and limit for slot 11, hidden together when the marks are "NA".
        if(!m.getMarks11().equalsIgnoreCase("NA")) {

            marks11.setVisibility(View.VISIBLE);
            marks11.setText(m.getMarks11());
            marks11limit.setVisibility(View.VISIBLE);
            marks11limit.setText("/" + m.getLimitmark11());
        }else{

            marks11.setVisibility(View.GONE);
            marks11limit.setVisibility(View.GONE);
        }

        // Slot 12: subject first, then marks and limit, with no grade.
        if(!m.getSubject12().equalsIgnoreCase("NA")) {

            subjectname12.setVisibility(View.VISIBLE);
            subjectname12.setText(m.getSubject12().toUpperCase());

        }else{

            subjectname12.setVisibility(View.GONE);

        }

        if(!m.getMarks12().equalsIgnoreCase("NA")) {

            marks12.setVisibility(View.VISIBLE);
            marks12.setText(m.getMarks12());
            marks12limit.setVisibility(View.VISIBLE);
            marks12limit.setText("/" + m.getLimitmark12());
        }else{

            marks12.setVisibility(View.GONE);
            marks12limit.setVisibility(View.GONE);
        }

        // Slot 13, same pattern as slots 11 and 12.
        if(!m.getSubject13().equalsIgnoreCase("NA")) {

            subjectname13.setVisibility(View.VISIBLE);
            subjectname13.setText(m.getSubject13().toUpperCase());

        }else{

            subjectname13.setVisibility(View.GONE);

        }

        if(!m.getMarks13().equalsIgnoreCase("NA")) {

            marks13.setVisibility(View.VISIBLE);
            marks13.setText(m.getMarks13());
            marks13limit.setVisibility(View.VISIBLE);
            marks13limit.setText("/" + m.getLimitmark13());
        }else{

            marks13.setVisibility(View.GONE);
            marks13limit.setVisibility(View.GONE);
        }

        // Slot 14; the subject is upper-cased, while marks and limit are written as stored.
        if(!m.getSubject14().equalsIgnoreCase("NA")) {

            subjectname14.setVisibility(View.VISIBLE);
            subjectname14.setText(m.getSubject14().toUpperCase());

        }else{

            subjectname14.setVisibility(View.GONE);

        }

        if(!m.getMarks14().equalsIgnoreCase("NA")) {

            marks14.setVisibility(View.VISIBLE);
            marks14.setText(m.getMarks14());
            marks14limit.setVisibility(View.VISIBLE);
            marks14limit.setText("/" + m.getLimitmark14());
        }else{

            marks14.setVisibility(View.GONE);
            marks14limit.setVisibility(View.GONE);
        }

        // Slot 15, the last subject slot in the row.
        if(!m.getSubject15().equalsIgnoreCase("NA")) {

            subjectname15.setVisibility(View.VISIBLE);
            subjectname15.setText(m.getSubject15().toUpperCase());

        }else{

            subjectname15.setVisibility(View.GONE);

        }

        // Marks for slot 15; this is the last per-subject view written before the named-grade
        // pairs.
        if(!m.getMarks15().equalsIgnoreCase("NA")) {

            marks15.setVisibility(View.VISIBLE);
            marks15.setText(m.getMarks15());
            marks15limit.setVisibility(View.VISIBLE);
            marks15limit.setText("/" + m.getLimitmark15());
        }else{

            marks15.setVisibility(View.GONE);
            marks15limit.setVisibility(View.GONE);
        }


        // Grade names 21, 22 and 23 fill the first three view pairs, in order: showgrade1/2,
        // showgrade3/4 and showgrade5/6. Each block shows and fills its pair when the name is not
        // "NA", and hides the pair otherwise.
        if(!m.getGradeName21().equalsIgnoreCase("NA")) {
            // Only the grade name is upper-cased; the grade value next to it is written exactly as
            // stored.
            showgrade1.setVisibility(View.VISIBLE);

            showgrade1.setText(m.getGradeName21().toUpperCase());
            showgrade2.setVisibility(View.VISIBLE);

            showgrade2.setText(m.getGrade21());
        }else{
            showgrade1.setVisibility(View.GONE);
            showgrade2.setVisibility(View.GONE);
        }
        if(!m.getGradeName22().equalsIgnoreCase("NA")) {
            showgrade3.setVisibility(View.VISIBLE);

            showgrade3.setText(m.getGradeName22().toUpperCase());
            showgrade4.setVisibility(View.VISIBLE);

            showgrade4.setText(m.getGrade22());
        }else{
            showgrade3.setVisibility(View.GONE);
            showgrade4.setVisibility(View.GONE);
        }
        if(!m.getGradeName23().equalsIgnoreCase("NA")) {
            showgrade5.setVisibility(View.VISIBLE);

            showgrade5.setText(m.getGradeName23().toUpperCase());
            showgrade6.setVisibility(View.VISIBLE);

            showgrade6.setText(m.getGrade23());
        }else{
            showgrade5.setVisibility(View.GONE);
            showgrade6.setVisibility(View.GONE);
        }

        // Grade name 24 does not take the next pair in sequence: it fills showgrade15/16, that is
        // gradeshowsub8 and gradeshow8, so its place in the layout is the eighth pair.
        if(!m.getGradeName24().equalsIgnoreCase("NA")) {
            showgrade15.setVisibility(View.VISIBLE);

            showgrade15.setText(m.getGradeName24().toUpperCase());
            showgrade16.setVisibility(View.VISIBLE);

            showgrade16.setText(m.getGrade24());
        }else{
            showgrade15.setVisibility(View.GONE);
            showgrade16.setVisibility(View.GONE);
        }
        // Grade names 31 to 34 fill showgrade7/8 through showgrade13/14, which are pairs
        // gradeshowsub4/gradeshow4 through gradeshowsub7/gradeshow7, in order.
        if(!m.getGradeName31().equalsIgnoreCase("NA")) {
            showgrade7.setVisibility(View.VISIBLE);

            showgrade7.setText(m.getGradeName31().toUpperCase());
            showgrade8.setVisibility(View.VISIBLE);

            showgrade8.setText(m.getGrade31());
        }else{
            showgrade7.setVisibility(View.GONE);
            showgrade8.setVisibility(View.GONE);
        }

        // Grade name 32 goes to the fifth pair (gradeshowsub5/gradeshow5).
        if(!m.getGradeName32().equalsIgnoreCase("NA")) {
            showgrade9.setVisibility(View.VISIBLE);

            showgrade9.setText(m.getGradeName32().toUpperCase());
            showgrade10.setVisibility(View.VISIBLE);

            showgrade10.setText(m.getGrade32());
        }else{
            showgrade9.setVisibility(View.GONE);
            showgrade10.setVisibility(View.GONE);
        }

        // Grade name 33 goes to the sixth pair (gradeshowsub6/gradeshow6).
        if(!m.getGradeName33().equalsIgnoreCase("NA")) {
            showgrade11.setVisibility(View.VISIBLE);

            showgrade11.setText(m.getGradeName33().toUpperCase());
            showgrade12.setVisibility(View.VISIBLE);

            showgrade12.setText(m.getGrade33());
        }else{
            showgrade11.setVisibility(View.GONE);
            showgrade12.setVisibility(View.GONE);
        }
        // Grade name 34 goes to the seventh pair (gradeshowsub7/gradeshow7).
        if(!m.getGradeName34().equalsIgnoreCase("NA")) {
            showgrade13.setVisibility(View.VISIBLE);

            showgrade13.setText(m.getGradeName34().toUpperCase());
            showgrade14.setVisibility(View.VISIBLE);

            showgrade14.setText(m.getGrade34());
        }else{
            showgrade13.setVisibility(View.GONE);
            showgrade14.setVisibility(View.GONE);
        }

        // Grade name 35 fills the ninth and last pair, showgrade17/18 (gradeshowsub9/gradeshow9).
        // Only the name decides visibility, so an "NA" grade value under a real name is shown as
        // the text "NA".
        if(!m.getGradeName35().equalsIgnoreCase("NA")) {
            showgrade17.setVisibility(View.VISIBLE);

            showgrade17.setText(m.getGradeName35().toUpperCase());
            showgrade18.setVisibility(View.VISIBLE);

            showgrade18.setText(m.getGrade35());
        }else{
            showgrade17.setVisibility(View.GONE);
            showgrade18.setVisibility(View.GONE);
        }


        // Returns the same view object it filled, either the recycled convertView or the one newly
        // inflated.
        return convertView;
    }

}
