/*
 * Fills one row per student exam result with the name, class, subject, start, end, marks given as
 * "obtained / maximum", and the answer text, all read straight from the item at that position. The
 * rows are display-only, with no click listeners attached. A recycled row is reused when one is
 * offered, and each of its text views is overwritten for the new item.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class CustomListAdapterStudentExamRecordPanel extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;//serves to inflate the list contents
    /**
     * This is the caller's own list, so changes to it show up only after the list view is told to
     * refresh.
     */
    private List<iwedCastNotice> recordItems;//we pass on our list here as argument
    ImageLoader imageLoader1 = AppController.getInstance().getImageLoader();
    SharedPreferences sharedPreferences;
    String schoolcode;

    public CustomListAdapterStudentExamRecordPanel(Activity activity, List<iwedCastNotice> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;
    }

    @Override
    public int getCount() {
        return recordItems.size();
    }

    @Override
    public Object getItem(int location) {
        return recordItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when the list view offers no recycled one.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_studentrecordexam, null);

        //DEFINE VIEWS
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView examclass = (TextView) convertView.findViewById(R.id.examclass);
        TextView examsubject = (TextView) convertView.findViewById(R.id.examsubject);
        // The local named entrydate is bound to the view with id examstart, so the start column
        // shows getEntrydate.
        TextView entrydate = (TextView) convertView.findViewById(R.id.examstart);
        TextView endtime = (TextView) convertView.findViewById(R.id.endtime);
        TextView marksobtained = (TextView) convertView.findViewById(R.id.marksobtained);
        TextView answer= (TextView) convertView.findViewById(R.id.answer);

        sharedPreferences = activity.getSharedPreferences("MYSP", Activity.MODE_PRIVATE);
        schoolcode = sharedPreferences.getString("number","");

        // getting complete available notice row data for the row
        final iwedCastNotice m = recordItems.get(position);//current row view for list

        //INFLATE CONTENT THEN
        name.setText(m.getName());//this is actually name of student
        examclass.setText(m.getExamclass());
        examsubject.setText(m.getExamsubject());
        entrydate.setText(m.getEntrydate());
        endtime.setText(m.getEndtime());
        // For example, 18 marks out of 25 shows "Marks - 18 / 25".
        marksobtained.setText("Marks - " +m.getMarksobtained() + " / "+m.getExammarks());//this is actually marks
        answer.setText(m.getAnswer());


        return convertView;
    }

}
