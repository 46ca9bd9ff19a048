/*
 * Lists records as list_row_stuvehi rows, writing eight of each record's text values into the row
 * in upper case. Tapping a row's navigation icon opens vehiclelocationStu and passes the record's
 * getFile value as the vno extra.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterStuVehi extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastNotice> recordItems;
    String exten;
    public CustomListAdapterStuVehi(Activity activity, List<iwedCastNotice> recordItems) {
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
        // A recycled row keeps its views; every text and the icon listener are set again below for
        // the current item.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_stuvehi, null);

        TextView drivername = (TextView) convertView.findViewById(R.id.name);
        TextView vContact = (TextView) convertView.findViewById(R.id.number);
        TextView vno = (TextView) convertView.findViewById(R.id.vno);
        TextView address = (TextView) convertView.findViewById(R.id.address);
        TextView todaytransport = (TextView) convertView.findViewById(R.id.todaytransport);
        TextView msgsends = (TextView) convertView.findViewById(R.id.msgs);
        TextView msgsendsdrop = (TextView) convertView.findViewById(R.id.msgsd);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        ImageView startnavi = (ImageView) convertView.findViewById(R.id.startnavi);

        // Declared final so that the navigation listener passes the value of the record bound
        // here.
        final iwedCastNotice m = recordItems.get(position);

        // Every getter used below must return a non-null string, because calling toUpperCase on
        // null throws a NullPointerException.
        drivername.setText(m.getTitle().toUpperCase());
        vContact.setText(m.getDescription().toUpperCase());
        vno.setText(m.getFile().toUpperCase());
        address.setText(m.getAddress().toUpperCase());
        todaytransport.setText(m.getTodayT().toUpperCase());
        msgsends.setText(m.getMsgSend().toUpperCase());
        msgsendsdrop.setText(m.getMsgSendDrop().toUpperCase());
        time.setText(m.getTime().toUpperCase());
        startnavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,vehiclelocationStu.class);
                // The extra carries getFile in its original case, while the row displays the same
                // value upper-cased.
                intent.putExtra("vno",m.getFile());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

}
