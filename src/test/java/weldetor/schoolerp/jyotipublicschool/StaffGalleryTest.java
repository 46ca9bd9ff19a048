/*
 * Exercises the staff gallery's photo upload. widePhoto plays the camera app's part: it writes a
 * 64 by 48 JPEG into the file behind the URI the screen handed out and then returns a result.
 * album reads an album's image URLs as the staff gallery lists them. The tests compare an album's
 * URLs before and after uploading, check that the preview keeps the photo's width, refuse an
 * upload with no photo, and open a stored photo in the zoom screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** A photo from the camera, with a pupil tagged, goes to an album; the stored photo opens zoomed. */
public class StaffGalleryTest extends StaffTestBase {

    /** The image URLs of an album's photos (at least n), as the staff's gallery lists them. */
    private static List<String> album(String id, int n) {
        // The album id goes in the value extra, and each adapter row's homework-image field holds
        // the photo's URL.
        ListView list = rows(start(GalleryListShowTeacher.class, new Intent().putExtra("value", id)), R.id.list, n);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) urls.add(((iwedCastHomework) list.getAdapter().getItem(i)).getImageHw());
        return urls;
    }

    /** Presses the camera button and answers as a phone's camera would: a wide photo (64 x 48) in the file named. */
    private static void widePhoto(Activity a) throws IOException {
        // Grants the camera and storage permissions and reports a camera feature, so the screen's
        // checks for them pass when the camera button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        a.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        // The output must be a content URI, and fileOf maps it to the file that the JPEG is
        // written into.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", fileOf(out));
        // Returns RESULT_OK for the same intent, so the screen reads the written file and shows
        // its preview.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
    }

    @Test // a camera photo goes up at its size, and each upload is kept
    public void cameraPhotosGoUpWholeAndEachIsKept() throws IOException {
        teacher();
        Activity photos = start(addphotos.class, new Intent().putExtra("gid", "2"));
        // Reads the album's URLs before uploading so the two new photos can be told apart from the
        // existing ones.
        List<String> before = album("2", 1);
        for (int i = 0; i < 2; i++) {
            widePhoto(photos);
            ImageView preview = photos.findViewById(R.id.imageprev);
            // The preview bitmap keeps the photo's 64-pixel width.
            assertEquals(64, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
            // Clears the recorded toasts each round so the second upload's toast is checked on its
            // own.
            ShadowToast.reset();
            photos.findViewById(R.id.uploadcamera).performClick();
            toastSays("Image uploaded successfully");
        }
        // After the earlier URLs are removed exactly two remain, and they differ, so the second
        // upload did not replace the first. Each stored image is then fetched and must still be 64
        // pixels wide.
        List<String> kept = album("2", before.size() + 2);
        kept.removeAll(before);
        assertEquals(2, kept.size());
        assertNotEquals(kept.get(0), kept.get(1));
        for (String url : kept) assertEquals(64, ImageIO.read(new URL(url)).getWidth());
    }

    @Test // the camera upload before any photo asks for one
    public void cameraUploadWithoutAPhotoAsksForOne() {
        teacher();
        Activity photos = start(addphotos.class, new Intent().putExtra("gid", "1"));
        // No photo has been taken yet, so the upload button answers with a toast asking for an
        // image.
        photos.findViewById(R.id.uploadcamera).performClick();
        assertEquals("Please select Image", toast());
    }

    @Test
    public void teacherUploadsACameraPhotoWithATaggedPupil() {
        teacher();
        Activity photos = start(addphotos.class, new Intent().putExtra("gid", "1"));
        // Tagging with no pupil checked is refused with a toast.
        photos.findViewById(R.id.tagnow).performClick();
        assertEquals("Please select atleast 1 student to tag", toast());
        pick(photos, R.id.spinner1, "First");
        ListView pupils = rows(photos, R.id.listView1, 3);
        int i = 0;
        while (!((iwedCastStudentAll) pupils.getAdapter().getItem(i)).getName().equals("Aarav Kumar")) i++;
        row(pupils, i).findViewById(R.id.checkBox2).performClick();
        photos.findViewById(R.id.tagnow).performClick();
        // Each tagged name is followed by a comma, including the last one.
        assertEquals("Aarav Kumar,", text(photos, R.id.tagged));
        photograph(photos, R.id.camera);
        photos.findViewById(R.id.uploadcamera).performClick();
        toastSays("Image uploaded successfully");

        // album is read twice, once for the list and once for its size, and the last URL is taken
        // as the new photo. Both reads expect at least two photos.
        Activity zoom = start(ActivityZoom.class, new Intent().putExtra("IMAGE_LINK", album("1", 2).get(album("1", 2).size() - 1)));
        // The first child of the zoom screen's content view is its image view, and the test waits
        // until the stored photo has loaded into it.
        ImageView shown = (ImageView) ((android.view.ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> shown.getDrawable() != null);
    }
}
