/*
 * Covers student and staff records from the staff side: class lists, name search, alumni, adding
 * students, drivers and staff, tagging siblings, and importing phone contacts. Most tests drive
 * screens through the base helpers and read rows by their name text with listed. The contact tests
 * register Contacts or NoContacts under the contacts authority with Robolectric, grant
 * READ_CONTACTS and start read_contacts. They then check its list, its Reading contacts dialog and
 * the closing of its cursors. Contacts records every cursor it hands out in the static given list,
 * which a test must clear before relying on it.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

/** Class lists, search, alumni, new records, siblings and staff. */
public class StaffRecordsTest extends StaffTestBase {

    /**
     * Builds each row's view and compares its name text without regard to case, so a name shown in
     * capitals still matches.
     */
    private static boolean listed(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (rowText(list, i, R.id.name).equalsIgnoreCase(name)) return true;
        return false;
    }

    @Test
    public void teacherSeesTheStudentsOfHerClass() {
        Activity all = tap(teacher(), R.id.button5);
        ListView list = rows(all, R.id.list, 3);
        // Two of the teacher's students must be listed and the third name must be absent.
        assertTrue(listed(list, "Aarav Kumar") && listed(list, "Rohan Gupta") && !listed(list, "Diya Kumar"));
        // textView23 shows the row count as a plain number, e.g. "3" for three rows.
        assertEquals(String.valueOf(list.getAdapter().getCount()), text(all, R.id.textView23));
    }

    @Test
    public void searchFindsStudentsByPartOfTheirName() {
        Activity search = tap(admin(), R.id.frns);
        // One character is below the two-character minimum, so the search is refused with a toast.
        type(search, R.id.editText1, "K");
        search.findViewById(R.id.button1).performClick();
        assertEquals("Please enter minimum 2 characters", toast());
        type(search, R.id.editText1, "Kumar");
        search.findViewById(R.id.button1).performClick();
        // A surname matches both students who share it but not a student with another surname.
        ListView list = rows(search, R.id.list, 2);
        assertTrue(listed(list, "Aarav Kumar") && listed(list, "Diya Kumar") && !listed(list, "Ishita Singh"));
    }

    @Test // a name with a space reaches the server as typed
    public void searchFindsAStudentByFullName() {
        Activity search = tap(admin(), R.id.frns);
        type(search, R.id.editText1, "Aarav Kumar");
        search.findViewById(R.id.button1).performClick();
        // The full name, space included, must find the student.
        assertTrue(listed(rows(search, R.id.list, 1), "Aarav Kumar"));
    }

    @Test
    public void alumniOfAYear() {
        Activity alumni = tap(admin(), R.id.imagebutton11);
        // Searching with no year picked is refused with the prompt toast.
        alumni.findViewById(R.id.button1).performClick();
        assertEquals("Please select Value from above and then SEARCH", toast());
        pick(alumni, R.id.spinner, "Year");
        pick(alumni, R.id.spinner3, "2024");
        alumni.findViewById(R.id.button1).performClick();
        ListView list = rows(alumni, R.id.list, 1);
        assertTrue(listed(list, "Aman Chauhan"));
        // A student not among that year's alumni must be absent.
        assertTrue(!listed(list, "Aarav Kumar"));
    }

    @Test // a second search before the first answers lists each pupil once
    public void alumniSearchedTwiceListEachPupilOnce() {
        Activity alumni = tap(admin(), R.id.imagebutton11);
        pick(alumni, R.id.spinner, "Year");
        pick(alumni, R.id.spinner3, "2024");
        // Two presses in a row send a second search before the first answers, and the single pupil
        // must still be listed once.
        alumni.findViewById(R.id.button1).performClick();
        alumni.findViewById(R.id.button1).performClick();
        ListView list = rows(alumni, R.id.list, 1);
        // The wait ends when a duplicate row appears or after two seconds of wall time, so a list
        // that stays at one row passes without hanging.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> list.getAdapter().getCount() > 1 || System.currentTimeMillis() > end);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void teacherAddsAStudentAndAdminAddsADriverWhoCanLogIn() {
        Activity add = tap(teacher(), R.id.addnewrecteacher);
        // Submitting with no name gives the empty-name toast.
        add.findViewById(R.id.button1).performClick();
        assertEquals("Name cannot be empty, Please enter a valid name", toast());
        type(add, R.id.name1, "Kavya Nair");
        type(add, R.id.contact1, "9811100077");
        pick(add, R.id.spinner7, "Female");
        add.findViewById(R.id.button1).performClick();
        toastSays("Record Added Successfully");
        // The class list then holds at least four rows, and the new student is among them.
        assertTrue(listed(rows(start(StudentAll.class), R.id.list, 4), "Kavya Nair"));
        Activity search = tap(admin(), R.id.frns);
        type(search, R.id.editText1, "Kavya Nair");
        search.findViewById(R.id.button1).performClick();
        // Searching by the new name shows that the gender picked in the spinner was stored.
        assertEquals("Female", ((iwedCastStudentSearch) rows(search, R.id.list, 1).getAdapter().getItem(0)).getGender());

        // imagebutton4 of the add-record menu opens the driver form, and its passno1 value becomes
        // the driver's login password below.
        Activity driver = tap(tap(admin(), R.id.addnewrecimage), R.id.imagebutton4);
        type(driver, R.id.name1, "Suresh Pal");
        type(driver, R.id.contact1, "9811100088");
        type(driver, R.id.passno1, "drive789");
        type(driver, R.id.enroll1, "UP25CD5678");
        driver.findViewById(R.id.button1).performClick();
        toastSays("Record Added Successfully");
        // The new name and password open DriverPanel, which shows the driver's name in textView1.
        Activity panel = submit(start(DriverLogin.class), "Suresh Pal", "drive789");
        assertTrue(panel instanceof DriverPanel);
        assertEquals("Suresh Pal", text(panel, R.id.textView1));
    }

    /** The phone's contacts as the Android host's contacts provider would give them: one contact with one number. */
    public static class Contacts extends android.content.ContentProvider {
        /** Every cursor this provider gave out. */
        static final java.util.List<android.database.Cursor> given = new java.util.ArrayList<>();

        /**
         * Serves one contact with one phone. A URI whose path contains phones gets a single data1
         * row holding a spaced number; any other URI gets a single row with _id and display_name.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            boolean phones = uri.getPath().contains("phones");
            android.database.MatrixCursor c = new android.database.MatrixCursor(phones ? new String[]{"data1"} : new String[]{"_id", "display_name"});
            c.addRow(phones ? new Object[]{"98111 00099"} : new Object[]{"7", "Tara Joshi"});
            // Every cursor is kept, so a test can check afterwards that the screen closed it.
            given.add(c);
            return c;
        }

        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * Only queries are served; insert returns null, and delete and update report zero rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** A phone without contacts. */
    public static class NoContacts extends Contacts {
        /**
         * An empty cursor with the contact columns stands for a phone with no contacts.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            return new android.database.MatrixCursor(new String[]{"_id", "display_name"});
        }
    }

    @Test // a phone without contacts still closes the "Reading contacts" dialog
    public void noContactsClosesTheReadingDialog() {
        // Registering under ContactsContract's authority routes the screen's contact queries to
        // this provider.
        org.robolectric.Robolectric.buildContentProvider(NoContacts.class).create(android.provider.ContactsContract.AUTHORITY);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        start(read_contacts.class);
        // The dialog is captured right after the start, so the check below is about this one
        // dialog.
        android.app.Dialog reading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Each check first advances the main looper by a second, so delayed work that the screen
        // posted can run before isShowing is read.
        waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return !reading.isShowing();
        });
    }

    @Test
    public void adminImportsAPhoneContactAsAStudent() {
        org.robolectric.Robolectric.buildContentProvider(Contacts.class).create(android.provider.ContactsContract.AUTHORITY);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        Activity contacts = tap(tap(admin(), R.id.addnewrecimage), R.id.imagebutton5);
        ListView list = rows(contacts, R.id.list, 1);
        // A second on the main looper lets work posted while the list was read finish before the
        // spinner is picked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pick(contacts, R.id.spinner, "Silver Customer");
        list.performItemClick(row(list, 0), 0, 0);
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The number shows in the dialog with its space removed: "98111 00099" becomes
        // "9811100099".
        assertEquals("9811100099", ((android.widget.EditText) confirm.findViewById(R.id.mob)).getText().toString());
        // The dialog's negative button is the one that saves the record, as the success toast
        // confirms.
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Record Added Successfully");
        Activity search = start(searchstudent.class);
        type(search, R.id.editText1, "Tara");
        search.findViewById(R.id.button1).performClick();
        // The imported record is found by first name, and its class is read back from the search
        // row.
        assertEquals("Third", ((iwedCastStudentSearch) rows(search, R.id.list, 1).getAdapter().getItem(0)).getClasss());
    }

    @Test // a refused contacts permission closes the "Reading contacts" dialog
    public void refusingTheContactsPermissionClosesTheReadingDialog() {
        read_contacts contacts = start(read_contacts.class);
        // Polls until the screen has asked for the permission, so the denial below answers a
        // request that is still pending.
        waitFor(() -> org.robolectric.Shadows.shadowOf(contacts).getLastRequestedPermission() != null);
        // Delivers a denial for READ_CONTACTS straight to the screen's result handler.
        contacts.onRequestPermissionsResult(444, new String[]{"android.permission.READ_CONTACTS"}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test // the contact and phone cursors are closed once the list is read
    public void readingTheContactsClosesTheirCursors() {
        // given is static and shared by all tests, so it is cleared first; otherwise cursors from
        // earlier tests would be counted.
        Contacts.given.clear();
        org.robolectric.Robolectric.buildContentProvider(Contacts.class).create(android.provider.ContactsContract.AUTHORITY);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        rows(start(read_contacts.class), R.id.list, 1);
        // Two cursors: one from the contacts query and one from the single contact's phones query.
        assertEquals(2, Contacts.given.size());
        for (android.database.Cursor c : Contacts.given) assertTrue(c.isClosed());
    }

    @Test // the screen closed while the contacts are read: the dialog's closing, still pending, finds no dialog
    public void closingTheContactsScreenWhileReadingDoesNotCrash() {
        org.robolectric.Robolectric.buildContentProvider(Contacts.class).create(android.provider.ContactsContract.AUTHORITY);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        // The controller is kept so that the screen can be destroyed later, which start does not
        // allow.
        org.robolectric.android.controller.ActivityController<read_contacts> screen = org.robolectric.Robolectric.buildActivity(read_contacts.class).setup();
        rows(screen.get(), R.id.list, 1);
        // The screen is destroyed once its list is filled.
        screen.destroy();
        // Running the looper for a second lets any dialog-closing work still queued run after the
        // destroy. The test passes if nothing throws.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void adminTagsSiblings() {
        admin();
        // The smsidintent extra carries an id to the screen; the search below checks the tag on
        // the record found by first name.
        Activity tag = start(student_alladmin_sibling.class, new Intent().putExtra("smsidintent", "1003"));
        // Picking the class loads its students, and at least two rows are awaited.
        pick(tag, R.id.spinner1, "Second");
        ListView list = rows(tag, R.id.listView1, 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The checkbox is clicked on the view that the adapter builds for the matching
            // position.
            if (rowText(list, i, R.id.name).equalsIgnoreCase("Kabir Mehta")) row(list, i).findViewById(R.id.checkBox2).performClick();
        }
        // tagnow and then button are pressed in this order, and the toast confirms the save.
        tag.findViewById(R.id.tagnow).performClick();
        tag.findViewById(R.id.button).performClick();
        toastSays("Sibling details updated");
        Activity search = start(searchstudent.class);
        type(search, R.id.editText1, "Rohan");
        search.findViewById(R.id.button1).performClick();
        iwedCastStudentSearch rohan = (iwedCastStudentSearch) rows(search, R.id.list, 1).getAdapter().getItem(0);
        // The tagged pupil's id and name land in the first-sibling fields of the searched record.
        assertEquals("1005", rohan.getFirstsibid());
        assertEquals("Kabir Mehta", rohan.getFirstsibname());
    }

    @Test
    public void adminListsAndAddsStaffWhoseRecordGatesTheirPanel() {
        Activity manage = tap(tap(admin(), R.id.mstaff), R.id.button3);
        ListView staffList = rows(manage, R.id.list, 3);
        assertTrue(listed(staffList, "Sunita Sharma"));
        for (int i = 0; i < staffList.getAdapter().getCount(); i++) {
            iwedCastStaff sunita = (iwedCastStaff) staffList.getAdapter().getItem(i);
            // The three permission flags are joined with spaces: reception No, chat Yes and SMS
            // panel No give "No Yes No".
            if (sunita.getName().equals("Sunita Sharma")) assertEquals("No Yes No", sunita.getReception() + " " + sunita.getChat() + " " + sunita.getSmsPanel());
        }
        // The form is filled from the extras, and only the attendance option is changed on screen
        // before saving.
        Activity add = start(addstaff.class, new Intent().putExtra("sid", "").putExtra("sname", "Meena Rao")
                .putExtra("spass", "meena123").putExtra("spro", "Teacher").putExtra("assi", "Third").putExtra("sec", "B"));
        pick(add, R.id.tattenoption1, "Yes");
        add.findViewById(R.id.button2).performClick();
        toastSays("Staff added successfully");
        Activity panel = staff("Meena Rao", "meena123");
        assertTrue(panel instanceof TeacherPanelTeacher);
        assertTrue(tap(panel, R.id.button3) instanceof attendanceoption); // "Attendance = Yes" as the admin chose
        // button5 was not granted, so pressing it gives the refusal toast and no screen.
        panel.findViewById(R.id.button5).performClick();
        assertEquals("Permission not Granted by Admin", toast());
    }

    @Test // a person given a staff login from the staff list keeps their id, so saving them again updates them
    public void staffLoginFromTheListKeepsThePersonsId() {
        Activity driver = tap(tap(admin(), R.id.addnewrecimage), R.id.imagebutton4);
        type(driver, R.id.name1, "Harish Negi");
        type(driver, R.id.contact1, "9811100089");
        type(driver, R.id.passno1, "drive790");
        driver.findViewById(R.id.button1).performClick();
        toastSays("Record Added Successfully");
        // The same flow runs twice: the first save adds the person as staff, and the second save
        // on the same person updates them.
        for (String said : new String[]{"Staff added successfully", "Staff updated successfully"}) {
            Activity staff = tap(tap(admin(), R.id.mstaff), R.id.button1);
            pick(staff, R.id.spinner1, "Driver");
            ListView list = rows(staff, R.id.list, 1);
            // The staff list shows names in capitals behind a "User - " prefix, and a matching row
            // must exist for the loop to stop.
            int harish = 0;
            while (!rowText(list, harish, R.id.name).equals("User - HARISH NEGI")) harish++;
            // Drains started screens, so follow picks the screen that the row click starts.
            drain(staff);
            // The row click passes harish as the position and 0 as the id.
            list.performItemClick(row(list, harish), harish, 0);
            // button2 on the opened staff form saves the person, and the toast tells an addition
            // from an update.
            follow(staff).findViewById(R.id.button2).performClick();
            toastSays(said);
        }
    }
}
