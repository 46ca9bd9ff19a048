package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

/** J-T25: a photo from the camera, with a pupil tagged, goes to an album; the stored photo opens zoomed (J-U1). */
public class StaffGalleryTest extends StaffTestBase {

    @Test
    public void teacherUploadsACameraPhotoWithATaggedPupil() {
        teacher();
        Activity photos = start(addphotos.class, new Intent().putExtra("gid", "1"));
        photos.findViewById(R.id.tagnow).performClick();
        assertEquals("Please select atleast 1 student to tag", toast());
        pick(photos, R.id.spinner1, "First");
        ListView pupils = rows(photos, R.id.listView1, 3);
        int i = 0;
        while (!((iwedCastStudentAll) pupils.getAdapter().getItem(i)).getName().equals("Aarav Kumar")) i++;
        row(pupils, i).findViewById(R.id.checkBox2).performClick();
        photos.findViewById(R.id.tagnow).performClick();
        assertEquals("Aarav Kumar,", text(photos, R.id.tagged));
        photograph(photos, R.id.camera);
        photos.findViewById(R.id.uploadcamera).performClick();
        toastSays("Image uploaded successfully");

        Activity zoom = start(ActivityZoom.class, new Intent().putExtra("IMAGE_LINK", "http://www.weldetor.com/media/gallery2150"));
        ImageView shown = (ImageView) ((android.view.ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> shown.getDrawable() != null);
    }
}
