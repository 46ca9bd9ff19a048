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
        iwedCastFeedback record = new iwedCastFeedback();
        record.setName(obj.getString("name") + " " + obj.getString("mobile"));
        record.setFeedback(obj.getString("message"));
        record.setFor1(obj.getString("date"));
        return record;
    }
}
