/*
 * Shows a list of Video records as RecyclerView rows with name, path and thumbnail, and opens
 * MainActivity on the row's file when a row is tapped. The framework callbacks forward to the
 * public createVideoViewHolder, bindViewHolder and recycleViewHolder. Thumbnails come from an
 * LruCache keyed by file path. On a miss, a ThumbnailTask builds and scales the frame off the main
 * thread, stores it in the cache and sets it on the holder's image view. context and
 * thumbnailCache are set in createVideoViewHolder, so binding and recycling need a holder to have
 * been created first.
 */
package com.brinotia.videocontrollerview.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.videocontrollerview.MainActivity;
import com.brinotia.videocontrollerview.model.Video;
import com.tandnapps.videoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * Rows are read from this list by position. The constructor keeps the caller's own list, while
     * setVideos swaps in a copy.
     */
    List<Video> videos = new ArrayList<Video>();

    /**
     * Taken from the parent when a holder is created and used later by recycling and by thumbnail
     * scaling, so it is null until the first holder exists.
     */
    private Context context ;

    /**
     * Maps a file path to its scaled thumbnail; written from worker threads and read on the main
     * thread during binding.
     */
    private LruCache<String,Bitmap> thumbnailCache;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VideoViewHolder)holder,position);
    }

    public VideoListAdapter(List<Video> videos){
       this.videos=videos;
    }

    public VideoViewHolder createVideoViewHolder(final ViewGroup parent, int viewType) {


        context = parent.getContext();

        // cache size is an eighth of the memory class, in bytes
        int MAX_MEM = ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024/8;
        // With a memory class of 64 MB the limit is 64 * 1024 * 1024 / 8 = 8388608 bytes. sizeOf
        // charges each bitmap its byte count, so least recently used entries go once the total
        // passes that.
        thumbnailCache = new LruCache<String, Bitmap>(MAX_MEM) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_row, parent, false);
            ImageView imageView=view.findViewById(R.id.videoThumbNailImageView);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // The product is cut to a whole number after the multiply. At density 2.75 and a factor
        // of 40 the width is 2.75 * 40 = 110 pixels. createThumbnail scales with the same formula, so
        // the bitmap matches the view.
        imageView.getLayoutParams().width =(int)(density *context.getResources().getInteger(R.integer.imageview_scaled_width_factor));
        imageView.getLayoutParams().height =(int)(density *context.getResources().getInteger(R.integer.imageview_scaled_height_factor));
        // The path comes from the row's filePathTextView text, so that view must hold the full
        // path. The path is handed to MainActivity as a file URI in the intent data.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(view.getContext(), MainActivity.class);
                TextView filePathView=view.findViewById(R.id.filePathTextView);
                Uri videoUri=Uri.fromFile(new File(filePathView.getText().toString()));
                intent.setData(videoUri);
                view.getContext().startActivity(intent);
            }
        });
        return new VideoViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((VideoViewHolder)holder);
    }

    public void recycleViewHolder(VideoViewHolder holder) {
        super.onViewRecycled(holder);

        // The task is cancelled with interruption, and AsyncTask then skips onPostExecute, so a
        // late frame for the old video never lands on the reused row. The image falls back to the
        // launcher icon until the next bind loads a new one.
        if (holder.thumbnailTask!=null) {
            holder.thumbnailTask.cancel(true);
            holder.thumbnailView.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }
    }

    /**
     * The path text is set before the thumbnail step because the click listener reads the path
     * back from filePathView.
     */
    public void bindViewHolder(VideoViewHolder holder, final int position) {

        Video video = videos.get(position);
        holder.fileNameView.setText(video.getName());

        holder.path = video.getPath();
        holder.filePathView.setText(video.getPath());

        // A hit shows the bitmap at once. A miss makes a fresh task rather than reusing the old
        // one, because an AsyncTask can only be executed once.
        if(thumbnailCache.get(holder.path)!=null){
            holder.thumbnailView.setImageBitmap(thumbnailCache.get(holder.path));
        }else {
            holder.thumbnailTask=new ThumbnailTask(holder);
            holder.thumbnailTask.execute(new String[]{video.getPath()});
        }
    }


    /**
     * Keeps the row's views, looked up once, plus the bound path and the thumbnail task that
     * recycling cancels.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView fileNameView;
        public TextView filePathView;
        public ImageView thumbnailView;

        public String path;
        public ThumbnailTask thumbnailTask;

        public VideoViewHolder(View view) {
            super(view);
            fileNameView = view.findViewById(R.id.fileNameTextView);
            filePathView = view.findViewById(R.id.filePathTextView);
            thumbnailView = view.findViewById(R.id.videoThumbNailImageView);
            thumbnailTask=new ThumbnailTask(this);
        }

    }


   /**
    * Raw AsyncTask: the path array travels through doInBackground as Object[] and the bitmap comes
    * back as Object, cast on each side.
    */
   private class ThumbnailTask extends AsyncTask {

       public VideoViewHolder viewHolder;

       public ThumbnailTask(VideoViewHolder viewHolder){
            this.viewHolder=viewHolder;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return createThumbnail((String[])params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showThumbnail((Bitmap)o);
        }

       protected Bitmap createThumbnail(String... paths) {
           // The frame can be null when none can be read. Then null is returned, and
           // setImageBitmap(null) leaves the view with no image.
           Bitmap bm=ThumbnailUtils.createVideoThumbnail(paths[0], MediaStore.Images.Thumbnails.MINI_KIND);
           DisplayMetrics metrics = context.getResources().getDisplayMetrics();
           float density = metrics.density;

           if (bm != null) {
               // Uses the same density times factor sizes that createVideoViewHolder gives the
               // image view, with filtering on.
               bm = Bitmap.createScaledBitmap(bm, (int) (density * context.getResources().getInteger(R.integer.imageview_scaled_width_factor)), (int) (density * context.getResources().getInteger(R.integer.imageview_scaled_height_factor)), true);
               // The put happens on the worker thread while binding reads the cache on the main
               // thread, so it locks the cache object.
               synchronized (thumbnailCache){
                   thumbnailCache.put(paths[0],bm);
               }
               return bm;
           }
           return null;
       }

       protected void showThumbnail(Bitmap bm) {
           super.onPostExecute(bm);
           viewHolder.thumbnailView.setImageBitmap(bm);

       }


   }

    /**
     * Copies the given list so that later changes by the caller do not reach the adapter, then
     * redraws every row.
     */
    public void setVideos(List<Video> videos) {
        this.videos = new ArrayList<>();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
