/*
 * BaseAdapter over the caller's list of exam-format records; CustomListAdapterThought reuses it
 * unchanged. Each bind writes the record's content, date and status into their own views and joins
 * the creator and creation date into one.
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
 * Lists exam formats: exam name (content), class (date), status and who created it when.
 */
public class CustomListAdapterMarksList extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Same list object the caller fills; entries added there appear after notifyDataSetChanged.
     */
    private List<iwedCastdeletethought> recordItems;

    public CustomListAdapterMarksList(Activity activity, List<iwedCastdeletethought> recordItems) {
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
        // A view is inflated only when the list view offers none to reuse; reused views get all
        // four texts reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_markslist, null);

        TextView content = (TextView) convertView.findViewById(R.id.content);
        TextView date = (TextView) convertView.findViewById(R.id.date);
        TextView examstatus = (TextView) convertView.findViewById(R.id.examstatus);
        TextView createdby = (TextView) convertView.findViewById(R.id.createdby);
        iwedCastdeletethought m = recordItems.get(position);
        content.setText(m.getContent());
        date.setText(m.getDate());
        examstatus.setText(m.getExamstatus());
        // Creator and date share one view, joined by a single space: creator "office" and date
        // text "d" give "office d". An empty creator leaves a leading space.
        createdby.setText(m.getCreatedby() + " " + m.getCreateddate());
        return convertView;
    }
}
