/*
 * Shows the scholarship layout with a tappable image; tapping it opens registeronline and closes
 * this screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class scholarship extends AppCompatActivity {
    private static final String TAG=scholarship.class.getSimpleName();
    MyCridentials cridentials;
    Handler handler;
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scholarship);
        handler=new Handler();
        cridentials=new MyCridentials();
        // The layout must contain R.id.imageview, or setting the listener fails on null.
        imageView=(ImageView)findViewById(R.id.imageview);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i=new Intent(scholarship.this,registeronline.class);
                startActivity(i);
                // finish() removes this activity from the back stack, so Back from registeronline
                // does not return here.
                finish();
            }
        });

    }

}
