/*
 * Lists the songs of the songs asset and opens the player on a tapped one: onCreateView reads a
 * SongList through App.getObject, shows one "artist - title" row per song, and on a tap starts
 * KaraokeAsliActivity with the full list and the tapped position. The asset is read again each
 * time the view is created.
 */
package com.ixvevan.mobilesmartech.lyrics.karaoke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvevan.mobilesmartech.lyrics.App;
import com.ixvevan.mobilesmartech.lyrics.R;
import com.ixvevan.mobilesmartech.lyrics.karaoke.model.Song;
import com.ixvevan.mobilesmartech.lyrics.karaoke.model.SongList;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of assets/songs.json, one row each. A tap opens the player on that song.
 */
public class KaraokeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a ListView, or this cast fails.
        ListView songListView = (ListView) inflater.inflate(R.layout.fragment_karaoke, container, false);
        final SongList songList = (SongList) App.getObject("songs", SongList.class);
        List<String> rows = new ArrayList<>();
        for (Song song : songList.getSongs()) {
            rows.add(song.getArtist() + " - " + song.getTitle());
        }
        songListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), KaraokeAsliActivity.class);
                // Rows were added in list order, so the row position is the song index; tapping
                // the second row sends position 1 under the extra "lagu".
                intent.putExtra("lagu", new SongList(songList.getSongs(), position));
                startActivity(intent);
            }
        });
        return songListView;
    }
}
