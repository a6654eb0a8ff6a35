/*
 * Checks VideoDao against the app's database under Robolectric: a second insertVideos call
 * replaces the rows of the first instead of adding to them, and queryVideos returns rows sorted by
 * name. The apostrophe in it's.mp4 checks that a name and path containing a quote are stored and
 * read back unchanged.
 */
package com.brinotia.videocontrollerview.database;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.brinotia.videocontrollerview.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDaoTest {

    private static Video video(String name) {
        Video video = new Video();
        video.setName(name);
        video.setPath("/sdcard/" + name);
        return video;
    }

    @Test
    public void insertReplacesRowsAndQuerySortsByNameKeepingQuotes() {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(RuntimeEnvironment.getApplication());
        VideoDao dao = VideoDao.getInstance();
        dao.insertVideos(db, Arrays.asList(video("old.mp4")));
        // old.mp4 from the first call is absent from the three rows read back, which shows the
        // insert replaces the table's contents.
        dao.insertVideos(db, Arrays.asList(video("it's.mp4"), video("b.mp4"), video("a.mp4")));

        List<Video> videos = dao.queryVideos(db);
        assertEquals(3, videos.size());
        assertEquals("a.mp4", videos.get(0).getName());
        assertEquals("b.mp4", videos.get(1).getName());
        // The order a, b, it's puts the quoted name last.
        assertEquals("it's.mp4", videos.get(2).getName());
        assertEquals("/sdcard/it's.mp4", videos.get(2).getPath());
    }
}
