/*
 * Shows a result text and up to eleven attachment links, all passed in as string extras of the
 * starting Intent. Each imageN value is compared with "NA", ignoring case. Any other value makes
 * the matching checkimageN and textidN views visible and gives checkimageN a click handler. Ten of
 * those handlers open ActivityZoom with the link in the "IMAGE_LINK" extra, while slot six hands
 * its link to the system with ACTION_VIEW. Nothing is fetched or stored here; every value comes
 * from the extras read once in onCreate.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class showresult extends AppCompatActivity{

    private static final String TAG = showresult.class.getSimpleName();

TextView textView;
/**
 * Raw link strings from the extras, where "NA" means the slot has no attachment. The click
 * listeners read these fields at tap time.
 */
String result,image1,image2,image3,image4,image5,image6,image7,image8, image9;
    String image10,image11;
/**
 * Tappable link views, one per slot. Only slots whose value is not "NA" get a listener.
 */
TextView checkimage1,checkimage2,checkimage3,checkimage4,checkimage5,checkimage6,checkimage7,checkimage8,checkimage9;
    TextView checkimage10,checkimage11;
    /**
     * Companion views, one per slot, made visible together with the matching checkimage view.
     */
    TextView textid1,textid2,textid3,textid4,textid5,textid6,textid7,textid8, textid9, textid10, textid11;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showresult);
        // getSupportActionBar returns null when the theme has no action bar, so setTitle depends
        // on this screen's theme providing one.
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Result");

       textView = (TextView) findViewById(R.id.result);
        checkimage1 = (TextView) findViewById(R.id.checkimage1);
        checkimage2 = (TextView) findViewById(R.id.checkimage2);
        checkimage3 = (TextView) findViewById(R.id.checkimage3);
        checkimage4 = (TextView) findViewById(R.id.checkimage4);
        checkimage5 = (TextView) findViewById(R.id.checkimage5);
        checkimage6 = (TextView) findViewById(R.id.checkimage6);
        checkimage7 = (TextView) findViewById(R.id.checkimage7);
        checkimage8 = (TextView) findViewById(R.id.checkimage8);
        checkimage9 = (TextView) findViewById(R.id.checkimage9);
        checkimage10 = (TextView) findViewById(R.id.checkimage10);
        checkimage11 = (TextView) findViewById(R.id.checkimage11);

        textid1 = (TextView) findViewById(R.id.textid1);
        textid2 = (TextView) findViewById(R.id.textid2);
        textid3 = (TextView) findViewById(R.id.textid3);
        textid4 = (TextView) findViewById(R.id.textid4);
        textid5 = (TextView) findViewById(R.id.textid5);
        textid6 = (TextView) findViewById(R.id.textid6);
        textid7 = (TextView) findViewById(R.id.textid7);
        textid8 = (TextView) findViewById(R.id.textid8);
        textid9 = (TextView) findViewById(R.id.textid9);
        textid10 = (TextView) findViewById(R.id.textid10);
        textid11 = (TextView) findViewById(R.id.textid11);

        // The Intent must carry extras, and all eleven image keys must be present. getString
        // returns null for a missing key, and each value is later passed to equalsIgnoreCase
        // without a null check.
        Bundle extras = getIntent().getExtras();
        result = extras.getString("result");
        image1 = extras.getString("image1");
        image2 = extras.getString("image2");
        image3 = extras.getString("image3");
        image4 = extras.getString("image4");
        image5 = extras.getString("image5");
        image6 = extras.getString("image6");
        image7 = extras.getString("image7");
        image8 = extras.getString("image8");
        image9 = extras.getString("image9");
        image10 = extras.getString("image10");
        image11 = extras.getString("image11");



        // Concatenating with "" makes a missing result show the text "null" instead of throwing.
        textView.setText(""+result);

        // The empty then-branch leaves a slot equal to "NA" in any case, such as "na" or "Na",
        // untouched, so it keeps the visibility the layout gives it.
        if(image1.equalsIgnoreCase("NA")){}else{
            checkimage1.setVisibility(View.VISIBLE);
            textid1.setVisibility(View.VISIBLE);

                // The listener reads the image1 field when tapped. onCreate assigns it only once,
                // so it is the value from the extras.
                checkimage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                        // ActivityZoom receives the link unchanged under "IMAGE_LINK". Every slot
                        // that opens ActivityZoom uses this same key.
                        imageintent.putExtra("IMAGE_LINK", image1);
                        showresult.this.startActivity(imageintent);

                    }
                });



        }

        // Slots two to eleven repeat the slot-one pattern with their own fields and views. Only
        // slot six differs in what a tap opens.
        if(image2.equalsIgnoreCase("NA")){}else{
            checkimage2.setVisibility(View.VISIBLE);
            textid2.setVisibility(View.VISIBLE);

                checkimage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                        imageintent.putExtra("IMAGE_LINK", image2);
                        showresult.this.startActivity(imageintent);

                    }
                });



        }

        if(image3.equalsIgnoreCase("NA")){}else{
            checkimage3.setVisibility(View.VISIBLE);
            textid3.setVisibility(View.VISIBLE);

            checkimage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                    imageintent.putExtra("IMAGE_LINK", image3);
                    showresult.this.startActivity(imageintent);

                }
            });



        }

        if(image4.equalsIgnoreCase("NA")){}else{
            checkimage4.setVisibility(View.VISIBLE);
            textid4.setVisibility(View.VISIBLE);

            checkimage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                    imageintent.putExtra("IMAGE_LINK", image4);
                    showresult.this.startActivity(imageintent);

                }
            });



        }

        if(image5.equalsIgnoreCase("NA")){}else{
            checkimage5.setVisibility(View.VISIBLE);
            textid5.setVisibility(View.VISIBLE);

            checkimage5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                    imageintent.putExtra("IMAGE_LINK", image5);
                    showresult.this.startActivity(imageintent);

                }
            });



        }

        if(image6.equalsIgnoreCase("NA")){}else{
            checkimage6.setVisibility(View.VISIBLE);
            textid6.setVisibility(View.VISIBLE);

            // this link is opened in an external viewer instead of the zoom screen
            checkimage6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uri.parse does not validate the string, so whichever installed app handles
                    // the link's scheme opens it. If no app can, startActivity throws
                    // ActivityNotFoundException.
                    Intent imageyoutube = new Intent(Intent.ACTION_VIEW, Uri.parse(image6));
                    showresult.this.startActivity(imageyoutube);

                }
            });



        }

        if(image7.equalsIgnoreCase("NA")){}else{
            checkimage7.setVisibility(View.VISIBLE);
            textid7.setVisibility(View.VISIBLE);

            checkimage7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                    imageintent.putExtra("IMAGE_LINK", image7);
                    showresult.this.startActivity(imageintent);

                }
            });



        }

        if(image8.equalsIgnoreCase("NA")){}else{
            checkimage8.setVisibility(View.VISIBLE);
            textid8.setVisibility(View.VISIBLE);

            checkimage8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                    imageintent.putExtra("IMAGE_LINK", image8);
                    showresult.this.startActivity(imageintent);

                }
            });



        }

        if(image9.equalsIgnoreCase("NA")){}else{
            checkimage9.setVisibility(View.VISIBLE);
            textid9.setVisibility(View.VISIBLE);

            checkimage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                    imageintent.putExtra("IMAGE_LINK", image9);
                    showresult.this.startActivity(imageintent);

                }
            });



        }

        // Slots ten and eleven use the separately declared image10/image11,
        // checkimage10/checkimage11 and textid10/textid11 fields, with the same zoom behaviour as
        // slot one.
        if(image10.equalsIgnoreCase("NA")){}else{
            checkimage10.setVisibility(View.VISIBLE);
            textid10.setVisibility(View.VISIBLE);

            checkimage10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                    imageintent.putExtra("IMAGE_LINK", image10);
                    showresult.this.startActivity(imageintent);

                }
            });



        }

        // This is the last slot. When every value is "NA", the screen shows only the result text.
        if(image11.equalsIgnoreCase("NA")){}else{
            checkimage11.setVisibility(View.VISIBLE);
            textid11.setVisibility(View.VISIBLE);

            checkimage11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageintent = new Intent(showresult.this, ActivityZoom.class);
                    imageintent.putExtra("IMAGE_LINK", image11);
                    showresult.this.startActivity(imageintent);

                }
            });



        }


    }
}
