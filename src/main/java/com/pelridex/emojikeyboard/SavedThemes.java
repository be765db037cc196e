/*
 * Shows the downloaded and the saved custom themes as two tabs in a ViewPager with a TabLayout.
 * FragmentPagerAdapter asks getItem for a fragment only when it has none for that position, so
 * each tab's fragment is built once and then kept.
 */
package com.pelridex.emojikeyboard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.pelridex.emojikeyboard.Fragment.DownloadedThemeFragment;
import com.pelridex.emojikeyboard.Fragment.SavedThemeFragment;

/**
 * Two tabs: the downloaded themes and the saved custom themes. The extra "costemize_theme" opens
 * the second; otherwise the first shows.
 */
public class SavedThemes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_themes);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the downloaded themes and position 1 is the saved custom themes.
                return position == 0 ? new DownloadedThemeFragment() : new SavedThemeFragment();
            }

            @Override
            public int getCount() {
                // Must agree with the two cases in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Downloaded" : "Customized";
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // Only whether the extra is present counts; its value is never read.
        viewPager.setCurrentItem(getIntent().hasExtra("costemize_theme") ? 1 : 0);
    }
}
