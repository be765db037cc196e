/*
 * Shows four switches, for text suggestions, key sound, vibration and key popup. Each value is
 * kept in its own SharedPreferences file and mirrored into a public static boolean. onCreate reads
 * every stored value into its static and its switch before any listener is attached, so setting
 * the starting state writes nothing back. Each listener then commits the new value and re-reads it
 * into the static. The back button finishes the screen and the about row opens About.
 */
package com.pelridex.emojikeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

public class KeyboardSettings extends AppCompatActivity {
Button back_button;
    RelativeLayout about;
    Switch Suggetion_switch,switch_sound,switch_vibration,switch_popup;
    /**
     * Plain statics: they are false by Java default until this activity's onCreate first loads
     * them, after which they follow the switches while the process lives.
     */
    public static boolean Text_Suggesion_State,sound_stat,vibrate_state,popup_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_settings);
        back_button=(Button)findViewById(R.id.setting_back);
        about=(RelativeLayout)findViewById(R.id.R_about);
        Suggetion_switch=(Switch)findViewById(R.id.suggetion_switch);
        switch_sound=(Switch)findViewById(R.id.sw_sound);
        switch_vibration=(Switch)findViewById(R.id.sw_vibration);
        switch_popup=(Switch)findViewById(R.id.sw_popup);

        // Sound and the suggestion flag both use the key is_chacked, but in different files,
        // My_sound_Pref and MyPref, so they never overwrite each other. A missing key reads as
        // true, so a fresh install starts with every switch on.
        SharedPreferences sound_pref = this.getApplicationContext().getSharedPreferences("My_sound_Pref", MODE_PRIVATE);
        sound_stat=(sound_pref.getBoolean("is_chacked",true));
        switch_sound.setChecked(sound_stat);

        SharedPreferences vibrate_pref = this.getApplicationContext().getSharedPreferences("My_vibrate_Pref", MODE_PRIVATE);
        vibrate_state=(vibrate_pref.getBoolean("is_vibrate",true));
        switch_vibration.setChecked(vibrate_state);

        SharedPreferences popup_pref = this.getApplicationContext().getSharedPreferences("My_popup_Pref", MODE_PRIVATE);
        popup_state=(popup_pref.getBoolean("is_popup",true));
        switch_popup.setChecked(popup_state);

        // getSharedPreferences on the activity opens the same app-wide MyPref file that the
        // listener opens through the application context.
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        Text_Suggesion_State=(pref.getBoolean("is_chacked",true));
        Suggetion_switch.setChecked(Text_Suggesion_State);
        Suggetion_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheacked) {
                SharedPreferences settings = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("is_chacked",isCheacked);
                // commit writes synchronously before returning, so the read on the next line sees
                // the value just put and the static matches the switch.
                editor.commit();
                Text_Suggesion_State=(settings.getBoolean("is_chacked",true));
            }
        });

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backpress();
            }
        });
        switch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheacked) {
                SharedPreferences spref = getApplicationContext().getSharedPreferences("My_sound_Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = spref.edit();
                editor.putBoolean("is_chacked",isCheacked);
                editor.commit();
                sound_stat=(spref.getBoolean("is_chacked",true));
            }
        });


        switch_vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean is_vibrate) {
                SharedPreferences vibrate_pref = getApplicationContext().getSharedPreferences("My_vibrate_Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = vibrate_pref.edit();
                editor.putBoolean("is_vibrate",is_vibrate);
                editor.commit();
                vibrate_state=(vibrate_pref.getBoolean("is_vibrate",true));
            }
        });
        switch_popup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean is_popup) {
                SharedPreferences popup_pref = getApplicationContext().getSharedPreferences("My_popup_Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = popup_pref.edit();
                editor.putBoolean("is_popup",is_popup);
                editor.commit();
                // Shows the new popup value on every change, including when the switch is turned
                // off.
                Toast.makeText(KeyboardSettings.this, "--->:"+is_popup, Toast.LENGTH_SHORT).show();
                popup_state=(popup_pref.getBoolean("is_popup",true));
            }
        });


        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(KeyboardSettings.this,About.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Finishing returns to whatever activity is below in the back stack, such as Home when this
     * screen was opened from its settings button.
     */
    public void backpress() {
        finish();
    }
}
