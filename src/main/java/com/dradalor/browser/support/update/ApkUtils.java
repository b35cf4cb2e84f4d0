/*
 * Builds the cached APK path for a download URL, wraps an APK file in an install intent and
 * launches it, and computes lower-case hex MD5 digests of files or strings. Download code uses
 * getCachePath to pick where a file is saved, and md5 to check a finished file against an expected
 * digest before createInstallIntent or install hands it to the package installer.
 */
package com.dradalor.browser.support.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dradalor.browser.support.utils.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class ApkUtils {

    public static String getCachePath(Context context, String url) {
        String basePath = FileManager.getInstance(context).getSubDirectory("cache");
        File dir = new File(basePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name depends only on url.hashCode(), so the same URL always maps to the same file
        // and two URLs with equal hash codes share one file; a negative hash gives a name such as
        // "file_-123.apk".
        return dir.getPath() + "/" + "file_" + url.hashCode() + ".apk";
    }

    public static Intent createInstallIntent(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.dradalor.browser.files", new File(apkPath));
        } else {
            uri = Uri.fromFile(new File(apkPath));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static void install(Context context, String path) {
        context.startActivity(createInstallIntent(context, path));
    }

    public static String md5(File file) {
        // A missing path or a directory returns null, the same result as any read or digest
        // failure below, so callers treat null as "no usable file".
        if (!file.isFile()) return null;
        byte[] buffer = new byte[1024];
        int len;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return toHex(digest.digest());
    }

    /**
     * Lower-case hex md5 of the string's UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // two hex digits per byte, leading zeros kept, so the result always has 32 characters
    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

}
