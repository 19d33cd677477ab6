package com.pelvevio.ralrevio.database;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.AddressDaoImpl;
import app.dao.SlideShowDaoImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's Room database (place_address, slide_show). Room.databaseBuilder finds AppDatabase_Impl
 * by name. Some queries run on the calling (main) thread, so main-thread queries are allowed.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * A single thread runs the writes in the order they are submitted. Waiting on an empty task
     * waits for all the earlier ones.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built database to other
     * threads.
     */
    private static volatile AppDatabase instance;

    public abstract AddressDaoImpl addressDao();

    public abstract SlideShowDaoImpl slideShowDao();

    /**
     * The first call builds the database, and every later call returns the same one.
     */
    public static AppDatabase getInstance(Application application) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(application, AppDatabase.class, "ralrevio.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
