/*
 * Covers a teacher changing a homework entry and a pupil's pickup time, then sending a message;
 * the staff chat showing only the signed-in person's messages; and a student commenting on a
 * lesson, viewing the bus, and a user registering from the home page. named finds rows by partial
 * text. Every change is checked by reading a list again after a fresh tap or start.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

/** Others: homework and transport changed, a staff message (the gate pass: ReceptionTest), a lesson comment, a bus's place, the app user's registration. */
public class OtherScreensTest extends StaffTestBase {

    private static int named(ListView list, int id, String text) {
        // Unlike find in the other tests, this matches rows that merely contain the text, and the
        // loop has no bound of its own.
        for (int i = 0; ; i++) if (rowText(list, i, id).contains(text)) return i;
    }

    private static ListView homework(Activity panel) {
        Activity chk = tap(panel, R.id.button1117);
        // A month and a day are picked before button11 asks for that day's homework.
        pick(chk, R.id.spinner, "September");
        pick(chk, R.id.spinner3, "22");
        chk.findViewById(R.id.button11).performClick();
        return rows(chk, R.id.list, 1);
    }

    @Test
    public void staffChangeHomeworkAndTransportAndSendAMessage() {
        Activity panel = teacher();
        ListView list = homework(panel);
        // The list's context is the homework check screen, which is needed to follow the row tap.
        Activity chk = (Activity) list.getContext();
        drain(chk);
        list.performItemClick(row(list, 0), 0, 0);
        Activity change = follow(chk);
        assertEquals("Mathematics: Addition", text(change, R.id.editText1));
        type(change, R.id.editText2, "Solve exercise 3.3.");
        change.findViewById(R.id.button1).performClick();
        toastSays("Homework updated successfully");
        // homework opens a new check screen, so the changed description is read back afresh.
        assertEquals("Solve exercise 3.3.", rowText(homework(panel), 0, R.id.description));

        Activity vehicles = tap(panel, R.id.vehicletracktransport);
        ListView vlist = rows(vehicles, R.id.list, 1);
        drain(vehicles);
        vlist.performItemClick(row(vlist, 0), 0, 0);
        Activity pupils = follow(vehicles);
        ListView plist = rows(pupils, R.id.list, 3);
        int rohan = named(plist, R.id.time, "ROHAN GUPTA");
        plist.performItemClick(row(plist, rohan), rohan, 0);
        Activity modify = follow(pupils);
        type(modify, R.id.editText2, "07:40 AM");
        modify.findViewById(R.id.button1).performClick();
        toastSays("Transport updated successfully");
        // A fresh pupils screen is started with the same vehicle number in vno instead of reusing
        // the earlier one.
        plist = rows(start(showtranslistadmin.class, new Intent().putExtra("vno", "UP25AB1234")), R.id.list, 3);
        assertEquals("PickUp Time: 07:40 AM", rowText(plist, named(plist, R.id.time, "ROHAN GUPTA"), R.id.pickup));

        Activity chat = tap(panel, R.id.chatstea);
        type(chat, R.id.editText1, "admin");
        type(chat, R.id.editText2, "Class First picnic on Friday");
        chat.findViewById(R.id.button1).performClick();
        ListView messages = rows(chat, R.id.list, 1);
        // Message rows are prefixed "Message: ".
        assertEquals("Message: Class First picnic on Friday", rowText(messages, named(messages, R.id.msg, "picnic"), R.id.msg));
    }

    @Test // the staff chat lists only the messages that the logged-in person sent or received
    public void staffChatListsOnlyOwnMessages() {
        Activity chat = tap(admin(), R.id.chats);
        type(chat, R.id.editText1, "Rakesh Verma");
        type(chat, R.id.editText2, "Collect the exam papers");
        chat.findViewById(R.id.button1).performClick();
        toastSays("Record added successfully");
        Activity mine = tap(teacher(), R.id.chatstea);
        type(mine, R.id.editText1, "admin");
        type(mine, R.id.editText2, "Timetable noted");
        mine.findViewById(R.id.button1).performClick();
        ListView list = mine.findViewById(R.id.list);
        StringBuilder shown = new StringBuilder();
        // Each poll clears the builder first, so texts from earlier polls are not counted twice.
        waitFor(() -> {
            shown.setLength(0);
            for (int i = 0; i < list.getCount(); i++) shown.append(rowText(list, i, R.id.msg));
            return shown.toString().contains("Timetable noted");
        });
        // The shown text is the failure message, so a failure lists what the chat held.
        assertFalse(shown.toString(), shown.toString().contains("exam papers"));
    }

    @Test
    public void aStudentCommentsOnALessonSeesTheBusAndTheUserRegisters() {
        Activity panel = JobsBase.studentLogin("Rohan Gupta", "rohan123");
        Activity lessons = start(splashmainstu.class);
        ListView list = rows(lessons, R.id.list, 1);
        int addition = named(list, R.id.topic, "Addition");
        drain(lessons);
        // The comment is started from the addcomment view inside the matched lesson's row.
        row(list, addition).findViewById(R.id.addcomment).performClick();
        Activity comment = follow(lessons);
        type(comment, R.id.editText1, "Nice lesson");
        comment.findViewById(R.id.button1).performClick();
        toastSays("Comment added successfully");
        list = rows(start(splashmainstu.class), R.id.list, 1);
        assertEquals("Nice lesson", rowText(list, named(list, R.id.topic, "Addition"), R.id.comment2)); // the first place holds a comment already

        Activity vehicles = tap(tap(panel, R.id.trackvehi), R.id.myvehicle);
        ListView vlist = rows(vehicles, R.id.list, 1);
        drain(vehicles);
        row(vlist, 0).findViewById(R.id.startnavi).performClick();
        Activity bus = follow(vehicles);
        // The bus screen's text fills in later; the wait ends once it starts with the vehicle,
        // location and driver lines.
        waitFor(() -> text(bus, R.id.screen_text).startsWith("Vehicle - UP25AB1234\nLocation - Civil Lines route\nDriver - Ramesh Yadav"));

        Activity home = schoolHome();
        Activity register = tap(tap(home, R.id.registerforexam), R.id.imageview);
        type(register, R.id.editText1, "Meena Kumar");
        type(register, R.id.editText2, "9811100055");
        type(register, R.id.editText3, "meena@example.com");
        type(register, R.id.editText4, "meena1");
        register.findViewById(R.id.button1).performClick();
        assertEquals("Registered successfully", toast());
        // button7 on the home page is tapped after the registration, and the test then waits for
        // the subscriber endpoint's reply to include the new email.
        home.findViewById(R.id.button7).performClick();
        waitFor(() -> JobsBase.server("/api/2150/subscriber/").contains("meena@example.com"));
        assertTrue(JobsBase.server("/api/2150/subscriber/").contains("9811100055"));
    }
}
