/*
 * Turns a list of staff account records into list rows, each showing the user name, password and
 * profession, upper-cased and with a label in front. getCount and getItem read the given list
 * directly, and getItemId returns the position. getView creates the inflater from the activity on
 * its first call and reuses a recycled row view when one is passed in.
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

public class CustomListAdapterListStaff extends BaseAdapter {

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastStudentAll> recordItems;

    public CustomListAdapterListStaff(Activity activity, List<iwedCastStudentAll> recordItems) {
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
        // A recycled row is reused without inflating a new one, and all three texts are
        // overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(
                    R.layout.list_row_liststaff, null);


        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView pass = (TextView) convertView
                .findViewById(R.id.password);
        TextView profession = (TextView) convertView.findViewById(R.id.profession);
        // staff account for this row
        iwedCastStudentAll m = recordItems.get(position);

        // toUpperCase() with no argument follows the default locale, so the name "abc" shows as
        // "User - ABC".
        name.setText("User - " + m.getName().toUpperCase());
        pass.setText("Password - " + m.getPass().toUpperCase());
        profession.setText("Profession - " + m.getProfession().toUpperCase());
        return convertView;
    }

}
