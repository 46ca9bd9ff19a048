/*
 * BaseAdapter over the caller's list of advertisement records; each row holds only a
 * NetworkImageView whose image comes through the shared AppController image loader.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * Shows the advertisement strip: one image per row, loaded over the network.
 */
public class CustomListAdapterAdver extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastAdver> recordItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterAdver(Activity activity, List<iwedCastAdver> recordItems) {
        this.activity = activity;
        // The list is kept by reference; the caller adds records and then calls
        // notifyDataSetChanged.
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
        // Rows are inflated only when the list view has no view to recycle; inflating with a null
        // parent ignores the root layout's parameters.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_adver, null);

        NetworkImageView thumbnail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
        iwedCastAdver m = recordItems.get(position);
        // The URL is set on each bind, so a reused view shows this record's image rather than the
        // one it last displayed.
        thumbnail.setImageUrl(m.getImage(), imageLoader);
        return convertView;
    }
}
