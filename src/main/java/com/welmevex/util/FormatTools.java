/*
 * Bitmap helpers for scaling to an exact or bounded size, sampled decoding from a file, and
 * rounded-corner and circular crops. Images are also stored as PNG files named by key in a
 * directory on external storage. getFile builds every path and creates the directory on demand, so
 * savaBitmap, getBitmap, isFileExists and getFileSize all address the same key.png. The helpers
 * keep no state between calls.
 */
package com.welmevex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放、圆角、保存，以及以 key 命名的图片缓存文件
 */
public class FormatTools {
    private static FormatTools instance;

    /** 缓存与保存图片的目录，位于外部存储 */
    private static final String DIR_NAME = "welmevex";

    public static FormatTools getInstance() {
        if (instance == null) {
            instance = new FormatTools();
        }
        return instance;
    }

    /** 拉伸为 width x height 的新图，不回收原图 */
    public Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        // Returns the input itself, not a copy, on null or non-positive sizes. Callers can't
        // assume they always get a new bitmap.
        if (bitmap == null || width < 1 || height < 1) {
            return bitmap;
        }
        Bitmap newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole bitmap. The filter flag smooths the stretch.
        new Canvas(newbmp).drawBitmap(bitmap, null, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return newbmp;
    }

    /** 返回固有尺寸为 w x h 的图，失败返回 null */
    public Drawable zoomDrawable(Drawable drawable, int w, int h) {
        if (drawable == null || w < 1 || h < 1) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        // 不随屏幕密度换算，固有尺寸即 w x h
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        // The bitmap is drawn at exactly w x h, with the drawable's bounds changed to match.
        return new BitmapDrawable(bitmap);
    }

    /** 圆角图，角外透明 */
    public Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The same rect is used for source and destination, so the image is only masked, not moved
        // or scaled.
        clip(bitmap, output, rect, rect, pixels);
        return output;
    }

    /** 取中间的正方形切成圆形 */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Centres the square crop. For example, 300x200 gives side 200, left 50 and top 0.
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        clip(bitmap, output, new Rect(left, top, left + side, top + side),
                new Rect(0, 0, side, side), side / 2f);
        return output;
    }

    private void clip(Bitmap src, Bitmap output, Rect from, Rect to, float radius) {
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The round rect is drawn first as the mask. SRC_IN then keeps source pixels only where
        // the mask is opaque, so this order is required.
        canvas.drawRoundRect(new RectF(to), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, from, to, paint);
    }

    /** 保存图片，返回文件路径，失败返回 "29" */
    public String saveMyBitmap(String bitName, Bitmap mBitmap) {
        try {
            savaBitmap(bitName, mBitmap);
            return getFile(bitName).getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "29";
        }
    }

    /** 按比例缩小文件中的图片，不超过 maxWidth x maxHeight */
    public Bitmap zoomBitmapDengbiSuofang(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = decodeFile(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return null;
        }
        // For example, a 1000x500 file with a 400x400 limit decodes at sample 2 to 500x250. The
        // scale is min(0.8, 1.6) = 0.8, giving 400x200.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(),
                (float) maxHeight / bitmap.getHeight());
        // A scale of 1 or more means the image already fits. It is returned as decoded and never
        // enlarged.
        if (scale <= 0 || scale >= 1) {
            return bitmap;
        }
        Bitmap newbmp = zoomBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale));
        // Only the intermediate decode is recycled; the caller gets the new bitmap.
        bitmap.recycle();
        return newbmp;
    }

    /** 读取拍照文件，采样到内存可容纳的大小，失败返回 null */
    public Bitmap zoomfitSizeImg(String path) {
        return decodeFile(path, 600, 600);
    }

    /** 采样解码，长宽都不超过最大值的两倍 */
    private Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles a power-of-two sample until both sides are within twice the limit. For example,
        // 3000x2000 with a limit of 600 gives sample 4, decoded as 750x500.
        while (opts.outWidth / sample > maxWidth * 2 || opts.outHeight / sample > maxHeight * 2) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** 写入 key 对应的缓存文件 */
    public void savaBitmap(String key, Bitmap bitmap) throws IOException {
        // Any existing file for the key is overwritten.
        FileOutputStream out = new FileOutputStream(getFile(key));
        try {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Closing in finally releases the file even when compress throws.
            out.close();
        }
    }

    public boolean isFileExists(String key) {
        return getFile(key).exists();
    }

    public long getFileSize(String key) {
        return getFile(key).length();
    }

    public Bitmap getBitmap(String key) {
        return BitmapFactory.decodeFile(getFile(key).getPath());
    }

    private File getFile(String key) {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The key becomes the file name with .png appended, so it must be valid as a file name.
        return new File(dir, key + ".png");
    }
}
