/*
 * Turns a list of library books into list rows showing the upper-cased title, author, subject,
 * class, purchase date and QR code text, each with an issue button and a return button. The list
 * view sizes and fetches rows through getCount and getItem and fills them through getView, which
 * reuses a recycled row view when one is passed in. The inflater is created from the activity on
 * the first getView call and kept after that. Pressing either button shows a long toast with the
 * book id of the row the button was last bound to.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class CustomListAdapterLibrary extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held as the given list reference, and read directly by getCount, getItem and getView.
     */
    private List<iwedCastAttendanceShow> recordItems;

    public CustomListAdapterLibrary(Activity activity, List<iwedCastAttendanceShow> recordItems) {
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
        // A recycled view is reused as it is. Every text and both click listeners are set again
        // below, so nothing from its earlier book stays.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_library, null);


        TextView bsubtitle = (TextView) convertView.findViewById(R.id.subtitle);
        TextView bauthor = (TextView) convertView
                .findViewById(R.id.author);
        TextView bsubject = (TextView) convertView.findViewById(R.id.subject);
        TextView bclassdetail = (TextView) convertView.findViewById(R.id.classdetail);
        TextView bpurchaseddate = (TextView) convertView.findViewById(R.id.purchaseddate);
        TextView bqrcode = (TextView) convertView.findViewById(R.id.qrcode);
        Button bissue = (Button) convertView.findViewById(R.id.issue);
        Button breturn = (Button) convertView.findViewById(R.id.returnbook);
        // book for this row
        final iwedCastAttendanceShow m = recordItems.get(position);

        bsubtitle.setText(m.getSubtitle().toUpperCase());
        bauthor.setText(m.getAuthor());
        bsubject.setText(m.getSubject());
        bclassdetail.setText(m.getClassdetail());
        bpurchaseddate.setText(m.getPurchaseddate());
        bqrcode.setText(m.getQrcode());

        bissue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding "" turns the book id into a String for makeText, whatever the id's type.
                Toast.makeText(activity, m.getBookid() + "", Toast.LENGTH_LONG).show();

            }
        });
        breturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "Return - " + m.getBookid(), Toast.LENGTH_LONG).show();

            }
        });

        return convertView;
    }

}
