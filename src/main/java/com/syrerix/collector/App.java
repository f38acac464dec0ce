/*
 * Builds the Room database named collector_db once in onCreate and keeps this instance in a static
 * field, so any code can reach the database and a force-update flag that any caller can set and
 * read through get().
 */
package com.syrerix.collector;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.syrerix.collector.database.AppDatabase;

/**
 * The Application: holds the local database and the app-wide force-update flag.
 */
public class App extends Application {

    private static App INSTANCE;

    private AppDatabase database;

    private boolean forceUpdate;

    public static App get() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "collector_db").build();
        // INSTANCE is set only after the database is built, so get() returns null until onCreate
        // has run.
        INSTANCE = this;
    }

    public AppDatabase getDB() {
        return database;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean force) {
        this.forceUpdate = force;
    }
}
