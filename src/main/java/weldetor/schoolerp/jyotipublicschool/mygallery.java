package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** The gallery photos the signed-in student is tagged in (addphotos sends the tagged students' names as tagged_id). */
public class mygallery extends GalleryListShow {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("My Gallery");
    }

    @Override
    protected void show(String value) {
        photos("tagged_id", sharedPreferences.getString("multistuName", ""));
    }
}
