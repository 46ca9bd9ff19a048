/*
 * Opens option menus from the admin's, teacher's and restaurant admin's panels and records, in
 * button order, the screens each menu's buttons start. opens clicks button1 up to the given count
 * and joins the started screens' simple class names with spaces, so each menu is checked with one
 * string comparison.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/** Menus: each ...option screen, opened from its panel, opens the screens it groups. */
public class MenusTest extends StaffTestBase {

    /** The screens the menu's buttons (button1, button2 ...) ask for, by simple name. */
    private static String opens(Activity menu, int count) {
        // count may be at most three, the length of this array.
        int[] ids = {R.id.button1, R.id.button2, R.id.button3};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            drain(menu);
            menu.findViewById(ids[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each click reads only its
            // own intent.
            Intent next = shadowOf(menu).getNextStartedActivity();
            // The pattern strips everything up to the last dot, so ".schoolcalendar" becomes
            // "schoolcalendar".
            out.append(next.getComponent().getShortClassName().replaceAll(".*\\.", "")).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void theOptionMenusOpenTheirScreens() {
        Activity admin = admin();
        assertEquals("schoolcalendar addcalendar deletecalendar", opens(tap(admin, R.id.calendar), 3));
        assertEquals("uploadnoticeteacheradminclass HomeworkTeacherChk", opens(tap(admin, R.id.dailynote), 2));
        assertEquals("HomeworkTeacherChk uploadnoticeteacheradminclassholiday", opens(tap(admin, R.id.uploadhmwrk2), 2));
        Activity teacher = teacher();
        assertEquals("HomeworkTeacherChk uploadnoticeteacher", opens(tap(teacher, R.id.uploadhmwrk2), 2));
        assertEquals("filldatesheet1 uploadnoticeteacheradminclassdatesheet", opens(tap(teacher, R.id.createdatesheet), 2));
        Activity attendance = tap(restaurantAdmin(), R.id.button4);
        assertEquals("CompleteAttendance StudentAllAdmin", opens(attendance, 2));
        // button2 is clicked again because opens already took its intent; this time the dowhat
        // extra is read.
        attendance.findViewById(R.id.button2).performClick();
        assertEquals("studentinfo", shadowOf(attendance).getNextStartedActivity().getStringExtra("dowhat"));
    }
}
