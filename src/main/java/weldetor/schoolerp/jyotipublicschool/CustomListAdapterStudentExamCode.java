/*
 * Builds one ListView row per exam from the item at that position, filling six text views with the
 * subject, marks, exam code, title, time and the start–end window. getCount and getItem read the
 * caller's list directly, since the constructor stores that list without copying it. getView
 * inflates the row layout only when no recycled view is offered, and it reuses one inflater after
 * the first call.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterStudentExamCode extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;//serves to inflate the list contents
    private List<iwedCastNotice> recordItems;//we pass on our list here as argument
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    String tname,tpass,tclass,schoolcode;


    /**
     * The list reference is kept as given, so after the caller changes it, notifyDataSetChanged is
     * needed before the row count and contents follow.
     */
    public CustomListAdapterStudentExamCode(Activity activity, List<iwedCastNotice> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;
    }

    @Override
    public int getCount() {
        return recordItems.size();
    }

    @Override
    public Object getItem(int location) {
        return recordItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are added or removed above a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched lazily on the first getView and cached in the field for all
        // later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is; every text view is overwritten below, so no text from
        // the row's earlier item survives.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_examcodestudent, null);


        //LETS DEFINE ALL THE VIEWS IN THE ROW
        TextView examsubject = (TextView) convertView.findViewById(R.id.examsubject);
        TextView examcode = (TextView) convertView.findViewById(R.id.examcode);
        TextView exammarks= (TextView) convertView.findViewById(R.id.exammarks);
        TextView examtime= (TextView) convertView.findViewById(R.id.examtime);
        TextView examtitle = (TextView) convertView.findViewById(R.id.examtitle);
        TextView timing = (TextView) convertView.findViewById(R.id.timing);

        // Login values are read from the "MYSP" preferences into fields on every bind; a missing
        // key comes back as an empty string.
        sharedPreferences = activity.getSharedPreferences("MYSP", Activity.MODE_PRIVATE);
        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass","");
        schoolcode = sharedPreferences.getString("number","");

        // getting complete available notice row data for the row
        final iwedCastNotice m = recordItems.get(position);//current row view for list

        //ASSIGNING VALUE TO THEM BELOW
        examsubject.setText("SUBJECT - " +m.getExamSubject());
        // The marks text ends in a comma and a space, for example "MARKS - 50, ".
        exammarks.setText("MARKS - "+m.getExamMarks()+", ");
        examcode.setText("EXAMCODE - "+m.getExamCode());
        examtitle.setText(m.getExamTitle());
        examtime.setText("TIME - "+m.getExamTime());
        // The window is shown as start and end joined by " - ", for example "10:00 - 11:00".
        timing.setText(m.getStartExam()+" - "+m.getEndExam());


        return convertView;
    }

}
