/*
 * Shows each iwedCastStudentAll record as a card with its upper-cased name and a selection
 * checkbox. Each bind copies the record's name, id and class into the holder's string fields and
 * sets the checkbox from the record's selected flag. A checkbox tap flips that flag in the
 * caller's list, so selection lives in the records rather than in the recycled views. A tap on the
 * card opens SendSms with the holder's id, name and class as extras.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardViewDataAdapter extends RecyclerView.Adapter<CardViewDataAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the caller's
     * later changes show after a notify.
     */
    private List<iwedCastStudentAll> recordItems = new ArrayList<iwedCastStudentAll>();
    /**
     * The static ViewHolder listener has no adapter instance to read this from, so it uses its
     * own view's context instead.
     */
    private Activity activity=null;

    public CardViewDataAdapter(Activity a, List<iwedCastStudentAll> d) {
        activity = a;
        recordItems = d;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_row, null);
        ViewHolder viewHolder = new ViewHolder(layoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Upper-casing is for display only; versionName below keeps the original case.
        holder.tvVersionName.setText(recordItems.get(position).getName().toString().toUpperCase());

        // Holders are recycled, so these strings are rewritten on each bind and a card tap sends
        // whichever record was last bound.
        holder.versionName = recordItems.get(position).getName().toString();
        holder.versionId = recordItems.get(position).getCdiaryId().toString();
        holder.versionClass = recordItems.get(position).getClasss().toString();

        // Setting the state on each bind stops a recycled checkbox from showing the previous row's
        // tick.
        holder.chkbox.setChecked(recordItems.get(position).isSelected());
        holder.chkbox.setTag(recordItems.get(position));

        holder.chkbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself on click, so flipping the flag here
                // (true to false, false to true) keeps the record in step with the view.
                if (recordItems.get(position).isSelected()) {
                    recordItems.get(position).setSelected(false);
                } else {
                    recordItems.get(position).setSelected(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordItems.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvVersionName;
        public CheckBox chkbox;
        public String versionName;
        public String versionClass;
        public String versionId;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvVersionName = (TextView) itemLayoutView.findViewById(R.id.tvVersionName);
            chkbox = (CheckBox) itemLayoutView.findViewById(R.id.checkBox2);

            // The listener is set once per holder and reads the fields at click time, so it stays
            // correct after rebinding.
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent= new Intent(view.getContext(),SendSms.class);
                    intent.putExtra("smsidintent",versionId);
                    intent.putExtra("smsnameintent",versionName);
                    intent.putExtra("smsclassintent",versionClass);
                    view.getContext().startActivity(intent);
                }

            });
        }
    }


}
