/*
 * Tests the player screen through its fields, so they must stay visible to this package. Before
 * each test every song url of the songs asset gets ShadowMediaPlayer media info and the player
 * opens on song 0; helpers click and advance the looper clock, fake a seek bar drag, and check
 * screen and stream together.
 */
package com.ixvevan.mobilesmartech.lyrics.karaoke.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.ixvevan.mobilesmartech.lyrics.App;
import com.ixvevan.mobilesmartech.lyrics.R;
import com.ixvevan.mobilesmartech.lyrics.karaoke.model.Song;
import com.ixvevan.mobilesmartech.lyrics.karaoke.model.SongList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KaraokeAsliActivityTest {
    private List<Song> songs;
    private ActivityController<KaraokeAsliActivity> controller;
    private KaraokeAsliActivity player;

    @Before
    public void openPlayerOnTheFirstSong() {
        songs = ((SongList) App.getObject("songs", SongList.class)).getSongs();
        for (Song song : songs) {
            // Without media info for its url, ShadowMediaPlayer's setDataSource throws; each song
            // lasts 215400 ms and prepareAsync takes 500 ms to report prepared.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getUrl()),
                    new ShadowMediaPlayer.MediaInfo(215400, 500));
        }
        Intent intent = new Intent().putExtra("lagu", new SongList(songs, 0));
        controller = Robolectric.buildActivity(KaraokeAsliActivity.class, intent).setup();
        player = controller.get();
    }

    /**
     * Advancing the looper clock by waitMs lets delayed work, such as the preparation, run before
     * the caller checks.
     */
    private void tap(View button, long waitMs) {
        button.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(waitMs));
    }

    private void drag(int seconds) {
        // Calling the listener with fromUser true imitates a drag; the progress is in seconds, as
        // the drag test reads it.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, seconds, true);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Checks the shown title, lyrics, data source and playing state for one index, so a song shown
     * but not streamed fails.
     */
    private void assertShowsAndStreams(int index) {
        Song song = songs.get(index);
        assertEquals(song.getArtist() + " - " + song.getTitle(), player.songTitle.getText().toString());
        assertEquals(song.getLyrics(), player.lyricsView.getText().toString());
        assertEquals(DataSource.toDataSource(song.getUrl()), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
    }

    private int icon() {
        // The resource the button's background was created from tells the play icon from the pause
        // icon.
        return shadowOf(player.playButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensWithLyricsBannerAndAnimatedBackground() {
        assertEquals(songs.get(0).getLyrics(), player.lyricsView.getText().toString());
        assertTrue(player.adContainer.getChildAt(0) instanceof AdView);
        assertTrue(player.backgroundAnimation.isRunning());
    }

    @Test
    public void playBuffersThenPausesAndResumes() {
        // EMULATE makes wrong-state calls behave as on a device instead of being ignored.
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Two taps with no time passing: the second lands during the 500 ms preparation, while the
        // buffering label must still show.
        tap(player.playButton, 0);
        tap(player.playButton, 0);
        assertEquals(View.VISIBLE, player.bufferingText.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertShowsAndStreams(0);
        assertEquals(View.GONE, player.bufferingText.getVisibility());
        tap(player.playButton, 0);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.goplay, icon());
        tap(player.playButton, 0);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.gopause, icon());
    }

    @Test
    public void aStreamThatCannotBeSetShowsTheError() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(songs.get(0).getUrl()), new IOException());
        tap(player.playButton, 1000);
        assertEquals("error stream lagu", player.bufferingText.getText().toString());
    }

    @Test
    public void nextAndPreviousClampAtBothEnds() {
        // Previous on song 0 stays there; with three songs, one Next per song goes to 1, 2, then
        // stays at 2, and Previous returns to 1.
        tap(player.previousButton, 1000);
        assertShowsAndStreams(0);
        for (Song song : songs) {
            tap(player.nextButton, 1000);
        }
        assertShowsAndStreams(songs.size() - 1);
        tap(player.previousButton, 1000);
        assertShowsAndStreams(songs.size() - 2);
    }

    @Test
    public void draggingTheBarSeeksInSecondsOnlyWhilePlaying() {
        tap(player.playButton, 1000);
        drag(65);
        // Positions compare in whole seconds; after the pause tap a drag no longer seeks, so 65
        // remains.
        assertEquals(65, player.mediaPlayer.getCurrentPosition() / 1000);
        tap(player.playButton, 0);
        drag(30);
        assertEquals(65, player.mediaPlayer.getCurrentPosition() / 1000);
    }

    @Test
    public void labelsAndBarFollowPlaybackEverySecond() {
        // 4000 ms covers the 500 ms preparation and 3.5 s of play, shown as 00:03; 215400 ms is
        // 215 s, so 03:35, and the bar's progress also counts seconds.
        tap(player.playButton, 4000);
        assertEquals("00:03", player.elapsedText.getText().toString());
        assertEquals("03:35", player.durationText.getText().toString());
        assertEquals(3, player.seekBar.getProgress());
    }

    @Test
    public void leavingStopsAndPlayRestartsTheSongShown() {
        tap(player.playButton, 1000);
        tap(player.nextButton, 1000);
        // Pausing the activity stops playback; the next Play must start the song then on screen,
        // index 1.
        controller.pause();
        assertFalse(player.mediaPlayer.isPlaying());
        tap(player.playButton, 1000);
        assertShowsAndStreams(1);
    }

    @Test
    public void permissionResultWithCodeOneShowsOk() {
        // Request code 1 with every result 0, PERMISSION_GRANTED, must toast "Ok".
        player.onRequestPermissionsResult(1, new String[]{"a", "b"}, new int[]{0, 0});
        assertEquals("Ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesThePlayerAndReleasesItsPlayers() {
        player.backButton.performClick();
        assertTrue(player.isFinishing());
        // Finishing the lifecycle must release all three players, leaving each in
        // ShadowMediaPlayer's END state.
        controller.pause().stop().destroy();
        for (MediaPlayer each : new MediaPlayer[]{player.mediaPlayer, player.nextMediaPlayer, player.preloadPlayer}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(each).getState());
        }
    }
}
