/*
 * Lists attendance records in list_row_attendance_teacher rows, showing the name, attendance
 * value, date and who marked it. The attendance text is coloured by whether it reads "Present".
 * Rows are display-only, and the position serves as the id.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class
CustomListAdapterTeacher extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastAttendanceShow> recordItems;

    public CustomListAdapterTeacher(Activity activity, List<iwedCastAttendanceShow> recordItems) {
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
        // A recycled row is reused, and its text and colour are reset below, so no colour carries
        // over from an earlier record.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_attendance_teacher, null);


        TextView name = (TextView)
                convertView
                        .findViewById(R.id.name);
        TextView attendance = (TextView)
                convertView
                        .findViewById(R.id.attendance);

        TextView date = (TextView)
                convertView
                        .findViewById(R.id.date);

        TextView percen = (TextView)
                convertView
                        .findViewById(R.id.percen);

        TextView markedby = (TextView)
                convertView
                        .findViewById(R.id.markedby);
        // getting data for the row
        iwedCastAttendanceShow item = recordItems.get(position);

        // The exact, case-sensitive match "Present" turns the text green, and every other value
        // turns it red, so "present" or "Absent" both show red.
        if (item.getAttendance().equals("Present"))
            attendance.setTextColor(Color.parseColor("#00ff00"));
        else
            attendance.setTextColor(Color.parseColor("#ff0000"));

        // The name is upper-cased for display.
        name.setText(item.getName().toUpperCase());
        attendance.setText(item.getAttendance());
        date.setText(item.getDate());
        markedby.setText(item.getMarkedBy());


        return convertView;




    }

}
