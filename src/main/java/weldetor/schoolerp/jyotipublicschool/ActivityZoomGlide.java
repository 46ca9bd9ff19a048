/*
 * Displays one image in a zoomable TouchImageView, taking its address from the "IMAGE_LINK" extra
 * of the starting intent. After spaces in the address are encoded, asynTaskSE shows a "Please
 * wait" dialog and calls fetch on a background thread to download the bytes with Apache HttpClient
 * and decode them. On completion it dismisses the dialog, sets the bitmap, caps zoom at 4 and
 * shows a toast if decoding produced nothing.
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

public class ActivityZoomGlide extends AppCompatActivity {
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
        // replaceAll runs on the extra directly, so the extra must exist. The pattern is a single
        // space, so "x y z.png" becomes "x%20y%20z.png" and nothing else is escaped.
        url=url.replaceAll(" ", "%20");

        new ActivityZoomGlide.asynTaskSE().execute();
    }

    @Override
    protected void onDestroy() {
        // The wait dialog is closed if it is still visible when the activity ends before the task
        // finishes.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();





    }


    /**
     * Called from doInBackground, never on the UI thread here. It writes the result into the
     * bitmap field before returning it, so a failed request returns whatever the field already
     * held, which is null on the first call.
     */
    Bitmap fetch(String s) {
        DefaultHttpClient httpClient=new DefaultHttpClient();
        HttpGet iur=new HttpGet(s);

        try {
            HttpResponse res=httpClient.execute(iur);
            HttpEntity httpEntity=res.getEntity();
            InputStream input=httpEntity.getContent();
            bitmap= BitmapFactory.decodeStream(input);
            input.close();
        } catch (ClientProtocolException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Shutting down in finally frees this per-call client's connections whether the
            // request succeeded or threw.
            httpClient.getConnectionManager().shutdown();
        }

        return bitmap;
    }

    class asynTaskSE extends AsyncTask<Void, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(Void... url) {
            Bitmap bitmap=fetch(ActivityZoomGlide.this.url);

            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog=ProgressDialog.show(ActivityZoomGlide.this, "", "Please wait....");
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dialog.dismiss();
            // The bitmap field set by fetch is what reaches the view and what the null check
            // tests.
            touchImageView.setImageBitmap(ActivityZoomGlide.this.bitmap);
            if (ActivityZoomGlide.this.bitmap == null) {
                Toast.makeText(ActivityZoomGlide.this, "Unable to load image", Toast.LENGTH_SHORT).show();
            }
            // Limits zooming to a factor of 4.
            touchImageView.setMaxZoom(4f);




        }
    }

}
