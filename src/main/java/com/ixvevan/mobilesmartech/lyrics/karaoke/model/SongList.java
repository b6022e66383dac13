/*
 * Pairs a song list with the index of the song to open; Gson builds it from the songs asset and
 * the public constructor builds one for an Intent. Its Parcel form is the typed song list, each
 * entry written by Song.writeToParcel, then the position, read back in that order.
 */
package com.ixvevan.mobilesmartech.lyrics.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The playlist handed to the player, with the position of the song to open on.
 */
public class SongList implements Parcelable {
    private List<Song> songs;
    private int position;

    /**
     * Keeps the given list and does not check the index against its size.
     */
    public SongList(List<Song> songs, int position) {
        this.songs = songs;
        this.position = position;
    }

    protected SongList(Parcel in) {
        songs = in.createTypedArrayList(Song.CREATOR);
        position = in.readInt();
    }

    public List<Song> getSongs() {
        return songs;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(songs);
        dest.writeInt(position);
    }

    public static final Creator<SongList> CREATOR = new Creator<SongList>() {
        @Override
        public SongList createFromParcel(Parcel in) {
            return new SongList(in);
        }

        @Override
        public SongList[] newArray(int size) {
            return new SongList[size];
        }
    };
}
