/*
 * Shows student profiles as list rows: a photo loaded over the network through Volley's
 * NetworkImageView and the app's shared image loader, plus the name, class, father, mother,
 * contact, address and message text. There is no click handling. getView reuses recycled rows and
 * overwrites every view with the data of the item at that position.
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

public class CustomListAdapterStudentInfo extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;//serves to inflate the list contents
    private List<iwedCastStudentInfo> recordItems;//we pass on our list here as argument
    /**
     * The loader comes from the AppController singleton when the adapter is built; getView fetches
     * it again if it is null.
     */
    ImageLoader imageLoaderstudent = AppController.getInstance().getImageLoader();

    public CustomListAdapterStudentInfo(Activity activity, List<iwedCastStudentInfo> recordItems) {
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
        // A new row is inflated only when no recycled row is offered.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_studentinfo, null);
        // Re-fetching covers the case where the singleton returned no loader when the adapter was
        // built.
        if (imageLoaderstudent == null)
            imageLoaderstudent = AppController.getInstance().getImageLoader();

        //DEFINE VIEWS
        NetworkImageView thumbnail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
        TextView father= (TextView) convertView.findViewById(R.id.father);
        TextView mother= (TextView) convertView.findViewById(R.id.mother);
        TextView contact = (TextView) convertView.findViewById(R.id.contact);
        TextView address= (TextView) convertView.findViewById(R.id.address);
        TextView message = (TextView) convertView.findViewById(R.id.message);

        // getting complete available notice row data for the row
        final iwedCastStudentInfo m = recordItems.get(position);//current row view for list

        // Setting a new URL on a recycled NetworkImageView makes it load this item's image in
        // place of the previous row's image.
        thumbnail.setImageUrl(m.getImage(),imageLoaderstudent);
        name.setText(m.getName());
        classdetail.setText(m.getClassdetail());
        father.setText(m.getFather());
        mother.setText(m.getMother());
        contact.setText(m.getContact());
        address.setText(m.getAddress());
        message.setText(m.getMessage());

        return convertView;
    }

}
