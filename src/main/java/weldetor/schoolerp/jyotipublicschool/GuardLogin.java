package weldetor.schoolerp.jyotipublicschool;

/**
 * Opened from AttendanceActivity, LoginRestaurant when no guard login is saved. Sends the typed login/password the way AttendanceActivity.GuardLogin
 * re-sends a saved one; on success it saves the login (alreadyloginguard*) and opens GuardPanel.
 */
public class GuardLogin extends ReceptionLogin {
    public GuardLogin() {
        super(R.layout.screen_guardlogin, "Guard Login", "guard", "Guard", GuardPanel.class);
    }
}
