package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managestaff extends AppCompatActivity {


    private static final String TAG = "managestaff";

    String titleinfo,tname,tpass,class_value,url,tclass;
    SharedPreferences sharedPreferences;
    String sec;
    String teaname;


    private ProgressDialog pDialog;
    private List<iwedCastStaff> movieList = new ArrayList<iwedCastStaff>();
    private ListView listView;
    private CustomListAdapterStaff adapter;
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_staff);

        getSupportActionBar().setTitle("Staff and SMS Details");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStaff(this, movieList);
        listView.setAdapter(adapter);

        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("title", "");

        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        tname=sharedPreferences.getString("multiadminname", "");
        tpass=sharedPreferences.getString("multiadminpass", "");
        tclass=sharedPreferences.getString("multiadminclass", "");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        movieList.clear();
        ValidateStaff();

        //listener for clicked items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(managestaff.this, SendStaff.class);
                String id_value = movieList.get(position).getCdiaryId().toString();
                String name = movieList.get(position).getName().toString();
                String assign_class = movieList.get(position).getAssign_class().toString();
                String password = movieList.get(position).getPassword().toString();
                String edit_option = movieList.get(position).getEdit_option().toString();
                String gotosms = movieList.get(position).getGotosms().toString();
                String section = movieList.get(position).getSection().toString();
                String connoti = movieList.get(position).getConNoti().toString();


                sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("staffeid",id_value);
                editor.putString("staffename",name);
                editor.putString("staffepass",password);
                editor.putString("staffeclass",assign_class);
                editor.putString("staffeedit",edit_option);
                editor.putString("staffesms",gotosms);
                editor.putString("staffesection",section);
                editor.putString("staffecontactnoti",connoti);
                editor.putString("staffefee",movieList.get(position).getFee().toString());
                editor.putString("staffeexpense",movieList.get(position).getExpense().toString());
                editor.putString("staffegallery",movieList.get(position).getGallery().toString());
                editor.putString("staffevts",movieList.get(position).getvTS().toString());
                editor.putString("staffestuinfo",movieList.get(position).getStuInfo().toString());
                editor.putString("staffetatten",movieList.get(position).gettAtten().toString());
                editor.putString("staffecatten",movieList.get(position).getcAtten().toString());
                editor.putString("staffettable",movieList.get(position).gettTable().toString());
                editor.putString("staffemnotice",movieList.get(position).getmNotice().toString());
                editor.putString("staffeuploadhw",movieList.get(position).getUploadHw().toString());
                editor.putString("staffechkhw",movieList.get(position).getChkHw().toString());
                editor.putString("staffeaddnewrec",movieList.get(position).getAddNewRec().toString());
                editor.putString("staffealumni",movieList.get(position).getAlumni().toString());
                editor.putString("staffesearch",movieList.get(position).getSearch().toString());
                editor.putString("staffefeedback",movieList.get(position).getFeedback().toString());
                editor.putString("staffemstaff",movieList.get(position).getmStaff().toString());
                editor.putString("staffeplanr",movieList.get(position).getPlanr().toString());
                editor.putString("staffebirthday",movieList.get(position).getBirthday().toString());
                editor.putString("staffecalendar",movieList.get(position).getCalendar().toString());
                editor.putString("staffebooks",movieList.get(position).getBooks().toString());
                editor.putString("staffeaboutus",movieList.get(position).getAboutUs().toString());
                editor.putString("staffeuploadmarks",movieList.get(position).getUploadMarks().toString());
                editor.putString("staffejobs",movieList.get(position).getJobs().toString());
                editor.putString("staffereception",movieList.get(position).getReception().toString());
                editor.putString("staffechat",movieList.get(position).getChat().toString());
                editor.putString("staffesmspanel",movieList.get(position).getSmsPanel().toString());



                editor.commit();
                startActivity(intent);

            }
        });

    }

    private void ValidateStaff() {


        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("staffloginvolley", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (jsonarray == null) {
                    Toast.makeText(getApplicationContext(),"Something went wrong, please try again",Toast.LENGTH_LONG).show();
                    return;
                }
                // The response holds staff passwords, so only the record count is logged
                Log.d(TAG, "Staff records: " + jsonarray.length());

                for (int i = 0; i < jsonarray.length(); i++) {
                    try {

                        JSONObject obj = jsonarray.getJSONObject(i);
                        iwedCastStaff movie = new iwedCastStaff();
                        movie.setName(obj.getString("name"));
                        movie.setPassword(obj.getString("password"));
                        movie.setAssign_class(obj.getString("assign_class"));
                        movie.setEdit_option(obj.getString("edit_option"));
                        movie.setCdiaryId(obj.getString("cdiaryid"));
                        movie.setSection(obj.getString("section"));
                        movie.setGotosms(obj.getString("goto"));
                        movie.setConNoti(obj.getString("contactnoti"));
                        movie.setFee(obj.getString("fee"));
                        movie.setExpense(obj.getString("expense"));
                        movie.setGallery(obj.getString("gallery"));
                        movie.setvTS(obj.getString("vts"));
                        movie.setStuInfo(obj.getString("stuinfo"));
                        movie.settAtten(obj.getString("tatten"));
                        movie.setcAtten(obj.getString("catten"));
                        movie.settTable(obj.getString("ttable"));
                        movie.setmNotice(obj.getString("mnotice"));
                        movie.setUploadHw(obj.getString("uploadhw"));
                        movie.setChkHw(obj.getString("chkhw"));
                        movie.setAddNewRec(obj.getString("addnewrec"));
                        movie.setAlumni(obj.getString("alumni"));
                        movie.setSearch(obj.getString("search"));
                        movie.setFeedback(obj.getString("feedback"));
                        movie.setmStaff(obj.getString("mstaff"));
                        movie.setPlanr(obj.getString("planr"));
                        movie.setBirthday(obj.getString("birthday"));
                        movie.setCalendar(obj.getString("calendar"));
                        movie.setBooks(obj.getString("books"));
                        movie.setAboutUs(obj.getString("aboutus"));
                        movie.setReception(obj.getString("aboutus"));
                        movie.setChat(obj.getString("aboutus"));
                        movie.setSmsPanel(obj.getString("aboutus"));
                        movie.setUploadMarks(obj.getString("uploadmarks"));
                        movie.setJobs(obj.getString("jobs"));
                        movie.setStaffId(obj.getString("staffid"));



                        movieList.add(movie);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                adapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();

                params.put("name",tname);
                params.put("password",tpass);
                params.put("staffc",tclass);

                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
