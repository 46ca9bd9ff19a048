/*
 * Binds each iwedCastVisitor record to a list_row_task row showing when the task was set, the task
 * text, its status, the teacher with their class, and who assigned it. Rows are display-only and
 * get no listeners.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class
CustomListAdapterTask extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastVisitor> recordItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterTask(Activity activity, List<iwedCastVisitor> recordItems) {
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused, and every text is overwritten below, so no stale values
        // remain.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_task, null);




        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView task = (TextView) convertView.findViewById(R.id.task);
        TextView status = (TextView) convertView.findViewById(R.id.status);
        TextView teacherName = (TextView) convertView.findViewById(R.id.teachername);
        TextView teacherClass = (TextView) convertView.findViewById(R.id.teacherclass);


        // getting data for the row
        iwedCastVisitor item = recordItems.get(position);
        teacherClass.setText("Assigned By " + item.getAssignedby());
        // Shown as teacher and class joined by " @ ", for example "X @ 5A".
        teacherName.setText(item.getTeacherName() + " @ " + item.getTeacherclass());
        task.setText(item.getTask());
        // Four spaces pad each side of the status text inside its label.
        status.setText("    "+item.getStatus()+"    ");

time.setText(item.getTeacherdatetime());


        return convertView;




    }



}
