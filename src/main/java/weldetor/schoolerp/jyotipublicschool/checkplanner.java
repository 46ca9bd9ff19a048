package weldetor.schoolerp.jyotipublicschool;

import org.json.JSONException;
import org.json.JSONObject;

/** The teachers' planners (pref checkplannerurl): who, class and subject, the plan and when it is for. */
public class checkplanner extends CheckFeedback {
    public checkplanner() {
        title = "Check Planner";
        url = "checkplannerurl";
    }

    @Override
    protected iwedCastFeedback row(JSONObject obj) throws JSONException {
        iwedCastFeedback record = super.row(obj);
        record.setName(obj.getString("name") + " - " + obj.getString("class") + " " + obj.getString("subject"));
        return record;
    }
}
