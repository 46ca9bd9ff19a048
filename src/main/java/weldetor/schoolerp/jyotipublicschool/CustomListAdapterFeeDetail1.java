/*
 * Shows detailed fee records from iwedCastFeeShow, one row per record, listing the student's name,
 * class, section and parents alongside the month, payment mode, cheque, bank, total and due
 * amounts and each fee part such as tuition, admission, activity, transport, sports, late and
 * other fees. Every value is copied from the record into its own text view, upper-cased, with no
 * branching, so a recycled row is always fully overwritten. The adapter reads the caller's list
 * directly for count and items.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterFeeDetail1 extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastFeeShow> recordItems;

    public CustomListAdapterFeeDetail1(Activity activity, List<iwedCastFeeShow> recordItems) {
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
        // The row layout is inflated only when no view is handed back for reuse; since each of the
        // nineteen text views below is set on every call, a reused row never shows another
        // record's data.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_fee_detail, null);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView class1 = (TextView) convertView.findViewById(R.id.class1);
        TextView section1 = (TextView) convertView.findViewById(R.id.section1);
        TextView father = (TextView) convertView.findViewById(R.id.fname);
        TextView mother = (TextView) convertView.findViewById(R.id.mname);
        // The feeamount view is declared final but is read only within this method.
        final TextView feeamount = (TextView) convertView.findViewById(R.id.feeamount);
        TextView month = (TextView) convertView.findViewById(R.id.month1);
        TextView feemonth = (TextView) convertView.findViewById(R.id.feemonth);
        TextView tuitionfee = (TextView) convertView.findViewById(R.id.tuitionfee);
        TextView pmode = (TextView) convertView.findViewById(R.id.pmode);
        TextView pcheque = (TextView) convertView.findViewById(R.id.pcheque);
        TextView pbank = (TextView) convertView.findViewById(R.id.pbank1);
        TextView admissionfee = (TextView) convertView.findViewById(R.id.admissionfee1);
        TextView activityfee = (TextView) convertView.findViewById(R.id.activityfee1);
        TextView transportfee = (TextView) convertView.findViewById(R.id.transfee1);
        TextView sportsfee = (TextView) convertView.findViewById(R.id.sportsfee1);
        TextView latefee = (TextView) convertView.findViewById(R.id.latefee1);
        TextView otherfee = (TextView) convertView.findViewById(R.id.otherfee1);
        TextView dueamount = (TextView) convertView.findViewById(R.id.dueamount);

        iwedCastFeeShow m = recordItems.get(position);

        // Each getter must return a non-null string, because toUpperCase on null throws a
        // NullPointerException and aborts the row.
        month.setText(m.getMonth().toUpperCase());
        name.setText(m.getName().toUpperCase());
        class1.setText(m.getClasss().toUpperCase());
        section1.setText(m.getSection().toUpperCase());
        father.setText(m.getFather().toUpperCase());
        mother.setText(m.getMother().toUpperCase());
        // Upper-casing leaves numbers unchanged, so an amount of "1500" stays "1500" while a mode
        // such as "cash" becomes "CASH".
        feeamount.setText(m.getFeeamount().toUpperCase());
        feemonth.setText(m.getFeemonth().toUpperCase());
        tuitionfee.setText(m.getTuitionfee().toUpperCase());
        pmode.setText(m.getPmode().toUpperCase());
        pcheque.setText(m.getPcheque().toUpperCase());
        pbank.setText(m.getPbank().toUpperCase());
        dueamount.setText(m.getDueamount().toUpperCase());
        admissionfee.setText(m.getAdmissionamount().toUpperCase());
        activityfee.setText(m.getActivityamount().toUpperCase());
        transportfee.setText(m.getTransportamount().toUpperCase());
        sportsfee.setText(m.getSportsamount().toUpperCase());
        latefee.setText(m.getLatefeeamount().toUpperCase());
        otherfee.setText(m.getOtheramount().toUpperCase());
        return convertView;
    }
}
