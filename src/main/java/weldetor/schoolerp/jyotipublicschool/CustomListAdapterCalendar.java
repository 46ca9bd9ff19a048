/*
 * BaseAdapter over the caller's list of calendar entries. Each bind copies date, day and title
 * into the row and hands the entry's file string to a NetworkImageView through the shared
 * AppController image loader. The list object is kept, not copied, so the caller adds entries and
 * then calls notifyDataSetChanged.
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
 * Lists school-calendar entries: date, day and title, with the entry's image when it has one.
 */
public class CustomListAdapterCalendar extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastCalendar> recordItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterCalendar(Activity activity, List<iwedCastCalendar> recordItems) {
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
        // Rows are inflated only when nothing can be recycled; a recycled row is fully overwritten
        // below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_calendar, null);

        TextView date = (TextView) convertView.findViewById(R.id.date);
        TextView day = (TextView) convertView.findViewById(R.id.day);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        NetworkImageView thumbnail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
        // The record is read fresh for each bind, and all four views, image URL included, are set
        // from it. Nothing from a reused row's earlier record remains.
        iwedCastCalendar m = recordItems.get(position);
        date.setText(m.getDate());
        day.setText(m.getDay());
        title.setText(m.getTitle());
        // schoolcalendarOld fills no file, so its rows show no image
        thumbnail.setImageUrl(m.getFile(), imageLoader);
        return convertView;
    }
}
