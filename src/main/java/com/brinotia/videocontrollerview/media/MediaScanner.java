/*
 * Lists the video files known to the Android media store as Video objects, the external volume
 * first and then the internal one. Each name is the last part of the file path. The class is a
 * lazily created singleton that keeps no other state.
 */
package com.brinotia.videocontrollerview.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.brinotia.videocontrollerview.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

    private static  MediaScanner instance=null;

    private static Object lock=new Object();

    private MediaScanner() {
        super();
    }

    public static MediaScanner getInstance(){
        if (instance==null){
            synchronized (lock) {
                if (instance == null)
                    instance = new MediaScanner();
            }
        }
        return  instance;
    }

    /**
     * collects the videos of the external and the internal media store
     */
    public List<Video> scanVideos(Context context){
        Uri externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri internalUri=MediaStore.Video.Media.INTERNAL_CONTENT_URI;

        // Only the DATA column, the file path, is requested, so index 0 in the loops below is that
        // path.
        String[] proj = { MediaStore.Video.Media.DATA };
        Cursor cursor = context.getContentResolver()
                .query( externalUri, proj, null,
                        null, null);

        // Stays null when both queries return a null cursor. Otherwise the first query that
        // returns a cursor creates the list, so callers can get null rather than an empty list.
        List<Video> videos=null;
        if (cursor != null) {
            videos=new ArrayList<>();
            while (cursor.moveToNext()) {
                Video video = new Video();
                String path=cursor.getString(0);
                video.setPath(path);
                // File.getName keeps the part after the last separator, so /sdcard/Movies/clip.mp4
                // is named clip.mp4.
                File videoFile=new File(video.getPath());
                video.setName(videoFile.getName());
                videos.add(video);
            }
            cursor.close();

        }


        // The external cursor was already closed above, so the variable can be reused for the
        // internal volume.
        cursor = context.getContentResolver()
                .query( internalUri, proj, null,
                        null, null);

        if (cursor != null) {
            if (videos==null)
                videos=new ArrayList<>();
            while (cursor.moveToNext()) {
                Video video = new Video();
                String path=cursor.getString(0);
                video.setPath(path);
                File videoFile=new File(video.getPath());
                video.setName(videoFile.getName());
                videos.add(video);
            }
            cursor.close();

        }


        return videos;
    }


}
