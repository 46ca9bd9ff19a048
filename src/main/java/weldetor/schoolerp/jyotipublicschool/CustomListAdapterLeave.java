/*
 * Turns a list of leave requests into list rows, each showing the requester, the reason, when the
 * request was made, the leave dates, a status badge and an optional approval line. The list view
 * calls getCount and getItem to size the list and fetch records, and it calls getView to fill each
 * row, passing a recycled row view when it has one. getView creates the inflater from the activity
 * on its first call and keeps it for every later row. When a row is first inflated, the badge's
 * layout background is saved in its tag, so recycled rows can get it back for any status other
 * than Approved or Declined.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class CustomListAdapterLeave extends BaseAdapter {


    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The records are held as the given list reference, and getCount and getItem read from it
     * directly.
     */
    private List<iwedCastVisitor> recordItems;

    public CustomListAdapterLeave(Activity activity, List<iwedCastVisitor> recordItems) {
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
        // The row id is the position, so an id follows its slot in the list, not a particular
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_leave, null);
            // This runs only on a newly inflated row, before any status color is applied, so the
            // tag holds the badge's original layout background. A missing background is stored as
            // null.
            Drawable statusBg = convertView.findViewById(R.id.status).getBackground();
            convertView.findViewById(R.id.status).setTag(statusBg == null ? null : statusBg.getConstantState());
        }


        TextView timeText = (TextView) convertView.findViewById(R.id.time);
        TextView reasons = (TextView) convertView
                .findViewById(R.id.reasonforleaving);
        TextView feeText = (TextView) convertView.findViewById(R.id.status);
        TextView dateandtime = (TextView) convertView.findViewById(R.id.fromto);
        TextView name = (TextView) convertView.findViewById(R.id.teachername);
        TextView tclass = (TextView) convertView.findViewById(R.id.teacherclass);

        // leave request for this row
        iwedCastVisitor m = recordItems.get(position);

        // An approver of "NA", in any letter case, hides the approval line. Otherwise the line
        // reads "<status> By <approver>, <when>". Both branches set visibility because a recycled
        // row may still carry the other state.
        if (m.getApproveby().equalsIgnoreCase("NA")) {
            tclass.setVisibility(View.GONE);
        } else {
            tclass.setVisibility(View.VISIBLE);
            tclass.setText(m.getStatus() + " By " + m.getApproveby() + ", " + m.getApprovewhen());
        }

        name.setText(m.getProfession() + " - " + m.getTeacherName() + " @ " + m.getTeacherclass());
        reasons.setText("Reason - " + m.getReasonsforleave());
        feeText.setText("    " + m.getStatus() + "    ");
        // Approved and Declined each get a fixed color. Any other status gets a fresh drawable
        // from the saved ConstantState, which clears a color left on a recycled row.
        if (m.getStatus().equalsIgnoreCase("Approved")) {
            feeText.setBackgroundColor(Color.parseColor("#14B901"));
        } else if (m.getStatus().equalsIgnoreCase("Declined")) {
            feeText.setBackgroundColor(Color.parseColor("#C70039"));
        } else {
            Drawable.ConstantState statusBg = (Drawable.ConstantState) feeText.getTag();
            feeText.setBackgroundDrawable(statusBg == null ? null : statusBg.newDrawable());
        }

        timeText.setText("Request on " + m.getTeacherdatetime());
        // The same half-day value comes before both the from date and the to date.
        dateandtime.setText("From " + m.getHalfdayvalue() + ", " + m.getFromdate() + " To " + m.getHalfdayvalue() + ", " + m.getTodate());
        return convertView;
    }

}
