/*
 * Shows each drawable resource id from the list as a tappable image, and only the item at position
 * 0 reacts to a tap, by opening ImageViewActivity. onCreateViewHolder inflates the item layout and
 * finds its image view, and onBindViewHolder sets the drawable and the tap handler for that
 * position.
 */
package com.pelridex.emojikeyboard.Adepter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.com.android.softkeyboard.ImageViewActivity;
import com.pelridex.emojikeyboard.R;

import java.util.ArrayList;

public class RecycleBackgroundAdapter extends RecyclerView.Adapter<RecycleBackgroundAdapter.AppHolder> {
    /**
     * Drawable resource ids, one per item; its size is the item count, and each id is resolved on
     * every bind.
     */
    ArrayList<Integer> theme_list;

    Context context;

    public RecycleBackgroundAdapter(ArrayList<Integer> listData, Context context) {
        this.theme_list = listData;
        this.context = context;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item, null);
        AppHolder dhMenu = new AppHolder(v);

        return dhMenu;
    }

    @Override
    public void onBindViewHolder(AppHolder holder, final int position) {
        holder.img.setImageDrawable(context.getResources().getDrawable(theme_list.get(position)));

holder.img.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // position is the index this holder was bound with, captured by the handler, so a tap on
        // any later item does nothing.
        if(position==0){

            Intent intent=new Intent(context, ImageViewActivity.class);
            context.startActivity(intent);

        }
    }
});

    }



    @Override
    public int getItemCount() {
        return theme_list.size();
    }

    public class AppHolder extends RecyclerView.ViewHolder {

        public ImageView img;

        public AppHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.image_item);

        }

    }
}
