/*
 * Shows a toolbar and a tab strip over a ViewPager whose only page is a KaraokeFragment titled
 * "Karaoke". onCreate reads the shared Config from App, hands it to an AdHelper, and starts
 * loading ads. The pager receives its adapter before TabLayout.setupWithViewPager runs, so the
 * tabs are built from the adapter's page count and page titles.
 */
package com.ixvevan.mobilesmartech.lyrics.karaoke;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.ixvevan.mobilesmartech.lyrics.AdHelper;
import com.ixvevan.mobilesmartech.lyrics.App;
import com.ixvevan.mobilesmartech.lyrics.BaseActivity;
import com.ixvevan.mobilesmartech.lyrics.ContentCallback;
import com.ixvevan.mobilesmartech.lyrics.R;
import com.ixvevan.mobilesmartech.lyrics.karaoke.fragment.KaraokeFragment;
import com.ixvevan.mobilesmartech.lyrics.model.Config;

import java.util.ArrayList;
import java.util.List;

public class HomeKarokeActivity extends BaseActivity implements ContentCallback{

    private ViewPager viewPager;
    private Toolbar toolbar ;
    private TabLayout tabLayout;

    private AdHelper adHelper ;
    private Config config;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_karoke);
        config = (Config) App.getObject("config", Config.class);

        // This activity fills both activity arguments; as a ContentCallback, its onLoadStart and
        // onLoadEnd below do nothing.
        adHelper= new AdHelper(config, this,this);
        adHelper.loadAds();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Must follow setupViewPager, because the tab strip reads its tabs from the adapter that
        // is already on the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new KaraokeFragment(), "Karaoke");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * Keeps fragments and titles as parallel lists of equal length. Position i picks the page from
     * one list and the tab title from the other, and getCount follows the fragments list.
     */
    class FragmentTabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public FragmentTabAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        // Fragment at the given tab position
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        // Number of tabs
        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Pages appear in the order they are added; setupViewPager adds all of them before
         * setAdapter, so no change notification is needed.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        // Title of the given tab
        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }
}
