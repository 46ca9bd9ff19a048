/*
 * Shows one row per iwedCastStudentAll record and turns taps on a row into navigation to other
 * screens. Each getView call inflates or reuses a row, rereads three permission flags from the
 * "MYSP" preferences, and attaches listeners that capture that row's record. Tapping the photo or
 * name, the fees label, or the attendance label writes student fields into the same preferences
 * and starts SendSmsStu, a fee screen or the attendance screen, so those preferences carry data to
 * the next screen. The checkbox flips the record's own selected flag, so the caller's list keeps
 * the selection.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class
CustomListAdapterStudent_All extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Listeners read these fields when clicked, not when created, so they act on the values from
     * the most recent getView call.
     */
    String fee_software,feesoption,attenpermission;
SharedPreferences sharedPreferences;
    /**
     * The constructor keeps the caller's list itself, so checkbox changes made here are visible to
     * whoever passed it in.
     */
    private List<iwedCastStudentAll> recordItems;
    /**
     * Taken once at construction; getView fetches it again if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListAdapterStudent_All(Activity activity, List<iwedCastStudentAll> recordItems) {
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
        // The row position serves as the id, so ids shift whenever the list changes order or size.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater is fetched lazily on the first row and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row still holds the previous record's state, which is why every visibility,
        // text, check state and listener below is set again on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_student_all, null);


        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView)
                convertView
                        .findViewById(R.id.thumbnail);
        NetworkImageView thumbNail2 = (NetworkImageView)
                convertView
                        .findViewById(R.id.thumbnail2);
sharedPreferences = activity.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        fee_software=sharedPreferences.getString("fee_software","");
        feesoption=sharedPreferences.getString("multiadminfee","");
        attenpermission=sharedPreferences.getString("multiadmintatten","");
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView classs = (TextView) convertView.findViewById(R.id.classs);
        TextView sec = (TextView) convertView.findViewById(R.id.sec);
        final TextView roll = (TextView) convertView.findViewById(R.id.roll);
        CheckBox chkBox = (CheckBox) convertView.findViewById(R.id.checkBox2);
        final TextView mobile = (TextView) convertView.findViewById(R.id.mob);
        final TextView pass = (TextView) convertView.findViewById(R.id.password);
        TextView fees = (TextView) convertView.findViewById(R.id.fees);
        TextView attendance = (TextView) convertView.findViewById(R.id.attendance);

        // Restores the check state from the record, because a recycled CheckBox may still show
        // another row's state.
        chkBox.setChecked(recordItems.get(position).isSelected());

        chkBox.setTag(recordItems.get(position));
        final iwedCastStudentAll item = recordItems.get(position);
        // The CheckBox toggles its own checked state on click, and this flips the model flag to
        // match, keeping the two in step for the captured position.
        chkBox.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                if(recordItems.get(position).isSelected()){
                    recordItems.get(position).setSelected(false);
                }else
                    recordItems.get(position).setSelected(true);

            }
        });


        name.setText(item.getName().toUpperCase());


        // Branches are tried in order. A value containing "None" shows the placeholder. One
        // containing "aws" is loaded as given. Empty, "None" in any case, or the bare media folder
        // URL shows the placeholder. Anything else is loaded after switching the portal host to
        // https. Because contains is case-sensitive, "none" skips the first branch and is caught
        // by the third.
        if (item.getImage().contains("None"))
        {
            thumbNail2.setVisibility(View.VISIBLE);
            thumbNail.setVisibility(View.GONE);

        }
        else if (item.getImage().contains("aws")) {

            thumbNail2.setVisibility(View.GONE);
            thumbNail.setVisibility(View.VISIBLE);


            thumbNail.setImageUrl(item.getImage(), imageLoader);
        }  else if (item.getImage().equalsIgnoreCase("https://www.schoolportal.example/media/") || item.getImage().equalsIgnoreCase("http://www.schoolportal.example/media/") || item.getImage().equalsIgnoreCase("http://www.schoolportal.example/media/None") || item.getImage().equalsIgnoreCase("") || item.getImage().equalsIgnoreCase("None") ) {

            thumbNail2.setVisibility(View.VISIBLE);
            thumbNail.setVisibility(View.GONE);


        } else {
            //https and http image check for profile image
            String ht=item.getImage();
            // Only the http form of the portal host is replaced, so URLs on other hosts pass
            // through unchanged.
            String image=ht.replace("http://www.schoolportal.example","https://www.schoolportal.example");
            thumbNail2.setVisibility(View.GONE);
            thumbNail.setVisibility(View.VISIBLE);
            thumbNail.setImageUrl(image, imageLoader);


        }
// The SMS screen gets no intent extras. It reads these four smsid/smsname/smsclass/smsimage values
// from preferences, and commit writes them synchronously before the activity starts.
thumbNail.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, SendSmsStu.class);
        String smsid = item.getCdiaryId();
        String smsname = item.getName();
        String smsclass = item.getClasss();
        String smsimage = item.getImage();
        SharedPreferences.Editor e=sharedPreferences.edit();
        e.putString("smsid",smsid);
        e.putString("smsname",smsname);
        e.putString("smsclass",smsclass);
        e.putString("smsimage",smsimage);
        e.commit();

        activity.startActivity(i);

    }
});
        // Same hand-off as the photo tap, so tapping either the name or the photo opens the SMS
        // screen for this student.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, SendSmsStu.class);
                String smsid = item.getCdiaryId();
                String smsname = item.getName();
                String smsclass = item.getClasss();
                String smsimage = item.getImage();
                SharedPreferences.Editor e=sharedPreferences.edit();
                e.putString("smsid",smsid);
                e.putString("smsname",smsname);
                e.putString("smsclass",smsclass);
                e.putString("smsimage",smsimage);
                e.commit();

                activity.startActivity(i);

            }
        });
        // These placeholder values hide the section with INVISIBLE, which keeps its space in the
        // layout. Other values are prefixed and upper-cased, so "b" shows as "Sec-B".
        if (item.getSec().equalsIgnoreCase("NA")||item.getSec().equalsIgnoreCase("NP")||item.getSec().equalsIgnoreCase("Not Provided")||item.getSec().equalsIgnoreCase("Not Provid")){
            sec.setVisibility(View.INVISIBLE);
        }
        else{
            sec.setVisibility(View.VISIBLE);
            sec.setText("Sec-"+item.getSec().toUpperCase());
        }
        // Same placeholder test as the section; a roll value of "12" shows as "R.No-12".
        if (item.getRollNum().equalsIgnoreCase("NA")||item.getRollNum().equalsIgnoreCase("NP")||item.getRollNum().equalsIgnoreCase("Not Provided")||item.getRollNum().equalsIgnoreCase("Not Provid")){
            roll.setVisibility(View.INVISIBLE);
        }
        else{
            roll.setVisibility(View.VISIBLE);
            roll.setText("R.No-"+item.getRollNum());
        }


        mobile.setText(item.getContact());
        pass.setText("Password-"+item.getPass());

        // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
        // number is read from the TextView at tap time.
        mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // method to run when button is clicked
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:"+mobile.getText().toString()));
                activity.startActivity(callIntent);

            }
        });

   classs.setText(item.getClasss());
        // Picks the fee screen from the fee_software setting. "Quick" or "Quicknew" allows
        // multiadminfee values "Yes" or "Both", while any other software allows only "Yes". For
        // example, "Both" opens the quick screen but gets the toast on the other path.
        if (fee_software.equalsIgnoreCase("Quick") || fee_software.equalsIgnoreCase("Quicknew")) {
            fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feesoption.equalsIgnoreCase("Yes")||feesoption.equalsIgnoreCase("Both")) {
                        // The quick fee screen gets every student detail, including the id,
                        // address and enrolment, as intent extras.
                        Intent i = new Intent(activity, feestructurequickstudentteacher.class);
                        i.putExtra("sname", item.getName());
                        i.putExtra("sclass", item.getClasss());
                        i.putExtra("ssec", item.getSec());
                        i.putExtra("sfather", item.getFather());
                        i.putExtra("soldnew", item.getOldNew());
                        i.putExtra("smother", item.getMother());
                        i.putExtra("scontact", item.getContact());
                        i.putExtra("stuid", item.getCdiaryId());
                        i.putExtra("saddress", item.getAddress());
                        i.putExtra("senroll", item.getEnroll());

                        activity.startActivity(i);
                    } else
                        Toast.makeText(activity, "Permission not allowed", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feesoption.equalsIgnoreCase("Yes")) {
                        Intent i = new Intent(activity, feestructureadmin.class);
                        i.putExtra("sname", item.getName());
                        i.putExtra("sclass", item.getClasss());
                        i.putExtra("ssec", item.getSec());
                        i.putExtra("sfather", item.getFather());
                        i.putExtra("soldnew", item.getOldNew());
                        i.putExtra("smother", item.getMother());
                        i.putExtra("scontact", item.getContact());
                        // The admin fee screen gets the student id through the "stuid" preference
                        // rather than as an extra, so it is committed before starting.
                        SharedPreferences.Editor e=sharedPreferences.edit();
                        e.putString("stuid",item.getCdiaryId());
                        e.commit();

                        activity.startActivity(i);
                    } else
                        Toast.makeText(activity, "Permission not allowed", Toast.LENGTH_LONG).show();
                }
            });


        }
        // Gated by the multiadmintatten flag; the student id travels through the "attenid"
        // preference, which is committed before the attendance screen starts.
        attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attenpermission.equalsIgnoreCase("Yes")) {
                    Intent i = new Intent(activity, CompleteAttenAdminPerTeacher.class);
                    SharedPreferences.Editor e=sharedPreferences.edit();
                    e.putString("attenid",item.getCdiaryId());
                    e.commit();

                    activity.startActivity(i);
                } else
                    Toast.makeText(activity, "Permission not allowed", Toast.LENGTH_LONG).show();

            }
        });
        return convertView;
    }





}
