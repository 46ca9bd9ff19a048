/*
 * BaseAdapter over the caller's list of iwedCastNotice records, showing each record's title and
 * time in a list_row_padheviewedby row.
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

/**
 * Lists who viewed a lesson: the student name (title) and when (time).
 */
public class CustomListAdapterpadheviewedby extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list is the caller's own object; rows added to it appear once the caller calls
     * notifyDataSetChanged.
     */
    private List<iwedCastNotice> recordItems;

    public CustomListAdapterpadheviewedby(Activity activity, List<iwedCastNotice> recordItems) {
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
        // Position doubles as the item id; no record field is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Views are inflated only when the list view has none to recycle. Title and time are
        // overwritten on each bind, so recycled rows never keep an earlier viewer.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_padheviewedby, null);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        iwedCastNotice m = recordItems.get(position);
        title.setText(m.getTitle());
        time.setText(m.getTime());
        return convertView;
    }
}
