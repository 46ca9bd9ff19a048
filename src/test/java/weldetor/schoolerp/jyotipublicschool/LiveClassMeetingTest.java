package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.conference.ui.scene.content.ActiveSpeakerFragment;
import com.belrozo.videobox.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;

/** Issue 12: a live class of the student's list joins its meeting through the video part. */
public class LiveClassMeetingTest extends JobsBase {

    @Before
    public void noConference() {
        VideoBoxApplication.getNonNullInstance().stopConfService();
    }

    @Test // J-30 and J-01: the row's meeting asks for name and password, is joined, and shows the active speaker
    public void liveClassRowJoinsItsMeeting() {
        Activity live = tap(studentLogin("Ishita Singh", "ishita123"), R.id.buttononline);
        rows(live, R.id.list);
        ((ListView) live.findViewById(R.id.list)).performItemClick(null, 0, 0);
        FragmentActivity meeting = (FragmentActivity) follow(follow(live));

        ConfInstance conf = ConfContextHolder.getInstance().getConfInstance();
        assertEquals(2150001L, conf.getConfNumber());
        assertTrue(conf.isConfConnected());
        assertEquals("Ishita Singh-First", conf.getMyself().getScreenName());
        assertEquals("Ishita Singh-First", PreferenceUtil.readStringValue("screen_name", ""));
        Fragment main = meeting.getSupportFragmentManager().findFragmentById(R.id.confContentFrame);
        assertTrue(main.getChildFragmentManager().findFragmentById(R.id.mainFrameLayout) instanceof ActiveSpeakerFragment);
    }

    @Test // a row whose meeting id was left empty opens no meeting
    public void emptyMeetingIdOpensNoMeeting() {
        Activity classScreen = open(MainActivity2.class, new Intent().putExtra("meetingid", " ").putExtra("studentname", "Aarav"));
        assertEquals("Meeting id missing", toast());
        assertTrue(classScreen.isFinishing());
        assertNull(started(classScreen));
        assertTrue(ConfContextHolder.getInstance().instances.isEmpty());
    }
}
