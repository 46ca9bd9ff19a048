/*
 * Lists expense records from iwedCastExpenShow, one row each, with payee name, time, amount,
 * balance, payment mode and reason. Cheque number and bank lines appear only when the record
 * carries a cheque number. Row views are reused when the list offers one and are fully rebound,
 * including visibility, on every call.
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

public class CustomListAdapterExpenseShow extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastExpenShow> recordItems;

    public CustomListAdapterExpenseShow(Activity activity, List<iwedCastExpenShow> recordItems) {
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
        // Rows are reused, so visibility is set in both branches of the cheque check below;
        // setting it in only one branch would let a recycled row keep the other record's state.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_expense_show, null);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView date = (TextView) convertView.findViewById(R.id.date);
        TextView amount = (TextView) convertView.findViewById(R.id.amount);
        TextView leftamount = (TextView) convertView.findViewById(R.id.leftamount);
        TextView chequenumber = (TextView) convertView.findViewById(R.id.cnumber);
        TextView bank = (TextView) convertView.findViewById(R.id.cbank);
        TextView reason = (TextView) convertView.findViewById(R.id.reason);
        TextView mode = (TextView) convertView.findViewById(R.id.mode);
        iwedCastExpenShow m = recordItems.get(position);


        // Only the name is upper-cased; a null name throws here.
        name.setText(m.getName().toUpperCase());

        date.setText(m.getTime());

        // The amount and balance are shown as given after a rupee label, for example amount 500
        // shows "Amount Rs 500".
        amount.setText("Amount Rs " + m.getAmount());
        mode.setText(m.getMode());
        leftamount.setText("Balance Rs " + m.getPaymentleft());

        // The text "Not Applicable", compared ignoring case, marks a payment with no cheque; both
        // cheque and bank lines are then hidden, and otherwise both are shown with their values.
        if (m.getChequenumber().toString().equalsIgnoreCase("Not Applicable")) {
            chequenumber.setVisibility(View.GONE);
            bank.setVisibility(View.GONE);
        } else {
            chequenumber.setVisibility(View.VISIBLE);
            chequenumber.setText(m.getChequenumber());
            bank.setVisibility(View.VISIBLE);
            bank.setText(m.getBank());
        }
        reason.setText(m.getReason());

        return convertView;
    }
}
