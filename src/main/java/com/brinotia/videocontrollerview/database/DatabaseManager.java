/*
 * Gives the app one shared writable SQLite database and the video DAO. getInstance builds the
 * singleton lazily with double-checked locking on lock. getDatabase opens the database through
 * DatabaseHelper on its first call and keeps it in a static field for reuse.
 */
package com.brinotia.videocontrollerview.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.videocontrollerview.database.dao.VideoDaoContract;

public class DatabaseManager {


    private static DatabaseManager instance=null;


    // guards the lazy creation of the singleton
    private static Object lock = new Object();

    /**
     * constructor- singleton
     */
    private DatabaseManager() {
        super();
    }


    /**
     * gets the singleton instance
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new DatabaseManager();
            }
        }
        return instance;
    }


    static private  SQLiteDatabase database=null;

    public SQLiteDatabase getDatabase(Context context){
        // The context matters only on the first call. Later calls return the stored handle
        // whatever context they pass.
        if (database==null) {
            DatabaseHelper helper = new DatabaseHelper(context);
            database = helper.getWritableDatabase();
        }

        return database;
    }

    public VideoDaoContract getVideoDao(){
        return  VideoDao.getInstance();
    }

}
