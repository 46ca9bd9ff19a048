/*
 * Feeds a ListView with competition-winner rows, each showing an item's title, description and
 * prize text plus a thumbnail fetched from its image URL. getView inflates list_row_winner only
 * when no recycled row is passed in, finds the four child views and fills them from the
 * iwedCastCompetition at that position. Images load through the app-wide Volley ImageLoader held
 * by AppController.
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

public class CustomListAdapterWinner extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastCompetition> recordItems;
    /**
     * Taken from the AppController singleton when the adapter is built; getView fetches it again
     * if it is null before binding an image.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterWinner(Activity activity, List<iwedCastCompetition> recordItems) {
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
        // A non-null convertView is a recycled row, so it is reused as is and every field below is
        // overwritten for the new position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_winner, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView desc = (TextView) convertView.findViewById(R.id.desc);
        TextView prize = (TextView) convertView.findViewById(R.id.prize);
        // getting competition data for the row
        iwedCastCompetition m = recordItems.get(position);
        title.setText(m.getTitle());
        desc.setText(m.getDesc());
        prize.setText(m.getPrize());
        // NetworkImageView requests the image asynchronously through the shared loader, so the
        // thumbnail can appear after the row is already on screen.
        thumbNail.setImageUrl(m.getCompimg(), imageLoader);

        return convertView;
    }

}
