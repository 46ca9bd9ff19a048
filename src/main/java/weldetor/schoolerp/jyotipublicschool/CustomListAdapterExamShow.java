/*
 * Supplies a list view with one row per iwedCastMarks record, showing the exam name joined to its
 * year and, under it, the class detail. The adapter holds the caller's list by reference, so
 * getCount and getView read its current contents. A row view is inflated only when none is handed
 * back for reuse, and its text is rebound on every call.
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

public class CustomListAdapterExamShow extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastMarks> recordItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterExamShow(Activity activity, List<iwedCastMarks> recordItems) {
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

        // The inflater is looked up on the first getView call and kept for later rows; it comes
        // from the activity given to the constructor.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row arrives with the previous record's text, so every text view below is set
        // again for the new position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_examshow, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);
        TextView exam = (TextView) convertView.findViewById(R.id.exam);
        TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);


        iwedCastMarks m = recordItems.get(position);
        // The exam name is upper-cased and joined to the year by a bare comma with no space, so
        // "term one" with year value 5 shows "TERM ONE,5"; a null exam name throws a
        // NullPointerException here.
        exam.setText(m.getExam().toUpperCase() + "," +m.getYear());
        classdetail.setText(m.getClassDetail());
        return convertView;
    }
}
