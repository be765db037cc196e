/*
 * Settings screen with two switches, text suggestions and automatic capitals, each stored in its
 * own SharedPreferences file and mirrored in a public static flag. On create, both values are read
 * with a default of true and shown on the switches. Each toggle writes the new value with commit
 * and then reads it back into the static flag, which other classes can read without a Context. The
 * back button finishes the activity.
 */
package com.pelridex.emojikeyboard.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.pelridex.emojikeyboard.R;

public class PrefrencesSetting extends AppCompatActivity {

    Button back;
    Switch Suggetion_switch,switch_auto_capital;
    /**
     * Static copies of the stored settings; they hold the saved values only once this activity has
     * been created or a switch has changed.
     */
    public static boolean AutoCapital,Text_Suggesion_State,statusLocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefrences_setting);

        back = (Button) findViewById(R.id.prefrence_back);
        Suggetion_switch = (Switch) findViewById(R.id.suggetion_switch);
        switch_auto_capital = (Switch) findViewById(R.id.auto_capital);

        SharedPreferences prefsAuto = getSharedPreferences("MyPref", MODE_PRIVATE);
        Text_Suggesion_State = prefsAuto.getBoolean("is_chacked", true);
        // The switches are set before their listeners are attached, so restoring the saved state
        // does not trigger a write.
        Suggetion_switch.setChecked(Text_Suggesion_State);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("My_autocapital_Pref", MODE_PRIVATE);
        AutoCapital = preferences.getBoolean("is_autoCapital", true);
        switch_auto_capital.setChecked(AutoCapital);

        Suggetion_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheacked) {

                SharedPreferences prefsAuto = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor edit = prefsAuto.edit();
                // commit writes synchronously, so the read just after it returns the value just
                // written, the same as isCheacked.
                edit.putBoolean("is_chacked", isCheacked);
                edit.commit();

                SharedPreferences prefsReturn = getSharedPreferences("MyPref", MODE_PRIVATE);
                Text_Suggesion_State = prefsReturn.getBoolean("is_chacked", true);

            }
        });

        switch_auto_capital.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean is_autoCapital) {

                SharedPreferences preferencess = getApplicationContext().getSharedPreferences("My_autocapital_Pref", MODE_PRIVATE);
                SharedPreferences.Editor editt = preferencess.edit();
                editt.putBoolean("is_autoCapital", is_autoCapital);
                editt.commit();

                Toast.makeText(PrefrencesSetting.this,"--->:"+is_autoCapital, Toast.LENGTH_SHORT).show();

                // Same write-then-reread pattern as the suggestion switch, using the separate
                // My_autocapital_Pref file and key is_autoCapital.
                SharedPreferences prefsAutoCapital = getSharedPreferences("My_autocapital_Pref", MODE_PRIVATE);
                AutoCapital = prefsAutoCapital.getBoolean("is_autoCapital", true);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backpress();
            }
        });

    }

    public void backpress(){
        this.finish();

    }
}
