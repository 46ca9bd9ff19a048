/*
 * BaseAdapter over a list that the calling activity owns and fills. The adapter keeps the same
 * list object, so changes appear after notifyDataSetChanged. Each row view is inflated once and
 * reused, and every bind sets all three fields again.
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
 * Lists the about-us entries: title, description and an image loaded over the network.
 */
public class CustomListAdapterAbout extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastAbout> recordItems;
    /**
     * Loader obtained from the AppController singleton when the adapter is built and shared by
     * every row's image.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterAbout(Activity activity, List<iwedCastAbout> recordItems) {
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
        // The inflater is fetched lazily on the first bind and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_about, null);

        NetworkImageView thumbnail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView description = (TextView) convertView.findViewById(R.id.description);
        iwedCastAbout m = recordItems.get(position);
        title.setText(m.getTitle());
        description.setText(m.getDescription());
        // Setting the URL on every bind points a recycled view at this row's image instead of the
        // previous row's.
        thumbnail.setImageUrl(m.getImage(), imageLoader);
        return convertView;
    }
}
