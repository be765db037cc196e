/*
 * Shows each asset font path from the given list as a row whose text is drawn in that font;
 * tapping a row stores its path in the static real_font_path field and under the "font_text" key
 * of the private "MyPref" preferences. onCreateViewHolder inflates the row layout,
 * onBindViewHolder loads the typeface and attaches the tap handler, and getItemCount sizes the
 * list from the same list.
 */
package com.pelridex.emojikeyboard.Adepter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridex.emojikeyboard.R;
import com.pelridex.emojikeyboard.ThemeModel;

import java.util.ArrayList;

public class LIstFontStyleAdepter extends RecyclerView.Adapter<LIstFontStyleAdepter.StyleHolder> {
    ArrayList<String> font_style;
    Context context;
    /**
     * Static, so the last tapped path is shared by every instance and can be read without an
     * adapter reference; it stays null until some row is tapped.
     */
    public static String real_font_path;

    public LIstFontStyleAdepter(ArrayList<String> font_style, Context context) {

        this.font_style = font_style;
        this.context = context;
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listfontstyle_item, null);
        StyleHolder dhMenu = new StyleHolder(v);
        return dhMenu;
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, final int position) {
        final String   font_path = font_style.get(position);
        // Loads the font again from the app assets on every bind, so each list entry must be a
        // path relative to the assets folder.
        Typeface face= Typeface.createFromAsset(context.getAssets() ,font_path);
        holder.tv.setTypeface(face);

        final ThemeModel themeModel=new ThemeModel();
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                real_font_path=   font_path;
                SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("font_text",  real_font_path);
                // commit writes synchronously, so the path is on disk before the tap handler
                // returns.
                editor.commit();
            }
        });


    }

    @Override
    public int getItemCount() {

        return font_style.size();
    }

    public class StyleHolder extends RecyclerView.ViewHolder {

        public TextView tv;
        public StyleHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_app_name);
        }

    }
}
