/*
 * Drives MainActivity through Robolectric against a fake media-store provider whose rows come from
 * the static MEDIA map, then reads back what the screen shows. Each test fills MEDIA before
 * launching, because launching runs onResume, which scans the store at once. setUp empties the map
 * and registers the provider before any test runs. Rows are read as "name|path" strings from the
 * laid-out RecyclerView children, and the adapter's private thumbnail cache is reached by
 * reflection.
 */
package com.brinotia.videocontrollerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brinotia.videocontrollerview.adapter.VideoListAdapter;
import com.brinotia.videocontrollerview.database.DatabaseManager;
import com.brinotia.videocontrollerview.media.MediaScanner;
import com.brinotia.videocontrollerview.model.Video;
import com.tandnapps.videoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app the way its users do, from MainActivity, over a media store that the test fills.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Paths per media-store URI; a URI that is absent gives no cursor. */
    static final Map<Uri, String[]> MEDIA = new HashMap<>();

    /**
     * Answers each query with one row per path stored in MEDIA under that exact URI; insert,
     * update and delete do nothing.
     */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
            if (!MEDIA.containsKey(uri))
                return null;
            // The cursor takes whatever projection the caller asks for, but each row holds one
            // value, so MatrixCursor throws IllegalArgumentException unless the scanner requests
            // exactly one column.
            MatrixCursor cursor = new MatrixCursor(proj);
            for (String path : MEDIA.get(uri))
                cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // MEDIA is static and outlives each test, so it is emptied before every one.
        MEDIA.clear();
        // Registering under the "media" authority, which MediaStore's content URIs use, routes the
        // scanner's queries to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Makes AsyncTask work run on the calling thread when it is executed, so its results are
        // in place before the assertions read the views.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start and resume, so onResume's scan has
        // already run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static View content(MainActivity activity) {
        // The first child of the content frame is the view passed to setContentView: the
        // RecyclerView in list mode, the VideoView in player mode.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Each shown row as "name|path". */
    private static List<String> rows(MainActivity activity) {
        RecyclerView list = (RecyclerView) content(activity);
        List<String> rows = new ArrayList<>();
        // Only rows the RecyclerView has laid out are counted, which covers every row in these
        // short lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.fileNameTextView)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.filePathTextView)).getText());
        }
        return rows;
    }

    @Test
    public void listShowsBothMediaStoresSortedByName() {
        MEDIA.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"/sdcard/Movies/b.mp4"});
        MEDIA.put(MediaStore.Video.Media.INTERNAL_CONTENT_URI, new String[]{"/system/media/a.mp4"});

        // The external store gives b and the internal store gives a, yet a comes first: the list
        // is ordered by name, not by store, and each name is the last path segment.
        assertEquals(Arrays.asList("a.mp4|/system/media/a.mp4", "b.mp4|/sdcard/Movies/b.mp4"),
                rows(launch().get()));
    }

    @Test
    public void storedListShowsAtStartAndResumeShowsNewScan() {
        DatabaseManager manager = DatabaseManager.getInstance();
        Video stored = new Video();
        stored.setName("stored.mp4");
        stored.setPath("/sdcard/stored.mp4");
        // Written before launch, so the list starts from this stored row.
        manager.getVideoDao().insertVideos(manager.getDatabase(RuntimeEnvironment.getApplication()), Arrays.asList(stored));

        ActivityController<MainActivity> controller = launch();
        // The scan during launch finds MEDIA empty and returns null, so nothing is written and the
        // stored row stays.
        assertEquals(Arrays.asList("stored.mp4|/sdcard/stored.mp4"), rows(controller.get()));

        MEDIA.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"/sdcard/new.mp4"});
        // Pausing and resuming runs onResume again. Its scan now finds new.mp4, and storing it
        // replaces the earlier rows, so stored.mp4 is gone.
        controller.pause().resume();
        // Runs pending main-looper work so the RecyclerView lays out the new rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("new.mp4|/sdcard/new.mp4"), rows(controller.get()));
    }

    /** At density 1.5 the thumbnail is 1.5 times the 40 x 30 factors, in its view and in its bitmap; the cache counts its bytes. */
    @Test
    @Config(qualifiers = "hdpi")
    public void rowShowsThumbnailSizedByDensityAndRecycledRowShowsLauncherIcon() {
        MEDIA.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"/sdcard/a.mp4"});
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/a.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/a.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/a.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame is registered at 1,000,000 µs, which is one second, half of the 2000 ms
        // duration.
        ShadowMediaMetadataRetriever.addFrame("/sdcard/a.mp4", 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        RecyclerView list = (RecyclerView) content(launch().get());
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.videoThumbNailImageView);
        assertEquals(60, thumbnail.getLayoutParams().width);
        assertEquals(45, thumbnail.getLayoutParams().height);
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        // The bitmap itself is scaled down from the 320 × 240 frame, not only the view that holds
        // it.
        assertEquals(60, shown.getWidth());
        assertEquals(45, shown.getHeight());
        // Equality with one bitmap's byte count means the cache holds just this entry. If scaling
        // keeps ARGB_8888, that count is 60 × 45 × 4 = 10,800.
        assertEquals(shown.getByteCount(), thumbnailCache(list).size());

        // Detaching the adapter recycles the shown row; thumbnail still points at that row's
        // ImageView, which is then expected to fall back to the launcher icon.
        list.setAdapter(null);
        // The shadow records which resource the drawable was loaded from, which the drawable
        // itself does not expose.
        assertEquals(R.mipmap.ic_launcher, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    /** The adapter's thumbnail cache, whose limit is in bytes. */
    private static LruCache<?, ?> thumbnailCache(RecyclerView list) {
        try {
            // The field is private, so it is read by name; if it is renamed, the lookup fails and
            // the test fails with an AssertionError here.
            Field cache = VideoListAdapter.class.getDeclaredField("thumbnailCache");
            cache.setAccessible(true);
            return (LruCache<?, ?>) cache.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tappingRowPlaysItsVideo() {
        MEDIA.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"/sdcard/a.mp4"});
        MainActivity list = launch().get();
        ((RecyclerView) content(list)).getChildAt(0).performClick();

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///sdcard/a.mp4", started.getData().toString());

        // Launching with that intent takes onCreate's player branch, so the content view is a
        // VideoView.
        VideoView player = (VideoView) content(Robolectric.buildActivity(MainActivity.class, started).setup().get());
        assertEquals("file:///sdcard/a.mp4", shadowOf(player).getVideoURIString());
        // START means start() was called after the URI was set.
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
    }

    @Test
    public void scanReadsInternalStoreWithoutExternalCursor() {
        MEDIA.put(MediaStore.Video.Media.INTERNAL_CONTENT_URI, new String[]{"/system/a.mp4", "/system/b.mp4"});
        // Only the internal store has rows, and the external URI gives a null cursor; the scan
        // still returns both internal paths, naming each by its last segment.
        List<Video> videos = MediaScanner.getInstance().scanVideos(RuntimeEnvironment.getApplication());
        assertEquals(2, videos.size());
        assertEquals("a.mp4", videos.get(0).getName());
        assertEquals("/system/b.mp4", videos.get(1).getPath());

        MEDIA.clear();
        // With no cursor from either store, the scan returns null rather than an empty list, which
        // is the case MainActivity.onResume checks for.
        assertNull(MediaScanner.getInstance().scanVideos(RuntimeEnvironment.getApplication()));
    }
}
