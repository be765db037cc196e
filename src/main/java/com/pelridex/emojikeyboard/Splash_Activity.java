/*
 * Splash screen that checks whether this app's keyboard is enabled and set as the default input
 * method, and routes the user accordingly. onCreate reads the enabled input methods and the
 * default from secure settings. If the keyboard is enabled and the default, Home opens; if it is
 * enabled but not the default, switchstate runs; otherwise the enable button leads to the system
 * input method settings. Coming back from settings with the keyboard enabled restarts this
 * activity so the checks run again. switchstate shows a spinner and then a switch button that
 * opens the input method picker; onWindowFocusChanged restarts the activity once the default has
 * become this keyboard.
 */
package com.pelridex.emojikeyboard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class Splash_Activity extends AppCompatActivity {

    Animation anim,anim1,anim2,anim3,anim4;
    ImageView im,im1,im2,app_name,im3;
    Button switch_btn,enable;

    List<String> methods=new ArrayList<>();
    List<String> lists1=new ArrayList<>();

    InputMethodManager manager,inputMethodManager;
    List<InputMethodInfo> methodInfos;
    /**
     * Request code for the input method settings screen, matched in onActivityResult.
     */
    public int STATE_CHANGE = 78;
    int f1;
    String lists = "";
    String package_str = "";
    String m1 = "";
    String default_input_method="";
    String s1="";
    public static int isVisibleState=0;
    String switch_string="";
    /**
     * Full id of this app's keyboard service in the form stored in DEFAULT_INPUT_METHOD;
     * switch_string holds the same value.
     */
    String keyboard_id="com.pelridex.emojikeyboard/com.com.android.softkeyboard.SoftKeyboard";
    /**
     * Package names of the enabled input methods, filled once in onCreate.
     */
    List<String> method_services=new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Read once here; the later checks in onWindowFocusChanged and the switch button handler
        // read the setting again instead of using this copy.
        default_input_method=Settings.Secure.getString(getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);
        package_str="com.pelridex.emojikeyboard";
        switch_string="com.pelridex.emojikeyboard/com.com.android.softkeyboard.SoftKeyboard";

        // Two handles to the same system service are kept: onCreate uses manager, and the later
        // callbacks use inputMethodManager.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        methodInfos = manager.getEnabledInputMethodList();

        for (int i = 0; i < methodInfos.size(); i++) {

            // collect the package names of the enabled input methods
            method_services.add(methodInfos.get(i).getPackageName());

        }




        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        im1=(ImageView)findViewById(R.id.im1);
        im2=(ImageView)findViewById(R.id.im2);
        app_name=(ImageView)findViewById(R.id.app_name);
        enable=(Button) findViewById(R.id.strt_button);
        im3=(ImageView)findViewById(R.id.im3);
        switch_btn=(Button)findViewById(R.id.switch_button);
        anim1= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.im1_move);
        anim2= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.im2_move);
        anim3= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        anim4= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splace_bounce);
        im1.startAnimation(anim1);
        im2.startAnimation(anim2);
        app_name.startAnimation(anim4);






        // Both branches break, so at most one action is taken. When this package is not among the
        // enabled ones, neither branch matches and the enable button remains the way forward.
        for (int i=0; i<method_services.size(); i++)
        {

            if(method_services.contains(package_str) && default_input_method.equals(keyboard_id))
            {


                Intent intent=new Intent(Splash_Activity.this,Home.class);
                startActivity(intent);
                break;
            }else if(method_services.contains(package_str) && !default_input_method.equals(keyboard_id)){
                switchstate();
                break;
            }

        }



        // Opens the system input method settings; the result comes back to onActivityResult under
        // STATE_CHANGE.
        enable.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                startActivityForResult(intent, STATE_CHANGE);




            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == STATE_CHANGE) {

            // Searches the text form of the enabled list for this keyboard's id instead of
            // comparing the entries one by one.
            lists = inputMethodManager.getEnabledInputMethodList().toString();


            if (lists.contains("com.pelridex.emojikeyboard/com.com.android.softkeyboard.SoftKeyboard")) {

                // Restarts this activity with its original intent and finishes this instance. The
                // rest of this block still runs on it until it closes.
                startActivity(getIntent());
                finish();
                enable.setVisibility(View.GONE);
                im3.setVisibility(View.VISIBLE);
                im3.startAnimation(anim3);
                switchstate();

            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Back from the switch step's picker: the choice is made by now. When this keyboard was
        // picked, a restarted splash replaces this one and opens Home, as after the settings.
        if (hasFocus && switch_btn.getVisibility() == View.VISIBLE && switch_string.equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
            startActivity(getIntent());
            finish();
        }
    }




    /**
     * Used when the keyboard is enabled but not the default. It hides the enable button and spins
     * im3 with anim3; when the animation ends, it shows the switch button and sets that button's
     * click handler.
     */
    public void switchstate(){

        enable.setVisibility(View.GONE);
        im3.setVisibility(View.VISIBLE);
        im3.startAnimation(anim3);
        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                im3.setVisibility(View.GONE);
                switch_btn.setVisibility(View.VISIBLE);
                // The click handler is set each time the animation ends, replacing any earlier
                // one.
                switch_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker is a dialog and this call returns at once, so the default
                        // check below sees only the choice that was current at tap time; the
                        // choice made in the picker is checked in onWindowFocusChanged.
                        inputMethodManager.showInputMethodPicker();
                        inputMethodManager.getCurrentInputMethodSubtype();
                        Log.e("udyhftyufutfu",inputMethodManager.toString());



                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if(switch_string.equals(android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.DEFAULT_INPUT_METHOD)))
                        {

                            Intent intent=new Intent(Splash_Activity.this,Home.class);
                            startActivity(intent);
                        }

                        // Walks the enabled methods to find the one whose id is the current
                        // default; each tap appends every package name to methods again.
                        List<InputMethodInfo> mInputMethodProperties = imm.getEnabledInputMethodList();

                        int N = mInputMethodProperties.size();

                        for (int j = 0; j < N; ++j) {

                            InputMethodInfo imi = mInputMethodProperties.get(j);
                            Log.e("GGGGGGGGGGGGGGGGGGGGGG", "" + mInputMethodProperties.get(j));
                            methods.add(imi.getPackageName());

                            if (imi.getId().equals(android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.DEFAULT_INPUT_METHOD))) {

                                // When the default belongs to this package, restart the activity,
                                // finish this instance and broadcast a request to close system
                                // dialogs such as the picker.
                                if (imi.getPackageName().equals("com.pelridex.emojikeyboard")) {

                                    package_str = imi.getPackageName();
                                    startActivity(getIntent());
                                    finish();
                                    Intent in=new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                                    sendBroadcast(in);
                                }

                                Log.e("*****", imi.getPackageName());
                                Log.e("!!!!!!!!!!!!!!", "" + android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.DEFAULT_INPUT_METHOD));
                            } else {
                                Log.e("heloo","this is selection activity");

                            }

                        }
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
