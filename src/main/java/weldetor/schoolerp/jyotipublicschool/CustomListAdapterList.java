/*
 * Turns a list of messages into list rows showing the time, a heading made from name and class,
 * the sender, the recipient and the message text. A record whose branch is "send", in any letter
 * case, gets a fixed time color and the bg4 background. Every other record gets the layout's
 * original time colors and the bg5 background. getView reuses recycled row views and creates the
 * inflater from the activity on its first call. The saved default colors are shared by all rows,
 * so they are captured again each time a new row is inflated.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterList extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastTimeTable> recordItems;
    /**
     * These are taken from a freshly inflated row before any color is set. Non-"send" rows use
     * them to undo the fixed color left by a recycled "send" row.
     */
    private ColorStateList defaultTimeColors;

    public CustomListAdapterList(Activity activity, List<iwedCastTimeTable> recordItems) {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_list, null);
            defaultTimeColors = ((TextView) convertView.findViewById(R.id.time)).getTextColors();
        }


        TextView feeText = (TextView) convertView.findViewById(R.id.time);
        TextView name = (TextView) convertView
                .findViewById(R.id.subject);
        TextView sclass = (TextView) convertView.findViewById(R.id.faculty);
        TextView fromtext = (TextView) convertView.findViewById(R.id.from);
        TextView msgtext = (TextView) convertView.findViewById(R.id.msg);
        // message for this row
        iwedCastTimeTable m = recordItems.get(position);

        // Both branches set the same texts and differ only in time color and background. Each
        // branch sets both of those, so a recycled row is fully reset whichever kind it showed
        // before.
        if (m.getBranch().equalsIgnoreCase("send")) {

            feeText.setTextColor(Color.parseColor("#2879A4"));
            feeText.setText(m.getTime());
            // For example, the name "abc" with class "5a" gives the heading "ABC--5A".
            name.setText(m.getName().toUpperCase() + "--" + m.getSclass().toUpperCase());
            convertView.setBackgroundResource(R.color.bg4);
            fromtext.setText("From: " + m.getName());
            // The recipient comes from the faculty field, and the message text comes from the
            // subject field.
            sclass.setText("To:" + m.getFaculty());
            msgtext.setText("Message: " + m.getSubject());
        } else {
            feeText.setTextColor(defaultTimeColors);
            feeText.setText(m.getTime());
            name.setText(m.getName().toUpperCase() + "--" + m.getSclass().toUpperCase());
            convertView.setBackgroundResource(R.color.bg5);
            fromtext.setText("From: " + m.getName());
            sclass.setText("To:" + m.getFaculty());
            msgtext.setText("Message: " + m.getSubject());
        }

        return convertView;
    }

}
