/*
 * Tests the driver's login and panel, the login hub that replays a saved driver login, the
 * transport admin's pupil list for one vehicle, and the map screen that follows reported
 * locations. Location availability is switched through Settings.Secure LOCATION_MODE on the
 * Robolectric application's content resolver. This lets the panel's handling of location settings
 * be driven without a device. Most tests call schoolHome() before opening DriverLogin.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

/** The driver's panel; the pupils a vehicle carries, as the transport admin sees them. */
public class DriverTest extends StaffTestBase {

    /**
     * Collects each row's pupil name; on these rows the name is read through getTime of the notice
     * row type, so this helper depends on that field carrying the name.
     */
    private static List<String> pupils(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((iwedCastNotice) list.getAdapter().getItem(i)).getTime());
        return names;
    }

    @Test
    public void driverLogsInSeesHisPupilsOpensTheMapAndLogsOut() {
        schoolHome();
        Activity login = start(DriverLogin.class);
        type(login, R.id.editText1, "Aarav Kumar");
        type(login, R.id.editText2, "aarav123");
        login.findViewById(R.id.button1).performClick();
        // A student's credentials typed on the driver login must be refused.
        toastSays("Wrong username or password");
        Activity panel = submit(start(DriverLogin.class), "Ramesh Yadav", "drive123");
        assertEquals("Ramesh Yadav", text(panel, R.id.textView1));
        assertEquals("Driver", text(panel, R.id.textView2));

        // The spinner's combined "PickUp/Drop" entry counts as no choice: tapping button2 with it
        // selected only shows a toast.
        pick(panel, R.id.spinner, "PickUp/Drop");
        panel.findViewById(R.id.button2).performClick();
        assertEquals("Please select either PickUp or Drop", toast());
        pick(panel, R.id.spinner, "PickUp");
        // With location mode off, the same tap is expected to start the system location settings
        // screen instead of the map.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        drain(panel);
        panel.findViewById(R.id.button2).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(panel).getNextStartedActivity().getAction());
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // A copy of the map screen's intent, carrying the chosen direction under pickdropvalue.
        Intent map = new Intent(tap(panel, R.id.button2).getIntent());
        assertEquals("PickUp", map.getStringExtra("pickdropvalue"));

        List<String> names = pupils(rows(tap(panel, R.id.imagebutton9), R.id.list, 2));
        // Only the pupils of this driver's vehicle are listed: two named pupils must be present
        // and a third must be absent.
        assertTrue(names.contains("Aarav Kumar") && names.contains("Rohan Gupta") && !names.contains("Ishita Singh"));

        panel.findViewById(R.id.button8).performClick();
        assertEquals("Subscribed to receive notifications from School", toast());
        // After a successful subscribe the button's label flips to UnSubscribe.
        assertEquals("UnSubscribe", text(panel, R.id.button8));

        panel.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        assertEquals(DriverLogin.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        // Logout must leave an empty saved driver name under a key ending in the school name; the
        // default "x" tells a missing key apart from a stored empty value.
        assertEquals("", prefs().getString("alreadylogindrivernameJyoti Public School", "x"));
    }

    @Test // LoginRestaurant: a saved driver login is sent before the phone's token has come
    public void loginHubLogsTheSavedDriverIn() {
        schoolHome();
        submit(start(DriverLogin.class), "Ramesh Yadav", "drive123");
        Activity hub = start(LoginRestaurant.class);
        drain(hub);
        hub.findViewById(R.id.imagebutton4).performClick();
        // peekNextStartedActivity leaves the started activity in place, so follow(hub) can still
        // take it after the wait.
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals("Ramesh Yadav", text(follow(hub), R.id.textView1));
    }

    @Test
    public void transportAdminSeesThePupilsOfAVehicle() {
        admin();
        Activity list = start(showtranslistadmin.class, new Intent().putExtra("vno", "UP25AB1234"));
        List<String> names = pupils(rows(list, R.id.list, 2));
        assertTrue(names.contains("Aarav Kumar") && names.contains("Diya Kumar") && !names.contains("Kabir Mehta"));
        Intent sms = tap(list, R.id.textView16).getIntent();
        // The SMS screen's numbers extra is a comma-joined list, so one number followed by a comma
        // is looked for.
        assertTrue(sms.getStringExtra("numbers").contains("9811100001,"));
    }

    @Test // the map screen follows the driver: each location the phone reports shows there
    public void driversMapFollowsHisLocation() {
        schoolHome();
        Activity panel = submit(start(DriverLogin.class), "Ramesh Yadav", "drive123");
        pick(panel, R.id.spinner, "Drop");
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Fine-location permission and high-accuracy mode are both set before the map screen
        // opens, so it can receive locations; the cast relies on button2 starting mapshowdriverold
        // for a Drop run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        mapshowdriverold map = (mapshowdriverold) tap(panel, R.id.button2);
        android.location.Address place = new android.location.Address(java.util.Locale.ENGLISH);
        place.setAddressLine(0, "Civil Lines, Bareilly");
        // The geocoder's shadow answers with one address, so the label is expected to read that
        // address line, a newline, then latitude and longitude.
        shadowOf(map.geocoder).setFromLocation(List.of(place));
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(28.367);
        here.setLongitude(79.43);
        shadowOf((android.location.LocationManager) map.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        // Idling the main looper delivers the simulated location and any work it posts before the
        // label is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Civil Lines, Bareilly\n28.367, 79.43", text(map, R.id.latlongLocation));
    }
}
