/*
 * Checks that the buttons of the admin and teacher panels, and of their sub-menus, open the
 * expected screens. It presses each button through the base class's tap and compares the class of
 * the activity that the press starts. The ad test instead waits for the ad list of a staff option
 * screen and checks the first ad's image.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

/** Notices, library/book/job/timetable menus, the other staff screens the panels open. */
public class StaffMenusTest extends StaffTestBase {

    /** Presses each button (id, screen class, id, screen class, ...) and checks the screen it opens. */
    private static void opens(Activity from, Object... pairs) {
        // Pairs are read two at a time: an Integer view id, then the screen Class. An odd count or
        // a swapped order fails with an index or cast exception. tap drains earlier started
        // screens, so each pair checks only the screen its own button starts. Simple names are
        // compared so that a failure names both screens readably.
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(((Class<?>) pairs[i + 1]).getSimpleName(), tap(from, (Integer) pairs[i]).getClass().getSimpleName());
        }
    }

    @Test
    public void noticeScreensOpenFromBothPanels() {
        // Every pair is pressed on the same panel instance, one button after another.
        opens(admin(), R.id.addnotice, managenotice.class, R.id.classcircular, uploadnoticeteacheradminclass.class,
                R.id.holidayhwupload, uploadnoticeteacheradminclassholiday.class, R.id.createdatesheet, uploadnoticeteacheradminclassdatesheet.class);
        opens(teacher(), R.id.noticeteacher, uploadnoticeteacher.class, R.id.teachernotice, teacherbulletin.class);
    }

    @Test
    public void libraryBookJobAndTimetableMenusLeadToTheirScreens() {
        Activity panel = admin();
        Activity library = tap(panel, R.id.button67);
        opens(library, R.id.imagebutton1, ReaderActivity.class, R.id.imagebutton3, qrcode_activity_issue.class);
        opens(tap(panel, R.id.books), R.id.imagebutton1, addbooks.class, R.id.imagebutton3, deletebooks.class);
        // The job menu's third button opens TimeTableAdmin, the same screen as the timetable
        // menu's third button below.
        opens(tap(panel, R.id.postjob), R.id.imagebutton1, createjob.class, R.id.imagebutton3, TimeTableAdmin.class);
        // The timetable menu has four buttons, imagebutton2 and imagebutton4 included, against two
        // for the other menus.
        Activity timetable = tap(panel, R.id.button2);
        opens(timetable, R.id.imagebutton1, CreateTimeTable.class, R.id.imagebutton2, TimeTableAdmin_new.class,
                R.id.imagebutton4, TimeTableAdmin_new_check.class, R.id.imagebutton3, TimeTableAdmin.class);
        opens(tap(teacher(), R.id.bookstea), R.id.imagebutton1, addbooksTea.class, R.id.imagebutton3, deletebookstea.class);
    }

    @Test
    public void otherStaffScreensOpenFromThePanels() {
        // One admin panel instance serves all fifteen button presses.
        opens(admin(), R.id.contactby, contactbyshow.class, R.id.chats, chatlist.class, R.id.aboutupdate, aboutshow.class,
                R.id.chkplanner, checkplanner.class, R.id.uploadplanner, uploadplanner.class, R.id.button1, SendSmsAdmin.class,
                R.id.button66, CheckFeedback.class, R.id.birthday, birthdayactivity.class, R.id.calendar, calendar_option.class,
                R.id.admission, admissionadmin.class, R.id.imagethought, addthought.class, R.id.dailynote, dailynoteoption.class,
                R.id.tasktodo, tasktodooption.class, R.id.gallerymanage, managegallery.class, R.id.vehicletrack, driverslist.class);
        // Both panels lead to chatlist, through different button ids.
        opens(teacher(), R.id.tasktodo2, checktaskteacher.class, R.id.gallerybyteacher, GalleryListShowTeacher.class,
                R.id.vehicletracktransport, vtsoption.class, R.id.chatstea, chatlist.class);
    }

    @Test // the ad strip of the option screens asks for the ads of the school, whose name has spaces
    public void optionScreensShowTheSchoolsAds() {
        // mstaff opens an option screen whose ad list must hold at least one row. Only the first
        // item's image URL is compared.
        android.widget.ListView ads = rows(tap(admin(), R.id.mstaff), R.id.list, 1);
        assertEquals("https://www.weldetor.com/media/ad-staff.png", ((iwedCastAdver) ads.getAdapter().getItem(0)).getImage());
    }
}
