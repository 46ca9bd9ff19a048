/*
 * Lists fee records from iwedCastAttendanceShow in two forms chosen by each record's payment mode:
 * defaulter rows show the amount to pay and the balance, and paid rows show receipt and payment
 * details and offer a link to a receipt page. The school code and fee software name are read from
 * the "MYSP" shared preferences on each getView and kept in fields that the click listener reads
 * when tapped. The fee software value picks which of two receipt endpoints the link opens.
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

public class CustomListAdapterFeeShowQuick extends BaseAdapter {
    SharedPreferences sharedPreferences;
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastAttendanceShow> recordItems;
    String schoolcode, urlvalue,fee_software;

    public CustomListAdapterFeeShowQuick(Activity activity, List<iwedCastAttendanceShow> recordItems) {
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

        // Preferences are read again on every row; a missing key yields an empty string, which
        // leaves the school code empty and sends the receipt link to the second endpoint.
        sharedPreferences = activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        schoolcode = sharedPreferences.getString("number", "");
        fee_software = sharedPreferences.getString("fee_software", "");

        final TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView attendance = (TextView) convertView.findViewById(R.id.number);
        final TextView amount = (TextView) convertView.findViewById(R.id.amount);
        TextView classvalue = (TextView) convertView.findViewById(R.id.attendance);
        TextView date = (TextView) convertView.findViewById(R.id.date);
        TextView admission = (TextView) convertView.findViewById(R.id.enroll);
        TextView feemonth = (TextView) convertView.findViewById(R.id.month);
        TextView viewslip = (TextView) convertView.findViewById(R.id.viewslip);
        TextView feereceiptn = (TextView) convertView.findViewById(R.id.receiptno);
        TextView paymode = (TextView) convertView.findViewById(R.id.mode);
        final iwedCastAttendanceShow m = recordItems.get(position);

        // A payment mode of "defaulters", in any letter case, marks an unpaid record; the text
        // each view shows differs between the branches, for instance the enroll view holds the
        // admission number here but "Month : " plus getCdiaryId for paid rows.
        if (m.getPaymentmode().equalsIgnoreCase("defaulters")) {
            name.setText(m.getName().toUpperCase());
            attendance.setText("Contact " + m.getMobile());
            // For amount 1000 and dues 400 this reads "Amount to pay-1000, Bal 400".
            amount.setText("Amount to pay-" + m.getAmount() + ", Bal " + m.getDues());
            feereceiptn.setText("Paid " + m.getFeeReceiptNo());
            date.setText(m.getDate());
            classvalue.setText("Father's Name " + m.getFather());
            admission.setText("Admission No. " + m.getAdmission());
            paymode.setText("");
            // The click listener is removed so a recycled row that last showed a paid record
            // doesn't open a receipt for this one.
            viewslip.setOnClickListener(null);
        } else {
            name.setText(m.getName().toUpperCase());
            // Paid rows join receipt number and mode into one line, for example receipt 12 by cash
            // shows "Receipt No 12, Payment Mode cash".
            feereceiptn.setText("Receipt No " + m.getFeeReceiptNo() + ", Payment Mode " + m.getPaymentmode());
            attendance.setText("Contact " + m.getMobile());
            amount.setText("Amount Rs " + m.getAmount() + ", Dues " + m.getDues());
            paymode.setText("Admission No. " + m.getAdmission());
            date.setText("Paid On " + m.getDate());
            classvalue.setText("Father's Name " + m.getFather());
            admission.setText("Month : " + m.getCdiaryId());
            feemonth.setText("");
            viewslip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the receipt page depends on which fee software the school uses
                    if (fee_software.equalsIgnoreCase("Quicksw")) {
                        // Both endpoints take the same query: fee id, session, receipt number and
                        // date, appended after the school code in the path; the page opens in
                        // whatever app handles ACTION_VIEW for the link.
                        urlvalue = "https://www.schoolportal.example/feemanage/fee-quicksw-app-api/" + schoolcode + "/?getcdiaryid=" + m.getFeeId() + "&getsession=" + m.getSession() + "&getfeereceiptno=" + m.getFeeReceiptNo() + "&getdatevalue=" + m.getDate();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlvalue));
                        activity.startActivity(intent);
                    } else {
                        urlvalue = "https://www.schoolportal.example/feemanage/fee-quick-app-api/" + schoolcode + "/?getcdiaryid=" + m.getFeeId() + "&getsession=" + m.getSession() + "&getfeereceiptno=" + m.getFeeReceiptNo() + "&getdatevalue=" + m.getDate();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlvalue));
                        activity.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }
}
