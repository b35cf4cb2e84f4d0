/*
 * Helpers for the app update flow. They copy a Version's download details into a DownloadFileInfo
 * for UpdateService, format the update message text, and open a URL in an external viewer.
 */
package com.dradalor.browser.support.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Version;
import com.dradalor.browser.mvp.main.MainActivity;
import com.dradalor.browser.support.update.DownloadFileInfo;
import com.dradalor.browser.support.update.UpdateService;

public class UpdateUtils {

    /**
     * 开始下载更新
     */
    public static void startUpdateDownload(Context context,Version currentVersion){
        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setUrl(currentVersion.getFileUrl());
        fileInfo.setPackageName(currentVersion.getPackageName());
        fileInfo.setTitle(context.getString(R.string.app_name));
        fileInfo.setIconResId(R.mipmap.ic_launcher);
        // MainActivity is recorded as the callback class for this download.
        fileInfo.setCallBackClass(MainActivity.class);
        fileInfo.setMd5(currentVersion.getMd5());
        fileInfo.setSize(currentVersion.getSize());
        UpdateService.start(context,fileInfo);
    }

    /**
     * 构建升级信息
     */
    public static String buildUpdateMessage(Context context,Version currentVersion) {
        String newVersionStr = context.getString(R.string.update_new_version);
        String fileSizeStr = context.getString(R.string.update_file_size);
        String titleStr = context.getString(R.string.update_content_title);

        // The empty fifth argument fills the slot right after the size. The result is a version
        // line, a size line, a blank line, the title, and then the log text followed by a newline.
        return String.format("%s %s\n%s %s%s\n\n%s\n%s\n",
                newVersionStr, currentVersion.getVersionName()
                , fileSizeStr, formatSize(currentVersion.getSize()), ""
                , titleStr, currentVersion.getLog());
    }

    /**
     * 打开浏览器下载
     */
    public static void openUrl(Context context,String url){
        // startActivity throws ActivityNotFoundException when no app on the device handles the
        // URL.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * Negative sizes return "". Multiplying by 100 before the integer divisions keeps two
     * decimals: 1572864 bytes gives 150, then 1.5, shown as "1.5Mb". Anything below 0.01 MB
     * truncates, so 5000 bytes gives "0.0Mb".
     */
    private static String formatSize(long byteSize) {
        if (byteSize < 0) return "";
        try {
            long mbSize = 100 * byteSize / 1024 / 1024;
            return mbSize / 100.0f + "Mb";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
