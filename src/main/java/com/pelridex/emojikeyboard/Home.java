/*
 * Runs the home screen: it loads an interstitial ad, wires four floating buttons to other
 * activities and, when a network is up, starts two background tasks that fetch JSON over HTTP.
 * CategoryData parses its reply with Gson into the static category_list. Then createSectionData
 * turns each category into a SectionDataModel in the static allSectionData, and only after that is
 * the adapter built in onCreate attached to the list view. ThemeData separately replaces the
 * static THEMES_LIST. A progress overlay covers the category load, and a second BACK press within
 * one second closes the task's activities.
 */
package com.pelridex.emojikeyboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridex.emojikeyboard.Adepter.RecyclerViewDataAdapter;
import com.pelridex.emojikeyboard.Adepter.SectionDataModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is for display  home activity screen  with many  tabe  variable and
 * function that  needed for home screen  activity.
 *
 */

public class Home extends AppCompatActivity {
    private FloatingActionButton fabTheme;
    private FloatingActionButton fabProfile;
    private FloatingActionButton fabTryit;
    private FloatingActionButton fabSetting;
    private FloatingActionButton fabkeyboardsettings;
    private InterstitialAd mInterstitialAd;
    private ArrayList<String> Item_Cetegory ;
    /**
     * Replaced as a whole by ThemeData.onPostExecute when the reply parses. It starts empty, and
     * after a failed fetch it keeps whatever it held before.
     */
    public static List<Themes>THEMES_LIST=new ArrayList<>();
    /**
     * Stays null until CategoryData parses a response, so createSectionData must not run before
     * that.
     */
    public static List<CategoryName>category_list;
    /**
     * Reassigned to a fresh empty list in each onCreate. createSectionData appends to whatever
     * list this holds when it runs, which is the same instance handed to the adapter in that
     * onCreate.
     */
    public static ArrayList<SectionDataModel> allSectionData;
    public static int ITEMS_PER_AD=7;
    RecyclerView.LayoutManager LVLayoutManager;
    RecyclerViewDataAdapter adapter;
    RelativeLayout relativeLayout,progress_relative;
    RecyclerView my_recycler_view;
    ProgressDialog progress;

    public static final int MENU_ITEM_VIEW_TYPE = 0;

    public static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    /**
     * Set after the first BACK press; a second press within a second exits
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The ad starts loading at once. The theme button shows it only if loading has finished,
        // and either way the user ends up in closeAd.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.google_intersial_ad));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            /**
             * open the keyboard editor once the ad is closed
             */
            @Override
            public void onAdClosed() {
                closeAd();
            }
        });
        // The request carries one registered test device id, so ads served to that device are test
        // ads.
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("7B78FBD1F6D5ADF1775F0C0292000D27").build());
        // permitAll turns off StrictMode's thread checks for the main thread on SDK levels above
        // Gingerbread, so disk or network use there is not reported or penalised.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }

        // Layout ids don't follow the field names: fab2 is the theme button, fab1 saved themes,
        // fab try-it and fab4 keyboard settings.
        fabTheme =(FloatingActionButton) findViewById(R.id.fab2);
        fabProfile =(FloatingActionButton) findViewById(R.id.fab1);
        fabTryit =(FloatingActionButton) findViewById(R.id.fab);
        fabkeyboardsettings =(FloatingActionButton) findViewById(R.id.fab4);
        relativeLayout=(RelativeLayout)findViewById(R.id.reletive_perent_alert);
        progress_relative=(RelativeLayout)findViewById(R.id.home_progress_relative);

        /**
         * show the interstitial ad, or open KeyBoard Edit activity if it isn't loaded
         */
        fabTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                    closeAd();
                }
            }
        });

        /**
         * Call To open SavedThemes Activity
         */
        fabProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Home.this,SavedThemes.class);
                startActivity(intent);
            }
        });

        /**
         * Call To open TryIt Activity
         */
        fabTryit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Home.this,TryIt.class);
                startActivity(intent);
            }
        });

        /**
         * Call to Open KeyboardSettings Activity
         */
        fabkeyboardsettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Home.this,KeyboardSettings.class);
                startActivity(intent);
            }
        });

        /**
         * Network check  and call function for get  THEMES  and CATEGORY  data  from external source
         */
        if(isNetworkAvailable()){
            new CategoryData().execute();
            new ThemeData().execute();
        }
        else {
            // Offline, neither task runs, so category_list stays null, the list view never gets an
            // adapter and only the alert layout shows.
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // Created after both tasks start but still in time: onPostExecute runs on the main thread
        // only after onCreate returns, so createSectionData always finds this list and the adapter.
        allSectionData = new ArrayList<SectionDataModel>();
        my_recycler_view = (RecyclerView)findViewById(R.id.card_recycler_list_view);
        my_recycler_view.setHasFixedSize(true);
        // Built against the still empty list. CategoryData.onPostExecute fills that list first and
        // then attaches this adapter, so the adapter is attached only once the sections exist.
        adapter = new RecyclerViewDataAdapter(Home.this, allSectionData);
    }

    /**
     * Open the KeyBoard Edit activity
     */
    public void closeAd( ){
        // Reached both from the ad's onAdClosed and from the theme button when no ad is loaded, so
        // either path opens the same editor.
        Intent intent=new Intent(Home.this,Edit_Keyboard.class);
        startActivity(intent);
    }

    /**
     * @return
     * check  Network Available Status
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager;
        // Returns false when there is no active network at all (a null NetworkInfo), or when one
        // exists but is not connected, for example while it is still connecting.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    /**
     * This function  is for  create category wise data list
     */
    public void  createSectionData() {
        try {
            // Appends one section per category to allSectionData and never clears it, so each call
            // adds to whatever is already there.
            for (int i = 0; i < category_list.size(); i++) {

                SectionDataModel dm = new SectionDataModel();
                dm.setHeaderTitle(category_list.get(i).getName());

                if(i%3==0)
                {
                    Log.e("------------->","--------------------------------------------> "+category_list.get(i).getImages());
                    // Every third section (index 0, 3, 6 and so on) gets an "adsView" marker at
                    // the front of its images, in a copy, so category_list keeps only images.
                    List<String> items = new ArrayList<>(category_list.get(i).getImages());
                    items.add(0,"adsView");
                    dm.setAllItemsInSection(items);

                }else{
                    dm.setAllItemsInSection(category_list.get(i).getImages());
                }

                allSectionData.add(dm);

            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        // A second press while the flag is still set finishes this activity. On API 16 and up,
        // finishAffinity then also finishes the activities below it in the task with the same
        // affinity; older versions only call finish again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                finish();
            }
            return;
        }

        // The first press only arms the flag and warns; nothing closes.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there after 1000 ms.
        // Presses at 0 and 800 ms exit, while presses at 0 and 1200 ms show the toast twice.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1000);
    }

    /**
     * Get Theme  data from External Source
     */
class ThemeData extends AsyncTask<String,Integer,String>{
    /**
     * Holds the last reply body. onPostExecute parses this field rather than its argument, which
     * carries the same string.
     */
    String THEMES_RESULT="";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // Runs off the main thread; any IOException yields an empty string instead of a thrown
        // error.
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(CategoryUtility.CategoryWebHost+CategoryUtility.ThemesImagesURL);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            THEMES_RESULT = EntityUtils.toString(httpEntity);
        } catch (IOException e) {
            e.printStackTrace();
            THEMES_RESULT="";
        }
        return THEMES_RESULT;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        THEMES_RESULT.equals("");
        try {
            // An empty reply makes new JSONObject throw JSONException, which is caught, so
            // THEMES_LIST keeps its previous contents.
            JSONObject jsonObject=new JSONObject(THEMES_RESULT);
            jsonObject=jsonObject.getJSONObject("Themes");
            JSONArray jsonArray=jsonObject.getJSONArray("Category");
            final Gson gson = new Gson();

            Type listType = new TypeToken<List<Themes>>() {}.getType();
            // Replaces the static list with a new one built by Gson from the Themes.Category
            // array, one Themes object per array element.
            THEMES_LIST = gson.fromJson(jsonArray.toString(), listType);
            try {
                // Only logs each theme's background as a full URL by prefixing the web host; no
                // state changes.
                for(int i=0;i<THEMES_LIST.size();i++)
                {

                    Log.e("----","------@-T-@-H-@-E-@-M-@-E-@-E-@-@-@-@------>"+ CategoryUtility.CategoryWebHost+THEMES_LIST.get(i).getTheme_background());
                }
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }
}

    /**
     *Get Category data  from External source
     */
class CategoryData extends AsyncTask<String,Integer,String>{
    String RESULT = "";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before the fetch, so the progress overlay is visible for the
        // whole request.
        progress_relative.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(String... strings)
    {

        // Any IOException, such as no connection or an unreachable host, leaves RESULT empty,
        // which onPostExecute treats as a failed request.
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(CategoryUtility.CategoryWebHost+CategoryUtility.CategoryImagesURL);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            RESULT = EntityUtils.toString(httpEntity);
        } catch (IOException e) {
            e.printStackTrace();
            RESULT = "";

        }

        return RESULT;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);

        // An empty RESULT is a failed request, so the network alert shows.
        if (RESULT.equals("")) relativeLayout.setVisibility(View.VISIBLE);
        try {

            // An empty RESULT throws JSONException here, so after the alert shows, the section
            // building and the adapter attach below are skipped.
            JSONObject jsonObject = new JSONObject(RESULT);
            // Key names are matched exactly as spelled in the reply: Bakground, then category.
            jsonObject = jsonObject.getJSONObject("Bakground");
            JSONArray jsonArray = jsonObject.getJSONArray("category");
            final Gson gson = new Gson();

            Type listType = new TypeToken<List<CategoryName>>() {}.getType();
            // category_list becomes non-null only here, replaced with a fresh Gson-built list of
            // one CategoryName per array element.
            category_list = gson.fromJson(jsonArray.toString(), listType);

            try {
                for (int i = 0; i < category_list.size(); i++) {

                    for(int j=0;j<category_list.get(i).getImages().size();j++)
                    {
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // Sections are appended before the layout manager and adapter are set, so the view is
            // never bound to the list while it is still empty.
            createSectionData();
            my_recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            my_recycler_view.setAdapter(adapter);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Hidden on every path through this method, including a failed parse, since the
        // JSONException is caught above.
        progress_relative.setVisibility(View.GONE);
    }
}

}
