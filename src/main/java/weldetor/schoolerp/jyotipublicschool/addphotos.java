/*
 * Lets a staff user attach one image to the album named by the "gid" extra, optionally tagged with
 * people looked up by class or role, and posts it Base64-encoded to an upload URL read from the
 * "MYSP" preferences. Choosing a spinner entry sends a lookup request tagged "lookup" that refills
 * recordList. The tag button copies the selected rows into the tagged and taggedidtext views,
 * whose text then rides along with every upload. An image comes from the gallery (request codes 1
 * and 7) or the camera (100), and onActivityResult decodes it into either picturePath or the
 * bitmap field. Each upload button then reads its own state: uploadphoto needs picturePath, while
 * uploadcamera and uploadphoto2 need bitmap. All requests share the single volleyQueue and, except
 * uploadImage, the single pDialog field.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One image is uploaded per run into the album whose id arrives as the "gid" extra; credentials,
 * class and both endpoint URLs come from SharedPreferences, so the screen keeps no server settings
 * of its own.
 */
public class addphotos extends AppCompatActivity {
    private static final String TAG = addphotos.class.getSimpleName();
    /**
     * The tagged and taggedidtext views are also the store for tags: their text is read straight
     * into the upload parameters, so whatever they show is what gets sent.
     */
    TextView camera, visible3, uploadphoto, uploadphoto2, uploadcamera, browsephoto, browsephoto2, tagphoto, tagged, tagnow, cleartag, taggedidtext,visible1,visible2;
    private Uri fileUri;
    /**
     * Holds the file-system path of the image picked with request code 1. The uploadphoto button
     * treats an empty value as "nothing picked" and refuses to call upload().
     */
    String picturePath = "";
    String inschool, updurl, titleinfo, tname, tpass, tclass, number, session, sclass, sec, sname, taggedname, REGISTER_URL,taggedid,chkprofession,professionsend,smsid;
    /**
     * Set by the camera (100) and second gallery (7) results and read by uploadcamera and
     * uploadImage; the request-1 result decodes into a local of the same name, so it leaves this
     * field as it was.
     */
    Bitmap bitmap;
    SharedPreferences sharedPreferences;
    Uri outputFileUri;
    String imagepath = null, editoption, gid, fetchedname;
    /**
     * Backs the ListView adapter: the spinner listener clears it and the lookup responses append
     * to it, so adapter.notifyDataSetChanged must follow each fill.
     */
    private List<iwedCastStudentAll> recordList = new ArrayList<iwedCastStudentAll>();
    private ListView listView;
    private CustomListAdapterStudentAll adapter;
    /**
     * ba holds JPEG bytes and ba1 their Base64 text; ValidateStudentLogin reads ba1 only when its
     * parameters are built, so it must be filled before that request is queued.
     */
    byte[] ba;
    String ba1;
    String url;
    String class_value;
    Spinner spinner;
    /**
     * Entries that match the role names tested in onItemSelected start a profession lookup, every
     * other entry except "Please Select" starts a class lookup.
     */
    String[] spinnerdetail = {"Please Select", "Chairman","Director", "Principal","Vice-Principal", "Teacher", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelth", "Helper","Accountant","Staff","Admin","Driver"};
    ArrayAdapter<String> spinnerAdapter;
    private ProgressDialog pDialog;
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy; having one queue lets
     * cancelAll("lookup") reach every pending lookup.
     */
    private RequestQueue volleyQueue;
    ImageLoader imageLoader1;
    ImageView imageView;
    /**
     * Memory size of the last bitmap picked with request code 1, used by upload() to choose
     * sampling; at 4 bytes per pixel a 2000x1500 image gives 12,000,000, above upload()'s
     * 2,000,000 cut-off.
     */
    int calcbytes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addphotos);
        // Installing a VM policy built with no detections switches off any VM-level StrictMode
        // checks for the whole process, not just this screen.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        getSupportActionBar().setTitle("Add image to Album");
        // getExtras() has to return a bundle here, so the activity must be started with extras;
        // "gid" becomes the albumid in both upload requests.
        gid = getIntent().getExtras().getString("gid");
        imageLoader1 = AppController.getInstance().getImageLoader();
        listView = (ListView) findViewById(R.id.listView1);
        adapter = new CustomListAdapterStudentAll(this, recordList);
        listView.setAdapter(adapter);
        imageView = (ImageView) findViewById(R.id.imageprev);
        camera = (TextView) findViewById(R.id.camera);
        visible3 = (TextView) findViewById(R.id.visible3);
        uploadphoto = (TextView) findViewById(R.id.uploadphoto);
        uploadphoto2 = (TextView) findViewById(R.id.uploadphoto2);
        uploadcamera = (TextView) findViewById(R.id.uploadcamera);
        browsephoto = (TextView) findViewById(R.id.browsephoto);
        browsephoto2 = (TextView) findViewById(R.id.browsephoto2);
        tagphoto = (TextView) findViewById(R.id.tagphoto);
        tagnow = (TextView) findViewById(R.id.tagnow);
        tagged = (TextView) findViewById(R.id.tagged);
        cleartag = (TextView) findViewById(R.id.cleartag);
        taggedidtext = (TextView) findViewById(R.id.taggedid);
        visible1 = (TextView) findViewById(R.id.visible1);
        visible2 = (TextView) findViewById(R.id.visible2);
        spinner = (Spinner) findViewById(R.id.spinner1);
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Every preference defaults to an empty string when the key is absent; "uploadphoto" is
        // the endpoint for both upload methods.
        updurl = sharedPreferences.getString("galleryurl", "");
        titleinfo = sharedPreferences.getString("schoolName", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        number = sharedPreferences.getString("number", "");
        REGISTER_URL = sharedPreferences.getString("uploadphoto", "");
        session=sharedPreferences.getString("session","");
        tagnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is checked and each selected one is put in front of the text built so
                // far, so rows A then C selected give "C,A," with a trailing comma, and the ids
                // follow the same order.
                int size= recordList.size();
                String names="";
                String ids="";
                int selectedcount=0;
                for(int j=0; j<size;j++){
                    if(recordList.get(j).isSelected()){
                        selectedcount=selectedcount+1;
                        taggedname=recordList.get(j).getName();
                        taggedid=recordList.get(j).getCdiaryId();
                        names=taggedname+","+names;
                        ids=taggedid+","+ids;

                    }
                }
                // With nothing selected the view is only hidden, its text is kept, so tags added
                // earlier still reach the upload parameters.
                if(selectedcount==0){
                    Toast.makeText(getApplicationContext(),"Please select atleast 1 student to tag", Toast.LENGTH_LONG).show();
                    tagged.setVisibility(View.GONE);
                }else{
                    tagged.setVisibility(View.VISIBLE);
                    // New names and ids are appended to the text already shown, so repeated
                    // presses accumulate; cleartag is the only reset.
                    tagged.setText(tagged.getText().toString()+names);
                    taggedidtext.setText(taggedidtext.getText().toString()+ids);
                }
            }
        });

        // Resets both the shown names and the hidden id list, which empties the tag parameters of
        // the next upload.
        cleartag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagged.setVisibility(View.GONE);
                tagged.setText("");
                taggedidtext.setText("");
            }
        });


        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any lookup still in flight is cancelled and the list cleared first, so a slow
                // reply for an earlier choice cannot add rows under the new one; hidePDialog also
                // drops that request's loading dialog.
                class_value = parent.getItemAtPosition(position).toString();
                getRequestQueue().cancelAll("lookup");
                hidePDialog();
                recordList.clear();
                // "Please Select" starts no request and leaves the list empty.
                if(!class_value.equalsIgnoreCase("Please Select")){
                    // Staff roles are sent as the profession itself; every class entry is sent
                    // with professionsend "Student" through the class lookup, which also sends
                    // class_value and session.
                    if(class_value.equalsIgnoreCase("Chairman")||class_value.equalsIgnoreCase("Teacher")||class_value.equalsIgnoreCase("Vice-Principal")||class_value.equalsIgnoreCase("Principal")||class_value.equalsIgnoreCase("Director")||class_value.equalsIgnoreCase("Helper")||class_value.equalsIgnoreCase("Accountant")||class_value.equalsIgnoreCase("Staff")||class_value.equalsIgnoreCase("Driver")||class_value.equalsIgnoreCase("Admin")){
                        professionsend=class_value;
                        // A fresh dialog is made for each lookup because hidePDialog nulls the
                        // field after dismissing it.
                        pDialog = new ProgressDialog(addphotos.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        ValidateStudentAllAdminProfe();
                    }else{
                        professionsend="Student";
                        pDialog = new ProgressDialog(addphotos.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        ValidateStudentAllAdminSec();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        editoption = sharedPreferences.getString("editoption" + titleinfo, "");

        // Request code 1 leads to the branch in onActivityResult that sets picturePath and shows
        // the uploadphoto button.
        browsephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // Start the Intent
                startActivityForResult(i, 1);
            }
        });

        // Request code 7 leads to the branch that decodes a rotated, capped bitmap and shows
        // uploadphoto2 instead.
        browsephoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent2, 7);
            }
        });

        // Uses the same request code as browsephoto, so its result takes the picturePath path too.
        tagphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // Start the Intent
                startActivityForResult(i, 1);
            }
        });


        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

                    // The boolean is turned into "true" or "false" and compared
                    // case-insensitively. Only the first missing permission is requested on each
                    // click, so with none granted the user is asked for camera, then write, then
                    // read storage on three successive taps, and only a fourth tap opens the
                    // camera.
                    if (("" + checkCameraPermission()).equalsIgnoreCase("False")) {
                        // Below API 23 nothing is requested and the click just ends.
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(addphotos.this, new String[]{Manifest.permission.CAMERA}
                                    , 1);
                        }
                    } else if (("" + checkStoragePermission()).equalsIgnoreCase("False")) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(addphotos.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 1);
                        }
                    } else if (("" + checkReadPermission()).equalsIgnoreCase("False")) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(addphotos.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                                    , 1);
                        }
                    } else {
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File file = new File(Environment.getExternalStorageDirectory(), "photos.jpg");
                        outputFileUri = Uri.fromFile(file);
                        Log.d("TAG", "outputFileUri intent" + outputFileUri);
                        // The authority getPackageName() + ".fileprovider" must match the provider
                        // the app declares, or getUriForFile throws.
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(addphotos.this, getPackageName() + ".fileprovider", file));
                        startActivityForResult(captureIntent, 100);
                    }
                } else {
                    Toast.makeText(getApplication(), "Camera not supported", Toast.LENGTH_LONG).show();
                }
            }
        });

        uploadphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path means no gallery image was picked with request code 1, or the
                // picked one had no readable file path.
                if (picturePath.equalsIgnoreCase("")) {
                    Toast.makeText(getApplication(), "Please select Image", Toast.LENGTH_LONG).show();
                } else {
                    // The dialog is shown after upload() returns: upload() only encodes and
                    // queues, and the response that dismisses pDialog arrives later on the main
                    // thread.
                    upload();
                    pDialog = new ProgressDialog(addphotos.this);
                    pDialog.setMessage("Uploading...");
                    pDialog.show();
                }
            }
        });

        uploadphoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path has its own dialog inside uploadImage and reads the bitmap field set
                // by the request-7 result.
                uploadImage();
            }
        });

        uploadcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a decoded camera or request-7 image there is nothing to encode, so no
                // request is sent.
                if (bitmap == null) {
                    Toast.makeText(getApplication(), "Please select Image", Toast.LENGTH_LONG).show();
                    return;
                }
                uploadcamera();
                pDialog = new ProgressDialog(addphotos.this);
                pDialog.setMessage("Uploading...");
                pDialog.show();
            }
        });
    }

    /**
     * Re-encodes the current bitmap as JPEG at quality 90 into ba and ba1, then queues
     * ValidateStudentLogin, whose parameters read ba1 when the request is built.
     */
    private void uploadcamera() {

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inSampleSize = 4; //1 - no shrink
        bmOptions.inPurgeable = true;      //Disposes of any native allocations made
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        ba = baos.toByteArray();
        ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
        Log.w("logtoken", ba1);
        ValidateStudentLogin();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed so it is not left attached to a destroyed window, and the shared
        // queue is stopped so it processes no further requests.
        super.onDestroy();
        hidePDialog();
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
    }

    /**
     * Nulling the field makes repeated calls harmless and means each new request has to create its
     * own dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Every request goes through this one queue, which is what lets the "lookup" tag cancel
     * earlier lookups.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(this);
        }
        return volleyQueue;
    }
    /**
     * Uses a local non-cancelable dialog rather than pDialog, so hidePDialog never closes it; only
     * this request's own callbacks do.
     */
    private void uploadImage() {

        //Showing the progress dialog
        final ProgressDialog loading = ProgressDialog.show(this, "Uploading...", "Please wait...", false, false);
        // No custom retry policy is set, so Volley's default timeout applies instead of the
        // 20-second one the other requests use.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        //Dismissing the progress dialog
                        loading.dismiss();
                        //Showing toast message of the response
                        Toast.makeText(addphotos.this, s, Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //Dismissing the progress dialog
                        loading.dismiss();

                        //Showing toast
                        Toast.makeText(addphotos.this, "Error", Toast.LENGTH_LONG).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Converting Bitmap to String
                String image = getStringImage(bitmap);

                //Creating parameters
                Map<String, String> params = new Hashtable<String, String>();

                //Adding parameters
                params.put("login", tname);
                // These parameters match ValidateStudentLogin except that the image is encoded
                // here from bitmap at quality 100 when the body is built, and the file name is
                // prefixed "lq_gallery" instead of "gallery".
                params.put("passwo", tpass);
                params.put("staffc", tclass);
                params.put("albumid", gid);
                params.put("filedecode", image);
                params.put("filedecodename", "lq_gallery" + number);
                params.put("upl_title", "Image");
                params.put("tagged_id", tagged.getText().toString());
                params.put("tagged_names", taggedidtext.getText().toString());
                //returning parameters
                return params;
            }
        };

        //Getting the shared Request Queue
        RequestQueue requestQueue = getRequestQueue();

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    /**
     * JPEG quality 100 keeps the most detail and gives the largest payload. Base64.DEFAULT wraps
     * the text in lines of 76 characters.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Returns true only for PERMISSION_GRANTED; the camera click handler tests it through its
     * string form.
     */
    public boolean checkCameraPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkStoragePermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkReadPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The three request codes are handled by separate if blocks, and each result matches at
        // most one of them.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (resultCode == RESULT_OK) {
                    Log.d("TAG", "outputFileUri RESULT_OK" + outputFileUri);
                    // outputFileUri is set only when the camera was launched from this instance,
                    // so it is null when no capture was started.
                    if (outputFileUri != null) {
                        /** if taken from camera **/
                        // outputFileUri is where our image is located
                        bitmap = decodeSampledBitmapFromUri(outputFileUri, imageView.getWidth(), imageView.getHeight());
                        // The decode target is imageView's current pixel size, so the bitmap later
                        // sent by uploadcamera is sampled down toward the preview's dimensions
                        // rather than the full photo.
                        if (bitmap == null) {
                            Toast.makeText(getApplicationContext(), "the image data could not be decoded", Toast.LENGTH_LONG).show();
                        } else {
                            imageView.setImageBitmap(bitmap); // showing image in ImageView
                            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                            bmOptions.inSampleSize = 4; //1 - no shrink
                            bmOptions.inPurgeable = true;      //Disposes of any native allocations made
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                            ba = baos.toByteArray();
                            ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
                            Log.w("logtoken", ba1);
                        }
                    }
                }
            }
        }

        // This branch checks only that data is present; the decode caps the image at about 1024
        // pixels and applies the EXIF rotation, then the upload buttons are swapped so
        // uploadphoto2 is the one offered.
        if (requestCode == 7 && data != null) {
            try {
                bitmap = handleSamplingAndRotationBitmap(this, data.getData());
                imageView.setImageBitmap(bitmap);
                Toast.makeText(this, "Image Saved!", Toast.LENGTH_LONG).show();
                uploadphoto2.setVisibility(View.VISIBLE);
                uploadphoto.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed!", Toast.LENGTH_LONG).show();
                uploadphoto2.setVisibility(View.GONE);
                uploadphoto.setVisibility(View.VISIBLE);
            }
        }

        // Here the full bitmap is loaded just for the preview and to record calcbytes; upload()
        // later decodes the file again from picturePath.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // Let's read picked image data - its URI
            Uri pickedImage = data.getData();
            // getByteCount exists only from API 12, so older devices get the same figure as bytes
            // per row times rows.
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                if(Build.VERSION.SDK_INT < 12) {
                    calcbytes=bitmap.getRowBytes() * bitmap.getHeight();
                }else {
                    calcbytes=bitmap.getByteCount();
                }
                imageView.setImageBitmap(bitmap);

                String[] filePath = {MediaStore.Images.Media.DATA};
                // Get the cursor
                Cursor cursor = managedQuery(pickedImage,
                        filePath, null, null, null);
                // Move to first row
                int columnIndex = cursor.getColumnIndexOrThrow(filePath[0]);
                // The DATA column gives the image's file path; some providers return null there,
                // which is turned into "" so the checks below treat it as "no file".
                cursor.moveToFirst();
                picturePath = cursor.getString(columnIndex);
                if (picturePath == null) {
                    picturePath = "";
                }

                // When no file path is available both upload buttons are hidden, because upload()
                // can only decode from a path.
                if(picturePath.equalsIgnoreCase("")||picturePath.equalsIgnoreCase("null")){
                    Toast.makeText(getApplicationContext(), "Please select Image from Gallery only, ignore recent Images", Toast.LENGTH_LONG).show();
                    uploadphoto.setVisibility(View.GONE);
                    uploadphoto2.setVisibility(View.GONE);
                }else{
                    uploadphoto.setVisibility(View.VISIBLE);
                    uploadphoto2.setVisibility(View.GONE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes picturePath with a sample size: images over 2,000,000 bytes in memory are read at
     * one quarter of their width and height, so 4000x3000 becomes 1000x750, a sixteenth of the
     * pixels.
     */
    private void upload() {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        if(calcbytes>2000000){
            bmOptions.inSampleSize = 4; //1 - no shrink
            bmOptions.inPurgeable = true;      //Disposes of any native allocations made
        }else {
            bmOptions.inJustDecodeBounds = true;
            bmOptions.inSampleSize = calculateInSampleSize(bmOptions, 1024, 700);
            bmOptions.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, bmOptions);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        baos.toByteArray();
        // Encodes the decoded image as quality-100 JPEG into ba and ba1, which
        // ValidateStudentLogin then sends.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ba = baos.toByteArray();
        ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
        Log.w("logtoken", ba1);
        ValidateStudentLogin();
    }

    public Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage)
            throws IOException {

        // Both dimensions are capped at 1024 when choosing the sample size.
        InputStream imageStream = null;
        int MAX_HEIGHT = 1024;
        int MAX_WIDTH = 1024;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The stream is opened a second time because the bounds-only pass has already read the
        // first one; that pass fills outWidth and outHeight without allocating pixels.
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap img = BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        // Rotation happens after sampling, so only the smaller bitmap is rotated.
        img = rotateImageIfRequired(img, selectedImage);
        return img;
    }

    // Rotates the bitmap according to the EXIF orientation of the image
    private Bitmap rotateImageIfRequired( Bitmap bitmap, Uri selectedImage) throws IOException {

        // From API 24 the EXIF block is read from a fresh content stream; on older versions it is
        // read from the URI's path. The stream is closed in finally in both cases.
        InputStream imageStream = getApplicationContext().getContentResolver().
                openInputStream(selectedImage);
        ExifInterface exif = null;
        try {
        if (Build.VERSION.SDK_INT > 23)
            exif = new ExifInterface(imageStream);
        else
            exif = new ExifInterface(selectedImage.getPath());
        } finally {
            imageStream.close();
        }

        // A missing orientation tag reads as ORIENTATION_NORMAL, which falls to the default case
        // and returns the bitmap unchanged; flip orientations are returned unchanged too.
        int orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90 :
                return TransformationUtils.rotateImage(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180 :
                return TransformationUtils.rotateImage(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270 :
                return TransformationUtils.rotateImage(bitmap, 270);
            default:
                return bitmap;
        }
    }

    private void ValidateStudentLogin() {
        // Main upload request: it sends ba1 with the album id and tags; upload() and
        // uploadcamera() both fill ba1 before calling it.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // On success the server's reply is shown as is, and the browse, camera and three
                // visible views are hidden; on failure they stay, so the user can try again.
                hidePDialog();
                Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
                browsephoto.setVisibility(View.GONE);
                camera.setVisibility(View.GONE);
                visible1.setVisibility(View.GONE);
                visible2.setVisibility(View.GONE);
                visible3.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        })

        {

                    /*
                     * Passing the request parameters
                     * */
            @Override

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("passwo", tpass);
                params.put("staffc", tclass);
                params.put("albumid", gid);
                params.put("filedecode", ba1);
                params.put("filedecodename", "gallery" + number);
                params.put("upl_title", "Image");
                params.put("tagged_id", tagged.getText().toString());
                params.put("tagged_names", taggedidtext.getText().toString());
                return params;
            }
        };

        // Allows 20 seconds per attempt with Volley's default retry count and backoff, since the
        // body carries a whole Base64 image.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        getRequestQueue().add(strReq);
    }

    private void ValidateStudentAllAdminSec() {
        // Reloads the preferences so this lookup always uses the URL stored under
        // "studentinforequest" at the time of the request.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("studentinforequest", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A reply that is not a JSON array leaves array null; the dialog is still hidden
                // first, and the list stays empty.
                JSONArray array = null;
                try {
                    array = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (array == null) {
                    return;
                }
                Log.d(TAG, array.toString());
                // Each object must have every key read below; getString throws for a missing key,
                // so that entry is skipped while the others are still added.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        iwedCastStudentAll student = new iwedCastStudentAll();
                        student.setName(object.getString("Name"));
                        student.setClasss(object.getString("Class"));
                        student.setCdiaryId(object.getString("cdiaryid"));
                        student.setImage(object.getString("student_image"));
                        student.setSec(object.getString("section"));
                        student.setFather(object.getString("Father"));
                        student.setMother(object.getString("Mother"));
                        chkprofession = object.getString("Profession");
                        student.setProfession(chkprofession);
                        student.setContact(object.getString("Contact number"));
                        student.setRollNum(object.getString("r_num"));
                        recordList.add(student);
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
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        })

        {

                    /*
                     * Passing the request parameters
                     * */
            @Override
            protected Map<String, String> getParams() {
                // Sends the chosen class, the session and professionsend ("Student" on this path),
                // with an empty section, and marks the lookup as in-school.
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("pass", tpass);
                params.put("Class", class_value);
                params.put("session", session);
                params.put("staffc", tclass);
                params.put("inschool", "Yes");
                params.put("Profession", professionsend);
                params.put("section", "");
                return params;
            }
        };


        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        strReq.setTag("lookup");
        getRequestQueue().add(strReq);
    }

    /**
     * Same request and parsing as ValidateStudentAllAdminSec, but it looks up staff by role: the
     * role name goes as Profession, and no Class, section or session is sent.
     */
    private void ValidateStudentAllAdminProfe() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("studentinforequest", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONArray array = null;
                try {
                    array = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (array == null) {
                    return;
                }
                Log.d(TAG, array.toString());
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        iwedCastStudentAll student = new iwedCastStudentAll();
                        student.setName(object.getString("Name"));
                        student.setClasss(object.getString("Class"));
                        student.setCdiaryId(object.getString("cdiaryid"));
                        student.setImage(object.getString("student_image"));
                        student.setSec(object.getString("section"));
                        student.setFather(object.getString("Father"));
                        student.setMother(object.getString("Mother"));
                        chkprofession = object.getString("Profession");
                        student.setProfession(chkprofession);
                        student.setContact(object.getString("Contact number"));
                        student.setRollNum(object.getString("r_num"));
                        recordList.add(student);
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
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        })

        {

                    /*
                     * Passing the request parameters
                     * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("pass", tpass);
                params.put("staffc", tclass);
                params.put("Profession", class_value);
                params.put("inschool", "Yes");
                return params;
            }
        };


        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        strReq.setTag("lookup");
        getRequestQueue().add(strReq);
    }

    //To decode a sampled bitmap from a large Bitmap, either from the file system or from an InputStream-
    public Bitmap decodeSampledBitmapFromUri(Uri u, int reqWidth, int reqHeight) {
        // Returns null when the URI cannot be opened or read: a missing file is shown as a toast,
        // other read errors are only logged, and the caller checks for null.
        Bitmap bitmap = null;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            InputStream input ;

            input = getContentResolver().openInputStream(u);
            BitmapFactory.decodeStream(input, null, options);
            input.close();
            // Calculate inSampleSize

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // Second pass with the computed sample size; the stream is reopened because the bounds
            // pass consumed the first one.
            options.inJustDecodeBounds = false;
            input = this.getContentResolver().openInputStream(u);
            bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
            bitmap =rotateImageIfRequired(bitmap,u);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;

    }

    //To calculate an inSampleSize based on a target width and height and the actual width and height of the image-
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeigh) {
        // outWidth and outHeight are meaningful only after a decode with inJustDecodeBounds set,
        // as done by the callers that decode bounds first.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The ratio comes from the shorter side: a 4000x3000 image with a 1024x1024 limit uses
        // round(3000/1024) = 3. A narrow 500x1100 image gives round(500/1024) = 0, which
        // BitmapFactory treats like 1, meaning no shrinking.
        if (height > reqHeigh || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeigh);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }
}
