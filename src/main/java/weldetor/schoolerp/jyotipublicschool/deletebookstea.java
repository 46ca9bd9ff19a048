package weldetor.schoolerp.jyotipublicschool;

import java.util.Map;

/** A teacher deletes books, as deletebooks, from those of her own class. */
public class deletebookstea extends deletebooks {
    @Override
    protected Map<String, String> params() {
        Map<String, String> params = super.params();
        params.put("classdetail", sharedPreferences.getString("multiadminclass", ""));
        return params;
    }
}
