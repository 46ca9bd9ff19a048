/*
 * BaseAdapter over the caller's list of login-result records, binding each record's name and value
 * to two text views in a list_row_studentlogin row. The list is kept by reference and read on
 * every call, so the caller updates it and then calls notifyDataSetChanged.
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

/**
 * Lists login results: the name and the server's return value.
 */
public class CustomListAdapterStudentLogin extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastStudentLogin> recordItems;

    public CustomListAdapterStudentLogin(Activity activity, List<iwedCastStudentLogin> recordItems) {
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
        // A new row is inflated only when none is offered for reuse; both texts are set on every
        // bind, so a reused row shows no stale values.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_studentlogin, null);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView value = (TextView) convertView.findViewById(R.id.value);
        iwedCastStudentLogin m = recordItems.get(position);
        name.setText(m.getName());
        value.setText(m.getValue());
        return convertView;
    }
}
