package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.meetingui.MeetingUIHelper;

/**
 * Live class: joins the meeting of a live-class row through the video part, as "studentname". The meeting id is
 * the meeting's number or its link (the number is the link's last part); the conference comes up in this process
 * for that meeting, which asks for the name and password before joining, and the meeting screen opens with them
 * (and the link). A row of the meeting the user is in already goes to the running meeting screen, which keeps the
 * meeting. A row without a meeting number cannot be joined.
 */
public class MainActivity2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String meetingId = getIntent().getStringExtra("meetingid");
        Uri link = meetingId == null ? null : Uri.parse(meetingId.trim());
        String number = link == null || link.getLastPathSegment() == null ? "" : link.getLastPathSegment().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            Toast.makeText(this, "Meeting id missing", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        ConfInstance running = ConfContextHolder.getInstance().instances.get(ConfContextHolder.DEFAULT_TYPE);
        boolean inThisMeeting = VideoBoxApplication.getNonNullInstance().isConfProcessReady() && running != null
                && running.isConfConnected() && running.getConfNumber() == Long.parseLong(number);
        if (!inThisMeeting) {
            VideoBoxApplication.getNonNullInstance().stopConfService();
            ConfDrivingState.getInstance().reset();
            VideoBoxApplication.getNonNullInstance().startConfService();
            ConfInstance conf = ConfContextHolder.getInstance().getConfInstance();
            conf.confNumber = Long.parseLong(number);
            conf.needUserConfirmToJoin = true;
        }

        Intent meeting = new Intent(this, MeetingUIHelper.getConfActivityClass())
                .putExtra(ConfActivity.EXTRA_SCREEN_NAME, getIntent().getStringExtra("studentname"))
                .putExtra(ConfActivity.EXTRA_PASSWORD, getIntent().getStringExtra("meetingpassword"));
        if (link.getScheme() != null) {
            meeting.setData(link);
        }
        if (inThisMeeting) {
            // the meeting screen running that meeting takes the row (ConfActivity is singleTop)
            meeting.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        startActivity(meeting);
        finish();
    }
}
