/*
 * Fills driver transport list rows from iwedCastNotice records, reusing that type's fields under
 * different labels. getFile is shown uppercased as the title, getDescription under "Address:",
 * getAddress under "PickUp Time:" and getTitle in the file view. Tapping the title opens the phone
 * dialer with the title's text as the number. Rows are recycled by the list, and getView rewrites
 * every text and the listener on each call.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterTransDriver extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastNotice> recordItems;

    public CustomListAdapterTransDriver(Activity activity, List<iwedCastNotice> recordItems) {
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

        // The inflater is fetched from the activity on the first row and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_translist_driver, null);


        TextView titlelabel = (TextView) convertView.findViewById(R.id.title);
        TextView descriptionlabel = (TextView) convertView.findViewById(R.id.description);
        TextView timelabel = (TextView) convertView.findViewById(R.id.time);
        TextView fileinfo = (TextView) convertView.findViewById(R.id.file);
        TextView addresslabel = (TextView) convertView.findViewById(R.id.pickup);

        // getting record data for the row
        final iwedCastNotice item = recordItems.get(position);

        // getTime and getFile must not return null, or toUpperCase throws. The concatenated fields
        // below would show "null" instead of throwing.
        timelabel.setText(item.getTime().toUpperCase());
        titlelabel.setText(item.getFile().toUpperCase());
        titlelabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read back from the label when tapped, so it is the uppercased
                // text. ACTION_DIAL only fills in the dialer and does not place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+titlelabel.getText()));
                activity.startActivity(intent);
            }
        });

        descriptionlabel.setText("Address: "+item.getDescription());
        addresslabel.setText("PickUp Time: "+item.getAddress());
        fileinfo.setText(item.getTitle());

        return convertView;
    }

}
