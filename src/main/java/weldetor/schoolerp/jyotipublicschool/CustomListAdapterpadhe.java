/*
 * Feeds a ListView with shared lesson posts (school, topic, class, subject, message, view count
 * and time) and turns each row's download label into an action chosen from the item's URL and link
 * type. getView fills the text fields, then runs one if-else chain: a known file extension in the
 * URL gives a Download label that opens the URL with ACTION_VIEW; otherwise the link type picks a
 * YouTube label, an in-app video player plus browser link, a read-only label, or a plain browser
 * link. Every click path catches ActivityNotFoundException and shows a toast instead.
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

public class CustomListAdapterpadhe extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor; getCount, getItem and getView all read this same
     * list.
     */
    private List<iwedCastpadhe> recordItems;

    public CustomListAdapterpadhe(Activity activity, List<iwedCastpadhe> recordItems) {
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

    /**
     * Positions double as ids, so an id is not tied to a particular lesson if the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       // This try catches only ActivityNotFoundException; any other exception thrown while binding
       // leaves getView.
       try{

   if (inflater == null)
       inflater = (LayoutInflater) activity
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   if (convertView == null)
       convertView = inflater.inflate(R.layout.list_row_padhe, null);


   TextView shoolname = (TextView) convertView.findViewById(R.id.schoolname);
   TextView topic = (TextView) convertView.findViewById(R.id.topic);
   TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
   TextView subject = (TextView) convertView.findViewById(R.id.subject);
   TextView dateTime = (TextView) convertView.findViewById(R.id.datetime);
   TextView totalviews = (TextView) convertView.findViewById(R.id.totalviews);
   TextView message = (TextView) convertView.findViewById(R.id.message);
   TextView download = (TextView) convertView.findViewById(R.id.download);
           ImageView imageView= (ImageView) convertView.findViewById(R.id.mediaicon);
   // getting lesson data for the row
   final iwedCastpadhe m = recordItems.get(position);

   // The school name is prefixed with "By ", so a name "Model School" shows as "By Model School".
   shoolname.setText("By "+m.getSchoolname());
   topic.setText(m.getTopic());
   classdetail.setText(m.getClassdetail());
   subject.setText(m.getSubject());
   message.setText(m.getMessage());
   totalviews.setText(m.getViews());
   dateTime.setText(m.getDatetime());



           // Extension checks come before link-type checks and use indexOf, so they match anywhere
           // in the URL, query strings included, and the first hit wins: a URL containing both
           // .pdf and .jpg gets the .pdf label. getVideourl() must return non-null, since indexOf
           // is called on it directly.
           if(m.getVideourl().indexOf(".pdf")!=-1){
               // Each branch sets the icon's visibility, the label and the click listener itself,
               // because a recycled row still carries the settings of the row it last showed.
               imageView.setVisibility(View.GONE);
               download.setText("Download .pdf File");
               // All file-download branches share this label colour; the YouTube and browser
               // branches each use their own.
               download.setTextColor(Color.parseColor("#E37818"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           // The listener captures the final item m from this bind, so a click
                           // opens that row's URL until the view is bound again.
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           // ActivityNotFoundException means no installed app handles ACTION_VIEW
                           // for that URI; the user sees a toast and nothing else happens.
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
          else if(m.getVideourl().indexOf(".jpg")!=-1){
               imageView.setVisibility(View.GONE);
               download.setText("Download .jpg File");
               download.setTextColor(Color.parseColor("#E37818"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
           else if(m.getVideourl().indexOf(".doc")!=-1 && m.getVideourl().indexOf(".docx")==-1){
               imageView.setVisibility(View.GONE);
               download.setText("Download .doc File");
               download.setTextColor(Color.parseColor("#E37818"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
           else if(m.getVideourl().indexOf(".jpeg")!=-1){
               imageView.setVisibility(View.GONE);
               download.setText("Download .jpeg File");
               download.setTextColor(Color.parseColor("#E37818"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
           else if(m.getVideourl().indexOf(".docx")!=-1){
               imageView.setVisibility(View.GONE);
               download.setText("Download .docx File");
               download.setTextColor(Color.parseColor("#E37818"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
           else if(m.getVideourl().indexOf(".xls")!=-1){
               imageView.setVisibility(View.GONE);
               download.setText("Download .xls File");
               download.setTextColor(Color.parseColor("#E37818"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
           else if(m.getVideourl().indexOf(".csv")!=-1){
               imageView.setVisibility(View.GONE);
               download.setText("Download .csv File");
               download.setTextColor(Color.parseColor("#E37818"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
           else if(m.getLinktype().equalsIgnoreCase("youtube")){
               imageView.setVisibility(View.GONE);
               download.setText("YOUTUBE Video, view it");
               download.setTextColor(Color.parseColor("#ff0000"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
               else if(m.getLinktype().equalsIgnoreCase("Videos")){
               imageView.setVisibility(View.VISIBLE);
               imageView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           // The row's topic, URL and video id travel as extras under the keys
                           // topic, url and videoid.
                           Intent i = new Intent(activity,rhymesActivity.class);
                         i.putExtra("topic",m.getTopic());
                          i.putExtra("url",m.getVideourl());
                           i.putExtra("videoid",m.getVideoid());
                           activity.startActivity(i);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
               download.setText("Open in Browser");
               download.setTextColor(Color.parseColor("#13B3CF"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }
           else if(m.getLinktype().equalsIgnoreCase("NA")){
               imageView.setVisibility(View.GONE);
               download.setText("Only readable Content");
               download.setOnClickListener(null);
           }
           else{
               // Any other link type opens the URL with ACTION_VIEW in whatever app claims it.
               imageView.setVisibility(View.GONE);
               download.setText("Open in Browser");
               download.setTextColor(Color.parseColor("#13B3CF"));
               download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try{
                           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+m.getVideourl()));
                           activity.startActivity(intent);
                       } catch (ActivityNotFoundException anfe) {
                           Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                       }
                   }
               });
           }}
           catch (ActivityNotFoundException anfe) {
               Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
           }
        // The recycled or newly inflated row is returned even if binding stopped at the caught
        // exception.
        return convertView;
    }

}
