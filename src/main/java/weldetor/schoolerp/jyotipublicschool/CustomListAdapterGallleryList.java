/*
 * Shows visitor records as rows of two text fields: the record's vid goes in the note field and
 * its vtiming in the timing field. The row layout is inflated only when the list has no recycled
 * view to offer. Both texts are set on every call, so a reused row never keeps the previous
 * record's values.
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

import java.util.List;

public class CustomListAdapterGallleryList extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastVisitor> recordItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterGallleryList(Activity activity, List<iwedCastVisitor> recordItems) {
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

        // The inflater is fetched from the activity on the first getView and kept for all later
        // rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_gallerylist, null);


        TextView note = (TextView) convertView.findViewById(R.id.note);
        TextView timing = (TextView) convertView.findViewById(R.id.timing);

        // getting record data for the row
        iwedCastVisitor m = recordItems.get(position);

        note.setText(m.getVid());
        timing.setText(m.getVtiming());

        return convertView;
    }

}
