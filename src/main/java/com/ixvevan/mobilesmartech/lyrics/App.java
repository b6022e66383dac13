/*
 * Stores the Application at onCreate, which getObject needs before it can open the asset name.json
 * as UTF-8 and have Gson map it to the requested type.
 */
package com.ixvevan.mobilesmartech.lyrics;

import android.app.Application;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The application. Settings and data ship as JSON files in the assets, one file per name.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Reads assets/name.json into an object of the given type.
     */
    public static Object getObject(String name, Class<?> type) {
        try (Reader reader = new InputStreamReader(instance.getAssets().open(name + ".json"), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException("can't read " + name + ".json", e);
        }
    }
}
