/*
 * Reads and writes video rows in Tbl_Videos. Each method takes the SQLiteDatabase as a parameter
 * instead of holding one, and the class itself is a lazily built singleton. insertVideos drops and
 * rebuilds the table before inserting, so the table then holds only the videos just passed, and
 * queryVideos returns them sorted by FileName.
 */
package com.brinotia.videocontrollerview.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brinotia.videocontrollerview.database.dao.VideoDaoContract;
import com.brinotia.videocontrollerview.model.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoDao implements VideoDaoContract {

    private static VideoDao instance=null;

    /**
     * lock used for double sync lock
     */
    private static Object lock = new Object();

    /**
     * constructor- singleton
     */
    private VideoDao() {
        super();
    }


    /**
     * gets the singleton instance
     */
    public static VideoDao getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new VideoDao();
            }
        }
        return instance;
    }



    @Override
    public List<Video> queryVideos(SQLiteDatabase db){
        Cursor videoCursor=
                db.rawQuery("Select * from Tbl_Videos order by FileName",null);
        // The cursor starts before the first row, so each pass calls moveToNext before reading.
        // The loop runs getCount times, and an empty table yields an empty list.
        int count=videoCursor.getCount();

        List<Video> videos=new ArrayList<>();
        for (int i=0; i < count; i++) {
            videoCursor.moveToNext();
            Video video = new Video();
            // Columns are looked up by name, so the result does not depend on the column order
            // that select * returns.
            String path = videoCursor.getString(videoCursor.getColumnIndex("FilePath"));
            String fileName = videoCursor.getString(videoCursor.getColumnIndex("FileName"));
            video.setPath(path);
            video.setName(fileName);
            videos.add(video);
        }
        videoCursor.close();

        return videos;
    }

    public void insertVideo(SQLiteDatabase db,Video video){
        String statementScript="INSERT INTO Tbl_Videos(FileName,FilePath) VALUES(?,?);";
        // The two ? placeholders are bound by index, name first and then path. bindString rejects
        // a null value, so both fields must be set.
        SQLiteStatement fileStatement= db.compileStatement(statementScript);
        fileStatement.bindString(1,video.getName() );
        fileStatement.bindString(2,video.getPath());
        fileStatement.executeInsert();
        fileStatement.close();
    }


    /**
     * replaces the table contents with the given videos
     */
    @Override
    public void insertVideos(SQLiteDatabase db, List<Video> videos){
        // Dropping the table first discards every earlier row and its Id before the new list is
        // inserted one statement at a time.
        recreateTable(db);
        for (Video video : videos) {
            insertVideo(db,video);
        }
    }

    @Override
    public void createTable(SQLiteDatabase db){
        // Id is assigned by SQLite on insert. With "if not exists", repeated calls leave an
        // existing table as it is.
        String createTableScript="create table if not exists Tbl_Videos(" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FileName VARCHAR, " +
                "FilePath VARCHAR);";

        db.execSQL(createTableScript);
    }

    public void recreateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS Tbl_Videos");
        createTable(db);
    }
}
