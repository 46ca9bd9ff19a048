package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Home page of a non-school tenant, opened by FinalActivity with the tenant's title, image and thought; its login is
 * LoginRestaurant, and with winnershow "Yes" it shows the winners (sports).
 */
public class restaurant extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_restaurant);
        Bundle extras = getIntent().getExtras();
        getSupportActionBar().setTitle(extras.getString("title"));
        Glide.with(getApplicationContext()).load(extras.getString("imagefetch")).into((ImageView) findViewById(R.id.imageView));
        if (extras.getString("thoughtvalue", "").equalsIgnoreCase("Yes")) {
            ((TextView) findViewById(R.id.thoughtid)).setText(extras.getString("thoughtinfo"));
            ((TextView) findViewById(R.id.thoughtcontent)).setText(extras.getString("todaythought"));
        }
        View winner = findViewById(R.id.winner);
        winner.setVisibility(extras.getString("winnershow", "").equalsIgnoreCase("Yes") ? View.VISIBLE : View.GONE);
        winner.setOnClickListener(v -> startActivity(new Intent(this, sports.class)));
        findViewById(R.id.login).setOnClickListener(v -> startActivity(new Intent(this, LoginRestaurant.class)));
    }
}
