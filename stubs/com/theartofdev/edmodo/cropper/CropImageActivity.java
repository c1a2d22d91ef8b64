// Stand-in for the image cropper library's screen: it crops at once, without a crop frame to
// drag. It keeps the largest centred part of the picture with the asked aspect ratio, writes it
// to a PNG file and returns that file's Uri; a source that is no picture returns
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the exception.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent result = new Intent();
        try
        {
            InputStream in = getContentResolver().openInputStream(source);
            Bitmap picture = BitmapFactory.decodeStream(in);
            in.close();
            if (picture == null)
            {
                throw new IOException("Not a picture: " + source);
            }
            int aspectX = request.getIntExtra(CropImage.EXTRA_ASPECT_X, picture.getWidth());
            int aspectY = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, picture.getHeight());
            int units = Math.min(picture.getWidth() / aspectX, picture.getHeight() / aspectY);
            int width = units * aspectX;
            int height = units * aspectY;
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                    (picture.getHeight() - height) / 2, width, height);

            File file = File.createTempFile("cropped", ".png", getCacheDir());
            OutputStream out = new FileOutputStream(file);
            // This writes PNG at full quality, where the library by default writes JPEG at quality
            // 90.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            result.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (Exception e)
        {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
