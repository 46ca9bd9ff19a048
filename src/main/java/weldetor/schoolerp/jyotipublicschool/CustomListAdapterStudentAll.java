/*
 * Binds a list of iwedCastStudentAll records to rows of a ListView and turns taps in each row into
 * other screens. getView fills the row's text, check box and photo from the record at that
 * position. It then attaches listeners for dialling, opening the profile screen, opening the fee
 * screen and opening attendance. Row check boxes write their state back into the record objects in
 * recordItems, so selections are kept in the list rather than in the views. Fee and attendance
 * screens get the student id either as an intent extra or through the "MYSP" shared preferences,
 * depending on the branch.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CustomListAdapterStudentAll extends BaseAdapter {
    /**
     * Taken from the application singleton when the adapter is built; getView fetches it again
     * only if this is still null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Rows are indexed straight into this list by position, and each item's selected flag is read
     * and written here.
     */
    private List<iwedCastStudentAll> recordItems;
    /**
     * Both of these are reassigned on every getView call, so they always hold whatever "MYSP"
     * contained when the latest row was bound.
     */
    SharedPreferences sharedPreferences;
    String fee_software;
    /**
     * Only keeps references; the inflater is created lazily on the first getView call because it
     * needs the activity's system service.
     */
    public CustomListAdapterStudentAll(Activity activity, List<iwedCastStudentAll> recordItems) {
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
        // The id is just the position, so ids are not stable if items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is and only a missing one is inflated. Because of that,
        // every visibility and text below has to be set explicitly for each row, or values from
        // the previous occupant of the view would show through.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_studentall, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        final NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);

        final NetworkImageView thumbNail2 = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail2);
        // Mode 0 is Context.MODE_PRIVATE. fee_software defaults to the empty string, which later
        // selects the default fee screen.
        sharedPreferences = activity.getSharedPreferences("MYSP",0);
        fee_software = sharedPreferences.getString("fee_software","");

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView sec = (TextView) convertView.findViewById(R.id.sec);
        TextView roll = (TextView) convertView.findViewById(R.id.roll);
        TextView contact = (TextView) convertView.findViewById(R.id.mob);
        TextView classs = (TextView) convertView.findViewById(R.id.classs);
        TextView dob = (TextView) convertView.findViewById(R.id.dob);
        TextView enroll = (TextView) convertView.findViewById(R.id.enroll);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox2);

        TextView father = (TextView) convertView.findViewById(R.id.father);
        TextView mother = (TextView) convertView.findViewById(R.id.mother);
        TextView doa = (TextView) convertView.findViewById(R.id.doa);
        TextView oldnew = (TextView) convertView.findViewById(R.id.oldnew);
        TextView religion = (TextView) convertView.findViewById(R.id.religion);
        TextView pass = (TextView) convertView.findViewById(R.id.password);
        TextView alternate = (TextView) convertView.findViewById(R.id.alternate);

        TextView fees = (TextView) convertView.findViewById(R.id.fees);
        TextView attendance = (TextView) convertView.findViewById(R.id.attendance);


        // The check state comes from the model, so a recycled row never keeps the previous row's
        // tick. The item is also stored as the view's tag for code that reads it from the view.
        checkBox.setChecked(recordItems.get(position).isSelected());
        checkBox.setTag(recordItems.get(position));
        final iwedCastStudentAll student = recordItems.get(position);


        // A click already toggles the CheckBox visually, so flipping the item's flag here keeps
        // model and view in step. Other code reads the selection through isSelected on the list
        // items.
        checkBox.setOnClickListener( new View.OnClickListener()   {

            @Override
            public void onClick(View v)   {
                if(recordItems.get(position).isSelected()){
                    recordItems.get(position).setSelected(false);
                }else{
                    recordItems.get(position).setSelected(true);
                }

            }
        });

        name.setText(student.getName());
        dob.setText("DOB "+student.getDob());
        alternate.setText(student.getAlternate());
        // The number is read from the view at click time. ACTION_DIAL only opens the dialer with
        // the number filled in and does not place the call.
        alternate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + alternate.getText().toString()));
                activity.startActivity(intent);
            }
        });
        enroll.setText("Enr "+student.getEnroll());


        classs.setText(student.getClasss());
        // Only records whose profession equals "Student", ignoring case, get section and roll
        // number. Every other profession reuses the section view to show the class.
        if (student.getProfession().equalsIgnoreCase("Student")) {
            // These four markers mean the value is missing, so the view is hidden with INVISIBLE
            // and keeps its space in the layout. For example, "np" hides it, while "b" shows
            // "Sec-B".
            if(student.getSec().equalsIgnoreCase("NA") || student.getSec().equalsIgnoreCase("NP") || student.getSec().equalsIgnoreCase("Not Provided") || student.getSec().equalsIgnoreCase("Not Provid") ) {
                sec.setVisibility(View.INVISIBLE);
            }else
            {
                // VISIBLE is set again because a recycled view may have been hidden for an earlier
                // row.
                sec.setVisibility(View.VISIBLE);
                sec.setText("Sec-" + student.getSec().toUpperCase());
            }

            // The same missing-value markers apply to the roll number, so "12" is shown as
            // "R.No-12".
            if(student.getRollNum().equalsIgnoreCase("NA") || student.getRollNum().equalsIgnoreCase("NP") || student.getRollNum().equalsIgnoreCase("Not Provided") || student.getRollNum().equalsIgnoreCase("Not Provid") ) {
                roll.setVisibility(View.INVISIBLE);
            }
            else
            {
                roll.setVisibility(View.VISIBLE);
                roll.setText("R.No-" + student.getRollNum());
            }
            contact.setText(student.getContact());
            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getText().toString()));
                    activity.startActivity(intent);
                }
            });
        }
        else{
            contact.setText(student.getContact());
            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getText().toString()));
                    activity.startActivity(intent);
                }
            });
            // For non-students the section slot shows the class instead, and the roll text is
            // cleared.
            sec.setVisibility(View.VISIBLE);
            sec.setText(student.getClasss());
            roll.setText("");
        }
        father.setText("Father : " +student.getFather());
        mother.setText("Mother : " +student.getMother());
        doa.setText("DOA "+student.getDoa());
        oldnew.setText(student.getOldNew()+" Admi");
        religion.setText(student.getReligion());
        pass.setText("Pass "+student.getPass());


        // thumbNail2 is the placeholder shown when the student has no photo
        if (student.getImage().contains("None")){
            // contains is case sensitive, so only "None" with a capital N matches here. A
            // lowercase "none" falls through to the exact comparisons further down.
            thumbNail.setVisibility(View.GONE);
            thumbNail2.setVisibility(View.VISIBLE);
        }
        else if (student.getImage().contains("aws")){
            // URLs containing "aws" are loaded exactly as stored, with no scheme rewrite.
            thumbNail.setVisibility(View.VISIBLE);
            thumbNail2.setVisibility(View.GONE);
            thumbNail.setImageUrl(student.getImage(), imageLoader);

        }
        else
           if (student.getImage().equalsIgnoreCase("https://www.erp-portal.example/media/") || student.getImage().equalsIgnoreCase("http://www.erp-portal.example/media/") || student.getImage().equalsIgnoreCase("http://www.erp-portal.example/media/None") || student.getImage().equalsIgnoreCase("") || student.getImage().equalsIgnoreCase("none") ){
               // Reached when the value is only the bare media folder in either scheme, that
               // folder followed by "None", an empty string or "none". In each of these cases the
               // placeholder is shown instead of making a network request.
               thumbNail.setVisibility(View.GONE);
               thumbNail2.setVisibility(View.VISIBLE);
           }else{
               String imageSrc =  student.getImage();
               // Any other portal path is forced to https before loading. For example, an http URL
               // for a file under the portal's media folder becomes the same path on https. URLs
               // on other hosts pass through unchanged.
               String newURL=imageSrc.replace("http://www.erp-portal.example", "https://www.erp-portal.example");
                thumbNail.setVisibility(View.VISIBLE);
               thumbNail2.setVisibility(View.GONE);
               thumbNail.setImageUrl(newURL, imageLoader);
           }
            // The listener is attached whichever image branch ran. When the photo view is GONE it
            // cannot receive taps, so in that case only the name opens the profile.
            thumbNail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Profession is checked again at tap time. Students get the full record
                        // passed to SendSms, while everyone else opens SendSmsTeaView with just
                        // the id and image.
                        if (student.getProfession().toString().equalsIgnoreCase("student")){
                            Intent intent = new Intent(activity, SendSms.class);
                            // Every field travels as a separate extra under these keys, so the
                            // receiving screen must read the same key names. Renaming a key here
                            // means renaming it there too.
                            intent.putExtra("smsidintent", student.getCdiaryId());
                            intent.putExtra("smsnameintent", student.getName());
                            intent.putExtra("smsclassintent", student.getClasss());

                            intent.putExtra("smsrollno", student.getRollNum());
                            intent.putExtra("smsregis_num", student.getRegisNum());
                            intent.putExtra("smsschoolhouse", student.getSchoolHouse());
                            intent.putExtra("smsbusno", student.getBusNo());
                            intent.putExtra("smscontactnumber", student.getContact());

                            intent.putExtra("smsdob", student.getDob());
                            intent.putExtra("smsfather", student.getFather());
                            intent.putExtra("smsheight", student.getHeight());
                            intent.putExtra("smsweight", student.getWeight());
                            intent.putExtra("smsbloodgroup", student.getBloodGroup());
                            intent.putExtra("smspennumber", student.getPennumber());
                            intent.putExtra("smsrfid", student.getRfid());
                            intent.putExtra("smsdoa", student.getDoa());
                            intent.putExtra("smsenrollnumber", student.getEnroll());
                            intent.putExtra("smsstatusvalue", student.getToken());
                            intent.putExtra("smssrnumber", student.getSrnumber());
                            intent.putExtra("smsfamily_id", student.getFamily_id());
                            intent.putExtra("smsmother", student.getMother());
                            intent.putExtra("smsaddress", student.getAddress());
                            intent.putExtra("smsguardian", student.getGuardian());
                            intent.putExtra("smslast_school", student.getLastSchool());
                            intent.putExtra("smspass", student.getPass());
                            intent.putExtra("smssection", student.getSec());


                            intent.putExtra("smsinschool", student.getInSchool());
                            intent.putExtra("smsadharcard", student.getAdharCard());
                            intent.putExtra("smscategory", student.getCategory());
                            intent.putExtra("smsgender", student.getGender());
                            intent.putExtra("smsright_to_education", student.getRightToEducation());
                            intent.putExtra("smsreligion", student.getReligion());
                            intent.putExtra("smsoldnewadmission", student.getOldNew());
                            intent.putExtra("smstransport", student.getTransport());
                            intent.putExtra("smsalternatenumber", student.getAlternate());
                            intent.putExtra("smstcissued", student.getTcIssued());
                            intent.putExtra("smstcissueddate", student.getTcIssuedDate());
                            intent.putExtra("smsnationality", student.getNationality());
                            intent.putExtra("smsnccscout", student.getNccScout());
                            intent.putExtra("smsemail", student.getEmail());
                            intent.putExtra("smslastclass", student.getLastClass());
                            intent.putExtra("smsmessage", student.getMessage());
                            intent.putExtra("smsProfession", student.getProfession());
                            // putExtra on a key that is already present replaces its value. Both
                            // writes use the same getters, so the intent carries the same values
                            // either way.
                            intent.putExtra("smssrnumber", student.getSrnumber());
                            intent.putExtra("smsfamily_id", student.getFamily_id());
                            intent.putExtra("smsimageintent", student.getImage());
                            intent.putExtra("firstsibid", student.getFirstsibid());
                            intent.putExtra("firstsibname", student.getFirstsibname());
                            intent.putExtra("secondsibid", student.getSecondsibid());
                            intent.putExtra("secondsibname", student.getSecondsibname());
                            intent.putExtra("thirdsibid", student.getThirdsibid());
                            intent.putExtra("thirdsibname", student.getThirdsibname());

                            activity.startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(activity, SendSmsTeaView.class);
                            intent.putExtra("smsid", student.getCdiaryId());
                            intent.putExtra("smsimage", student.getImage());
                            activity.startActivity(intent);
                        }
                }
            });
        // Tapping the name launches the same screens with the same extras as tapping the photo.
        // Changes to one listener usually need to be mirrored in the other.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (student.getProfession().toString().equalsIgnoreCase("student")){
                    Intent intent = new Intent(activity, SendSms.class);
                    intent.putExtra("smsidintent",student.getCdiaryId() );
                    intent.putExtra("smsnameintent",student.getName() );
                    intent.putExtra("smsclassintent", student.getClasss());
                    intent.putExtra("smsrollno",student.getRollNum());
                    intent.putExtra("smsregis_num",student.getRegisNum() );

                    intent.putExtra("smsschoolhouse",student.getSchoolHouse());
                    intent.putExtra("smsbusno",student.getBusNo() );
                    intent.putExtra("smscontactnumber",student.getContact());
                    intent.putExtra("smsdob",student.getDob());
                    intent.putExtra("smssrnumber",student.getSrnumber());
                    intent.putExtra("smsfamily_id",student.getFamily_id());

                    intent.putExtra("smspennumber",student.getPennumber());
                    intent.putExtra("smsfather",student.getFather());
                    intent.putExtra("smsheight",student.getHeight());
                    intent.putExtra("smsweight",student.getWeight());
                    intent.putExtra("smsbloodgroup",student.getBloodGroup());

                    intent.putExtra("smsrfid",student.getRfid());
                    intent.putExtra("smsdoa",student.getDoa());
                    intent.putExtra("smsenrollnumber",student.getEnroll());
                    intent.putExtra("smsstatusvalue",student.getToken());

                    intent.putExtra("smsmother",student.getMother());
                    intent.putExtra("smsaddress",student.getAddress());
                    intent.putExtra("smsguardian",student.getGuardian());
                    intent.putExtra("smslast_school",student.getLastSchool());
                    intent.putExtra("smspass",student.getPass());
                    intent.putExtra("smssection",student.getSec());

                    intent.putExtra("smsinschool",student.getInSchool());
                    intent.putExtra("smsadharcard",student.getAdharCard());
                    intent.putExtra("smscategory",student.getCategory());
                    intent.putExtra("smsgender",student.getGender());
                    intent.putExtra("smsright_to_education",student.getRightToEducation());
                    intent.putExtra("smsreligion",student.getReligion());
                    intent.putExtra("smsoldnewadmission",student.getOldNew());
                    intent.putExtra("smstransport",student.getTransport());
                    intent.putExtra("smsalternatenumber",student.getAlternate());
                    intent.putExtra("smstcissued",student.getTcIssued());
                    intent.putExtra("smstcissueddate",student.getTcIssuedDate());
                    intent.putExtra("smsnationality",student.getNationality());
                    intent.putExtra("smsnccscout",student.getNccScout());
                    intent.putExtra("smsemail",student.getEmail());
                    intent.putExtra("smslastclass",student.getLastClass());
                    intent.putExtra("smsmessage",student.getMessage());
                    intent.putExtra("smsProfession",student.getProfession());
                    intent.putExtra("smsimageintent", student.getImage());
                    intent.putExtra("firstsibid", student.getFirstsibid());
                    intent.putExtra("firstsibname", student.getFirstsibname());
                    intent.putExtra("secondsibid", student.getSecondsibid());
                    intent.putExtra("secondsibname", student.getSecondsibname());
                    intent.putExtra("thirdsibid", student.getThirdsibid());
                    intent.putExtra("thirdsibname", student.getThirdsibname());
                    activity.startActivity(intent);

                } else {
                    Intent intent = new Intent(activity, SendSmsTeaView.class);
                    intent.putExtra("smsid", student.getCdiaryId());
                    intent.putExtra("smsimage", student.getImage());
                    activity.startActivity(intent);
                }
            }
        });
        classs.setText(student.getClasss());
        // The fee screen depends on the stored fee_software value, compared ignoring case. "Quick"
        // and "Quicknew" share one screen, "Quicksw" has its own, and anything else, including an
        // empty value, goes to the default screen.
        if (fee_software.equalsIgnoreCase("Quick") || fee_software.equalsIgnoreCase("Quicknew")) {
            fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quick fee screens receive the student id and address as extras ("stuid",
                    // "saddress") along with the basic details.
                    Intent intent = new Intent(activity, feestructurequickstudentadmin.class);
                    intent.putExtra("sname", student.getName());
                    intent.putExtra("sclass", student.getClasss());
                    intent.putExtra("ssec", student.getSec());
                    intent.putExtra("sfather", student.getFather());
                    intent.putExtra("soldnew", student.getOldNew());
                    intent.putExtra("smother", student.getMother());
                    intent.putExtra("scontact", student.getContact());
                    intent.putExtra("stuid", student.getCdiaryId());
                    intent.putExtra("saddress", student.getAddress());
                    intent.putExtra("senroll", student.getEnroll());
                    activity.startActivity(intent);
                }
            });
        }else if (fee_software.equalsIgnoreCase("Quicksw")){
                fees.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, feestructurequickstudentadminsw.class);
                        intent.putExtra("sname", student.getName());
                        intent.putExtra("sclass", student.getClasss());
                        intent.putExtra("ssec", student.getSec());
                        intent.putExtra("sfather", student.getFather());
                        intent.putExtra("soldnew", student.getOldNew());
                        intent.putExtra("smother", student.getMother());
                        intent.putExtra("scontact", student.getContact());
                        intent.putExtra("stuid", student.getCdiaryId());
                        intent.putExtra("saddress", student.getAddress());
                        intent.putExtra("senroll", student.getEnroll());
                        activity.startActivity(intent);
                    }
                });
            }
        else {
            fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, feestructureadmin.class);
                    intent.putExtra("sname", student.getName());
                    intent.putExtra("sclass", student.getClasss());
                    intent.putExtra("ssec", student.getSec());
                    intent.putExtra("sfather", student.getFather());
                    intent.putExtra("soldnew", student.getOldNew());
                    intent.putExtra("smother", student.getMother());
                    intent.putExtra("scontact", student.getContact());
                    // The default fee screen gets the id through the "stuid" preference rather
                    // than an extra. commit writes the value synchronously, so it is stored before
                    // the new activity starts and reads it.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("stuid", student.getCdiaryId());
                    editor.commit();
                    activity.startActivity(intent);

                }
            });
        }

            attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CompleteAttenAdminPer.class);

                    // Attendance also passes the student id only through preferences, under
                    // "attenid", and it is committed before the screen is started for the same
                    // reason.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("attenid", student.getCdiaryId());
                    editor.commit();
                    activity.startActivity(intent);
                }
            });



            // The same, now fully bound view is returned so the ListView can display it and later
            // recycle it.
            return convertView;
    }
}
