/*
 * Shows a single image, given by URL in the "IMAGE_LINK" intent extra, in a TouchImageView that
 * allows up to 4x zoom. onCreate encodes spaces in the URL and starts asynTaskSE. That task shows
 * a progress dialog, downloads and decodes the image on a background thread through fetch, then
 * dismisses the dialog and hands the bitmap to the view. A toast reports when no bitmap could be
 * obtained.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ActivityZoom extends AppCompatActivity {
    private TextView textView;
    ImageView imageView;
    ProgressBar bar;
    Bitmap bitmap;
    ProgressDialog dialog;
    TouchImageView touchImageView;

    String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_activityy);
        imageView=(ImageView)findViewById(R.id.imageView1);
        touchImageView=new TouchImageView(this);
        setContentView(touchImageView);
        Intent intent=getIntent();
        url=intent.getStringExtra("IMAGE_LINK");
        // The extra must be present, because replaceAll is called on it directly. Only spaces are
        // encoded, so "a b.jpg" becomes "a%20b.jpg" while other characters pass through unchanged.
        url=url.replaceAll(" ", "%20");

        new ActivityZoom.asynTaskSE().execute();





    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed mid-download is dismissed, so it
        // is not left attached to a finished window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Runs on the background thread, stores the decoded image in the bitmap field and returns that
     * field. After a protocol or I/O error the field keeps its previous value, which is null on
     * the first load, and decodeStream also yields null when the bytes are not an image.
     */
    Bitmap fetch(String s) {
        DefaultHttpClient httpClient=new DefaultHttpClient();
        HttpGet iur=new HttpGet(s);

        try {
            HttpResponse res=httpClient.execute(iur);
            HttpEntity httpEntity=res.getEntity();
            InputStream input=httpEntity.getContent();
            bitmap=BitmapFactory.decodeStream(input);
            input.close();
        } catch (ClientProtocolException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // A new client is built on each call, and its connection manager is shut down on
            // success and failure alike.
            httpClient.getConnectionManager().shutdown();
        }

        return bitmap;
    }

    class asynTaskSE extends AsyncTask<Void, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(Void... url) {
            Bitmap bitmap=fetch(ActivityZoom.this.url);

            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog=ProgressDialog.show(ActivityZoom.this, "", "Please wait....");
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dialog.dismiss();
            // The image is read from the field that fetch filled, which holds the same value as
            // the bitmap argument in this flow.
            touchImageView.setImageBitmap(ActivityZoom.this.bitmap);
            if (ActivityZoom.this.bitmap == null) {
                Toast.makeText(ActivityZoom.this, "Unable to load image", Toast.LENGTH_SHORT).show();
            }
            // Zoom is capped at a factor of 4, and the cap is set after the image is assigned.
            touchImageView.setMaxZoom(4f);




        }
    }

}
