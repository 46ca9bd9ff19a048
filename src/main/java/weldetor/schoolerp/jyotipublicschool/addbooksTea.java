package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** A teacher adds a book, as addbooks, for her own class unless she names another. */
public class addbooksTea extends addbooks {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Teacher - Add Books");
        classdetail.setText(sharedPreferences.getString("multiadminclass", ""));
    }
}
