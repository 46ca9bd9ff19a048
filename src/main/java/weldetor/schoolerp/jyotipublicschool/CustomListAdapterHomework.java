/*
 * Lists homework entries, each with its title, description, uploader, date, section and class,
 * plus an attachment taken from the record's image link. getView works out the link's extension
 * from its last few characters. Image attachments appear in a NetworkImageView that opens a zoom
 * screen when tapped, and other types get a download button and an open link. The download button
 * starts DownloadFile, an AsyncTask that copies the URL into a SchoolPortal folder on external
 * storage and reports the outcome in a toast from onPostExecute.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class CustomListAdapterHomework extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastHomework> recordItems;

    /**
     * fileUrl and exten are adapter fields, not per row. Each getView overwrites them, so the
     * download click keeps its own row's values and hands both to DownloadFile.
     */
    String fileUrl, exten;

    /**
     * Taken from AppController when the adapter is built and used to load every row's image
     * attachment.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterHomework(Activity activity, List<iwedCastHomework> recordItems) {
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
    public View getView(int position, View convertView, final ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated once and then reused, so every call sets the texts, visibilities
        // and listeners again for whichever record now owns the view.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_homework, null);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView description = (TextView) convertView.findViewById(R.id.description);
        TextView uploadby = (TextView) convertView.findViewById(R.id.uploadby);
        TextView date = (TextView) convertView.findViewById(R.id.date);
        TextView sec = (TextView) convertView.findViewById(R.id.sec);
        TextView file = (TextView) convertView.findViewById(R.id.file);
        TextView openfile = (TextView) convertView.findViewById(R.id.openfile);
        TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
        NetworkImageView showhw = (NetworkImageView) convertView.findViewById(R.id.showhw);

        // getting record data for the row
        final iwedCastHomework m = recordItems.get(position);

        fileUrl = m.getImageHw();

        // The zoom screen is wired only when the link doesn't contain "None", and it receives the
        // raw link under IMAGE_LINK.
        if (!fileUrl.contains("None")) {

            showhw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, ActivityZoom.class);
                    intent.putExtra("IMAGE_LINK", m.getImageHw());
                    activity.startActivity(intent);
                }
            });
        }

        if (!m.getImageHw().equalsIgnoreCase("")) {
            // The extension is chosen by where the dot sits near the end. For "a.pdf" the
            // fourth-last character is the dot, giving ".pdf", and for "a.js" the third-last is,
            // giving ".js". For "a.jpeg" neither is a dot, so the last five characters, ".jpeg",
            // are used.
            if (Character.toString(fileUrl.charAt(fileUrl.length() - 4)).equalsIgnoreCase(".")) {
                exten = fileUrl.substring(fileUrl.length() - (4), fileUrl.length() - 0);
            } else if (Character.toString(fileUrl.charAt(fileUrl.length() - 3)).equalsIgnoreCase(".")) {
                exten = fileUrl.substring(fileUrl.length() - 3, fileUrl.length() - 0);
            } else {
                exten = fileUrl.substring(fileUrl.length() - 5, fileUrl.length() - 0);
            }

            // Image types show only the picture. Any other type shows both the image view and the
            // download button.
            if (exten.equalsIgnoreCase(".jpeg") || exten.equalsIgnoreCase(".jpg") || exten.equalsIgnoreCase(".png")) {
                showhw.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);

                // A link containing "aws" is handed to the image loader as it stands.
                if (m.getImageHw().contains("aws"))
                    showhw.setImageUrl(m.getImageHw(), imageLoader);
                else if (!m.getImageHw().contains(""))
                    showhw.setImageUrl("http://www.school-portal.example/media/" + m.getImageHw(), imageLoader);


            } else {
                file.setVisibility(View.VISIBLE);
                showhw.setVisibility(View.VISIBLE);
            }

            final String rowUrl = fileUrl, rowExten = exten;
            file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(activity.getApplicationContext(), "Please wait...file is downloading", Toast.LENGTH_SHORT).show();

                    new DownloadFile().execute(rowUrl, rowExten);
                }
            });

            if (m.getImageHw().equalsIgnoreCase("")) {
                openfile.setVisibility(View.GONE);

            } else
                openfile.setVisibility(View.VISIBLE);
        } else {
            file.setVisibility(View.GONE);
            openfile.setVisibility(View.GONE);
        }
        // The open link passes the URL to whichever app handles ACTION_VIEW. A link with "aws" is
        // used as given, and anything else is treated as a path under the portal's media address.
        openfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (m.getImageHw().contains("aws")) {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(m.getImageHw()));
                    activity.startActivity(in);
                } else {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.school-portal.example/media/" + m.getImageHw()));
                    activity.startActivity(in);
                }
            }
        });
        title.setText(m.getTitle());
        description.setText(m.getDescription());
        uploadby.setText(m.getUploadby());
        sec.setText(m.getSec());
        date.setText(m.getDate());
        classdetail.setText(m.getClassdetail());


        return convertView;
    }


    /**
     * Takes two strings, the file URL and the extension that ends the saved name. It returns the
     * number of bytes copied, or null if any step threw.
     */
    class DownloadFile extends AsyncTask<String, Integer, Long> {
        String targetFileName;
        String path;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Long doInBackground(String... Url) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(Url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The name is "cd", then a random double, then the extension, for example
                // "cd0.318.pdf", so repeated downloads of one link land in separate files.
                targetFileName = "cd" + Math.random() + Url[1];

                // this will be useful so that you can show a typical 0-100% Progress bar
                int fileLength = connection.getContentLength();

                // download the file
                path = Environment.getExternalStorageDirectory() + "/SchoolPortal/";

                //Create a new directory in your root
                File dir = new File(path);
                // mkdir creates only this one folder, so the external storage root must already
                // exist.
                if (!dir.exists()) {
                    dir.mkdir();
                }

                // The data stream is opened again from the URL, apart from the connection used to
                // read the length.
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(path + targetFileName);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Copies 1024 bytes at a time. Progress is the bytes so far as a percentage of the
                // reported length: 512 of 2048 gives 25.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress((int) ((total * 100) / fileLength));
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // The byte total is the success value that onPostExecute tests against null.
                return total;
            } catch (Exception e) {
            } finally {
                // The finally block closes whichever streams were opened, so an exception during
                // the copy still releases them. Each close has its own catch, so one failing close
                // doesn't skip the other.
                try { if (output != null) output.close(); } catch (Exception e) { }
                try { if (input != null) input.close(); } catch (Exception e) { }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        protected void onPostExecute(String s) {
        }

        /**
         * This runs on the UI thread after doInBackground, which returns null when the download
         * failed.
         */
        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            if (result == null) {
                Toast.makeText(activity.getApplicationContext(), "File could not be downloaded", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(activity.getApplicationContext(), "File Downloaded in Phone Memory, School Portal Folder", Toast.LENGTH_LONG).show();
        }
    }
}
