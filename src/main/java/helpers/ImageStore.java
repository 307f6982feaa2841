/*
 * Streams are closed in finally blocks, so a decode or compress that fails still releases them.
 * calculateSampleSize expects options from a bounds-only decode, which fills outWidth and
 * outHeight; loadBitmap itself always decodes at full size.
 */
package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads picked images and writes the custom images as JPEG files into the app's files folder,
 * where the game reads them back as local files.
 */
public final class ImageStore {

    /** Decodes the image behind uri; null when it cannot be decoded. */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream may return null, and this method returns null in that case, the same as
        // for an image that cannot be decoded.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
        try {
            // Quality is 90 out of 100; FileOutputStream replaces any existing file with that
            // name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    /** Largest power of two that keeps the decoded image at least reqWidth x reqHeight. */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        // Example: a 2000x1000 image with 400x200 wanted gives halves of 1000x500. At sample 1
        // both halves pass (1000>=400, 500>=200), so it doubles to 2. At 2 both pass (500, 250),
        // so it becomes 4. At 4 the width fails (250<400), so 4 is returned, which decodes to
        // 500x250, still above 400x200.
        while (halfWidth / sampleSize >= reqWidth && halfHeight / sampleSize >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static void initImageFolder(Context context) {
        File folder = context.getFilesDir();
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
