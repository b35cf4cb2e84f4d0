/*
 * A started service that keeps a list of DownloadTasks, one for each distinct DownloadFileInfo.
 * Each start intent carries the info. If the file at its save path already matches the expected
 * MD5, the installer opens at once; otherwise a new task starts unless an equal one is already
 * listed. Two registered receivers act on the tasks: a package-added broadcast for a task's
 * package cancels and drops that task, and each connectivity change is forwarded to every task so
 * it can pause or resume. onDestroy unregisters both receivers and clears the list.
 */
package com.dradalor.browser.support.update;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateService extends Service {

    public static final String EXTRA_DOWNLOAD_FILE = "download_file";

    /**
     * onStartCommand and the receivers' onReceive all run on the main thread and are the only code
     * that touches this list, so it is used without locking.
     */
    List<DownloadTask> tasks = new ArrayList<>();

    private boolean containsTask(DownloadFileInfo info) {
        for (DownloadTask task : tasks) {
            if (task.matches(info)) {
                return true;
            }
        }
        return false;
    }

    private PackageReceiver packageReceiver;
    private ConnectivityReceiver connectivityReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        packageReceiver = new PackageReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED carries a package: URI, and a filter without a matching data scheme
        // would not match it.
        filter.addDataScheme("package");
        filter.setPriority(Integer.MAX_VALUE - 1);
        registerReceiver(packageReceiver, filter);

        connectivityReceiver = new ConnectivityReceiver();
        final IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    public void onDestroy() {
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        tasks.clear();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            DownloadFileInfo info = (DownloadFileInfo) intent.getSerializableExtra(EXTRA_DOWNLOAD_FILE);
            if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                // This is the same default path DownloadTask would pick. It is set here first so
                // isDownloaded can check the file before any task exists.
                if (TextUtils.isEmpty(info.getSavePath())) {
                    info.setSavePath(ApkUtils.getCachePath(this, info.getUrl()));
                }
                // A file already on disk with the expected MD5 is installed without a download.
                // With no expected MD5, isDownloaded is false, so the file is fetched again.
                if (isDownloaded(info)) {
                    ApkUtils.install(this, info.getSavePath());
                } else if (!containsTask(info)) {
                    DownloadTask task = new DownloadTask(this, info);
                    task.start();
                    tasks.add(task);
                }
            }
        }
        // The default Service result asks the system to restart the service after it is killed,
        // which can deliver a null intent; the null check above ignores it.
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean isDownloaded(DownloadFileInfo info) {
        // md5 returns null for a missing file, and null never equals a non-empty expected digest.
        final String md5 = ApkUtils.md5(new File(info.getSavePath()));
        return !TextUtils.isEmpty(info.getMd5()) && info.getMd5().equals(md5);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void start(Context context, DownloadFileInfo info) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(EXTRA_DOWNLOAD_FILE, info);
        context.startService(intent);
    }

    private DownloadTask findTask(String packageName) {
        for (DownloadTask task : tasks) {
            if (task.matchesPackage(packageName)) {
                return task;
            }
        }
        return null;
    }


    class PackageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if (TextUtils.isEmpty(action)) return;
                if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
                    final String data = intent.getDataString();
                    if (TextUtils.isEmpty(data)) return;
                    // the data string has the form "package:<name>"
                    final String packageName = data.substring(data.indexOf(":") + 1, data.length());
                    DownloadTask task = findTask(packageName);
                    // Only a task whose info names the installed package is cancelled and removed;
                    // packages with no task are ignored.
                    if (task != null) {
                        task.cancel();
                        tasks.remove(task);
                    }
                }
            }
        }
    }

    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo network = connManager.getActiveNetworkInfo();
            // A missing active network counts as disconnected. Every task then unsubscribes, and
            // the next connected broadcast restarts the unfinished ones.
            final boolean connected = network != null && network.getState() == NetworkInfo.State.CONNECTED;
            for (DownloadTask task : tasks) {
                task.onNetworkChanged(connected);
            }
        }
    }
}
