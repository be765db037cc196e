/*
 * Binds the Home screen's list, one row per SectionDataModel. Each bind sets the row title and
 * gives the row's inner horizontal RecyclerView a SectionListDataAdapter over that section's image
 * paths. It also wires the More button to MoreThemes and the title to Category_Grid, both keyed by
 * the section's title. The list is held in a static field, so constructing an adapter replaces the
 * list seen everywhere.
 */
package com.pelridex.emojikeyboard.Adepter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelridex.emojikeyboard.Category_Grid;
import com.pelridex.emojikeyboard.MoreThemes;
import com.pelridex.emojikeyboard.R;

import java.util.ArrayList;

/**
 * The Home list: one row per section, with its title, a horizontal list of its images and a More
 * button.
 */
public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

    /**
     * The list the adapter was last given, shared so MoreThemes can search every section.
     */
    public static ArrayList<SectionDataModel> dataList;
    /**
     * Used both for inner layout managers and adapters and for starting the screens from the row's
     * taps.
     */
    private Context mContext;

    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
        this.mContext = context;
        RecyclerViewDataAdapter.dataList = dataList;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        // Held final so the click listeners below capture the title of the row bound at this
        // position.
        final String sectionName = dataList.get(position).getHeaderTitle();
        holder.itemTitle.setText(sectionName);
        // Rows are recycled, so each bind builds a new layout manager and adapter for whichever
        // section now occupies the row.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(new SectionListDataAdapter(mContext, dataList.get(position).getAllItemsInSection(), sectionName));

        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreThemes.class);
                // MoreThemes reads the section under the extra "category"; Category_Grid below
                // uses "Name".
                intent.putExtra("category", sectionName);
                mContext.startActivity(intent);
            }
        });
        holder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Category_Grid.class);
                intent.putExtra("Name", sectionName);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView itemTitle;
        protected RecyclerView recyclerView;
        protected Button btnMore;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ItemRowHolder(View view) {
            super(view);
            itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            btnMore = (Button) view.findViewById(R.id.btnMore);
        }
    }
}
