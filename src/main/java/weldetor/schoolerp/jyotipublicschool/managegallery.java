package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;

/** The gallery albums for staff; a tapped album opens addphotos to add an image to it (extra gid). */
public class managegallery extends GalleryListShow {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Manage Gallery");
    }

    @Override
    protected void album(String albumid) {
        startActivity(new Intent(this, addphotos.class).putExtra("gid", albumid));
    }
}
