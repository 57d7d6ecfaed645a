/*
 * Stateless static helpers: app version lookups, phone masking, MD5 hex digests, song model
 * conversion, and picture compression into the cache directory. Both compression entry points read
 * the whole source into memory with readAll and pass the bytes to compress. compress downsamples
 * the picture until its longest side is at most MAX_SIDE and writes a JPEG to a new cache file.
 * Non-picture data is written unchanged, and unreadable input falls back to a File.
 */
package com.jaldevex.phone.client.release.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.model.qq.SongListModel;
import com.rich.czlylibary.bean.MusicInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: versions, phone display, md5, song conversion and image compression.
 */
public class Utils {

    // longest side of a compressed picture, in pixels
    private static final int MAX_SIDE = 1280;

    /**
     * Songs whose conversion returns null are left out, so the result can be shorter than the
     * input.
     */
    public static List<MusicInfo> SongInfoListToMusicList(List<SongListModel.PayloadBean.SongInfosBean> songs) {
        List<MusicInfo> list = new ArrayList<>();
        for (SongListModel.PayloadBean.SongInfosBean song : songs) {
            MusicInfo musicInfo = song.SongsToMusicInfo();
            if (musicInfo != null) {
                list.add(musicInfo);
            }
        }
        return list;
    }

    public static String md5(String text) {
        try {
            // The text is hashed as UTF-8 bytes, giving a 16-byte digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, giving 32 characters. The mask turns
                // a negative byte such as -1 into 255, which prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform requires MD5 to be present, so this is reported as an unchecked
            // error rather than declared.
            throw new IllegalStateException(e);
        }
    }

    // 13812345678 -> 138****5678
    public static String getPhone(String phone) {
        // Only exactly 11 characters are masked, keeping the first three and last four; null or
        // any other length is returned unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string when package info can't be read.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package info only, which is all the two version getters
            // need.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compresses the picture at path into the cache; a path that can't be read gives back new File(path).
     */
    public static File compressImageFromFile(String path) {
        // The stream is closed by try-with-resources. A read or write failure returns the original
        // path uncompressed.
        try (InputStream in = new FileInputStream(path)) {
            return compress(MyApplication.getContext(), readAll(in));
        } catch (IOException e) {
            return new File(path);
        }
    }

    /**
     * Compresses the picked picture into the cache; data that is no picture is copied as it is.
     */
    public static File compressImageFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream may return null, and that case falls through to the unreadable file.
            if (in != null) {
                return compress(context, readAll(in));
            }
        } catch (IOException e) {
            LogUtil.e("compressImageFromUri " + e);
        }
        // unreadable: a file that does not exist, so an upload of it fails
        return new File(context.getCacheDir(), "unreadable.jpg");
    }

    private static File compress(Context context, byte[] data) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass decodes only the size into outWidth and outHeight, not the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // The sample size doubles until the longest side fits. For a 4000x3000 picture: 4000 >
        // 1280, then 2000 > 1280, then 1000 fits, so sample is 4 and the decode gives about
        // 1000x750. Data that is no picture leaves both sizes at -1, so the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null when the bytes can't be decoded as a picture.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // nanoTime keeps successive outputs in the cache directory from overwriting each other.
        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap == null) {
                // Undecodable data is stored exactly as read.
                out.write(data);
            } else {
                // JPEG at quality 80. The bitmap is recycled right after so its pixel memory is
                // freed before returning.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                bitmap.recycle();
            }
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
