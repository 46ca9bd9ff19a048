/*
 * Shows one list_row_staff row per staff record: the name in upper case, the assigned class and
 * section, and the fee, edit, record and attendance values. A row's share label builds a
 * plain-text message containing the school code from the MYSP preferences and the record's name,
 * password and assigned class, then hands it to the system share chooser.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterStaff extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastStaff> recordItems;
    /**
     * Read again from preferences on each getView call; a missing key yields an empty string.
     */
    String schoolcode;
    SharedPreferences sharedPreferences;
    public CustomListAdapterStaff(Activity activity, List<iwedCastStaff> recordItems) {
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
        // The id is the row's position, so it holds only for the current order of recordItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its views; each text and the share listener are set again below for
        // the current item.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_staff, null);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView classs = (TextView) convertView.findViewById(R.id.classs);
        TextView section = (TextView) convertView.findViewById(R.id.section);
        TextView feesoption = (TextView) convertView.findViewById(R.id.feesoption);
        TextView attendanceoption = (TextView) convertView.findViewById(R.id.attendanceoption);
        TextView recordoption = (TextView) convertView.findViewById(R.id.recordoption);
        final TextView editoption = (TextView) convertView.findViewById(R.id.editoption);
        TextView sharecode = (TextView) convertView.findViewById(R.id.sharecode);

        sharedPreferences = activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        schoolcode = sharedPreferences.getString("number", "");

        // Declared final so that the share listener sends the details of the record bound here,
        // even after the view is recycled.
        final iwedCastStaff m = recordItems.get(position);
        // The name is upper-cased only for display; the shared message uses getName in its
        // original case. A null name would throw here.
        name.setText(m.getName().toUpperCase());
        classs.setText(m.getAssign_class());
        section.setText(m.getSection());
        feesoption.setText("Fees - "+m.getFee());
        editoption.setText("Edit - "+m.getEdit_option());
        recordoption.setText("Record - "+m.getStuInfo());
        attendanceoption.setText("Attendance - "+m.gettAtten());
        sharecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "ERP Login Credentials");
                // The Username line is filled from getName and the Password line from getPassword.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Dear User\nPlease download Campus Planner App\n" +
                        "download.example/app\nSchool Code - "+schoolcode+"\nClick on Staff Login and Enter credentials "+
                        "\nUsername - "+m.getName()+"\nPassword - "+m.getPassword()+"\nAssigned - "+m.getAssign_class());
                activity.startActivity(Intent.createChooser(sharingIntent, "Choose one"));
            }
        });
        return convertView;
    }

}
