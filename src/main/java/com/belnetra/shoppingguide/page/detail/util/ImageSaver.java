/*
 * Writes a bitmap into the shared pictures folder as a JPEG and returns the file it wrote.
 */
package com.belnetra.shoppingguide.page.detail.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures into the shared pictures folder.
 */
public class ImageSaver {

    /** Writes the bitmap as a JPEG of the given quality (0 to 100) named name; returns the file. */
    public static File save(Context context, Bitmap bitmap, int quality, String name) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the folder when it is missing; if the folder neither exists nor can be made, the
        // save fails with an IOException.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("no pictures folder " + folder);
        }
        // A file already there under the same name is overwritten.
        File file = new File(folder, name);
        // try-with-resources closes the stream even when compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file;
    }
}
