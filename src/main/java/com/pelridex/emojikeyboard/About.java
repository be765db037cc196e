/*
 * Shows the about screen. The back button finishes the activity, and the privacy row opens the
 * privacy policy page in whichever app handles a VIEW intent for that URL.
 */
package com.pelridex.emojikeyboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class About extends AppCompatActivity {
    Button back_button;
    RelativeLayout privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        privacy = (RelativeLayout) findViewById(R.id.privecy_policy);

        back_button = (Button) findViewById(R.id.setting_back);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backpress();
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app can handle ACTION_VIEW for this URL, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse("https://policy.example/privacy/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    /**
     * Finishes the activity, which returns the user to the previous screen in the task.
     */
    public void backpress() {

        finish();
    }

}
