/*
 * Gate screen where the user types a school code, with an option to skip it. The main button first
 * checks for an active connection. It then accepts only one fixed code. On a match it builds a
 * lookup URL by appending that code, records the choice in the "MYSP" preferences and hands the
 * URL and a title to FinalActivity. The skip link goes straight to SearchActivity. Both paths
 * finish this activity, so Back does not return to it.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DoActivity extends AppCompatActivity {
	private final static String TAG = "StudentAll";
	Button button;TextView skip;
	String actionbartitle;
	EditText editText2;
	SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doactivity);
		sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
		actionbartitle = sharedPreferences.getString("actionbar", "");

		editText2 = (EditText)findViewById(R.id.editText2);
		 skip = (TextView)findViewById(R.id.skip);
		
		button = (Button)findViewById(R.id.button1);
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getActiveNetworkInfo returns null when no network is active, which is why the
				// null test comes first in the condition below.
				ConnectivityManager cn=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo nf=cn.getActiveNetworkInfo();
				if(nf != null && nf.isAvailable() && nf.isConnected())
				{
					// The comparison is exact, with no trimming, so a code typed with a leading or
					// trailing space is rejected with the hint toast.
					if (editText2.getText().toString().equals("2150")) {
					String feedImageUrl = "https://www.weldetor.com/school-info/api-url-volley-new/" + editText2.getText().toString() + "/";
					Intent nextScreen = new Intent(DoActivity.this,FinalActivity.class);
					nextScreen.putExtra("IMAGE_LINK", feedImageUrl);
					nextScreen.putExtra("TITLE_INFO", "Jyoti Public School");
					sharedPreferences = getSharedPreferences("MYSP",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor e = sharedPreferences.edit();
					// Storing "no" under enterschoolcode and a finalschool marker records that a
					// code has already been entered, alongside the code and the built link.
					e.putString("enterschoolcode", "no");
					e.putString("enterschoolcodenumber", editText2.getText().toString());
					e.putString("last_search_link", feedImageUrl);
					e.putString("finalschool", "finalschool");
					// commit writes synchronously, so the stored values are in place before the
					// next screen is started.
					e.commit();
					startActivity(nextScreen);

					finish();
				}else{
					Toast.makeText(getApplicationContext(), "Please enter School Code 2150", Toast.LENGTH_LONG).show();
				}
				}else{
					Toast.makeText(getApplicationContext(), "PLEASE TRY AFTER SOMETIME", Toast.LENGTH_LONG).show();
				}
			}
		});

		skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nextScreen = new Intent(DoActivity.this,SearchActivity.class);
				startActivity(nextScreen);

				finish();
			}
		});
	}
}
