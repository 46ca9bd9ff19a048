/*
 * Checks the admin calendar: an event is added through the calendar menu, found by title in the
 * month list, and removed from the delete list after a confirm. Dates are built from the current
 * day, so the event falls in the month the calendar shows. The first test also has a malformed
 * date refused, and the second uses a date written without leading zeros.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Calendar: the admin adds an event, schoolcalendar shows it in its month, deletecalendar removes it. */
public class CalendarTest extends StaffTestBase {

    /** The titles of the events the list shows. */
    private static String titles(ListView list) {
        // Joins the titles with newlines. Callers search the result with contains, so a title that
        // is part of a longer one also matches.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(((iwedCastCalendar) list.getAdapter().getItem(i)).getTitle()).append('\n');
        return out.toString();
    }

    @Test
    public void adminAddsAnEventThatTheCalendarShowsAndDeletesIt() {
        Activity menu = tap(admin(), R.id.calendar);
        Activity add = tap(menu, R.id.button2);
        // Month 13 cannot exist, so the add is refused with the format toast.
        type(add, R.id.editText1, "31/13/2026");
        add.findViewById(R.id.button1).performClick();
        toastSays("Please enter the date as dd/mm/yyyy");
        // Today's date in dd/MM/yyyy, so the event lands in the current month, which the list
        // shows.
        type(add, R.id.editText1, new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()));
        type(add, R.id.editText2, "Science fair");
        add.findViewById(R.id.button1).performClick();
        toastSays("Event added successfully");
        assertTrue(titles(rows(tap(menu, R.id.button1), R.id.list, 1)).contains("Science fair"));

        Activity delete = tap(menu, R.id.button3);
        ListView list = rows(delete, R.id.list, 4);
        int row = 0;
        while (!((iwedCastCalendar) list.getAdapter().getItem(row)).getTitle().equals("Science fair")) row++;
        list.performItemClick(row(list, row), row, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toastSays("Event deleted successfully");
        // Polls until the title is gone, because the list refreshes some time after the delete.
        waitFor(() -> !titles(list).contains("Science fair"));
    }

    @Test // a valid date typed without leading zeros (1/M/yyyy) files the event in its own month
    public void eventDatedWithoutLeadingZerosShowsInItsMonth() {
        Activity menu = tap(admin(), R.id.calendar);
        Activity add = tap(menu, R.id.button2);
        // Gives the first day of the current month with an unpadded day and month, such as 1/3/
        // for the third month.
        type(add, R.id.editText1, new SimpleDateFormat("1/M/yyyy", Locale.ENGLISH).format(new Date()));
        type(add, R.id.editText2, "Sports day");
        add.findViewById(R.id.button1).performClick();
        toastSays("Event added successfully");
        assertTrue(titles(rows(tap(menu, R.id.button1), R.id.list, 1)).contains("Sports day"));

        ListView list = rows(tap(menu, R.id.button3), R.id.list, 1);
        int row = 0;
        while (!((iwedCastCalendar) list.getAdapter().getItem(row)).getTitle().equals("Sports day")) row++;
        list.performItemClick(row(list, row), row, row);
        // The event is removed again once it has been seen in its month.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toastSays("Event deleted successfully");
    }
}
