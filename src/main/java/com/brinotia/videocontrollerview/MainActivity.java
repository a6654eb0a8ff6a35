/*
 * Picks one of two screens from the launching intent: with a data URI it plays that video in a
 * VideoView with a MediaController; otherwise it shows a RecyclerView whose adapter starts from
 * the rows already stored in the database. In list mode, onResume always follows onCreate. It
 * rescans the media store, writes the scan into the database and gives the adapter a fresh query,
 * so the screen shows what the database holds rather than the raw scan. The database, DAO and
 * adapter fields are set only in list mode.
 */
package com.brinotia.videocontrollerview;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brinotia.videocontrollerview.adapter.VideoListAdapter;
import com.brinotia.videocontrollerview.database.DatabaseManager;
import com.brinotia.videocontrollerview.database.dao.VideoDaoContract;
import com.brinotia.videocontrollerview.media.MediaScanner;
import com.brinotia.videocontrollerview.model.Video;

import java.util.List;

/**
 * Without data it lists the videos; started with a video's path as its data, it plays that video.
 */
public class MainActivity extends Activity {

    private VideoListAdapter adapter;

    private SQLiteDatabase database;

    private VideoDaoContract videoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            VideoView videoView = new VideoView(this);
            videoView.setMediaController(new MediaController(this));
            setContentView(videoView);
            videoView.setVideoURI(getIntent().getData());
            videoView.start();
            // Returning here leaves adapter null, which is how onResume recognises player mode and
            // skips the scan.
            return;
        }
        database = DatabaseManager.getInstance().getDatabase(this);
        videoDao = DatabaseManager.getInstance().getVideoDao();
        adapter = new VideoListAdapter(videoDao.queryVideos(database));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    /**
     * Scans the media store again, stores the result and shows the stored list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter == null)
            return;
        List<Video> videos = MediaScanner.getInstance().scanVideos(this);
        // A null scan writes nothing, so the rows stored earlier stay on screen; the tests get a
        // null scan when neither media store returns a cursor.
        if (videos != null)
            videoDao.insertVideos(database, videos);
        adapter.setVideos(videoDao.queryVideos(database));
    }
}
