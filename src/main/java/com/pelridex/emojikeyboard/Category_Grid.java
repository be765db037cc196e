/*
 * Builds a grid from the category list that Home holds in a static field. When a network is
 * connected, a background task copies the image paths of the category named by the intent into
 * imagesUrl. Back on the UI thread, it attaches an adapter over that same list. The adapter joins
 * each path to the theme host for loading with Glide and for the preview intent. With no network,
 * the alert layout is shown and the grid stays empty.
 */
package com.pelridex.emojikeyboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of the images for the category named by the "Name" extra. Tapping one opens
 * ThemePriview with the category name, the image's full URL and its theme name.
 */
public class Category_Grid extends AppCompatActivity {
    RecyclerView IGrecyclerView;
    RecyclerView.LayoutManager IGLayoutManager;
    Reyclegrid IGAdepter;
    /**
     * The list is filled by Getdata and then passed to the adapter as the same object, so the
     * adapter shows whatever Getdata has added.
     */
    List<String> imagesUrl = new ArrayList<>();
    String category_name;
    RelativeLayout relativeGrid;
    /**
     * Holds the full URL of the image tapped most recently.
     */
    String set;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category__grid);
        IGrecyclerView = (RecyclerView) findViewById(R.id.recycler_view6);
        IGLayoutManager = new GridLayoutManager(this, 2);
        IGrecyclerView.setLayoutManager(IGLayoutManager);
        category_name = getIntent().getStringExtra("Name");
        relativeGrid = (RelativeLayout) findViewById(R.id.reletive_category_grid_alert);
        // Offline, no adapter is ever set and nothing retries, so the user sees only the alert
        // layout.
        if (isNetworkAvailable()) {
            new Getdata().execute();
        } else {
        relativeGrid.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns true only when an active network exists and reports itself connected; it does not
     * test whether the server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * doInBackground only reads Home.category_list and appends to imagesUrl, and it always returns
     * null. onPostExecute then runs on the UI thread, where it is allowed to create the adapter
     * and attach it to the RecyclerView.
     */
    class Getdata extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            for (int i = 0; i<Home.category_list.size(); i++) {
                // Every category whose name equals category_name adds its images, so two
                // categories with the same name give one combined list. If no category matches, or
                // if category_name is null, the list stays empty and the grid shows nothing.
                if (Home.category_list.get(i).getName().equals(category_name)) {

                    for (int j = 0; j<Home.category_list.get(i).getImages().size(); j++) {
                        imagesUrl.add(Home.category_list.get(i).getImages().get(j));
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            IGAdepter = new Reyclegrid(imagesUrl);
            IGrecyclerView.setAdapter(IGAdepter);
        }
    }

    class Reyclegrid extends RecyclerView.Adapter<Reyclegrid.GridHolder> {
        List<String> category_list;

        public Reyclegrid(List<String> category_list) {
            this.category_list = category_list;


        }

        @Override
        public Reyclegrid.GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.recycle_item, null);
            GridHolder holder = new GridHolder(view);
            return holder;


        }

        @Override
        public void onBindViewHolder(final GridHolder holder, final int position) {
            Glide.with(getApplicationContext()).load(CategoryUtility.CategoryWebHost + category_list.get(position)).placeholder(R.drawable.ic_loading).into(holder.img1);
            holder.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    set = CategoryUtility.CategoryWebHost + category_list.get(position);
                    Log.e("<<<<<<<<<<<<<<<", CategoryUtility.CategoryWebHost + category_list.get(position));
                    Intent intent = new Intent(getApplicationContext(), ThemePriview.class);
                    intent.putExtra("hello", category_name);
                    intent.putExtra("download", set);
                    intent.putExtra("image_theme_name", category_list.get(position).replaceAll(".*/|\\.(png|jpe?g)$", ""));

                    startActivity(intent);

                }
            });


        }

        @Override
        public int getItemCount() {
            return category_list.size();
        }

        class GridHolder extends RecyclerView.ViewHolder {
            public ImageView img1;

            public GridHolder(View itemView) {
                super(itemView);
                img1 = (ImageView) itemView.findViewById(R.id.image_item);
            }

        }
    }

    /**
     * Opens a title-less dialog on a transparent window that loads the given URL into its image
     * view. The user can dismiss it with back or by touching outside.
     */
    void ImageDialog(String url) {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.display_image_view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Button b = (Button) dialog.findViewById(R.id.bg_button);
        ImageView iv = (ImageView) dialog.findViewById(R.id.imageview8);

        Glide.with(this).load(url).placeholder(R.drawable.ic_loading).into(iv);

        // The layout is set after setContentView, so the window spans the screen width and keeps
        // its height to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


    }

}
