/*
 * Reads the phone's contacts on a background thread into "name-phone*" strings, lists them, and
 * lets the user tap one to confirm its details and post it to a server as a new record. onCreate
 * shows a progress dialog that the user cannot dismiss, loads the saved login name, password and
 * class from the "MYSP" preferences, and starts the read. getContacts first checks the contacts
 * permission through mayRequestContacts; if it has to be asked for, getContacts returns and is
 * called again from onRequestPermissionsResult once the permission is granted. A tap splits the
 * entry back into fields for showRecord, whose ADD RECORD button passes the edited values to
 * AddRecordByContact, which posts them with the spinner's category through Volley.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class read_contacts extends Activity {

    /**
     * One entry per contact, in the form "name-phone*", with the phone empty when the contact has
     * none; each getContacts run replaces it, and the tap handler indexes it by the same position
     * the adapter shows.
     */
    ArrayList<String> contactList;
    Cursor cursor;
    /**
     * Shown as the progress count; it is reset before the loop and advanced only inside runnables
     * posted to the main thread.
     */
    int counter;
    private ListView mListView;
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    private Handler updateBarHandler;
    /**
     * Read once in onCreate from "MYSP" and sent as login, pass, tclass and staffc in every add
     * request.
     */
    String tpass,tname,tclass;
    /**
     * cls holds the label of the last spinner selection, which getParams turns into class_detail.
     */
    String cls,url;
    Spinner spinner;
    /**
     * Eleven labels; getParams matches the first ten by text to "First" through "Tenth" and sends
     * "Eleventh" for "Others".
     */
    String[] spinnerdetail = new String[]{"Platinum Customer","Gold Customer","Silver Customer","Owner","Chef","Waiters","Cashiers","Helper","Miscellaneous","Staff","Others"};
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Ties onRequestPermissionsResult to the request made in mayRequestContacts.
     */
    private static final int REQUEST_READ_CONTACTS = 444;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_contacts);
        pDialog = new ProgressDialog(this);
        // Showing progress dialog while reading contacts
        pDialog.setMessage("Reading contacts...");
        // The dialog can't be dismissed by the user; getContacts closes it once the contacts are
        // read, and onRequestPermissionsResult when the permission is refused.
        pDialog.setCancelable(false);
        pDialog.show();

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");


        mListView = (ListView) findViewById(R.id.list);
        spinner = (Spinner) findViewById(R.id.spinner);


        // Created on the main thread, so runnables the reading thread posts to it run on the main
        // thread, where the dialog may be touched.
        updateBarHandler =new Handler();

        // define a new Thread
        Thread t = new Thread(new Runnable() {
            public void run() {
                getContacts();
            }
        });
        // getContacts runs off the main thread so the per-contact queries don't block the UI; the
        // rerun after a permission grant happens on the main thread instead.
        t.start();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Entries are split at the first "-", the first "*", and optionally "\n" and "#":
                // the name comes before "-", the phone between "-" and "*", mem from "*" to "\n",
                // and dob from "\n" to "#". getContacts appends neither "\n" nor "#", so its
                // entries take the "*" branch; for example "Ravi-98765 43210*" gives name "Ravi",
                // mob "98765 43210" and empty dob and mem.
                if(contactList.get(i).contains("#")){
                    showRecord(""+contactList.get(i).substring(0,contactList.get(i).indexOf("-")), contactList.get(i).substring(contactList.get(i).indexOf("-")+1,contactList.get(i).indexOf("*")), contactList.get(i).substring(contactList.get(i).indexOf("\n")+1,contactList.get(i).indexOf("#")), contactList.get(i).substring(contactList.get(i).indexOf("*")+1,contactList.get(i).indexOf("\n")));
                }
                else if(contactList.get(i).contains("\n")){
                    showRecord(""+contactList.get(i).substring(0,contactList.get(i).indexOf("-")), contactList.get(i).substring(contactList.get(i).indexOf("-")+1,contactList.get(i).indexOf("*")), "", contactList.get(i).substring(contactList.get(i).indexOf("*")+1,contactList.get(i).indexOf("\n")));
                }
                else if(contactList.get(i).contains("*")){
                    showRecord(""+contactList.get(i).substring(0,contactList.get(i).indexOf("-")), contactList.get(i).substring(contactList.get(i).indexOf("-")+1,contactList.get(i).indexOf("*")), "", "");
                }
                else{
                    // Reached for an entry that contains none of "#", "\n" or "*".
                    Toast.makeText(getApplicationContext(),"Not a valid option",Toast.LENGTH_SHORT).show();
                }
            }
        });

        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                cls = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Returns true when contacts can be read now: always below Android 6.0 (API 23), where the
     * permission is granted at install, or when it is already granted. Otherwise it asks for
     * READ_CONTACTS, making the same request whether or not a rationale is suggested, and returns
     * false; the answer arrives later in onRequestPermissionsResult.
     */
    private boolean mayRequestContacts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
            requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, REQUEST_READ_CONTACTS);
        } else {
            requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, REQUEST_READ_CONTACTS);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_READ_CONTACTS) {
            // Only a single granted result reloads the list. A denial, or an empty result from a
            // cancelled request, leaves it unchanged and closes the progress dialog.
            if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContacts();
            } else {
                hidePDialog();
            }
        }
    }

    // method to fetch contacts
    public void getContacts() {
         // While the permission is pending this returns before contactList is touched, and the
         // progress dialog stays open until the permission result arrives.
         if(!mayRequestContacts()){
            return;
        }
        contactList = new ArrayList<String>();

        Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;

        Uri PhoneCONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        Uri EmailCONTENT_URI = ContactsContract.CommonDataKinds.Email.CONTENT_URI;

        ContentResolver contentResolver = getContentResolver();
        // Queries every contact, sorted by display name ascending; with no projection, all columns
        // are returned.
        cursor = contentResolver.query(CONTENT_URI, null,null, null, "display_name ASC");
        // Loop for every contact in the phone
        if (cursor.getCount() > 0) {

            // Restarts the shown count for this run.
            counter = 0;
            // Kept here because the progress text is set after the cursor has been closed.
            final int total = cursor.getCount();
            while (cursor.moveToNext()) {

                StringBuffer buffer = new StringBuffer();
                // "name-phone*", the form the list's tap handler splits a contact by
                buffer.append(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))).append("-");
                // One extra query per contact for its phone rows; only the first row's number is
                // appended, so a contact with several numbers shows one, and a contact with none
                // gives "name-*".
                Cursor phone = contentResolver.query(PhoneCONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))}, null);
                if (phone != null && phone.moveToFirst()) buffer.append(phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                if (phone != null) phone.close();
                buffer.append("*");
                // Posted once per contact; counter++ runs when each runnable executes, so with 3
                // contacts the messages read 0/3, 1/3 and 2/3.
                updateBarHandler.post(new Runnable() {
                    public void run() {
                        if (pDialog != null) pDialog.setMessage("Reading contacts : "+ counter++ +"/"+total);
                    }
                });

                contactList.add(buffer.toString());

            }

            // Set the contacts to the list view
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter is built over contactList itself, so the positions the tap
                    // handler receives match the list's entries.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.list_item, R.id.text1, contactList);

                    mListView.setAdapter(adapter);
                }
            });

        }
        // Released whether or not any rows were read.
        cursor.close();

        // The progress dialog closes half a second after the contacts are read, also when there
        // are none.
        updateBarHandler.postDelayed(new Runnable() {
            public void run() {
                if (pDialog != null) pDialog.cancel();
            }
        },500);
    }

    /**
     * Posts one add-record form to the URL saved as "updateurl". The server's reply text is shown
     * as a toast, and a network failure shows a fixed message. Every call creates a new Volley
     * request queue.
     */
    private void AddRecordByContact(final String name, final String mob, final String dob, final String mem){
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("updateurl","");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),""+response,Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection" , Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this while building the request body, so cls is read at send time.
            // Apart from the login fields, only name (trimmed), mobile, dob, email and the class
            // come from the dialog; the rest are fixed values.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("modify", "addrecord");
                params.put("name", name.trim());
                params.put("unique", "NA");
                params.put("login", tname);
                params.put("pass", tpass);
                params.put("tclass", tclass);
                params.put("staffc", tclass);
                params.put("newname", "");
                params.put("gender", "M");
                // Maps the spinner label, ignoring case, to an ordinal: "Chef" becomes "Fifth",
                // and "Others" or any label not listed becomes "Eleventh".
                if(cls.equalsIgnoreCase("Platinum Customer")) {
                    params.put("class_detail", "First");
                }
                else if(cls.equalsIgnoreCase("Gold Customer")) {
                    params.put("class_detail", "Second");
                }
                else if(cls.equalsIgnoreCase("Silver Customer")) {
                    params.put("class_detail", "Third");
                }
                else if(cls.equalsIgnoreCase("Owner")) {
                    params.put("class_detail", "Fourth");
                }
                else if(cls.equalsIgnoreCase("Chef")) {
                    params.put("class_detail", "Fifth");
                }
                else if(cls.equalsIgnoreCase("Waiters")) {
                    params.put("class_detail", "Sixth");
                }
                else if(cls.equalsIgnoreCase("Cashiers")) {
                    params.put("class_detail", "Seventh");
                }
                else if(cls.equalsIgnoreCase("Helper")) {
                    params.put("class_detail", "Eighth");
                }
                else if(cls.equalsIgnoreCase("Miscellaneous")) {
                    params.put("class_detail", "Ninth");
                }
                else if(cls.equalsIgnoreCase("Staff")) {
                    params.put("class_detail", "Tenth");
                }
                else {
                    params.put("class_detail", "Eleventh");
                }
                params.put("section", "NA");
                params.put("doa", "NA");
                params.put("enroll", "NA");
                params.put("dob", dob);
                params.put("guardian", "NA");
                params.put("lastschool", "NA");
                params.put("mobile", mob);
                params.put("secmob", "NA");
                params.put("adhar", "NA");
                params.put("father", "NA");
                params.put("mother", "NA");
                params.put("transport", "No");
                params.put("rollno", "NA");
                params.put("lastclass", "NA");
                params.put("tcissued", "NA");
                params.put("tcissueddate", "NA");
                params.put("nccscout", "No");
                params.put("nationality", "INDIAN");
                params.put("email", mem);
                params.put("registration", "NA");
                params.put("address", "NA");
                params.put("inschool", "Yes");
                params.put("rte", "No");
                params.put("category", "General" );
                params.put("profession", "Student");
                params.put("message", "NA");
                return params;
            }

        };

        // Adding request to request queue
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(strReq);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the dialog here keeps its window from outliving the activity.
        hidePDialog();
    }
    /**
     * Dismisses and clears pDialog, so later calls do nothing and the null checks in the posted
     * runnables skip a released dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds a new editable confirmation dialog on every call, prefilled with the four values; ADD
     * RECORD sends the edited values and Cancel only closes it.
     */
    public void showRecord(String name, String mob, String dob, String mem){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(read_contacts.this);

        // Setting Dialog Title
        alertDialog.setTitle("Please confirm details");


        // Inflate the layout for the dialog
        LayoutInflater inflaterthree = LayoutInflater.from(read_contacts.this);
        final View dialogLayoutThree = inflaterthree.inflate(R.layout.readcon, null);
        // Set the inflated layout view object to the AlertDialog builder.
        alertDialog.setView(dialogLayoutThree);


        final EditText t1 = (EditText) dialogLayoutThree.findViewById(R.id.name);
        final EditText t2 = (EditText) dialogLayoutThree.findViewById(R.id.mob);
        final EditText t3 = (EditText) dialogLayoutThree.findViewById(R.id.dob);
        final EditText t4 = (EditText) dialogLayoutThree.findViewById(R.id.email);

        String mobcon = mob.replaceAll("\\s+", "");

        if(mobcon.startsWith("+91")){
            mobcon = mobcon.substring(3,3);
        }


        t1.setText(""+name);
        // The field gets the number with every whitespace character removed, so "98765 43210"
        // shows as "9876543210".
        t2.setText(""+mob.replaceAll("\\s+", ""));
        t3.setText(""+dob);
        t4.setText(""+mem);


        alertDialog.setNegativeButton("ADD RECORD", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The check counts characters, not digits: "9876543210" passes, while
                // "+919876543210" has 13 characters, fails, and reopens the dialog with the values
                // as entered.
                if(t2.getText().length() == 10) {
                    Toast.makeText(getApplicationContext(), "please wait....", Toast.LENGTH_SHORT).show();
                    AddRecordByContact(t1.getText().toString(),t2.getText().toString(),t3.getText().toString(),t4.getText().toString());
                }else{
                    Toast.makeText(getApplicationContext(), "Number should be 10 digit only", Toast.LENGTH_SHORT).show();
                    showRecord(t1.getText().toString(),t2.getText().toString(),t3.getText().toString(),t4.getText().toString());
                }

                // Runs on both paths and closes this dialog; on a failed check the replacement
                // dialog is already showing.
                dialog.cancel();

            }
        });


        // Setting the Cancel button
        alertDialog.setPositiveButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

}
