/*
 * Binds a list of iwedCastpadheconnect records to rows of list_row_padhe_admin_connect. Each row
 * shows a meeting's teacher, topic, class, subject, message and time. Tapping viewedby opens the
 * record's checkzurl with ACTION_VIEW. Tapping joinmeeting starts MainActivity2 with the meeting
 * details plus the name saved under multiadminname in the MYSP preferences. Both listeners are set
 * again on every getView, so a recycled row acts on its new record.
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

public class CustomListAdapterpadheadminconnect extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastpadheconnect> recordItems;
    /**
     * Shared by all rows and reloaded on each getView, not once per adapter.
     */
    SharedPreferences sharedPreferences;
    /**
     * A single field for the whole adapter; the join listener reads it when tapped, so it holds
     * whatever the most recent getView loaded.
     */
    String teachername;

    public CustomListAdapterpadheadminconnect(Activity activity, List<iwedCastpadheconnect> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;


    }

    @Override
    public int getCount() {
        // The row count is the list size; the stored list is the caller's own, not a copy.
        return recordItems.size();
    }

    @Override
    public Object getItem(int location) {
        return recordItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated only when no recycled row is passed in; a reused row keeps its views, and they
        // are refilled below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_padhe_admin_connect, null);

        }

        sharedPreferences = activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // A missing key gives an empty name, which is then sent to MainActivity2 as studentname.
        teachername = sharedPreferences.getString("multiadminname", "");

        final TextView schoolname = (TextView) convertView.findViewById(R.id.schoolname);
        final TextView topic = (TextView) convertView.findViewById(R.id.topic);
        final TextView viewedby = (TextView) convertView.findViewById(R.id.viewedby);
        final TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
        final TextView subject = (TextView) convertView.findViewById(R.id.subject);
        final TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
        final TextView joinmeeting = (TextView) convertView.findViewById(R.id.joinmeeting);
        final TextView message = (TextView) convertView.findViewById(R.id.message);


        // Declared final so both listeners read this row's record when tapped.
        final iwedCastpadheconnect m = recordItems.get(position);

        schoolname.setText("By " + m.getTeachername());
        topic.setText(m.getTopic());
        classdetail.setText(m.getClassdetail());
        subject.setText(m.getSubject());
        message.setText(m.getMessage());
        datetime.setText(m.getDatetime());


        viewedby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_VIEW on checkzurl lets the system choose which app opens that URI.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.getCheckzurl()));
                activity.startActivity(myIntent);

            }
        });


        joinmeeting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent mInHome=new Intent(activity,MainActivity2.class);
                            mInHome.putExtra("studentname", teachername);
                            // The record's video URL field is what is passed as the meeting id.
                            mInHome.putExtra("meetingid",m.getVideourl());
                            // The message text shown in the row is also sent as the meeting
                            // password.
                            mInHome.putExtra("meetingpassword",m.getMessage());
                            mInHome.putExtra("datetime",m.getDatetime());
                            mInHome.putExtra("addedby",m.getTeachername());
                            mInHome.putExtra("subject",m.getSubject());
                            mInHome.putExtra("topic",m.getTopic());
                            mInHome.putExtra("checkzak",m.getCheckzak());
                            mInHome.putExtra("checkzas",m.getCheckzas());
                            mInHome.putExtra("checkjurl",m.getCheckjurl());
                            activity.startActivity(mInHome);


                        }
                    });



        return convertView;
    }

}
