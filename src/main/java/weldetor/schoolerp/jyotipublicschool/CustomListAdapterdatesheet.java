/*
 * Feeds a ListView with timetable rows built from iwedCastTimeTable items. getView inflates
 * list_row_datesheet only when no recycled row is passed in, finds the four text views and copies
 * the item's getters into them. getCount, getItem and getItemId read straight from the list given
 * to the constructor, so that list must not be null.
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

public class CustomListAdapterdatesheet extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastTimeTable> recordItems;

    public CustomListAdapterdatesheet(Activity activity, List<iwedCastTimeTable> recordItems) {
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
        // Ids are the positions themselves, so an id does not follow an item if the list is
        // reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched on the first call and kept for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_datesheet, null);


        TextView timetxt = (TextView) convertView.findViewById(R.id.time);
        TextView subjecttxt = (TextView) convertView.findViewById(R.id.subject);
        TextView facultytxt = (TextView) convertView.findViewById(R.id.faculty);
        TextView datetxt = (TextView) convertView.findViewById(R.id.date);
        // getting timetable data for the row
        iwedCastTimeTable m = recordItems.get(position);
        timetxt.setText(m.getTime());
        subjecttxt.setText(m.getSubject());
        datetxt.setText(m.getFaculty());
        facultytxt.setText(m.getBranch());

        return convertView;
    }

}
