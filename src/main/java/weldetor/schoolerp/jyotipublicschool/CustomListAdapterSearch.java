/*
 * BaseAdapter over the caller's list of search results; each row shows only the record's location
 * text. The adapter keeps the list object it is given, so the caller changes it and then calls
 * notifyDataSetChanged.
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
 * Lists the schools found by a search: one location per row.
 */
public class CustomListAdapterSearch extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastSearch> recordItems;

    public CustomListAdapterSearch(Activity activity, List<iwedCastSearch> recordItems) {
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
        // The id is just the position, so it does not follow a record when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated only when there is no view to recycle; a recycled row gets its location text
        // replaced below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_search, null);

        TextView location = (TextView) convertView.findViewById(R.id.location);
        iwedCastSearch m = recordItems.get(position);
        location.setText(m.getLocation());
        return convertView;
    }
}
