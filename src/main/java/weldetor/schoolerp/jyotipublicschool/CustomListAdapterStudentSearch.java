/*
 * Lists student search results, each row showing the name in upper case, the class, the phone
 * number and the father's name, with three actions: tapping the number opens the dialer, Fees
 * opens a fee screen and Attendance opens an attendance screen. The "fee_software" preference,
 * read on every bind, picks the fee screen. "Quick" or "Quicknew", ignoring case, leads to the
 * quick fee screen, which gets the student id as an intent extra. Any other value opens the
 * standard fee screen and hands the id over through the "stuid" preference instead. Attendance
 * likewise passes the id through the "attenid" preference.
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

public class CustomListAdapterStudentSearch extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;//serves to inflate the list contents
    /**
     * This is the caller's list, not a copy; the row count follows it directly.
     */
    private List<iwedCastStudentSearch> recordItems;//we pass on our list here as argument

    SharedPreferences sharedPreferences;

    String fee_software;

    public CustomListAdapterStudentSearch(Activity activity, List<iwedCastStudentSearch> recordItems) {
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
            convertView = inflater.inflate(R.layout.list_row_searchstudent, null);

        // The preference is read on every bind, so a changed value applies to rows as they are
        // redrawn; a missing key gives an empty string, which selects the standard fee screen.
        sharedPreferences = activity.getSharedPreferences("MYSP", Activity.MODE_PRIVATE);
        fee_software = sharedPreferences.getString("fee_software","");

        //DEFINE VIEWS
        final TextView name = (TextView) convertView.findViewById(R.id.name);
        final TextView userclass = (TextView) convertView.findViewById(R.id.roll);
        final TextView mobile = (TextView) convertView.findViewById(R.id.mob);
        final TextView father = (TextView) convertView.findViewById(R.id.father);
        TextView fees = (TextView) convertView.findViewById(R.id.fees);
        TextView attendance = (TextView) convertView.findViewById(R.id.attendance);

        // getting complete available notice row data for the row
        final iwedCastStudentSearch m = recordItems.get(position);//current row view for list

        //INFLATE CONTENT THEN
        name.setText(m.getName().toUpperCase());
        userclass.setText(m.getClasss());
        mobile.setText(m.getContact());
        father.setText(m.getFather());


        //CLICKABLE PART
        mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial uses the text now in the view, which is the contact set above.
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile.getText().toString()));
                activity.startActivity(callIntent);
            }
        });

        // Each bind sets a fresh fees listener in one of the two branches, so a recycled row never
        // keeps the other branch's handler.
        if (fee_software.equalsIgnoreCase("Quick")||fee_software.equalsIgnoreCase("Quicknew")) {
            fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent lauchsubmitedwork = new Intent(activity, feestructurequickstudentadmin.class);
                    lauchsubmitedwork.putExtra("sname", m.getName());
                    lauchsubmitedwork.putExtra("sclass", m.getClasss());
                    lauchsubmitedwork.putExtra("ssec", m.getSec());
                    lauchsubmitedwork.putExtra("sfather", m.getFather());
                    lauchsubmitedwork.putExtra("soldnew", m.getOldNew());
                    lauchsubmitedwork.putExtra("smother", m.getMother());
                    lauchsubmitedwork.putExtra("scontact", m.getContact());
                    // The quick fee screen gets the student id, address and enrollment as extras;
                    // the standard fee screen below gets none of these three as extras.
                    lauchsubmitedwork.putExtra("stuid", m.getCdiaryId());
                    lauchsubmitedwork.putExtra("saddress", m.getAddress());
                    lauchsubmitedwork.putExtra("senroll", m.getEnroll());
                    activity.startActivity(lauchsubmitedwork);

                }
            });
        }
        else{
        fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lauchsubmitedwork = new Intent(activity, feestructureadmin.class);
                lauchsubmitedwork.putExtra("sname",m.getName());
                lauchsubmitedwork.putExtra("sclass",m.getClasss());
                lauchsubmitedwork.putExtra("ssec",m.getSec());
                lauchsubmitedwork.putExtra("sfather",m.getFather());
                lauchsubmitedwork.putExtra("soldnew",m.getOldNew());
                lauchsubmitedwork.putExtra("smother",m.getMother());
                lauchsubmitedwork.putExtra("scontact",m.getContact());

                // commit writes synchronously before startActivity runs, so "stuid" is already
                // stored in "MYSP" when the fee screen starts.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("stuid",m.getCdiaryId());
                editor.commit();

                activity.startActivity(lauchsubmitedwork);

            }
        });}
        attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached; the student id reaches the attendance screen only
                // through the "attenid" preference, which is committed synchronously first.
                Intent lauchsubmitedwork = new Intent(activity, CompleteAttenAdminPer.class);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("attenid",m.getCdiaryId());
                editor.commit();
                activity.startActivity(lauchsubmitedwork);
            }
        });



        return convertView;
    }

}
