package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;

import java.util.List;

/**
 * Lists exam formats for checking marks; the rows are the same as CustomListAdapterMarksList's.
 */
public class CustomListAdapterThought extends CustomListAdapterMarksList {
    public CustomListAdapterThought(Activity activity, List<iwedCastdeletethought> recordItems) {
        super(activity, recordItems);
    }
}
