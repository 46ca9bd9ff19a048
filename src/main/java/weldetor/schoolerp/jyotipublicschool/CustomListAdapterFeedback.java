/*
 * Feeds feedback records to a ListView, one row per record, showing the record's name in upper
 * case, its feedback text and its for1 value. The list calls getCount and getView. getView
 * inflates the row layout only when no recycled view is passed in, then fills that layout's three
 * text fields from the record at that position.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterFeedback extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear once the
     * adapter is told its data changed.
     */
    private List<iwedCastFeedback> recordItems;

    public CustomListAdapterFeedback(Activity activity, List<iwedCastFeedback> recordItems) {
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
        // The position doubles as the id, so ids follow a row's place in the list rather than the
        // record itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_feedback, null);



        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView feedback= (TextView) convertView.findViewById(R.id.feedback);
        TextView for1 = (TextView) convertView.findViewById(R.id.for1);

        // getting record data for the row
        iwedCastFeedback m = recordItems.get(position);

        // The name is upper-cased for display, while the other two fields are shown as stored.
        name.setText(m.getName().toUpperCase());
        feedback.setText(m.getFeedback());
        for1.setText(m.getFor1());


        return convertView;
    }

}
