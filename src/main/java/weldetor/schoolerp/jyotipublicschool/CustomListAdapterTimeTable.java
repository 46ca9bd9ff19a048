/*
 * Binds timetable records to list rows that show time, subject and faculty, and decides for each
 * row how its attached file is shown. getView treats three fixed media URLs as "no attachment".
 * Otherwise it takes an extension from the end of the URL. Images load inline through the shared
 * Volley ImageLoader and open ActivityZoom on tap, while other files get a download link and an
 * open link. Downloads run in DownloadFile off the main thread, write into a folder on external
 * storage and report the outcome with a toast. The field exten is shared state that getView writes
 * and then copies for each row before the listeners capture it.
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

public class CustomListAdapterTimeTable extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastTimeTable> recordItems;
    /**
     * Taken from the application singleton so every row's NetworkImageView shares one loader and
     * its cache.
     */
    ImageLoader imageLoader1 = AppController.getInstance().getImageLoader();

    public CustomListAdapterTimeTable(Activity activity, List<iwedCastTimeTable> recordItems) {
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
        // Recycled rows arrive as convertView, so both branches below set all three file views and
        // their listeners again for each position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_timetable, null);


        TextView timelabel = (TextView) convertView.findViewById(R.id.time);
        TextView subjectlabel = (TextView) convertView.findViewById(R.id.subject);
        TextView facultylabel = (TextView) convertView.findViewById(R.id.faculty);
        TextView showfile = (TextView) convertView.findViewById(R.id.file);


        TextView openfile = (TextView) convertView.findViewById(R.id.openfile);
        NetworkImageView showhw = (NetworkImageView) convertView.findViewById(R.id.showhw);

        // getting record data for the row
        final iwedCastTimeTable item = recordItems.get(position);

        timelabel.setText("TIME: "+item.getTime());
        subjectlabel.setText("SUB: "+item.getSubject().toUpperCase());
        facultylabel.setText("FACULTY: "+item.getFaculty().toUpperCase());
        String imgurl=item.getFile().toString();
        // The media base path on its own, or with "None" or "1" appended, means the record has no
        // file, so all three file views are hidden and no listeners are set.
        if(imgurl.equalsIgnoreCase("http://www.schoolportal.example/media/") || imgurl.equalsIgnoreCase("http://www.schoolportal.example/media/None") || imgurl.equalsIgnoreCase("http://www.schoolportal.example/media/1") )
        {
            showfile.setVisibility(View.GONE);
            openfile.setVisibility(View.GONE);
            showhw.setVisibility(View.GONE);
        }
        else
        {
            // The extension is the last 4, 3 or 5 characters, chosen by where the dot sits. For
            // example, "x.pdf" has '.' at length-4 and gives ".pdf", "x.gz" has '.' at length-3
            // and gives ".gz", and "x.jpeg" matches neither, so it gives ".jpeg".
            if(Character.toString(imgurl.charAt(imgurl.length()-4)).equalsIgnoreCase("."))
            {
                exten=imgurl.substring(imgurl.length()-4,imgurl.length()-0);
            }
            else if(Character.toString(imgurl.charAt(imgurl.length()-3)).equalsIgnoreCase("."))
            {
                exten=imgurl.substring(imgurl.length()-3,imgurl.length()-0);
            }
            else
            {
                exten=imgurl.substring(imgurl.length()-5,imgurl.length()-0);
            }
            //Image
            if(exten.equalsIgnoreCase(".jpeg") || exten.equalsIgnoreCase(".jpg") || exten.equalsIgnoreCase(".png"))
            {
                showhw.setVisibility(View.VISIBLE);
                showfile.setVisibility(View.GONE);
                openfile.setVisibility(View.GONE);
                showhw.setImageUrl(item.getFile(), imageLoader1);
            }
            else
            {
                showfile.setVisibility(View.VISIBLE);
                openfile.setVisibility(View.VISIBLE);
                showhw.setVisibility(View.GONE);
            }

            //file download task
            final String rowExten = exten;
            showfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(activity.getApplicationContext(), "Please wait...file is downloading", Toast.LENGTH_SHORT).show();
                    // The URL and extension become the task's two string arguments, read back as
                    // aurl[0] and aurl[1].
                    new DownloadFile().execute(item.getFile(), rowExten);
                }
            });

            openfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the remote URI hands the file to whichever installed app
                    // handles it, without downloading it here.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFile()));
                    activity.startActivity(i);
                }
            });

            showhw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent zoom = new Intent(activity,ActivityZoom.class);
                    // ActivityZoom receives the image URL under the extra key "IMAGE_LINK".
                    zoom.putExtra("IMAGE_LINK", item.getFile());
                    activity.startActivity(zoom);

                }
            });
        }
        return convertView;
    }

    /**
     * Holds the extension from the most recent getView call. Only the copy in rowExten is used by
     * the download listener.
     */
    String exten;
    //Async task
    class DownloadFile extends AsyncTask<String, Integer, Long> {
        /**
         * Both are set inside doInBackground, separately for each task instance.
         */
        String PATH,targetFileName;

        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Long doInBackground(String... aurl) {
            int count;
            InputStream input = null;
            OutputStream output = null;

            try {

                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // name of the file at the download location
                targetFileName = "cd"+Math.random()+aurl[1];

                // The saved file is named "cd" plus Math.random() plus the extension, for example
                // "cd0.73.pdf", so repeated downloads of the same URL don't overwrite each other.
                // The content length is used only for the progress percentage.
                int lenghtOfFile = conexion.getContentLength();

                // mkdir creates only the last folder level, which is enough here because the
                // external storage root already exists.
                PATH = Environment.getExternalStorageDirectory()+"/WeldeTor/";

                // Check existence of directory on the basis of the path and if false implement the code to create directory and save it on device folder
                File file = new File(PATH);
                if (!file.exists()) {
                    file.mkdir();
                }
                //create a new file, to save the downloaded file
                input = new BufferedInputStream(url.openStream());
                // The output file is opened only after the folder check, because FileOutputStream
                // cannot create missing parent folders.
                output = new FileOutputStream(PATH + targetFileName);

                byte data[] = new byte[1024];

                long total = 0;
                // Copies in 1024-byte chunks until read returns -1. With a 2048-byte file, the
                // first chunk publishes 1024*100/2048 = 50.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress((int) (total * 100 /lenghtOfFile));
                    output.write(data, 0, count);
                }
                // The success path closes both streams itself. The finally block closes them
                // again, and any error from that second close is swallowed.
                output.flush();
                output.close();
                input.close();
                return total;
            } catch (Exception e) {
            } finally {
                // Each close sits in its own try, so a failure closing the output still lets the
                // input close.
                try { if (output != null) output.close(); } catch (Exception e) { }
                try { if (input != null) input.close(); } catch (Exception e) { }
            }

            // Reached only when the try block threw, because the success path has already
            // returned.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            // A null result means doInBackground caught an exception, so the success toast is
            // skipped.
            if (result == null) {
                Toast.makeText(activity.getApplicationContext(), "File could not be downloaded", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(activity.getApplicationContext(), "File Downloaded in Phone Memory, Current Diary Folder", Toast.LENGTH_LONG).show();
        }

        protected void onPostExecute(String result) {
        }
    }
    //Async task
}
