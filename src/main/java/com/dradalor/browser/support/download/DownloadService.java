/*
 * Queues video downloads from start intents and reports their life cycle as broadcasts.
 * handleDownloadIntent records each Media in pendingMedia by URL and hands a task for a file in
 * the "fugu_video" sub-directory to the shared DownloadManager, along with listener.
 * ServiceDownloadCallback then calls the package-private helpers here to broadcast events. On
 * completion it reads pendingMedia again, saves a thumbnail and registers the file with the
 * MediaStore.
 */
package com.dradalor.browser.support.download;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.support.utils.FileManager;

import java.io.File;
import java.util.HashMap;

public class DownloadService extends Service {
    public static final String ACTION_DOWNLOAD_PENDING = "ACTION_DOWNLOAD_PENDING";
    public static final String ACTION_DOWNLOAD_ERROR = "ACTION_DOWNLOAD_ERROR";
    public static final String ACTION_DOWNLOAD_PAUSED = "ACTION_DOWNLOAD_PAUSED";
    public static final String ACTION_DOWNLOAD_PROGRESS = "ACTION_DOWNLOAD_PROGRESS";
    public static final String ACTION_DOWNLOAD_COMPLETED_VIDEO = "ACTION_DOWNLOAD_COMPLETED_VIDEO";
    public static final String ACTION_DOWNLOAD_COMPLETED_PHOTO = "ACTION_DOWNLOAD_COMPLETED_PHOTO";
    /**
     * Keyed by URL. A URL stays here, and blocks a restart of the same download, until
     * ServiceDownloadCallback has processed its completion, pause or error.
     */
    HashMap<String, Media>                   pendingMedia = new HashMap<>();
    DownloadManager.DownloadCallback listener     = new ServiceDownloadCallback(this);

    public DownloadService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleDownloadIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleDownloadIntent(Intent intent) {
        if (intent == null) return;
        Media media = (Media) intent.getSerializableExtra("video");
        // Only media with a non-empty URL and type 0 are taken. Anything else is dropped without
        // any broadcast.
        if (media != null && !TextUtils.isEmpty(media.getUrl()) && media.getType() == 0) {
            if (!pendingMedia.containsKey(media.getUrl())) {
                pendingMedia.put(media.getUrl(), media);
                // The name is the millisecond clock followed by the text of a random number below
                // 1000. For example, clock 1000 and random 0.25 give "1000250.0.mp4". The random
                // part keeps its dot, which is why the thumbnail name is later cut at the last
                // dot.
                String fileName = System.currentTimeMillis() + String.valueOf(Math.random() * 1000) + ".mp4";
                String path     = FileManager.getInstance(this).getSubDirectory("fugu_video") + "/" + fileName;
                // Media keeps only the file name, while the task gets the full path. Readers
                // rebuild the full path by prefixing the same sub-directory.
                media.setPath(fileName);
                BaseDownloadTask task = FileDownloader.getImpl().create(media.getUrl()).setPath(path);
                // The URL doubles as the DownloadManager key, so the key and task URL match in
                // every callback.
                DownloadManager.getInstance().start(media.getUrl(), task, listener);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * Returns null when the source can't be read or no frame is found, since failures are only
     * printed.
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        //MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        //的接口，用于从输入的媒体文件中取得帧和元数据；
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(videoPath);
            //获取第10秒附近的关键帧
            bitmap = retriever.getFrameAtTime(10*1000*1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            retriever.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    final void sendActionBroadcast(String action, String key, String url) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("key", key);
        intent.putExtra("url", url);
        sendBroadcast(intent);
    }

    final void sendProgressBroadcast(String action, String key, String url, int progress) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("key", key);
        intent.putExtra("url", url);
        // Progress is a percentage from 0 to 100, or -1 when the total size is unknown.
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    final void insertVideoMedia(String path, long size) {
        try {
            if (size <= 0) size = 1;
            // With no '/' in the path, lastIndexOf gives -1, so the whole path becomes the name. A
            // size of zero or less has already been stored as 1.
            String name = path.substring(path.lastIndexOf('/') + 1, path.length());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, path);
            values.put(MediaStore.Video.Media.TITLE, name);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.SIZE, size);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        } catch (Exception ex) {
        }

    }
}
