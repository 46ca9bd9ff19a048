/*
 * Shows fee payment entries from iwedCastAttendanceShow, one row each, with student name, amount
 * received, class and section, fee month, admission number, receipt number and a date line. The
 * date line is clickable and opens the phone dialer with its current text. All values are taken
 * from the caller's list, which the adapter reads directly.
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

public class CustomListAdapterFeeShow extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastAttendanceShow> recordItems;

    public CustomListAdapterFeeShow(Activity activity, List<iwedCastAttendanceShow> recordItems) {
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
        // This adapter inflates list_row_fee_show_old; new rows are inflated only when no recycled
        // view is given.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_fee_show_old, null);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView attendance = (TextView) convertView.findViewById(R.id.attendance);
        final TextView date = (TextView) convertView.findViewById(R.id.date);
        TextView classvalue = (TextView) convertView.findViewById(R.id.classvalue);
        TextView secvalue = (TextView) convertView.findViewById(R.id.secvalue);
        TextView admission = (TextView) convertView.findViewById(R.id.admissionno);
        TextView feereceiptn = (TextView) convertView.findViewById(R.id.feereceiptno);
        TextView month = (TextView) convertView.findViewById(R.id.month);

        // The click listener reads the text shown when tapped, not when bound, so it follows
        // whatever value getView last placed in that view.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + date.getText()));
                activity.startActivity(intent);
            }
        });

        iwedCastAttendanceShow m = recordItems.get(position);
        name.setText(m.getName());
        // The received amount comes from getAttendance and follows a rupee label, for example 250
        // shows "Amount Received Rs 250".
        attendance.setText("Amount Received Rs " + m.getAttendance());
        classvalue.setText(m.getClasss());
        month.setText(m.getFeemonthsubmit());
        // Labels are prefixed to the raw values, so admission 42 shows "Adm.No. 42" and receipt 7
        // shows "R.No. 7".
        admission.setText("Adm.No. " + m.getAdmissionno());
        feereceiptn.setText("R.No. " + m.getFee_receipt_no());
        classvalue.setText(m.getClasss());
        secvalue.setText("Sec - " + m.getSection());
        date.setText(m.getDate());
        return convertView;
    }
}
