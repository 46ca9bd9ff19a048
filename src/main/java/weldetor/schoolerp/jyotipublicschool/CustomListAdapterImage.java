/*
 * Shows homework attachments as images only, one row per record, each with a link that opens the
 * attachment in another app. getView takes the extension from the link's tail with the same
 * dot-position rule as the homework list, and loads image types into a NetworkImageView. When a
 * record has no link, both the image and the link are hidden.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CustomListAdapterImage extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastHomework> recordItems;

    /**
     * Shared by all rows; getView overwrites both for each position before reading them.
     */
    String fileUrl, exten;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterImage(Activity activity, List<iwedCastHomework> recordItems) {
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
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // The inflater is looked up from the activity once and then kept.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_image, null);

        TextView openfile = (TextView) convertView.findViewById(R.id.openfile);
        NetworkImageView showhw = (NetworkImageView) convertView.findViewById(R.id.showhw);
        // getting record data for the row
        final iwedCastHomework m = recordItems.get(position);

        // The link is read once into fileUrl, and the extension checks below work on that copy.
        fileUrl = m.getImageHw();

        // This uses the same extension rule as the homework list: the dot's place near the end
        // picks ".jpg", ".js" or ".jpeg". An empty URL skips this block and hides the image and
        // the open link.
        if (!m.getImageHw().equalsIgnoreCase("")) {
            if (Character.toString(fileUrl.charAt(fileUrl.length() - 4)).equalsIgnoreCase(".")) {
                exten = fileUrl.substring(fileUrl.length() - (4), fileUrl.length() - 0);
            } else if (Character.toString(fileUrl.charAt(fileUrl.length() - 3)).equalsIgnoreCase(".")) {
                exten = fileUrl.substring(fileUrl.length() - 3, fileUrl.length() - 0);
            } else {
                exten = fileUrl.substring(fileUrl.length() - 5, fileUrl.length() - 0);
            }
            // Only .jpeg, .jpg and .png show the image. Any other extension hides the image but
            // keeps the open link.
            if (exten.equalsIgnoreCase(".jpeg") || exten.equalsIgnoreCase(".jpg") || exten.equalsIgnoreCase(".png")) {
                showhw.setVisibility(View.VISIBLE);


                // A link containing "aws" is loaded as given, and any other link is treated as a
                // path under the portal's media address.
                if (m.getImageHw().contains("aws"))
                    showhw.setImageUrl(m.getImageHw(), imageLoader);
                else
                    showhw.setImageUrl("http://www.school-portal.example/media/" + m.getImageHw(), imageLoader);


            } else {
                showhw.setVisibility(View.GONE);
            }

            if (m.getImageHw().equalsIgnoreCase("")) {
                openfile.setVisibility(View.GONE);
            } else
                openfile.setVisibility(View.VISIBLE);
        } else {
            showhw.setVisibility(View.GONE);
            openfile.setVisibility(View.GONE);
        }
        // URLs containing "aws" and full links open as given; a bare path gets the portal media
        // path in front, as for the image.
        openfile.setOnClickListener(new View.OnClickListener() {
            // For example, "hw/a.pdf" opens with the media address put in front, while a link
            // holding "://" or "aws" is passed on unchanged.
            @Override
            public void onClick(View v) {

                if (m.getImageHw().contains("aws") || m.getImageHw().contains("://")) {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(m.getImageHw()));
                    activity.startActivity(in);
                } else {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.school-portal.example/media/" + m.getImageHw()));
                    activity.startActivity(in);
                }
            }
        });

        return convertView;
    }
}
