/*
 * Binds a list of iwedCastpadhe records to rows of list_row_padhe_admin, one row per record, for a
 * list view. getView fills each row's text fields from the record and wires the viewedby label to
 * open padhebharatviewedby. It then picks what the download label says and does, based on the
 * record's URL and link type. The URL's file extension is tested first and the link type only
 * after, so the order of the if-else chain decides which action a row gets. Rows are reused
 * through convertView, so the download label's text and click action are set again on every call.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class  CustomListAdapterpadheadmin extends BaseAdapter {
    private Activity activity;
    /**
     * Created on the first getView and then kept, so the system service is looked up only once per
     * adapter.
     */
    private LayoutInflater inflater;
    /**
     * The list is stored, not copied, so later getCount and getView calls see any change the
     * caller makes to it.
     */
    private List<iwedCastpadhe> recordItems;

    public CustomListAdapterpadheadmin(Activity activity, List<iwedCastpadhe> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;


    }

    @Override
    public int getCount() {
        // The row count is the list size, so an empty list gives zero rows.
        return recordItems.size();
    }

    @Override
    public Object getItem(int location) {
        return recordItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no recycled row is on hand; otherwise an earlier row is reused,
        // and its fields and listeners are overwritten below for the new record.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_padhe_admin, null);

        }


        final TextView schoolname = (TextView) convertView.findViewById(R.id.schoolname);
        final TextView topic = (TextView) convertView.findViewById(R.id.topic);
        final TextView viewedby = (TextView) convertView.findViewById(R.id.viewedby);
        final TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
        final TextView subject = (TextView) convertView.findViewById(R.id.subject);
        final TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
        final TextView totalviews = (TextView) convertView.findViewById(R.id.totalviews);
        final TextView message = (TextView) convertView.findViewById(R.id.message);
        final TextView download = (TextView) convertView.findViewById(R.id.download);

        final ImageView mediaicon = (ImageView) convertView.findViewById(R.id.mediaicon);

        // Declared final so the click listeners below capture this row's record and read its data
        // when tapped.
        final iwedCastpadhe m = recordItems.get(position);

        // Only the school name gets a prefix; a name of ABC is shown as "By ABC".
        schoolname.setText("By "+ m.getSchoolname());
        topic.setText(m.getTopic());
        classdetail.setText(m.getClassdetail());
        subject.setText(m.getSubject());
        message.setText(m.getMessage());
        totalviews.setText(m.getViews());
        datetime.setText(m.getDatetime());



        // Opens the viewed-by screen for this record, passing its video id and its date-time as
        // the upload time.
        viewedby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mInHome=new Intent(activity, padhebharatviewedby.class);
                mInHome.putExtra("videoid",m.getVideoid());
                mInHome.putExtra("uploadtime",m.getDatetime());
                activity.startActivity(mInHome);
            }
        });

        // The extension tests use indexOf, so they match the text anywhere in the URL, not only at
        // its end; a URL like files/a.pdf?x=1 still counts as a PDF. Because they run before the
        // link-type tests, a record typed youtube whose URL contains ".pdf" gets the PDF label.
        if  (m.getVideourl().indexOf(".pdf")!=-1) {
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .pdf File");
            download.setTextColor(Color.parseColor("#E37818"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Concatenating with an empty string turns a null URL into the text "null"
                        // before Uri.parse; the system picks the app that handles the resulting
                        // URI.
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        // startActivity throws ActivityNotFoundException when no installed app can
                        // handle the URI; the toast reports it instead of letting the tap end in
                        // an uncaught exception.
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getVideourl().indexOf(".jpg")!=-1){
            // Only .jpg URLs reach this branch; ".jpeg" does not contain ".jpg", so those URLs
            // fall through to the .jpeg branch further down.
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .jpg File");
            download.setTextColor(Color.parseColor("#E37818"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getVideourl().indexOf(".doc")!=-1 && m.getVideourl().indexOf(".docx")==-1){
            // The ".docx" exclusion in this test lets .docx URLs skip this branch, since ".docx"
            // contains ".doc"; without it the .docx branch below could never be reached.
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .doc File");
            download.setTextColor(Color.parseColor("#E37818"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getVideourl().indexOf(".jpeg")!=-1){
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .jpeg File");
            download.setTextColor(Color.parseColor("#E37818"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getVideourl().indexOf(".docx")!=-1){
            // Only .docx URLs get here, because the .doc branch above turns them away.
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .docx File");
            download.setTextColor(Color.parseColor("#E37818"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getVideourl().indexOf(".xls")!=-1){
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .xls File");
            download.setTextColor(Color.parseColor("#E37818"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getVideourl().indexOf(".csv")!=-1){
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .csv File");
            download.setTextColor(Color.parseColor("#E37818"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getLinktype().equalsIgnoreCase("youtube")){
            // The link-type tests ignore case, so "YouTube" and "YOUTUBE" both land here. They are
            // reached only when the URL matched none of the extensions above.
            mediaicon.setVisibility(View.GONE);
            download.setText("YOUTUBE Video, view it");
            download.setTextColor(Color.parseColor("#ff0000"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getLinktype().equalsIgnoreCase("Online Class")){
            // An online class link is opened the same way as a file, with ACTION_VIEW on the
            // stored URL.
            mediaicon.setVisibility(View.GONE);
            download.setText("Click to join Online Class");
            download.setTextColor(Color.parseColor("#ff0000"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }else if  (m.getLinktype().equalsIgnoreCase("Videos")){

            // Videos rows show the media icon. It opens rhymesActivity inside the app with the
            // topic, URL and video id, while the download label hands the same URL to an outside
            // app.
            mediaicon.setVisibility(View.VISIBLE);
            mediaicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // An explicit intent naming an activity class in this app, built from the
                        // topic, URL and video id.
                        Intent mInHome=new Intent(activity, rhymesActivity.class);
                        mInHome.putExtra("topic",m.getTopic());
                        mInHome.putExtra("url",m.getVideourl());
                        mInHome.putExtra("videoid",m.getVideoid());
                        activity.startActivity(mInHome);
                    }catch (ActivityNotFoundException a){
                        Toast.makeText(activity,"File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }

                }
            });
            download.setText("Open in Browser");
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else if  (m.getLinktype().equalsIgnoreCase("NA")){
            // NA marks text-only content. Clearing the listener stops a reused row from keeping
            // the previous record's download action.
            mediaicon.setVisibility(View.GONE);
            download.setText("Only readable Content");
            download.setOnClickListener(null);
        }else{
            // Any other link type, empty text included, falls back to opening the URL in an
            // outside app.
            mediaicon.setVisibility(View.GONE);
            download.setText("Open in Browser");
            download.setTextColor(Color.parseColor("#13B3CF"));
            // Button is clicked
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + m.getVideourl()));
                        activity.startActivity(myIntent);
                    }catch (ActivityNotFoundException anf)
                    {
                        Toast.makeText(activity, "File not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }


        // The same view object is returned whether it was just inflated or recycled.
        return convertView;
    }

}
