/*
 * Singleton for file work under a root folder chosen once. The base is the external storage
 * directory when it is mounted, otherwise the app's internal files directory, and a fixed
 * subfolder is appended to it. The class copies, reads and writes files, saves bitmaps as PNG or
 * JPEG, and builds FileProvider content URIs. Most methods take absolute paths; getSubDirectory
 * and getFileUri resolve against rootDir.
 */
package com.dradalor.browser.support.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileManager {
    private static FileManager instance;
    private String rootDir;

    private FileManager(Context context) {
        File externalStorageDirectory;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStorageDirectory = Environment.getExternalStorageDirectory();
        } else {
            externalStorageDirectory = context.getFilesDir();
        }
		// Only the base directory is created here; the appended subfolder is created later by
		// getSubDirectory through mkdirs.
		if (!externalStorageDirectory.exists()) {
			externalStorageDirectory.mkdirs();
		}
        rootDir = externalStorageDirectory.getPath() + "/XiaoGuaiYu";
        Log.e("FIle","FILE ROOT="+rootDir);
    }

    /**
     * Created on the first call; the context passed then fixes rootDir for the rest of the
     * process, and contexts from later calls are ignored.
     */
    public static FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager(context);
        }
        return instance;
    }

    public boolean saveBitmapAsPng(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    /**
     * Overwrites the file with the string's bytes in the platform default charset. Returns false
     * on any exception, such as a missing parent directory.
     */
    public boolean writeStringToFile(String s, String filePath) {
        File f = new File(filePath);
        try (FileOutputStream outputStream = new FileOutputStream(f)) {
            outputStream.write(s.getBytes());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * mkdirs also creates rootDir itself when it doesn't exist yet, so this call makes sure the
     * root folder is present.
     */
    public  String getSubDirectory(String subName){
        File file = new File(rootDir,subName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * Returns false at once if src doesn't exist. Otherwise it streams 1024-byte chunks to desc,
     * overwriting it, and returns false if any I/O step throws.
     */
    public boolean copyFile(String src, String desc) {
        File file = new File(src);
        if (!file.exists()) {
            return false;
        }
        try (FileInputStream fis = new FileInputStream(src); FileOutputStream fos = new FileOutputStream(desc)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = (fis.read(buf))) != -1) {
                fos.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike saveBitmapAsPng, this discards the success flag.
     */
    public void saveBitmapAsJpeg(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Any existing file is deleted first. Quality 90 applies to JPEG and is ignored for PNG, which
     * is lossless. Returns true once the stream has been flushed and closed.
     */
    private boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat type) {

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(type, 90, fileOutputStream);
            fileOutputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A missing or unreadable file yields an empty string rather than an exception.
     */
    public String readFileToString(File file) {
        if (!file.exists()) {
            return "";
        }

        try {
            return this.readStream(new FileInputStream(file));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each line is followed by "\n", so a file holding "a\nb" reads back as "a\nb\n". A null
     * stream returns "" without throwing, and the stream is closed after a full read.
     */
    public String readStream(InputStream inputStream) throws Exception {
        StringBuffer buffer = new StringBuffer();
        if (inputStream != null) {
            String line;
            for (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream)); (line = reader.readLine()) != null; buffer.append("\n")) {
                buffer.append(line);
            }

            inputStream.close();
        }

        return buffer.toString();
    }

    public String getRootDir(){
        return rootDir;
    }

    /**
     * Unlike readStream, this drops line breaks, so an asset with lines "a" and "b" reads as "ab".
     * Any failure returns "".
     */
    public String readAssetToString(Resources res, String fileName) {
        try (InputStream is = res.getAssets().open(fileName)) {
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            String content="";
            while ((line = br.readLine()) != null) {
                content+=line;
            }
            return  content;
        } catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * url is a file name relative to rootDir, or to rootDir/subPath when subPath is non-empty. The
     * authority must match a FileProvider declared for the app, and the file must lie under that
     * provider's configured paths, or getUriForFile throws IllegalArgumentException.
     */
    public Uri getFileUri(Context ctx,String subPath,String url){
        File f=null;
        if(TextUtils.isEmpty(subPath)){
            f=new File(rootDir);
        }else{
            f=new File(rootDir,subPath);
        }
        return FileProvider.getUriForFile(ctx,"com.dradalor.browser.files",new File(f,url));
    }

    /**
     * Copies the whole stream into the file, replacing what it held, and closes both.
     */
    public static void writeStreamToFile(InputStream inputStream, File file) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } finally {
            fos.close();
            inputStream.close();
        }
    }

}
