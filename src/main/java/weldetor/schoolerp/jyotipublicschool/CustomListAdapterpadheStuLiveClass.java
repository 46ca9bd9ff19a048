/*
 * Fills each row of a lesson list from iwedCastpadhe items and wires the row's buttons to open,
 * stream or download the linked resource. getView first sorts a row by any file extension found in
 * its URL, then by its link type. That choice sets the button label, the colour and the click
 * action. Opening a link sends the URL to an ACTION_VIEW intent, then schedules Volley POSTs: in
 * the branches that send them, a view count after 3 seconds and an attendance record after 20
 * seconds. The separate download button copies the file to external storage on an AsyncTask. The
 * adapter-wide count and fileName fields carry state from that click into the task, so only one
 * download can run at a time.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedInputStream;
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
 * Backs a list with one row per entry of recordItems. The constructor stores the caller's list
 * reference, so the caller's later edits show once the list view refreshes.
 */
public class CustomListAdapterpadheStuLiveClass extends BaseAdapter {
    private Activity activity;
    /**
     * Created lazily on the first getView from the activity's system service, then reused for
     * every row.
     */
    private LayoutInflater inflater;
    private List<iwedCastpadhe> recordItems;

    /**
     * Reassigned on every getView call. Click listeners read this field when they fire, so they
     * post through whichever Handler was made last; each one is bound to the UI thread's looper,
     * because getView runs there.
     */
    Handler handler;

    /**
     * Last path segment of the URL most recently sent to download, e.g. "notes%20one.pdf" from
     * ".../files/notes%20one.pdf". DownloadFile reads it on its background thread, so it must be
     * set before execute and must stay unchanged while a download runs.
     */
    String fileName="";
    String fileExtension="";
    String fileUrl;
    /**
     * Download gate shared by every row. "1" means no download is running and "0" means one is.
     * The downld click sets it to "0" and DownloadFile.onPostExecute sets it back to "1".
     */
    String count="1";

    public CustomListAdapterpadheStuLiveClass(Activity activity, List<iwedCastpadhe> recordItems) {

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
        // The position doubles as the id, so ids move whenever items are inserted or removed ahead
        // of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only ActivityNotFoundException is caught here. Anything else, such as a
        // NullPointerException from a null getVideourl or getLinktype, propagates out of getView.
        try {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses a recycled row when the list view offers one. This if guards only the inflate
        // line; every line below runs on each call, so a reused row gets its text and visibility
        // set again for the new item.
        if (convertView == null)
			convertView = inflater.inflate(R.layout.list_row_padhe_stuliveclass, null);

			// Created on every call, not only when a row is inflated, because the if above has no
			// braces.
			handler = new Handler();

			TextView schoolname = (TextView) convertView.findViewById(R.id.schoolname);
            TextView topic = (TextView) convertView.findViewById(R.id.topic);
            TextView classdetail = (TextView) convertView.findViewById(R.id.classdetail);
            TextView subject = (TextView) convertView.findViewById(R.id.subject);
            TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
            TextView totalviews = (TextView) convertView.findViewById(R.id.totalviews);
            TextView message = (TextView) convertView.findViewById(R.id.message);
            TextView download = (TextView) convertView.findViewById(R.id.download);
            TextView downld = (TextView) convertView.findViewById(R.id.downld);
            ImageView mediaicon = (ImageView) convertView.findViewById(R.id.mediaicon);

            // getting record data for the row
			final iwedCastpadhe m = recordItems.get(position);

            schoolname.setText("By "+m.getSchoolname());
            topic.setText(m.getTopic());
            classdetail.setText(m.getClassdetail());
            subject.setText(m.getSubject());
            message.setText(m.getMessage());
            totalviews.setText(m.getViews());
            // The view count text is filled in but kept hidden for every row.
            totalviews.setVisibility(View.GONE);
            datetime.setText(m.getDatetime());
            // Shown by default. The youtube, Online Class, Live and NA branches hide it again, so
            // a recycled row that had it hidden gets it back here.
            downld.setVisibility(View.VISIBLE);





		// Extension checks come before the link-type checks and use indexOf anywhere in the URL.
		// Any URL containing ".pdf", such as ".../a.pdf?x=1", takes this branch whatever its link
		// type.
		if(m.getVideourl().indexOf(".pdf") != -1) {
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .pdf File");
            download.setTextColor(Color.parseColor("#E37818"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        // When no app can handle the URI, startActivity throws
                        // ActivityNotFoundException. That skips both postDelayed calls below, so a
                        // link that could not open sends neither a view count nor attendance.
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);

                        //total views attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningviews(m.getVideoid());
                            }
                        }, 3000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        }
        else if(m.getVideourl().indexOf(".jpg") != -1) {
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .jpg File");
            download.setTextColor(Color.parseColor("#E37818"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);

                        //total views attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningviews(m.getVideoid());
                            }
                        }, 3000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        }
        else if(m.getVideourl().indexOf(".doc") != -1 && m.getVideourl().indexOf(".docx") == -1) {
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .doc File");
            download.setTextColor(Color.parseColor("#E37818"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);

                        //total views attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningviews(m.getVideoid());
                            }
                        }, 3000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        }
        else if(m.getVideourl().indexOf(".jpeg") != -1) {
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .jpeg File");
            download.setTextColor(Color.parseColor("#E37818"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);

                        //total views attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningviews(m.getVideoid());
                            }
                        }, 3000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        }
        else if(m.getVideourl().indexOf(".docx") != -1) {
            // From here to the Videos branch, opening sends the attendance request only; there is
            // no 3 s view count as in the branches above.
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .docx File");
            download.setTextColor(Color.parseColor("#E37818"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        } else if(m.getVideourl().indexOf(".xls") != -1) {
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .xls File");
            download.setTextColor(Color.parseColor("#E37818"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        } else if(m.getVideourl().indexOf(".csv") != -1) {
            mediaicon.setVisibility(View.GONE);
            download.setText("Download .csv File");
            download.setTextColor(Color.parseColor("#E37818"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        }
		  else if(m.getLinktype().equalsIgnoreCase("youtube")) {
            mediaicon.setVisibility(View.GONE);
            // Streamed and live links have nothing to save, so the separate download control is
            // hidden.
            downld.setVisibility(View.GONE);
            download.setText("YOUTUBE Video, view it");
            download.setTextColor(Color.parseColor("#ff0000"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        }

		     else if(m.getLinktype().equalsIgnoreCase("Online Class")) {
            mediaicon.setVisibility(View.GONE);
            downld.setVisibility(View.GONE);
            download.setText("Click to join Online Class");
            download.setTextColor(Color.parseColor("#ff0000"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });
        }

		     else if(m.getLinktype().equalsIgnoreCase("Videos")) {
		    // Three views get listeners here. The icon and the download text open the URL through
		    // an ACTION_VIEW intent, and the totalviews text opens the in-app webview activity.
		    mediaicon.setVisibility(View.VISIBLE);


		    // The icon click schedules attendance only, while the download text below also sends
		    // the 3 s view count.
		    mediaicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });

            totalviews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        // Explicit intent to the webview activity, with the link passed as the
                        // "url" extra.
                        Intent openWebPage = new Intent(activity, webview.class);
                        openWebPage.putExtra("url", m.getVideourl());
                        activity.startActivity(openWebPage);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });

            download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(""+m.getVideourl()));
                    activity.startActivity(intent);

                    //attendance
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                        }
                    }, 20000);

                    //total views attendance
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            OnlineLearningviews(m.getVideoid());
                        }
                    }, 3000);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                }



            }

        });

            // Label for this branch's download text, set after its listener. No text colour is set
            // in this branch.
            download.setText("Open in Browser");
        }


        else if(m.getLinktype().equalsIgnoreCase("Live")) {

		    mediaicon.setVisibility(View.GONE);

            download.setText("START LIVE CLASS");
                downld.setVisibility(View.GONE);

            download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(""+m.getVideourl()));
                    activity.startActivity(intent);

                    //attendance
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                        }
                    }, 20000);

                    //total views attendance
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            OnlineLearningviews(m.getVideoid());
                        }
                    }, 3000);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                }



            }

        });
        }
		else if(m.getLinktype().equalsIgnoreCase("NA")) {
                mediaicon.setVisibility(View.GONE);
                downld.setVisibility(View.GONE);
                download.setText("Only readable Content");
                download.setOnClickListener(null);
        }
        else  {
            mediaicon.setVisibility(View.GONE);
            download.setText("Open in Browser");
            download.setTextColor(Color.parseColor("#13B3CF"));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(""+m.getVideourl()));
                        activity.startActivity(intent);

                        //attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningAttendance2(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                            }
                        }, 20000);

                        //total views attendance
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                OnlineLearningviews(m.getVideoid());
                            }
                        }, 3000);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }



                }

            });

        }



        // Attached to every row, including rows where downld is hidden. A hidden view receives no
        // clicks, so only rows that leave it visible can start a download.
        downld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap, on this row or any other, while a download runs only shows the
                // busy message, because count is shared by the whole adapter.
                if (count.equalsIgnoreCase("1")) {
                    // Cleared before fileName is written, so no other click can overwrite the name
                    // while DownloadFile is reading it.
                    count = "0";
                    Toast.makeText(activity.getApplicationContext(), "File is downloading in background and you can check in My Files after download", Toast.LENGTH_LONG).show();
                    fileName = m.getVideourl().substring(m.getVideourl().lastIndexOf('/') + 1, m.getVideourl().length());
                    fileExtension = m.getVideourl().substring(m.getVideourl().lastIndexOf("."));


                    // The URL arrives as Url[0], while the file name comes from the field set
                    // above. The work runs off the UI thread and the result comes back through
                    // onPostExecute.
                    new DownloadFile().execute(m.getVideourl());



                    //attendance
                    handler.postDelayed(new Runnable() {
                        // Attendance for a download goes through the "-D" variant and fires after
                        // 20 s, whether or not the file has finished.
                        public void run() {
                            OnlineLearningAttendance(m.getVideoid(),m.getMultiStuId(),m.getMultiStuName(),m.getMultiStuPass(),m.getSchoolcode(),m.getMobilenumber());
                        }
                    }, 20000);

                }
                else {
                    Toast.makeText(activity.getApplicationContext(), "One file is already downloading in background", Toast.LENGTH_LONG).show();
                }

            }


        });



        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(activity, "Not a valid Url, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
        }

		// Returns the recycled or newly inflated row, now filled for this position.
		return convertView;
    }





    /**
     * Records a download: the video id, student id, name, pass, school code and mobile number go
     * out as POST form fields. "-D" is appended to the name, e.g. "Student" becomes "Student-D".
     */
    private void OnlineLearningAttendance(final String videoid, final String multiid, final String multiname, final String multipass, final String schoolcode, final String mobilenumber) {
        StringRequest strReq = new StringRequest(Request.Method.POST,

                "https://api.school-portal.example/multitask/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Volley delivers this on the UI thread, and the server's reply text is shown
                // as-is in a toast.
                Toast.makeText(activity.getApplicationContext(),
                        ""+response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {

            // A failed request shows nothing to the student once the retry policy below has run
            // out.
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
                params.put("videoid", videoid );
                params.put("studentname", multiname+"-D");
                params.put("studentid", multiid );
                params.put("studentpass", multipass);
                // The mobile number is sent under the "uploaddetails" key.
                params.put("uploaddetails", mobilenumber);
                params.put("schoolcode", schoolcode);

                return params;
            }

        };
        // 20 s timeout per attempt, with Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Handed to AppController's request queue. The call returns at once, and the request runs
        // asynchronously.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Same request as OnlineLearningAttendance, but the student name is sent unchanged; the
     * open-link handlers use this one, and the download handler uses the "-D" one.
     */
    private void OnlineLearningAttendance2(final String videoid, final String multiid, final String multiname, final String multipass, final String schoolcode, final String mobilenumber) {
        StringRequest strReq = new StringRequest(Request.Method.POST,

                "https://api.school-portal.example/multitask/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Toast.makeText(activity.getApplicationContext(),
                        ""+response, Toast.LENGTH_LONG).show();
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
                params.put("videoid", videoid );
                params.put("studentname", multiname);
                params.put("studentid", multiid );
                params.put("studentpass", multipass);
                params.put("uploaddetails", mobilenumber);
                params.put("schoolcode", schoolcode);

                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts to a different path, with task "view" and only the video id. It carries no student
     * fields, so it counts opens rather than students.
     */
    private void OnlineLearningviews(final String videoid) {
        StringRequest strReq = new StringRequest(Request.Method.POST,

                "https://api.school-portal.example/onlinelearning/", new Response.Listener<String>() {

            // The reply is ignored; a view count never produces a toast.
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
                params.put("videoid", videoid );



                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Copies the URL in Url[0] to a file under SchoolFiles on external storage. As an inner class
     * it reads the adapter's fileName and resets its count flag.
     */
    class DownloadFile extends AsyncTask<String, Integer, Long> {
        String PATH;
        String targetFileName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Long doInBackground(String... Url) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // The length comes from this first connection, while the bytes below are read
                // through url.openStream, which opens a second connection to the same URL.
                URL url = new URL(Url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                Math.random();
                targetFileName = fileName;

                // An empty name, from a URL ending in "/", becomes "cd".
                if(targetFileName.equalsIgnoreCase("")){
                    targetFileName="cd";
                }
                // Only %20 is turned back into a space, e.g. "notes%20one.pdf" becomes "notes
                // one.pdf"; other percent escapes stay as they are.
                targetFileName=targetFileName.replaceAll("%20"," ");
                // URLConnection gives -1 when the server sends no length, and then the progress
                // values below come out negative. A length of 0 makes the long division throw
                // ArithmeticException, which the catch below swallows.
                int lenghtOfFile = connection.getContentLength();

                // PATH ends in "/", so the target name is appended directly to it.
                PATH = Environment.getExternalStorageDirectory()

                        + "/SchoolFiles/";
                File folder = new File(PATH);
                if (!folder.exists()) {
                    folder.mkdir();// make directory if it does not exist.

                }

                input = new BufferedInputStream(url.openStream());
                // FileOutputStream truncates any existing file with the same name, so downloading
                // a file of the same name again replaces the earlier copy.
                output = new FileOutputStream(PATH + targetFileName);
                // Reads in 1 KB chunks. read returns -1 at end of stream, and that ends the loop.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // E.g. after 512 of 2048 bytes: 100 * 512 / 2048 = 25. The value is computed
                    // in long arithmetic before the cast, so large files do not overflow int.
                    publishProgress((int) (100L * total / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                // closing streams
                output.close();
                input.close();
                // Total bytes written. A non-null result is what onPostExecute reports as success.
                return total;

            } catch (Exception e) {

            } finally {
                // Runs on every path, including after the explicit closes above; exceptions thrown
                // by close are ignored.
                try { if (output != null) output.close(); } catch (Exception ignored) { }
                try { if (input != null) input.close(); } catch (Exception ignored) { }
            }
            // A failed copy returns null, including when the catch above swallows an exception.
            // onPostExecute still runs and frees the count flag, whether or not the copy finished.
            return null;
        }

        /**
         * Receives the percentages from publishProgress but shows nothing.
         */
        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String Result) {
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            count = "1";
            // null covers both a swallowed exception and any other failed copy, as set up by the
            // catch and the final return in doInBackground.
            if (aLong == null) {
                Toast.makeText(activity.getApplicationContext(), "File could not be downloaded, please try again", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "File Downloaded in Phone Memory, School Files Folder", Toast.LENGTH_LONG).show();
            }

        }

    }
    }
