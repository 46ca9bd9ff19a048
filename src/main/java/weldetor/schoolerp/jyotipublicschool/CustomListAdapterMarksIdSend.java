/*
 * Turns each iwedCastStudentAll record into one list_row_studentall_marksid row showing the
 * student's name, father, class and enrollment value. The list widget sizes the list through
 * getCount and draws rows through getView, which reuses convertView when one is given. Values are
 * copied into the views as stored, with no "NA" handling.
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

public class CustomListAdapterMarksIdSend extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Stored by reference, so rows always reflect the list's current contents.
     */
    private List<iwedCastStudentAll> recordItems;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();


    public CustomListAdapterMarksIdSend(Activity activity, List<iwedCastStudentAll> recordItems) {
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
        // The position is used as the id, so ids shift when earlier items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is created on the first call from the activity and then reused.
        if (inflater == null)
            inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_studentall_marksid, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);


        TextView name = (TextView) convertView.findViewById(R.id.name);

        TextView classs = (TextView) convertView
                .findViewById(R.id.classs);
        TextView enroll = (TextView) convertView.findViewById(R.id.enroll);
        TextView father = (TextView) convertView.findViewById(R.id.father);


        // The record at this position fills all four text views; a position outside the list
        // throws IndexOutOfBoundsException.
        iwedCastStudentAll m = recordItems.get(position);

        name.setText(m.getName());
        father.setText(m.getFather());
        classs.setText(m.getClasss());
        enroll.setText(m.getEnroll());



        // Returns the filled view, either recycled or newly inflated.
        return convertView;
    }

}
