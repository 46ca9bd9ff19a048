/*
 * Lists a student's fee payments from iwedCastAttendanceShow, one row each, showing name, the
 * getCdiaryId value, date, fee month, receipt and admission numbers and the amount submitted. Each
 * row has a "view slip" control that opens the school's receipt page for that payment in an
 * external viewer. The school code used in that link is read from the "MYSP" shared preferences on
 * every getView and stored in a field the click listener reads later.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterFeeShowStu extends BaseAdapter {
    SharedPreferences sharedPreferences;
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastAttendanceShow> recordItems;
    String schoolcode, urlvalue;

    public CustomListAdapterFeeShowStu(Activity activity, List<iwedCastAttendanceShow> recordItems) {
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
            convertView = inflater.inflate(R.layout.list_row_fee_show_stu, null);

        // The school code is read on each bind, so a change in preferences shows up in the next
        // receipt link; a missing "number" key gives an empty code in the link path.
        sharedPreferences = activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        schoolcode = sharedPreferences.getString("number", "");

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView amount = (TextView) convertView.findViewById(R.id.amount);
        TextView attendance = (TextView) convertView.findViewById(R.id.attendance);
        TextView date = (TextView) convertView.findViewById(R.id.date);
        TextView feemonth = (TextView) convertView.findViewById(R.id.month);
        TextView admission = (TextView) convertView.findViewById(R.id.enroll);
        TextView feereceiptn = (TextView) convertView.findViewById(R.id.receiptno);
        TextView viewslip = (TextView) convertView.findViewById(R.id.viewslip);
        // The record is final so the click listener built below can read this row's fee id,
        // session, receipt number and date.
        final iwedCastAttendanceShow m = recordItems.get(position);

        name.setText(m.getName());
        attendance.setText(m.getCdiaryId());
        date.setText(m.getDate());
        // The fee month follows an arrow label, for example "April" shows "Month -> April".
        feemonth.setText("Month -> " + m.getFeemonthsubmit());
        feereceiptn.setText("Receipt No. " + m.getFeeReceiptNo());
        admission.setText("Admission Number " + m.getAdmission());
        amount.setText("Submitted Amount Rs " + m.getAmount());
        // A new listener replaces the old one on each bind, so a recycled row always links to the
        // record it now shows.
        viewslip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is assembled only on tap, from the school code held in the field at
                // that moment and this row's fee id, session, receipt number and date.
                urlvalue = "https://www.schoolportal.example/feemanage/fee-software-receipt/" + schoolcode + "/?getcdiaryid=" + m.getFeeId() + "&getsession=" + m.getSession() + "&getfeereceiptno=" + m.getFeeReceiptNo() + "&getdatevalue=" + m.getDate();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlvalue));
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
