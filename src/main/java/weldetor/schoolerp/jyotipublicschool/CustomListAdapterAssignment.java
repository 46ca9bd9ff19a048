/*
 * BaseAdapter over the caller's list of assignment records. Each bind fills title, description,
 * uploader and date, and shows the document line only when the record has a document. It also
 * attaches a click listener that starts an ACTION_VIEW intent with the document string parsed as a
 * URI.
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

/**
 * Lists assignments: title, description, uploader and date; tapping the document line opens
 * the document URL in a viewer.
 */
public class CustomListAdapterAssignment extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastAssignment> recordItems;

    public CustomListAdapterAssignment(Activity activity, List<iwedCastAssignment> recordItems) {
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
        // A recycled row keeps its old texts and listener until they are overwritten below, so
        // every field is set on each bind.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_assignment, null);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView desc = (TextView) convertView.findViewById(R.id.desc);
        TextView by = (TextView) convertView.findViewById(R.id.by);
        TextView date = (TextView) convertView.findViewById(R.id.date);
        TextView doc = (TextView) convertView.findViewById(R.id.doc);
        final iwedCastAssignment m = recordItems.get(position);
        title.setText(m.getTitle());
        desc.setText(m.getDesc());
        by.setText(m.getBy());
        date.setText(m.getDate());
        // The test ignores case, so "na" or "Na" also hides the line; any other non-empty text,
        // such as a URL, shows it.
        doc.setVisibility(m.getDoc().isEmpty() || m.getDoc().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE); // offered only with a document
        // The listener is replaced on every bind and captures this row's record, so a reused view
        // opens the right document. When the line is hidden the listener is still set, but a gone
        // view cannot be tapped.
        doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m.getDoc())));
            }
        });
        return convertView;
    }
}
