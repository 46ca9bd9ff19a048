/*
 * Shows a list of online-learning posts, one row per iwedCastpadhe record, with up to two comments
 * each, and wires each row's buttons to open the post's link, download its file, add a comment or
 * delete the user's own comment. getView fills a recycled row, reads the current student id and
 * school code from the "MYSP" SharedPreferences, and picks one action mode from the link's URL
 * extension or its link type. Link clicks start an ACTION_VIEW intent and then post delayed Volley
 * calls through a Handler: a "viewedby" record after 20 s and, in some modes, a "view" count after
 * 3 s. Downloads run in the DownloadFile AsyncTask, and the adapter field count lets only one run
 * at a time until onPostExecute reopens it. Every Volley request goes through the AppController
 * queue with a 20 s timeout and one retry, and the delete calls show a ProgressDialog that
 * hidePDialog dismisses on response or error.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseAdapter over a caller-supplied record list; the row buttons call back into the private
 * request methods below, which share the adapter's fields.
 */
public class CustomListAdapterpadheStu extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list passed to the constructor, held as the same reference; getCount, getItem and
     * getView read it directly, so changes to it show after the adapter is told the data changed.
     */
    private List<iwedCastpadhe> recordItems;
    /**
     * Only one dialog reference is kept: a second delete tap before the first finishes replaces
     * it, and hidePDialog then dismisses only the newer one.
     */
    private ProgressDialog pDialog;
    /**
     * Replaced with a new Handler on every getView call; click listeners read the field when
     * tapped, so delayed posts go to whichever Handler was created last, all on the thread that
     * calls getView.
     */
    Handler handler;
    /**
     * Current student id from SharedPreferences, refreshed on each getView; it decides which
     * delete buttons show and is sent as "studentid" by both delete requests.
     */
    String multistuId;
    /**
     * School code from the "number" preference; sent by the delete requests, while the attendance
     * requests send the item's own school code instead.
     */
    String schoolcode;
    SharedPreferences sharedPreferences;
    /**
     * Set by the download click just before DownloadFile starts; the task reads this field, not
     * its argument, to name the saved file.
     */
    String fileName ="";
    String fileExtension ="";
    // "1" while no download is running, "0" while one is in progress
    String count ="1";
    String fileUrl;



    /**
     * Stores the references only; the inflater is obtained lazily on the first getView call.
     */
    public CustomListAdapterpadheStu(Activity activity, List<iwedCastpadhe> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;

    }

    @Override
    public int getCount() {
        // One row per record; an empty list gives an empty view.
        return recordItems.size();
    }

    @Override
    public Object getItem(int location) {
        return recordItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try
        {
            // Fetched once from the activity and then reused for every row.
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A non-null convertView is a recycled row, so every view below must be set in each
            // branch or it keeps the previous record's state.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.list_row_padhe_stu, null);

        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
            return convertView;
        }


        try
        {
            // Created here on the calling thread, which is the UI thread for adapter callbacks, so
            // delayed runnables run there and may touch views and show toasts.
            handler = new Handler();
            TextView schoolname = (TextView) convertView
                    .findViewById(R.id.schoolname);
            TextView topic = (TextView) convertView.findViewById(R.id.topic);
            TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
            TextView subject = (TextView) convertView
                    .findViewById(R.id.subject);
            TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
            TextView views = (TextView) convertView
                    .findViewById(R.id.totalviews);
            TextView message = (TextView) convertView
                    .findViewById(R.id.message);

            TextView download = (TextView) convertView
                    .findViewById(R.id.download);
            TextView addcomment = (TextView) convertView
                    .findViewById(R.id.addcomment);
            TextView studentname1 = (TextView) convertView
                    .findViewById(R.id.studentname1);
            TextView comment1 = (TextView) convertView
                    .findViewById(R.id.comment1);
            TextView commentdate1= (TextView) convertView
                    .findViewById(R.id.commentdate1);
            TextView deletecomment1= (TextView) convertView
                    .findViewById(R.id.deletecomment1);
            TextView deletecomment2= (TextView) convertView
                    .findViewById(R.id.deletecomment2);

            TextView studentname2 = (TextView) convertView
                    .findViewById(R.id.studentname2);
            TextView comment2 = (TextView) convertView
                    .findViewById(R.id.comment2);
            TextView commentdate2= (TextView) convertView
                    .findViewById(R.id.commentdate2);
            TextView downld = (TextView) convertView
                    .findViewById(R.id.downld);

            ImageView mediaicon = (ImageView) convertView
                    .findViewById(R.id.mediaicon);


            // Mode 0 is Context.MODE_PRIVATE; a missing key gives an empty string, which matches
            // no real student id in the delete checks below.
            sharedPreferences = activity.getSharedPreferences("MYSP", 0);
            multistuId = sharedPreferences.getString("multistuId", "");
            schoolcode = sharedPreferences.getString("number", "");



            // getting record data for the row
            final   iwedCastpadhe item = recordItems.get(position);

            // The school name is prefixed with "By ", e.g. "By Central School".
            schoolname.setText("By "+item.getSchoolname());


            topic.setText(item.getTopic());
            classdetail.setText(item.getClassdetail());
            subject.setText(item.getSubject());
            message.setText(item.getMessage());

            views.setText(item.getViews());



           datetime.setText(item.getDatetime());

            // Opens the addcomment activity for this post; the post is identified only by the
            // "videoid" extra.
            addcomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent  = new Intent(activity.getApplicationContext(),addcomment.class);
                    intent.putExtra("videoid",item.getVideoid());
                    activity.startActivity(intent);

                }
            });

            // "NA" and "deleted" (any case) both mean there is no first comment to show, so its
            // name, text and date views are hidden.
            if(item.getStudentName().equalsIgnoreCase("NA") || item.getStudentName().equalsIgnoreCase("deleted") )
            {
                studentname1.setVisibility(View.GONE);
                comment1.setVisibility(View.GONE);
                commentdate1.setVisibility(View.GONE);

            }
            else
            {
                studentname1.setVisibility(View.VISIBLE);
                // Name, class and profession are joined with " @ ", e.g. "Asha @ 5A @ Student".
                studentname1.setText(item.getStudentName()+" @ "+ item.getStudentClass()+" @ "+item.getProfession());
                comment1.setVisibility(View.VISIBLE);
                // The first time this view is bound, its default text colors are kept in the tag
                // so a recycled row can restore them; without this a row once colored for a
                // non-student would keep that color.
                if(comment1.getTag() == null)
                {
                    comment1.setTag(comment1.getTextColors());
                }
                // Any profession other than "Student" (case ignored) gets the fixed highlight
                // color, e.g. "Teacher" is highlighted and "STUDENT" restores the saved default.
                if(!item.getProfession().equalsIgnoreCase("Student"))
                {
                    comment1.setTextColor(Color.parseColor("#1AC603"));
                }
                else
                {
                    comment1.setTextColor((ColorStateList) comment1.getTag());
                }
                comment1.setText(item.getComment());
                commentdate1.setVisibility(View.VISIBLE);
                commentdate1.setText(item.getCommentdatetime());
            }
            // The first comment's delete button shows only when getStudentId3 equals the logged-in
            // multistuId and the first comment is not marked "deleted".
            if(!item.getStudentId3().equalsIgnoreCase(multistuId) || item.getStudentName().equalsIgnoreCase("deleted"))
            {
               deletecomment1.setVisibility(View.GONE);

            }
            else
            {
                deletecomment1.setVisibility(View.VISIBLE);

            }
            // The second comment's delete button uses getStudentId2 and getStudentName2 in the
            // same way: shown only for the logged-in student's own, undeleted comment.
            if(!item.getStudentId2().equalsIgnoreCase(multistuId) || item.getStudentName2().equalsIgnoreCase("deleted"))
            {
                deletecomment2.setVisibility(View.GONE);

            }
            else
            {
                deletecomment2.setVisibility(View.VISIBLE);

            }
            // Same rule as the first comment: "NA" or "deleted" hides the second comment's three
            // views.
            if(item.getStudentName2().equalsIgnoreCase("NA") || item.getStudentName2().equalsIgnoreCase("deleted") )
            {
                studentname2.setVisibility(View.GONE);
                comment2.setVisibility(View.GONE);
                commentdate2.setVisibility(View.GONE);

            }
            else
            {
                studentname2.setVisibility(View.VISIBLE);
                studentname2.setText(item.getStudentName2()+" @ "+item.getStudentClass2()+" @ "+item.getProfession2());
                comment2.setVisibility(View.VISIBLE);
                if(comment2.getTag() == null)
                {
                    comment2.setTag(comment2.getTextColors());
                }
                // Same color rule as the first comment, using the second comment's profession and
                // its own saved default colors.
                if(!item.getProfession2().equalsIgnoreCase("Student"))
                {
                    comment2.setTextColor(Color.parseColor("#1AC603"));
                }
                else
                {
                    comment2.setTextColor((ColorStateList) comment2.getTag());
                }
                comment2.setText(item.getComment2());

                commentdate2.setVisibility(View.VISIBLE);
                commentdate2.setText(item.getCommentdatetime2());

            }
            // The separate download button starts visible; the youtube, online class, Live and NA
            // branches hide it again.
            downld.setVisibility(View.VISIBLE);
            // Branches are tested in order and the first match wins; extensions are found as
            // substrings anywhere in the URL, so "notes.pdf?v=2" still counts as a PDF, and
            // extension checks run before any link-type check.
            if(item.getVideourl().indexOf(".pdf")!=-1) {

                mediaicon.setVisibility(View.GONE);
                download.setText("Download .pdf File");
                download.setTextColor(Color.parseColor("#E37818"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            // Opens the link in whatever app handles it; if none does,
                            // startActivity throws and the catch below shows a toast.
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);

                            // Posted only after startActivity returns, so a failed launch sends
                            // neither request; the runnable keeps its item, so it still fires
                            // after 20 s even if this row is recycled in the meantime.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);

                            // The view-count call fires 3 s after the launch, well before the 20 s
                            // attendance call.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OnlineLearningviews(item.getVideoid());
                                }
                            }, 3000);

                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
            else if(item.getVideourl().indexOf(".jpg")!=-1) {
                mediaicon.setVisibility(View.GONE);
                download.setText("Download .jpg File");
                download.setTextColor(Color.parseColor("#E37818"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OnlineLearningviews(item.getVideoid());
                                }
                            }, 3000);


                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            else if(item.getVideourl().indexOf(".doc")!=-1 && item.getVideourl().indexOf(".docx")==-1) {
                mediaicon.setVisibility(View.GONE);
                download.setText("Download .doc File");
                download.setTextColor(Color.parseColor("#E37818"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OnlineLearningviews(item.getVideoid());
                                }
                            }, 3000);

                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }


            else if(item.getVideourl().indexOf(".jpeg")!=-1) {
                mediaicon.setVisibility(View.GONE);
                download.setText("Download .jpeg File");
                download.setTextColor(Color.parseColor("#E37818"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OnlineLearningviews(item.getVideoid());
                                }
                            }, 3000);

                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }


            else if(item.getVideourl().indexOf(".docx")!=-1) {
                mediaicon.setVisibility(View.GONE);
                download.setText("Download .docx File");
                download.setTextColor(Color.parseColor("#E37818"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);



                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            else if(item.getVideourl().indexOf(".xls")!=-1) {
                mediaicon.setVisibility(View.GONE);
                download.setText("Download .xls File");
                download.setTextColor(Color.parseColor("#E37818"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);



                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            else if(item.getVideourl().indexOf(".csv")!=-1) {
                mediaicon.setVisibility(View.GONE);
                download.setText("Download .csv File");
                download.setTextColor(Color.parseColor("#E37818"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);



                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }


            else if(item.getLinktype().equalsIgnoreCase("youtube")) {
                mediaicon.setVisibility(View.GONE);
                downld.setVisibility(View.GONE);
                download.setText("YOUTUBE Video, view it");
                download.setTextColor(Color.parseColor("#ff0000"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);

                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }



            else if(item.getLinktype().equalsIgnoreCase("Online Class") || item.getLinktype().equalsIgnoreCase("Online Cla")) {
                mediaicon.setVisibility(View.GONE);
                downld.setVisibility(View.GONE);
                download.setText("click to join Online Class");
                download.setTextColor(Color.parseColor("#ff0000"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid meeting",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }



            else if(item.getLinktype().equalsIgnoreCase("Videos")) {
                // Video posts use three controls: the media icon opens the link and records
                // attendance, the views text opens the link inside the app's webview activity, and
                // the download text opens it externally and also counts a view.
                mediaicon.setVisibility(View.VISIBLE);
                mediaicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);

                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }

                    }
                });
                views.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Intent intent =
                                    new Intent(activity,webview.class);
                            intent.putExtra("url",item.getVideourl());
                            activity.startActivity(intent);
                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }
                    }
                });
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);


                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OnlineLearningviews(item.getVideoid());
                                }
                            }, 3000);
                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }

                    }
                });
                // Set after the listeners, so this row reads "Open in Browser" even though earlier
                // branches set other labels on recycled views.
                download.setText("Open in Browser");
            }
            else if(item.getLinktype().equalsIgnoreCase("Live")) {
                mediaicon.setVisibility(View.GONE);
                download.setText("START LIVE CLASS");
                downld.setVisibility(View.GONE);

                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OnlineLearningviews(item.getVideoid());
                                }
                            }, 3000);

                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
            else if(item.getLinktype().equalsIgnoreCase("NA")) {
                mediaicon.setVisibility(View.GONE);
                downld.setVisibility(View.GONE);

                download.setText("Only readable Content");
                download.setOnClickListener(null);
                views.setOnClickListener(null);
            }

            else {
                mediaicon.setVisibility(View.GONE);
                download.setText("Open in Browser");
                download.setTextColor(Color.parseColor("#13B3CF"));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        try{
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(""+item.getVideourl()));
                            activity.startActivity(intent);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningAttendance2(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                                }
                            }, 20000);



                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    OnlineLearningviews(item.getVideoid());

                                }
                            }, 3000);
                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }


            // Shows the dialog first and then sends the request; the request's response and error
            // handlers both call hidePDialog to close it.
            deletecomment1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pDialog = new ProgressDialog(activity);
                    pDialog.setMessage("deleting...");
                    pDialog.show();
                    deletecommentnow1(item.getVideoid());
                }
            });
            // Deletes the second comment; the request differs from the first only in the
            // "commentdeletevalue" sent.
            deletecomment2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pDialog = new ProgressDialog(activity);
                    pDialog.setMessage("deleting...");
                    pDialog.show();
                    deletecommentnow2(item.getVideoid());
                }
            });


            // count acts as a one-download gate: "1" lets a download start and switches it to "0",
            // and DownloadFile.onPostExecute sets it back to "1".
            downld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(count.equalsIgnoreCase("1"))
                    {
                        count ="0";
                        Toast.makeText(activity.getApplicationContext(), "File is downloading in background and you can check in My Files after download", Toast.LENGTH_LONG).show();
                        fileName = item.getVideourl().substring(item.getVideourl().lastIndexOf('/') + 1, item.getVideourl().length());
                        // Takes the text from the last '.', e.g. ".pdf" for the example above; the
                        // URL must contain a dot or substring throws here.
                        fileExtension = item.getVideourl().substring(item.getVideourl().lastIndexOf("."));
                        // The download runs off the UI thread; it is started before the attendance
                        // post, which is queued independently and fires after 20 s whether or not
                        // the download has finished.
                        new DownloadFile().execute(item.getVideourl());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Uses the download variant of the attendance call, which marks
                                // the student name with a "-D" suffix.
                                OnlineLearningAttendance(item.getVideoid(),item.getMultiStuId(),item.getMultiStuName(),item.getMultiStuPass(),item.getSchoolcode(),item.getMobilenumber());
                            }
                        }, 20000);



                    }
                    else
                    {
                        Toast.makeText(activity.getApplicationContext(), "One file is already downloading in background", Toast.LENGTH_LONG).show();

                    }
                }
            });



        }
        catch(ActivityNotFoundException e) {
            Toast.makeText(activity,"Not a valid Url, please ask Teacher to provide valid URL",Toast.LENGTH_LONG).show();
        }


        // Returns the same row object that was passed in or inflated, now bound to this position.
        return convertView;
    }

    /**
     * Streams the given URL into the EduPortal folder under external storage; doInBackground
     * returns the byte count on success or null on any exception, and onPostExecute reports the
     * outcome and reopens the download gate.
     */
    class DownloadFile extends AsyncTask<String, Integer, Long> {
        String PATH;
        String targetFileName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Long doInBackground(String... InputStream) {
            InputStream inputstream = null;
            OutputStream outputstream = null;
            try {
                URL url = new URL(InputStream[0]);
                URLConnection connection = url.openConnection();
                // This connection is used only for the content length; url.openStream below opens
                // a second connection for the body.
                connection.connect();
                Math.random();
                targetFileName=fileName;
                // An empty name gets the fallback "cd" so the output path is not just the folder.
                if(targetFileName.equalsIgnoreCase(""))
                {
                    targetFileName="cd";
                }
                // Only "%20" is decoded, e.g. "Unit%201.pdf" becomes "Unit 1.pdf"; other percent
                // escapes stay in the name.
                targetFileName=targetFileName.replaceAll("%20"," ");

                // getContentLength returns -1 when the server sends no length, which makes the
                // progress values below negative.
                int file_length = connection.getContentLength();
                // The public external storage root, so the file lands outside the app's private
                // storage in an "EduPortal" folder.
                PATH = Environment.getExternalStorageDirectory() + "/EduPortal/";
                File folder = new File(PATH);
                if (!folder.exists()) {
                    // mkdir creates only this last level; its result is ignored, and if creation
                    // fails the FileOutputStream below throws and the task returns null.
                    folder.mkdir();//If there is no folder it will be created.
                }
                inputstream = new BufferedInputStream(url.openStream());
                // An existing file with the same name is overwritten.
                outputstream = new FileOutputStream(PATH + targetFileName);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Copies in 1024-byte chunks; progress is a percentage, e.g. 512000 of 1024000
                // bytes gives 50, and a content length of 0 causes an ArithmeticException that
                // ends the task with a null result.
                while ((count = inputstream.read(data)) != -1) {
                    total += count;
                    publishProgress((int) (total * 100 / file_length));
                    outputstream.write(data, 0, count);
                }
                outputstream.flush();
                outputstream.close();
                inputstream.close();
                // The byte count signals success; the streams are closed again in the finally
                // block, where closeQuietly ignores the repeat.
                return total;
            }
            catch (Exception e) {
            }
            finally {
                // Runs on both the success and failure paths, so an exception in the copy loop
                // still releases both streams.
                closeQuietly(outputstream);
                closeQuietly(inputstream);
            }
            // Reached after any caught exception; a null result makes onPostExecute show the
            // failure toast.
            return null;
        }

        protected void onPostExecute(String fileUrl) {


        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }
        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            count ="1";
            if (result == null) {
                Toast.makeText(activity.getApplicationContext(), "File could not be downloaded", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "File Downloaded in Phone Memory, EduPortal Folder", Toast.LENGTH_LONG).show();
            }

        }
    }




    /**
     * Records that a student viewed a post by downloading it: same "viewedby" request as
     * OnlineLearningAttendance2 except the name gets a "-D" suffix, e.g. "Asha" is sent as
     * "Asha-D"; the server's reply is shown as a toast, and errors are ignored.
     */
    private void OnlineLearningAttendance(final String videoid, final String multiid, final String multiname, final String multipass, final String schoolcode, final String mobilenumber) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.erp-portal.example/multitask/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Volley delivers responses on the main thread, so showing a toast here is
                // allowed; the raw server text is shown to the user.
                Toast.makeText(activity.getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley builds the POST body from this map when it sends the request, using the
                // final arguments captured here.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "viewedby");
                params.put("videoid", videoid);
                params.put("studentname", multiname+"-D");
                params.put("studentid", multiid);
                params.put("studentpass", multipass);
                params.put("uploaddetails", mobilenumber);
                params.put("schoolcode", schoolcode);

                return params;

            }

        };


        // The timeout is in milliseconds and one retry is allowed; with the default multiplier of
        // 1 the retry waits 20000 + 20000 × 1 = 40000 ms, so a failing call can take about 60 s
        // before the error listener runs.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Requests are queued in the app-wide Volley queue from AppController and run
        // asynchronously, so this method returns at once.
        AppController.getInstance().addToRequestQueue(strReq);

    }



    /**
     * Records a "viewedby" attendance for a link opened from the list, sending the student name
     * unchanged; the reply is toasted, and errors are ignored.
     */
    private void OnlineLearningAttendance2(final String videoid, final String multiid, final String multiname, final String multipass, final String schoolcode, final String mobilenumber) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.erp-portal.example/multitask/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Toast.makeText(activity.getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "viewedby");
                params.put("videoid", videoid);
                params.put("studentname", multiname);
                params.put("studentid", multiid);
                params.put("studentpass", multipass);
                params.put("uploaddetails", mobilenumber);
                params.put("schoolcode", schoolcode);

                return params;

            }

        };


        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Increments the view count for a post: sends task "view" with only the video id to a
     * different path from the two attendance calls, and ignores both the reply and errors.
     */
    private void OnlineLearningviews(final String videoid) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.erp-portal.example/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "view");
                params.put("videoid", videoid);

                return params;

            }

        };


        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Deletes the logged-in student's first comment on a post; the server identifies the comment
     * by "commentdeletevalue" "comment1" plus the student id, school code and video id.
     */
    private void deletecommentnow1(final String videoid) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.erp-portal.example/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // The dialog is closed before the toast on both success and error, so it does not
                // stay on screen after the request ends.
                hidePDialog();
                Toast.makeText(activity, response, Toast.LENGTH_LONG).show();

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(activity, "Could not delete comment, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "commentdelete");
                params.put("commentdeletevalue", "comment1");
                // Taken from the adapter fields refreshed in getView, not from the row's item, so
                // it is the current user's id and not the comment author's.
                params.put("studentid", multistuId);
                params.put("schoolcode",schoolcode);
                params.put("videoid",videoid);
                return params;

            }

        };


        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq);


    }

    /**
     * Same as deletecommentnow1 but sends "comment2", so the server removes the second comment
     * slot.
     */
    private void deletecommentnow2(final String videoid) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.erp-portal.example/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                hidePDialog();
                Toast.makeText(activity, ""+response, Toast.LENGTH_LONG).show();

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(activity, "Could not delete comment, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "commentdelete");
                params.put("commentdeletevalue", "comment2");
                params.put("studentid", multistuId);
                params.put("schoolcode",schoolcode);
                params.put("videoid",videoid);
                return params;

            }

        };


        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq);


    }

    /**
     * Closes a stream while ignoring null and IOException, so cleanup in a finally block cannot
     * throw and hide the download's result.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Sets the field to null after dismissing, so a second call does nothing and a later delete
     * tap creates a new dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


}
