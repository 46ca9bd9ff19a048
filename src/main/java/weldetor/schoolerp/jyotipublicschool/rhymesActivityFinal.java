/*
 * Plays the video given by the "url" intent extra in a VideoView, hiding the progress bar once the
 * player reports it is prepared and attaching a MediaController anchored to the view for play,
 * pause and seek; this screen sends no request.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class rhymesActivityFinal extends AppCompatActivity {
    private VideoView vv;

    private MediaController mediacontroller;

    private static final String REGISTER_URL="https://www.school-app.example/onlinelearning/";
    private Uri uri;
    String uriPath;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rhymes);
        progressBar=findViewById(R.id.progrss);
        vv=findViewById(R.id.vv);
        progressBar.setVisibility(View.VISIBLE);
        mediacontroller=new MediaController(this);
        mediacontroller.setAnchorView(vv);
        // Requires extras carrying "url"; getExtras() returns null when the intent has none.
        Bundle bundle=getIntent().getExtras();
        uriPath=bundle.getString("url");
        uri= Uri.parse(uriPath);
        vv.setVideoURI(uri);
        // Playback actually begins when preparation finishes, and onPrepared then hides the bar.
        vv.start();
        vv.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
            }
        });

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vv);

        //set the media controller in the VideoView
        vv.setMediaController(mediaController);
    }

}
