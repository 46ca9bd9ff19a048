package weldetor.schoolerp.jyotipublicschool;

import org.json.JSONException;
import org.json.JSONObject;

/** The messages sent to the school from ContactSchool and myquery (pref contactschoolurl): who, the message and when. */
public class contactbyshow extends CheckFeedback {
    public contactbyshow() {
        title = "Contact By";
        url = "contactschoolurl";
    }

    @Override
    protected iwedCastFeedback row(JSONObject obj) throws JSONException {
        iwedCastFeedback movie = new iwedCastFeedback();
        movie.setName(obj.getString("name") + " " + obj.getString("mobile"));
        movie.setFeedback(obj.getString("message"));
        movie.setFor1(obj.getString("date"));
        return movie;
    }
}
