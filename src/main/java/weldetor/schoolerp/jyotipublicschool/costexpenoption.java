/*
 * Shows the expenses recorded so far, and its button opens addexpense. The list is requested from
 * onResume rather than onCreate, so it also loads on the first open. Each reply replaces the rows
 * already shown. One request queue is created lazily, reused for every resume, and stopped in
 * onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Expense menu of the staff panels: add an expense (addexpense) and the expenses entered so far (pref costexpense). */
public class costexpenoption extends AppCompatActivity {
    private List<iwedCastExpenShow> recordList = new ArrayList<iwedCastExpenShow>();
    private CustomListAdapterExpenseShow adapter;
    SharedPreferences sharedPreferences;
    /**
     * Created on the first onResume and kept for the activity's lifetime, so repeated resumes
     * reuse it instead of each building a new queue.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_costexpenoption);
        getSupportActionBar().setTitle("Expense Panel");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterExpenseShow(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(costexpenoption.this, addexpense.class));
            }
        });
    }

    /** The list is fetched again on each return, so an expense just added shows. */
    @Override
    protected void onResume() {
        super.onResume();
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("costexpense", ""), response -> {
            // Clearing first makes a reload replace the rows; without it, each resume would add a
            // second copy of every expense.
            recordList.clear();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastExpenShow record = new iwedCastExpenShow();
                    record.setName(obj.getString("sellername"));
                    record.setTime(obj.getString("date"));
                    record.setAmount(obj.getString("amount"));
                    record.setPaymentleft(obj.getString("leftamount"));
                    record.setMode(obj.getString("mode"));
                    // The cheque number and bank are read for every record, whatever its mode. A
                    // record lacking either key throws and ends the loop at that record.
                    record.setChequenumber(obj.getString("cnumber"));
                    record.setBank(obj.getString("bank"));
                    record.setReason(obj.getString("reason"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Because the old rows were cleared above, this toast shows on any reload whose reply
            // has no rows.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                // The task "expenditure" with modify "show" asks for the listing; the staff login,
                // password and class are sent with it.
                params.put("task", "expenditure");
                params.put("modify", "show");
                return params;
            }
        };
        // Lazy creation here means onDestroy must check for null, which covers an activity
        // destroyed before any resume.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatching when the screen closes.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
