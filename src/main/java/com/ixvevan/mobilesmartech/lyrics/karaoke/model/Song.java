/*
 * One song, filled field by field by Gson when the songs asset is read, and carried between
 * activities as a Parcelable. writeToParcel writes artist, title, lyrics and url in that order and
 * the Parcel constructor reads them in the same order; a field added to one must go at the same
 * place in the other, or values shift into the wrong fields.
 */
package com.ixvevan.mobilesmartech.lyrics.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song of assets/songs.json: who sings it, its lyrics and where it streams from.
 */
public class Song implements Parcelable {
    private String artist;
    private String title;
    private String lyrics;
    private String url;

    protected Song(Parcel in) {
        artist = in.readString();
        title = in.readString();
        lyrics = in.readString();
        url = in.readString();
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(artist);
        dest.writeString(title);
        dest.writeString(lyrics);
        dest.writeString(url);
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
