/*
 * Hosts a keyboard-theme editor. Four tab icons swap a fragment into frame_layout and mark the
 * chosen tab. Done opens a save dialog that writes a JPEG preview and six PNG images to the app
 * cache. These images come from static bitmaps and drawables held by the fragment classes. The
 * save then records the paths in DatabaseHelper and in a static list, and opens the saved-themes
 * screen either after an interstitial ad closes or straight away. The back key and the Back button
 * open an exit dialog that starts Home. State is shared through the fragments' static fields and
 * through the MyPref, MyPref1 and two flag preference files.
 */
package com.pelridex.emojikeyboard;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.com.android.softkeyboard.ImageCropActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.pelridex.emojikeyboard.Fragment.DownloadedThemeFragment;
import com.pelridex.emojikeyboard.Fragment.FirstFragment;
import com.pelridex.emojikeyboard.Fragment.FontColorFragment;
import com.pelridex.emojikeyboard.Fragment.FontStyleFragment;
import com.pelridex.emojikeyboard.Fragment.SoundFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The views are bound in onCreate, which must happen before GotoFragment, key_background or any
 * dialog touches them.
 */
public class Edit_Keyboard extends AppCompatActivity implements View.OnClickListener {
    ImageView gallery, font_color, font_style, sound, arrow_1, arrow_2, arrow_3, arrow_4;
    private Fragment fragment;
    TextView name;
    RelativeLayout relativeLayout;
    private InterstitialAd interstitialAd;
    ArrayList<Integer> theme_list;
    /**
     * These paths start empty and are set only when a save finds a preview bitmap. A later save
     * with no bitmap sends the values from an earlier save on this instance, or empty strings,
     * into the database row.
     */
    String Normal_file="", Spacebar_file="", Shift_file="", Delete_file="", Enter_file="", saved_path="", Background_file="", Theme_path="";
    String theme_name = "";
    RecyclerView.Adapter bAdepter;
    RecyclerView.LayoutManager bLayoutManager;
    RecyclerView brecyclerView;
    String BG_IMAGE_PATH = "";
    /**
     * Set to 1 on every save. Being static, it outlives this activity instance.
     */
    public static int is_call_custom = 0;
    public static List<ThemeModel> valueList = new ArrayList<>();
    ThemeModel themeModel;
    /**
     * Working copies of two counters: file_count in MyPref and derectory_count in MyPref1. Each
     * save reloads them from preferences, using the current field value only as the default.
     */
    int count = 0, count_1 = 0;
    DatabaseHelper db;
    Context context;



    Dialog dialog;
    Button done, cancle;
    /**
     * Gets one entry per save and is never cleared here. It lives only in memory, for as long as
     * the process does.
     */
    public static List<SaveCustomKeyboard> saveCustomKeyboards = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__keyboard);



        // The ad is created and starts loading here, so it may be ready by the time the user
        // saves. The listener below only logs errors and loads. On dismissal it calls AdsClose, so
        // the saved-themes screen opens after the ad.
        interstitialAd = new InterstitialAd(Edit_Keyboard.this, getResources().getString(R.string.fb_intersial_ad));
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                Log.e("yyyyyyyyyyyyyy","sssssssssssssss"+adError.getErrorCode());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                Log.e("ooooooooooooooooo","sssssssssssssss"+ad);

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // This is one of the two places that open the saved-themes screen. The other is
                // the not-loaded branch in the save handler.
                AdsClose();
            }
        });

        interstitialAd.loadAd();







        // The Saira font is loaded from assets once and applied to the Done and Back buttons only.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Saira-Regular.ttf");
        done = (Button) findViewById(R.id.Done);
        cancle = (Button) findViewById(R.id.back);
        done.setTypeface(typeface);
        cancle.setTypeface(typeface);
     done.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v)
         {

             SaveDialog();


         }
     });
       cancle.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               ExitDilog();


           }
       });
        db = new DatabaseHelper(this);
        try {
            // getStringExtra returns null when the extra is absent. Log.e then throws
            // NullPointerException on the null message. The catch absorbs that, and BG_IMAGE_PATH
            // stays null.
            BG_IMAGE_PATH = getIntent().getStringExtra("BG_IMG_PATH");
            Log.e("^^^^^^^^>>>>>>",BG_IMAGE_PATH);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // A null value passed to putString removes the BG_IMG key instead of storing it. commit
        // writes synchronously, so the value is in place before GotoFragment(0) attaches the first
        // fragment.
        SharedPreferences pref1 = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = pref1.edit();
        editor2.putString("BG_IMG", BG_IMAGE_PATH);
        editor2.commit();

        relativeLayout = (RelativeLayout) findViewById(R.id.reletive1);
        name = (TextView) findViewById(R.id.name_textview);
        gallery = (ImageView) findViewById(R.id.img_gallery);
        font_color = (ImageView) findViewById(R.id.img_font_color);
        font_style = (ImageView) findViewById(R.id.img_font_style);
        sound = (ImageView) findViewById(R.id.sound);

        arrow_1 = (ImageView) findViewById(R.id.aroow1);
        arrow_2 = (ImageView) findViewById(R.id.aroow2);
        arrow_3 = (ImageView) findViewById(R.id.aroow3);
        arrow_4 = (ImageView) findViewById(R.id.aroow4);


        gallery.setOnClickListener(this);
        font_color.setOnClickListener(this);
        font_style.setOnClickListener(this);
        sound.setOnClickListener(this);

        // The editor opens on the Background tab: fragment 0 together with its matching highlight.
        GotoFragment(0);
        key_background();




    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit confirmation dialog and is consumed, so the superclass does not
        // finish the activity; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            ExitDilog();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        // Each tab pairs a fragment index with its highlight method. The ids here must match the
        // four views given this listener in onCreate; any other view id is ignored.
        switch (v.getId()) {
            case R.id.img_gallery:
                GotoFragment(0);
                key_background();

                break;

            case R.id.img_font_color:
                GotoFragment(1);
                fontColor();
                break;

            case R.id.img_font_style:
                GotoFragment(2);
                fontStyle();

                break;
            case R.id.sound:
                GotoFragment(3);
                KeyPressSound();


                break;
            default:
                break;
        }

    }


    /**
     * Callers here pass only 0 to 3. For any other value fc stays null, and newInstance throws a
     * NullPointerException that the two catches below do not handle.
     */
    public void GotoFragment(int i) {

        fragment = null;
        Class fc = null;


        if (i == 0) {

            fc = FirstFragment.class;


        } else if (i == 1) {
            fc = FontColorFragment.class;
        } else if (i == 2)

        {
            fc = FontStyleFragment.class;

        } else if (i == 3)

        {
            fc = SoundFragment.class;

        }
        try {
            // newInstance needs a public no-argument constructor. A reflective failure is only
            // printed and leaves the current fragment in place. Every call builds a new fragment,
            // so a tab keeps state across switches only through what its class holds statically.
            fragment = (Fragment) fc.newInstance();
            if (fragment != null) {
                // commit only schedules the replace, so the new fragment's views do not exist yet
                // when this method returns.
                getFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * The four highlight methods follow one pattern and must stay in step. Each sets the title,
     * tints its own icon with Theme_color and the other three with #030104, and shows only its
     * arrow. Background uses arrow_1, text colour arrow_2, text style arrow_3 and sound arrow_4.
     */
    public void key_background() {
        name.setText("Background");
        gallery.setColorFilter(getResources().getColor(R.color.Theme_color));
        font_color.setColorFilter(Color.parseColor("#030104"));
        font_style.setColorFilter(Color.parseColor("#030104"));
        sound.setColorFilter(Color.parseColor("#030104"));

        arrow_4.setVisibility(View.INVISIBLE);
        arrow_1.setVisibility(View.VISIBLE);
        arrow_2.setVisibility(View.INVISIBLE);
        arrow_3.setVisibility(View.INVISIBLE);


    }

    public void fontColor() {
        name.setText("Text Colour");

        font_color.setColorFilter(getResources().getColor(R.color.Theme_color));
        gallery.setColorFilter(Color.parseColor("#030104"));
        font_style.setColorFilter(Color.parseColor("#030104"));
        sound.setColorFilter(Color.parseColor("#030104"));

        arrow_4.setVisibility(View.INVISIBLE);
        arrow_1.setVisibility(View.INVISIBLE);
        arrow_2.setVisibility(View.VISIBLE);
        arrow_3.setVisibility(View.INVISIBLE);

    }

    public void fontStyle() {
        name.setText("Text Style");

        font_style.setColorFilter(getResources().getColor(R.color.Theme_color));
        gallery.setColorFilter(Color.parseColor("#030104"));
        font_color.setColorFilter(Color.parseColor("#030104"));
        sound.setColorFilter(Color.parseColor("#030104"));


        arrow_1.setVisibility(View.INVISIBLE);
        arrow_2.setVisibility(View.INVISIBLE);
        arrow_4.setVisibility(View.INVISIBLE);
        arrow_3.setVisibility(View.VISIBLE);

    }

    public void KeyPressSound() {
        name.setText("Sound");

        sound.setColorFilter(getResources().getColor(R.color.Theme_color));
        font_style.setColorFilter(Color.parseColor("#030104"));
        gallery.setColorFilter(Color.parseColor("#030104"));
        font_color.setColorFilter(Color.parseColor("#030104"));

        arrow_1.setVisibility(View.INVISIBLE);
        arrow_2.setVisibility(View.INVISIBLE);
        arrow_3.setVisibility(View.INVISIBLE);
        arrow_4.setVisibility(View.VISIBLE);


    }
    /**
     * Set to false and true on every save, then written to the download and custom-theme
     * preference files.
     */
    public boolean is_download=false;
    public boolean is_custom_theme=false;

    public void SaveDialog() {

        try {
            // The keyboard previews are static fields of the four fragment classes. The first one
            // that is null throws, and the lines after it in this block are skipped, so the order
            // of these lines decides which previews get hidden.
            FirstFragment.mKeyboardView.setVisibility(View.GONE);
            FontColorFragment.mKeyboardView.setVisibility(View.GONE);
            FontStyleFragment.mKeyboardView.setVisibility(View.GONE);
            SoundFragment.mKeyboardView.setVisibility(View.GONE);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final EditText edit1 = (EditText) dialog.findViewById(R.id.theme_name);
        TextView view1 = (TextView) dialog.findViewById(R.id.text_view);
        ImageView imgd = (ImageView) dialog.findViewById(R.id.customkeybordview);
        // The preview shown in the dialog is the same FirstFragment bitmap that a save writes as
        // the JPEG. When it is null, the image view stays empty.
        imgd.setImageBitmap(FirstFragment.bitmap);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/JosefinSans-Regular.ttf");
        Button save = (Button) dialog.findViewById(R.id.save);
        final Button Cancle = (Button) dialog.findViewById(R.id.cancle);
        save.setTypeface(typeface);
        Cancle.setTypeface(typeface);
        // Cancel dismisses the dialog and shows the previews again. It follows the same
        // skip-on-first-null rule as the hiding block above.
        Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    FirstFragment.mKeyboardView.setVisibility(View.VISIBLE);
                    FontColorFragment.mKeyboardView.setVisibility(View.VISIBLE);
                    FontStyleFragment.mKeyboardView.setVisibility(View.VISIBLE);
                    SoundFragment.mKeyboardView.setVisibility(View.VISIBLE);

                }
                catch (NullPointerException e){
                    e.printStackTrace();
                }

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The flags are saved before any file work, so the theme is marked custom and not
                // downloaded even if the writes below fail.
                Edit_Keyboard.is_call_custom=1;

                is_download=false;
                is_custom_theme=true;


                SharedPreferences my_pref = getApplicationContext().getSharedPreferences("My_Custom_theme_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = my_pref.edit();
                editor.putBoolean("Custom_theme_state", is_custom_theme);
                editor.commit();

                SharedPreferences sp2 = getApplicationContext().getSharedPreferences("My_Download_theme_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_download_theme = sp2.edit();
                editor_download_theme.putBoolean("Download_theme_state", is_download);
                editor_download_theme.commit();


                // An empty name falls back to a numbered file name below.
                theme_name = edit1.getText().toString();

                DownloadedThemeFragment.is_custom=0;


                try {



                    File subinnerDir = null;


                    // All file writing depends on the preview bitmap. Without it nothing is
                    // written to disk, but the in-memory entry and the database row are still
                    // added.
                    if (FirstFragment.bitmap != null) {

                        File sdCard = CategoryUtility.getCacheDir(getApplicationContext());
                        // mkdir creates only this one level, so the cache directory it sits in
                        // must already exist.
                        File myDir = new File(sdCard.getAbsolutePath(), "CustomizeTheme");


                        if (!myDir.exists()) {
                            myDir.mkdir();
                        }


                        SharedPreferences sp = Edit_Keyboard.this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                        // With file_count 3 and an empty name, the preview is Custom_3.jpg and 4
                        // is stored. A name such as Sky gives Sky.jpg, and the counter still moves
                        // to 4. An existing file with the same name is overwritten.
                        count = sp.getInt("file_count", count);
                        File file1;
                        if (theme_name.equals("")) {
                            file1 = new File(myDir, "Custom_" + count + ".jpg");
                            count++;

                            SharedPreferences.Editor editor2 = sp.edit();
                            editor2.putInt("file_count", count);
                            editor2.commit();
                        } else {
                            file1 = new File(myDir, theme_name + ".jpg");
                            count++;


                            SharedPreferences.Editor editor2 = sp.edit();
                            editor2.putInt("file_count", count);
                            editor2.commit();

                        }


                        OutputStream fos = new FileOutputStream(file1);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);

                        // The preview is compressed as JPEG at quality 50, while the key images
                        // below use PNG.
                        FirstFragment.bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);

                        bos.flush();
                        bos.close();


                        // key images and background go into a numbered subdirectory
                        File subDir = new File(sdCard.getAbsolutePath(), "CustomizeSavedThemes");
                        // With derectory_count 5, this save writes into
                        // CustomizeSavedThemes/Custom_5 and stores 6. Every save gets a new
                        // numbered folder, whatever theme name was typed.
                        SharedPreferences sharedPreferences = Edit_Keyboard.this.getSharedPreferences("MyPref1", Context.MODE_PRIVATE);
                        count_1 = sharedPreferences.getInt("derectory_count", count_1);
                        if (!subDir.exists()) {
                            subDir.mkdir();

                        } else {
                            subinnerDir = new File(subDir, "Custom_" + count_1);
                            subinnerDir.mkdir();

                        }

                        // On the first save subDir is only created in the branch above and
                        // subinnerDir is still null. This second check then makes the numbered
                        // folder inside it.
                        if (subinnerDir == null || !subinnerDir.exists()) {
                            subinnerDir = new File(subDir, "Custom_" + count_1);
                            subinnerDir.mkdir();

                        }

                        count_1 = count_1 + 1;
                        SharedPreferences.Editor editor11 = sharedPreferences.edit();
                        editor11.putInt("derectory_count", count_1);
                        editor11.commit();


                        // The database row stores the full paths of these six files rather than
                        // just their names.
                        File file11 = new File(subinnerDir, "norml.png");
                        File file2 = new File(subinnerDir, "spacebar.png");
                        File file3 = new File(subinnerDir, "shift.png");
                        File file4 = new File(subinnerDir, "delete.png");
                        File file5 = new File(subinnerDir, "enter.png");
                        File file6 = new File(subinnerDir, "Background.png");


                        // An exception at any step from here on jumps to the outer catch. That
                        // skips the in-memory entry and the database insert, but the ad step after
                        // the try still runs.
                        OutputStream fos1 = new FileOutputStream(file11);
                        OutputStream fos2 = new FileOutputStream(file2);
                        OutputStream fos3 = new FileOutputStream(file3);
                        OutputStream fos4 = new FileOutputStream(file4);
                        OutputStream fos5 = new FileOutputStream(file5);
                        OutputStream fos6 = new FileOutputStream(file6);


                        BufferedOutputStream bos1 = new BufferedOutputStream(fos1);
                        BufferedOutputStream bos2 = new BufferedOutputStream(fos2);
                        BufferedOutputStream bos3 = new BufferedOutputStream(fos3);
                        BufferedOutputStream bos4 = new BufferedOutputStream(fos4);
                        BufferedOutputStream bos5 = new BufferedOutputStream(fos5);
                        BufferedOutputStream bos6 = new BufferedOutputStream(fos6);


                        // The five key images come from FontColorFragment's static bitmaps. PNG is
                        // lossless, so the quality of 100 is ignored.
                        FontColorFragment.image1.compress(Bitmap.CompressFormat.PNG, 100, bos1);
                        FontColorFragment.image2.compress(Bitmap.CompressFormat.PNG, 100, bos2);
                        FontColorFragment.image3.compress(Bitmap.CompressFormat.PNG, 100, bos3);
                        FontColorFragment.image4.compress(Bitmap.CompressFormat.PNG, 100, bos4);
                        FontColorFragment.image5.compress(Bitmap.CompressFormat.PNG, 100, bos5);

                        // The background is rendered from FirstFragment.drawable at the crop
                        // activity's keyboard width and height.
                        Bitmap Background=DrawableToBitmap(FirstFragment.drawable,ImageCropActivity.KEYBOARD_WIDTH,ImageCropActivity.KEYBOARD_HEIGHT);
                        Background.compress(Bitmap.CompressFormat.PNG, 100, bos6);


                        bos1.flush();
                        bos1.close();

                        bos2.flush();
                        bos2.close();

                        bos3.flush();
                        bos3.close();

                        bos4.flush();
                        bos4.close();

                        bos5.flush();
                        bos5.close();

                        bos6.flush();
                        bos6.close();

                       // These fields feed the database row below. They are left unchanged when no
                       // preview bitmap exists.
                       Normal_file=file11.toString();
                        Spacebar_file=file2.toString();
                       Shift_file=file3.toString();
                        Delete_file=file4.toString();
                        Enter_file=file5.toString();
                        Background_file =file6.toString();
                        saved_path = file1.toString();

                        Theme_path=subinnerDir.toString();

                    }


                    Log.e("AJSJ","SKIAHJSOILASNHAILKSHUALSK"+SoundFragment.key_press_tones);


                    // This in-memory entry takes its values straight from the fragments' static
                    // fields. The database row below uses the file paths just written instead.
                    SaveCustomKeyboard customThemeKeyboard = new SaveCustomKeyboard();

                    customThemeKeyboard.setTHEME(FontColorFragment.THEME_NAME);
                    customThemeKeyboard.setCAMERA_BACKGROUND(ImageCropActivity.real_path);
                    customThemeKeyboard.setURL_BACKGROUND(FirstFragment.BG_PIC);
                    customThemeKeyboard.setFONT_COLOR(FontColorFragment.TEXT_COLOR);
                    customThemeKeyboard.setFONT_STYLE(FontStyleFragment.real_font_path);
                    customThemeKeyboard.setNORMAL_PIC(FontColorFragment.normal);
                    customThemeKeyboard.setSPACEBAR_PIC(FontColorFragment.spacebar);
                    customThemeKeyboard.setSHIFT_PIC(FontColorFragment.shift);
                    customThemeKeyboard.setDELETE_PIC(FontColorFragment.delete);
                    customThemeKeyboard.setENTER_PIC(FontColorFragment.enter);
                    customThemeKeyboard.setKEY_PRESS_SOUND(SoundFragment.key_press_str);
                    saveCustomKeyboards.add(customThemeKeyboard);



                    // The constructor arguments are positional, so their order must stay in step
                    // with SaveCustomKeyboard's constructor.
                    db.add_data(new SaveCustomKeyboard(Background_file, FontColorFragment.TEXT_COLOR, FontStyleFragment.real_font_path,Theme_path,
                            Normal_file,
                            Spacebar_file,
                            Shift_file,
                            Delete_file,
                            Enter_file,saved_path,SoundFragment.key_press_str));

                    for (int i=0;i<saveCustomKeyboards.size();i++)
                    {
                        Log.e("000000","----------->"+saveCustomKeyboards.get(i).getTHEME());
                    }


                } catch (Exception e) {
                    System.out.println("Error=" + e);
                    e.printStackTrace();
                }


                // If the ad is ready, it is shown and the saved-themes screen opens when it is
                // dismissed. Otherwise the screen opens now.
                if (interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                    Log.e("intesial","-------------------------------------------------------> loded");

                }
                else {

                    Log.e("intesial"," ---------------------------------------------> not lodede ");
                    AdsClose();

                }
                // Closes the dialog and shows the previews again, as Cancel does, for when the
                // user comes back to the editor.
                Cancle.performClick();

            }
        });
        // The width is set to match the parent after the content view is in place, so the layout's
        // own width does not override it.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

     /**
      * Opens the saved-themes screen with costemize_theme set to 1. This activity is not finished,
      * so it stays on the back stack behind that screen.
      */
     void  AdsClose(){


         Intent intent = new Intent(Edit_Keyboard.this,SavedThemes.class);
         intent.putExtra("costemize_theme",1);
         startActivity(intent);
     }

    /**
     * Each call creates a new Dialog and stores it in the shared dialog field, replacing any save
     * dialog held there.
     */
    public void ExitDilog() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView textView = (TextView) dialog.findViewById(R.id.text_view_exit);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/JosefinSans-Regular.ttf");
        textView.setTypeface(typeface);
        Button cancle_button = (Button) dialog.findViewById(R.id.can);
        Button confirm = (Button) dialog.findViewById(R.id.conform);
        cancle_button.setTypeface(typeface);
        confirm.setTypeface(typeface);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm starts Home without finishing this activity. Cancel only closes the
                // dialog and leaves the editor as it was.
                dialog.dismiss();
                Intent intent = new Intent(Edit_Keyboard.this, Home.class);
                startActivity(intent);


            }
        });
        cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
     /**
      * Draws the drawable stretched to width by height on a new ARGB_8888 bitmap, which takes 4
      * bytes per pixel: for example, 1080 by 600 needs 2,592,000 bytes. setBounds changes the
      * passed drawable's own bounds, and they stay changed after the call.
      */
     public Bitmap DrawableToBitmap(Drawable drawable,int width,int height) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;

    }

}
