/*
 * A teacher adds a book through the teacher panel's books menu, and the library list reached from
 * another panel button is searched for its title. The teacher's delete list then removes the book
 * after a confirm, and the title must be gone from the library.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Books: a book a teacher adds shows in the library's book list, and her delete screen removes it. */
public class BooksTest extends StaffTestBase {

    /**
     * Matches the title exactly and case-sensitively against each row's subtitle. Returns -1 when
     * there is no match, which the assertions compare against.
     */
    private static int find(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((iwedCastAttendanceShow) list.getAdapter().getItem(i)).getSubtitle())) return i;
        }
        return -1;
    }

    private static int inLibrary(Activity panel, String title) {
        // Opens the library list anew on each call, so it reflects the latest add or delete.
        return find(rows(tap(tap(panel, R.id.button67), R.id.imagebutton1), R.id.list, 1), title);
    }

    @Test
    public void aTeacherAddsABookThatTheLibraryListsAndDeletesIt() {
        Activity panel = teacher();
        Activity add = tap(tap(panel, R.id.bookstea), R.id.imagebutton1);
        type(add, R.id.editText1, "Panchatantra Tales");
        type(add, R.id.editText2, "Vishnu Sharma");
        type(add, R.id.editText3, "Hindi");
        type(add, R.id.editText6, "LIB2290");
        add.findViewById(R.id.button1).performClick();
        toastSays("Record added successfully");
        assertTrue(inLibrary(panel, "Panchatantra Tales") >= 0);

        ListView list = rows(tap(tap(panel, R.id.bookstea), R.id.imagebutton3), R.id.list, 1);
        int row = find(list, "Panchatantra Tales");
        // Clicking the row raises a confirmation, and its positive button performs the delete.
        list.performItemClick(row(list, row), row, row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toastSays("Record deleted successfully");
        assertFalse(inLibrary(panel, "Panchatantra Tales") >= 0);
    }
}
