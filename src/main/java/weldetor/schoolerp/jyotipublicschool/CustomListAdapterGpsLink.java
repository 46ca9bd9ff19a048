/*
 * Lists transport entries for a ListView, one row per record, showing the vehicle number in upper
 * case and the transport route. getView inflates the row layout only when no recycled view is
 * passed in. It then looks up the row's views and fills them from the record at that position.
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

public class CustomListAdapterGpsLink extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastGpsLink> recordItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterGpsLink(Activity activity, List<iwedCastGpsLink> recordItems) {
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
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_gpslink, null);

        // The field initializer already asks AppController for the loader, and this fetches it
        // again only if that returned null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
        TextView employeeName = (TextView) convertView.findViewById(R.id.name);
        TextView vehicleno= (TextView) convertView.findViewById(R.id.vehicleno);
        TextView cno = (TextView) convertView.findViewById(R.id.cno);

        // getting record data for the row
        iwedCastGpsLink m = recordItems.get(position);

        // The layout's name field carries the vehicle number here, and the route goes to the
        // vehicleno field.
        employeeName.setText(m.getVehiclenumber().toUpperCase());
        vehicleno.setText(m.getTransportroute());

        return convertView;
    }

}
