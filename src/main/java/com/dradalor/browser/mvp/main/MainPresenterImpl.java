/*
 * Drives the main screen's startup work: start fires a remote version check, then moves any video
 * files found in two external-storage locations into a FileManager subdirectory while a progress
 * dialog shows percentages. Version responses arrive through VersionCallback into handleVersion,
 * which compares version codes against the installed build and asks the view for an update dialog
 * whose button starts the download. The view and progressDialog fields are package-visible so the
 * helper callbacks can reach them, and onDestroy clears the dialog that those callbacks check for
 * null.
 */
package com.dradalor.browser.mvp.main;

import android.os.Environment;

import com.dradalor.browser.mvp.bean.Version;
import com.dradalor.browser.support.utils.DialogUtils;
import com.dradalor.browser.support.widget.ProgressDialog;

import net.api.ApiClient;
import lib.core.util.android.tools.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenterImpl implements MainContract.MainPresenter {
    MainContract.MainView view;
    ProgressDialog progressDialog;
    /**
     * Holds the most recent version from the server, so a manual check can reuse it without
     * another request.
     */
    private Version latestVersion;
    /**
     * Cleared after an optional, non-forced update dialog is shown, so that dialog appears at most
     * once per presenter. Forced updates leave it set and keep prompting.
     */
    private boolean updateEnabled = true;

    public MainPresenterImpl(MainContract.MainView view) {
        this.view = view;
    }

    private void requestVersion() {
        ApiClient.getInstance().checkVersion(new VersionCallback(this));
    }

    private void startMigration() {
        List<File> files = findVideoFiles();
        // findVideoFiles returns null when storage is not mounted. The empty check also keeps
        // MoveFilesOnSubscribe from dividing by zero.
        if (files != null && !files.isEmpty()) {
            progressDialog = DialogUtils.showProgressDialog(view.getActivity(), "数据更新中...0%");
            Observable.create(new MoveFilesOnSubscribe(this, files))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UpdateProgressSubscriber(this));
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void start() {
        requestVersion();
        startMigration();
    }

    /**
     * Collects entries from two places: a video folder in the app-specific external files
     * directory and one under the shared storage root. A null listFiles result is skipped.
     */
    private List<File> findVideoFiles() {
        // 检测SD卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        List<File> files = new ArrayList<>();
        File root = view.getActivity().getExternalFilesDir(null);
        if (root.exists()) {
            File selfDir = new File(root, "fugu_video");
            if (selfDir.exists()) {
                File[] videoFiles = selfDir.listFiles();
                if (videoFiles != null) {
                    files.addAll(Arrays.asList(videoFiles));
                }
            }
        }
        root = Environment.getExternalStorageDirectory();
        if (root.exists()) {
            File selfDir = new File(root, "fugu");
            if (selfDir.exists()) {
                selfDir = new File(selfDir, "fugu_video");
                if (selfDir.exists()) {
                    File[] videoFiles = selfDir.listFiles();
                    if (videoFiles != null) {
                        files.addAll(Arrays.asList(videoFiles));
                    }
                }
            }
        }
        return files;
    }

    @Override
    public void onUpdateCheck(boolean withToast) {
        if (withToast) {
            if (latestVersion != null) {
                handleVersion(latestVersion);
            } else {
                requestVersion();
            }
        }
    }

    final void handleVersion(Version version) {
        if (!updateEnabled) {
            return;
        }
        this.latestVersion = version;
        int currentVersion = PackageUtils.getCurrentVersionCode(view.getActivity());
        // Example: installed code 10, versionCode 12 and forcedUpdateCode 11 give a forced dialog.
        // With forcedUpdateCode 9 the update is optional and shown once.
        boolean isForceUpdate = version.getForcedUpdateCode() > currentVersion;
        boolean hasNewVersion = version.getVersionCode() > currentVersion;
        if (isForceUpdate || hasNewVersion) {
            if (!isForceUpdate) {
                updateEnabled = false;
            }
            showUpdateDialog(version, isForceUpdate);
        }
    }

    private void showUpdateDialog(Version version, boolean isForceUpdate) {
        view.showUpdateDialog(version, isForceUpdate, new InstallClickListener(this, version));
    }
}
