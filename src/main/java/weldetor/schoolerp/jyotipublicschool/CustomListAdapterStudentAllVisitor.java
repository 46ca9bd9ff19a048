/*
 * Binds iwedCastStudentAll records to a simpler, read-only row layout showing name, class,
 * section, roll number, phone and photo. getView fills each row from the record at that position
 * and adds only one action, dialling the contact number. There is no selection, fee or profile
 * navigation, and the list passed in is only read.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CustomListAdapterStudentAllVisitor extends BaseAdapter {
    /**
     * Taken from the application singleton; getView fetches it again if it is still null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastStudentAll> recordItems;

    public CustomListAdapterStudentAllVisitor(Activity activity, List<iwedCastStudentAll> recordItems) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused, so every visibility below is set in both branches to avoid
        // showing stale state from another record.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_studentall_visitor, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        final NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);

        final NetworkImageView thumbNail2 = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail2);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView sec = (TextView) convertView.findViewById(R.id.sec);
        TextView roll = (TextView) convertView.findViewById(R.id.roll);
        TextView contact = (TextView) convertView.findViewById(R.id.mob);
        TextView classs = (TextView) convertView.findViewById(R.id.classs);

        final iwedCastStudentAll student = recordItems.get(position);
        final String prof = student.getProfession();
        // Names are shown in upper case, unlike the other list adapter.
        name.setText(student.getName().toUpperCase());
        // Uses the same missing-value markers as the full adapter: "NA", "NP", "Not Provided" or
        // "Not Provid", compared ignoring case, hide the section or roll number for students.
        if (prof.equalsIgnoreCase("Student")) {
            if(student.getSec().equalsIgnoreCase("NA") || student.getSec().equalsIgnoreCase("NP") || student.getSec().equalsIgnoreCase("Not Provided") || student.getSec().equalsIgnoreCase("Not Provid") ) {
                sec.setVisibility(View.INVISIBLE);
            }else
            {
                sec.setVisibility(View.VISIBLE);
                sec.setText("Sec-" + student.getSec().toUpperCase());
            }

            if(student.getRollNum().equalsIgnoreCase("NA") || student.getRollNum().equalsIgnoreCase("NP") || student.getRollNum().equalsIgnoreCase("Not Provided") || student.getRollNum().equalsIgnoreCase("Not Provid") ) {
                roll.setVisibility(View.INVISIBLE);
            }
            else
            {
                roll.setVisibility(View.VISIBLE);
                roll.setText("R.No-" + student.getRollNum());
            }
            contact.setText(student.getContact());
            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getText().toString()));
                    activity.startActivity(intent);
                }
            });
        }
        else{
            contact.setText(student.getContact());
            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getText().toString()));
                    activity.startActivity(intent);
                }
            });
            sec.setVisibility(View.VISIBLE);
            sec.setText(student.getClasss());
            // Non-students show the class in the section slot, and their roll view is hidden
            // outright.
            roll.setVisibility(View.INVISIBLE);
        }
        // thumbNail2 is the placeholder shown when the student has no photo
        if (!student.getImage().equalsIgnoreCase("https://www.erp-portal.example/media/")) {
            thumbNail2.setVisibility(View.GONE);
            thumbNail.setVisibility(View.VISIBLE);
            thumbNail.setImageUrl(student.getImage(), imageLoader);
        }
        else{
            thumbNail2.setVisibility(View.VISIBLE);
            thumbNail.setVisibility(View.GONE);
        }
        classs.setText(student.getClasss());

        return convertView;
    }
}
