/*
 * Robolectric tests of the launcher screen, each opened through StartApp.launch: one tab named
 * Karaoke listing the three asset songs, AdHelper reporting start at once and end only after the
 * main looper runs, and a tapped row opening KaraokeAsliActivity on that song.
 */
package com.ixvevan.mobilesmartech.lyrics;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevan.mobilesmartech.lyrics.karaoke.HomeKarokeActivity;
import com.ixvevan.mobilesmartech.lyrics.karaoke.fragment.KaraokeAsliActivity;
import com.ixvevan.mobilesmartech.lyrics.model.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Assumes the ViewPager's first child is the Karaoke tab's ListView, the root view
     * KaraokeFragment returns.
     */
    private static ListView songList(HomeKarokeActivity home) {
        return (ListView) ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0);
    }

    @Test
    public void startsOnOneKaraokeTabListingTheSongs() throws Exception {
        HomeKarokeActivity home = (HomeKarokeActivity) StartApp.launch();
        assertNotNull(home.getSupportActionBar());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Karaoke", tabs.getTabAt(0).getText());
        assertEquals(3, songList(home).getCount());
        // Row 0 reads "artist - title" of the first song, the format KaraokeFragment builds.
        assertEquals("Sinar Pagi - Lampu Kota", ((TextView) songList(home).getChildAt(0)).getText().toString());
    }

    @Test
    public void loadingAdsReportsStartThenEnd() throws Exception {
        final StringBuilder calls = new StringBuilder();
        new AdHelper((Config) App.getObject("config", Config.class), StartApp.launch(), new ContentCallback() {
            @Override
            public void onLoadStart() {
                calls.append("start ");
            }

            @Override
            public void onLoadEnd() {
                calls.append("end");
            }
        }).loadAds();
        // The stub InterstitialAd posts its failure to the main looper, so only start has run
        // until the looper idles.
        assertEquals("start ", calls.toString());
        shadowOf(getMainLooper()).idle();
        assertEquals("start end", calls.toString());
    }

    @Test
    public void tappingASongOpensThePlayerOnIt() throws Exception {
        HomeKarokeActivity home = (HomeKarokeActivity) StartApp.launch();
        shadowOf(songList(home)).performItemClick(1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(KaraokeAsliActivity.class.getName(), intent.getComponent().getClassName());
        // Round-trips the Intent through a Parcel so the player gets a SongList rebuilt by
        // createFromParcel, not the object the fragment put in.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        KaraokeAsliActivity player = Robolectric.buildActivity(KaraokeAsliActivity.class, intent).setup().get();
        // Row 1 was tapped, so the player shows the second song, position 1.
        assertEquals("Dua Arah - Kereta Terakhir", ((TextView) player.findViewById(R.id.lagu)).getText().toString());
    }
}
