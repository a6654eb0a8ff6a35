/*
 * Declares the video table operations, each run against a database handle that the caller passes
 * in; VideoDao implements it.
 */
package com.brinotia.videocontrollerview.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.brinotia.videocontrollerview.model.Video;

import java.util.List;

public interface VideoDaoContract {

    public List<Video> queryVideos(SQLiteDatabase db);

    public void createTable(SQLiteDatabase db);

    public void insertVideos(SQLiteDatabase db,List<Video> videos);

}
