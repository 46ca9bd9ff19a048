package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J-T29: reception finds a visitor by mobile number and completes the gate pass with the pupil and a photo. */
public class ReceptionTest extends StaffTestBase {

    @Test
    public void receptionFindsTheVisitorAndCompletesTheGatePass() {
        Activity visitors = tap(tap(admin(), R.id.imagebutton152), R.id.button1);
        type(visitors, R.id.editText2, "9811100001");
        ListView list = rows(visitors, R.id.list, 1);
        assertEquals("RAJESH KUMAR", rowText(list, 0, R.id.name));
        assertEquals("Purpose - Meet class teacher", rowText(list, 0, R.id.purpose));

        Activity pass = start(visitorrecordcomplete.class, new Intent().putExtra("vid", "1701"));
        waitFor(() -> text(pass, R.id.name).equals("Rajesh Kumar"));
        pick(pass, R.id.spinner1, "First");
        ListView pupils = rows(pass, R.id.listView1, 3);
        int aarav = 0;
        while (!((iwedCastStudentAll) pupils.getAdapter().getItem(aarav)).getName().equals("Aarav Kumar")) aarav++;
        pupils.performItemClick(row(pupils, aarav), aarav, aarav);
        assertEquals("Aarav Kumar", text(pass, R.id.halfdaytextname));
        pass.findViewById(R.id.halfdaybuttonname).performClick();
        toastSays("Record updated successfully");
        ShadowToast.reset();
        photograph(pass, R.id.stuimg);
        assertEquals("Image selected Successfully", toast());
        pass.findViewById(R.id.uploadimg).performClick();
        toastSays("Record updated successfully");

        Activity again = start(visitorrecordcomplete.class, new Intent().putExtra("vid", "1701"));
        waitFor(() -> text(again, R.id.sname).equals("Aarav Kumar"));
        assertEquals("First", text(again, R.id.sclass));
        assertTrue(again.findViewById(R.id.thumbnail2).getVisibility() == android.view.View.VISIBLE);
    }
}
