/*
 * Streams a playlist of songs from URLs through one MediaPlayer while showing the current song's
 * title and scrollable lyrics, under a banner ad and an animated background. The playlist and the
 * starting index come from the "lagu" intent extra. The play, next and previous buttons move the
 * playbackState field between IDLE, PLAYING and PAUSED. Callers reset the player before
 * startStreaming sets a new data source and prepares it asynchronously. Its prepared callback
 * starts playback and a once-a-second Handler loop that moves the seek bar and the time labels.
 * onPause stops a playing stream and cancels the loop, and onDestroy releases the players.
 */
package com.ixvevan.mobilesmartech.lyrics.karaoke.fragment;

import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevan.mobilesmartech.lyrics.AdHelper;
import com.ixvevan.mobilesmartech.lyrics.App;
import com.ixvevan.mobilesmartech.lyrics.BaseActivity;
import com.ixvevan.mobilesmartech.lyrics.ContentCallback;
import com.ixvevan.mobilesmartech.lyrics.R;
import com.ixvevan.mobilesmartech.lyrics.karaoke.model.Song;
import com.ixvevan.mobilesmartech.lyrics.karaoke.model.SongList;
import com.ixvevan.mobilesmartech.lyrics.model.Config;
import com.google.android.gms.ads.AdSize;

import java.io.IOException;

public class KaraokeAsliActivity extends BaseActivity implements ContentCallback{
    Button playButton, nextButton, previousButton;
    SeekBar seekBar;
    TextView lyricsView, elapsedText, durationText, bufferingText, songTitle;
    LinearLayout adContainer;
    MediaPlayer mediaPlayer, nextMediaPlayer;
    MediaPlayer preloadPlayer;
    AnimationDrawable backgroundAnimation;
    private final Handler handler = new Handler();
    /**
     * Created along with the activity, so it posts progressRunnable to the main thread, where the
     * view updates inside it are allowed.
     */
    private final Handler progressHandler = new Handler();
    private Runnable progressRunnable;
    boolean canPlay = true;
    boolean canSeek = true;
    boolean isBuffering = false;
    boolean isPaused = false;
    int elapsedTicks = 0, volumeLevel=90, maxVolume=90,seekOffset=0;

    Button backButton;
    ImageView backgroundImage;
    private AdHelper adHelper;
    private Config config;

    String currentUrl=null;
    /**
     * Set true once onPrepared has run; the previous button clears it before restreaming.
     */
    private boolean isPrepared = false;


    private final int STATE_IDLE = 0;
    private final int STATE_PLAYING = 1;
    private final int STATE_PAUSED = 2;

    /**
     * IDLE means the next play click must stream from the start. PLAYING and PAUSED mean the
     * player already holds a prepared stream that play only toggles.
     */
    private int playbackState = STATE_IDLE;
    private SongList playlist;
    private int currentIndex;
    private Song currentSong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karaoke_asli);
        config = (Config) App.getObject("config", Config.class);

        adHelper= new AdHelper(config, this,this);
        backgroundImage =(ImageView) findViewById(R.id.imgbg);
        // The cast requires the ImageView's drawable in the layout to be an AnimationDrawable.
        backgroundAnimation = (AnimationDrawable)backgroundImage.getDrawable();
        backgroundAnimation.start();

        // The activity must be started with a SongList parcelable under "lagu"; getPosition gives
        // the index of the song to show first.
        playlist = getIntent().getExtras().getParcelable("lagu");
        currentIndex = playlist.getPosition();
        currentSong = playlist.getSongs().get(currentIndex);
        adContainer = (LinearLayout) findViewById(R.id.containerAdsBanner) ;
        adHelper.showBanner(adContainer, AdSize.SMART_BANNER);

        mediaPlayer = new MediaPlayer();
        nextMediaPlayer = new MediaPlayer();
        preloadPlayer = new MediaPlayer();

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        backButton =(Button) findViewById(R.id.back) ;
        previousButton = (Button) findViewById(R.id.previous_song);
        playButton =(Button) findViewById(R.id.play);
        nextButton = (Button) findViewById(R.id.next_song) ;

        songTitle = (TextView) findViewById(R.id.lagu);
        lyricsView = (TextView) findViewById(R.id.lirik);
        bufferingText = (TextView) findViewById(R.id.tvBuffering);
        durationText = (TextView) findViewById(R.id.tvDuration);
        elapsedText = (TextView) findViewById(R.id.tvDurationPass);
        lyricsView.setMovementMethod(new ScrollingMovementMethod());
        songTitle.setText(currentSong.getArtist()+" - "+currentSong.getTitle());
        setLyrics(currentSong.getLyrics());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag","button play diklik, current state "+playbackState);
                // IDLE (re)starts a stream, but state becomes PLAYING only in onPrepared. PLAYING and
                // PAUSED toggle the same player without re-preparing.
                switch (playbackState){
                    case STATE_IDLE:
                        // Reset puts the player back in the idle state, the only state in which
                        // setDataSource inside startStreaming is accepted.
                        mediaPlayer.reset();
                        startStreaming(currentSong.getUrl());
                        break;
                    case STATE_PLAYING:
                        showPlayIcon();
                        mediaPlayer.pause();
                        playbackState = STATE_PAUSED;
                        break;
                    case STATE_PAUSED:
                        showPauseIcon();
                        mediaPlayer.start();
                        progressHandler.removeCallbacks(progressRunnable);
                        // Removing before posting keeps a single update chain running after
                        // resume.
                        progressHandler.postDelayed(progressRunnable, 1000);
                        playbackState = STATE_PLAYING;
                        break;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop and reset come before startStreaming because the new data source needs an
                // idle player. playbackState becomes PLAYING at once, although sound starts only
                // when onPrepared fires.
                mediaPlayer.stop();
                mediaPlayer.reset();
                showPauseIcon();
                seekBar.setProgress(0);

                // Passes the current index, but getNextSong advances the currentIndex field itself
                // and also updates currentSong.
                Song nextSong = getNextSong(currentIndex);
                setLyrics(nextSong.getLyrics());
                songTitle.setText(nextSong.getArtist()+" - "+nextSong.getTitle());
                startStreaming(nextSong.getUrl());
                playbackState = STATE_PLAYING;
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                isPrepared=false;
                showPauseIcon();
                seekBar.setProgress(0);

                Song prevSong = getPreviousSong(currentIndex);
                setLyrics(prevSong.getLyrics());
                songTitle.setText(prevSong.getArtist()+" - "+prevSong.getTitle());
                startStreaming(prevSong.getUrl());
                playbackState = STATE_PLAYING;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts whole seconds, since the max is duration/1000, so seekTo
                // converts it back to milliseconds; a drag to 75 becomes seekTo(75000). Only user
                // drags while playing seek, so setProgress calls from the update loop don't feed
                // back into the player.
                if (mediaPlayer!=null && fromUser){
                    if (playbackState==STATE_PLAYING){
                        mediaPlayer.seekTo(progress*1000);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Moves the currentIndex field, not the argument, and makes that song the current one. On the
     * first song the index stays 0, and the same song is returned and restarted.
     */
    private Song getPreviousSong(int currIndex){
        if (currIndex > 0 ) --currentIndex;

        return currentSong = playlist.getSongs().get(currentIndex);
    }

    /**
     * Mirrors getPreviousSong at the other end. With 3 songs, index 0 moves to 1, while index 2
     * stays 2 and the last song is restarted.
     */
    private Song getNextSong(int currIndex){
        if (currIndex < playlist.getSongs().size() - 1)
            ++currentIndex;

        return currentSong = playlist.getSongs().get(currentIndex);
    }

    private void startStreaming(String url){
        Log.d("tag","stream lagu "+url);
        bufferingText.setVisibility(View.VISIBLE);
        try{
            // Requires an idle player, which is why every caller resets first. Only IOException is
            // caught; it is shown as text in the buffering label.
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        }
        catch (IOException e){
            bufferingText.setText("error stream lagu");
            e.printStackTrace();
        }

        // Listeners are set on every call, replacing those from the previous song.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.d("tag","mediaplayer on prepared");
                // For the IDLE play path, this is the only place the state becomes PLAYING.
                // Starting the update loop here ensures getDuration is valid for the seek bar max.
                mediaPlayer.start();
                showPauseIcon();
                bufferingText.setVisibility(View.GONE);
                updateTimeLabels();
                startProgressUpdates();
                isPrepared =true;
                playbackState = STATE_PLAYING;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d("tag","mediaplayer on complete");
            }
        });

    }

    // Updates the seek bar and time labels once a second
    private void startProgressUpdates(){
        // The seek bar works in whole seconds: a duration of 245000 ms gives a max of 245.
        seekBar.setMax(mediaPlayer.getDuration()/1000);
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer!=null){
                    int currentPosition = mediaPlayer.getCurrentPosition()/1000;
                    seekBar.setProgress(currentPosition);
                    updateTimeLabels();
                }
                // The runnable reschedules itself, so the loop runs until onPause or the play
                // toggle removes progressRunnable from progressHandler.
                progressHandler.postDelayed(progressRunnable, 1000);
            }
        };
        progressHandler.postDelayed(progressRunnable, 1000);
    }

    private void updateTimeLabels(){
        // Example: duration 245000 ms and position 65000 ms give duration 245, remaining 180 and
        // elapsed 65. That yields elapsed text "01:05" and duration text "04:05", with hours 0.
        int duration = mediaPlayer.getDuration()/1000;
        int remaining = (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() )/1000;
        int elapsed = duration - remaining;


        // The % 3600 drops whole hours, so minutes stay below 60.
        int minutes = (elapsed % 3600)/60;
        int seconds = elapsed % 60;
        int hours = duration/3600;

        int minutesFinal = (duration - (hours * 3600))/60;
        // The seconds left after removing hours and minutes from the duration, for example 245 - 0
        // - 240 = 5.
        int secondsFinal = (duration - (hours * 3600)- (minutesFinal*60)) ;

        durationText.setText(String.format("%02d:%02d", minutesFinal, secondsFinal));
        elapsedText.setText(String.format("%02d:%02d", minutes, seconds));

        Log.d("audio stats", "pass "+elapsed+" seconds");
        Log.d("audio stats", "duration "+duration+" seconds");
        Log.d("audio stats", "due  "+remaining +" seconds");
    }


    private void setLyrics(String lyrics){
        lyricsView.setText(lyrics);
    }

    private void showPauseIcon() {
        // View.setBackground exists only from JELLY_BEAN (API 16) on, so older devices use
        // setBackgroundDrawable.
        int sdk = android.os.Build.VERSION.SDK_INT;
        Drawable pause = getResources().getDrawable(R.drawable.gopause);
        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN){
            playButton.setBackgroundDrawable(pause);
        }
        else {
            playButton.setBackground(pause);
        }
    }

    private void showPlayIcon() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        Drawable play = getResources().getDrawable(R.drawable.goplay);
        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN){
            playButton.setBackgroundDrawable(play);
        }
        else {
            playButton.setBackground(play);
        }
    }
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 shows an "Ok" toast whenever the result array is non-empty; the
        // per-permission branches take no action.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    }
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    }
                    Toast.makeText(KaraokeAsliActivity.this, "Ok", Toast.LENGTH_LONG).show();
                } else {

                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing stream is torn down. Reset plus IDLE make the next play click restream
        // from the start, while a paused player keeps its position.
        if (playbackState == STATE_PLAYING){
            mediaPlayer.stop();
            mediaPlayer.reset();
            showPlayIcon();
            playbackState = STATE_IDLE;
        }
        // Cancels the update loop in every state so it does not keep reading the player while the
        // activity is in the background.
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three players are released here, so none of them can be used after this point.
        mediaPlayer.release();
        nextMediaPlayer.release();
        preloadPlayer.release();
    }
}
