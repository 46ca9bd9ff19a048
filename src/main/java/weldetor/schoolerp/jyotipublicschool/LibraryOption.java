/*
 * Library menu screen. onCreate binds the views, attaches an advertisement list adapter to
 * recordList, reads several MYSP preference values into fields and sets two image buttons to start
 * other activities.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class LibraryOption extends AppCompatActivity {

    TextView textView,textView2;
    ListView listView;
    private static final String TAG = LibraryOption.class.getSimpleName();
    private static final String url_adver = "https://schooldiary.example/advertisement/advertisement/?title=";
    private List<iwedCastAdver> recordList = new ArrayList<>();
    private CustomListAdapterAdver adapter;
    /**
     * These are filled from preferences in onCreate and default to empty strings when a key is
     * missing.
     */
    SharedPreferences sharedPreferences; String title,tname,tclass,myfav;
    ImageButton imagebutton1,imagebutton3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.libraryoption);
        getSupportActionBar().setTitle("Library Panel");
        textView = (TextView) findViewById(R.id.textView2);
        textView2 = (TextView) findViewById(R.id.textView3);
        imagebutton1 = (ImageButton) findViewById(R.id.imagebutton1);
        imagebutton3 = (ImageButton)findViewById(R.id.imagebutton3);

        listView = (ListView) findViewById(R.id.list);
        // The adapter wraps recordList itself, so rows appear only after items are added to this
        // list and the adapter is notified.
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);

        // Same preference file and keys as the other teacher screens, read once when the screen is
        // created.
        sharedPreferences = this.getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        title = sharedPreferences.getString("schoolName", "");
        tname=sharedPreferences.getString("multiadminname","");
        tclass=sharedPreferences.getString("multiadminclass","");
        myfav=sharedPreferences.getString("myfav","");

        // Each button starts its target activity with no extras. This screen stays on the back
        // stack, so pressing back returns here.
        imagebutton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(LibraryOption.this, ReaderActivity.class);
                startActivity(in);

            }
        });

        imagebutton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the issue screen the same way as the reader button, passing no data.
                Intent in = new Intent(LibraryOption.this, qrcode_activity_issue.class);
                startActivity(in);

            }
        });



    }

}
