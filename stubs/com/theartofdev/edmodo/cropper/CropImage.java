// Stand-in for the image cropper library, which no registry here serves: starts
// CropImageActivity for a picked picture and reads back what it returned.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage
{
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    public static ActivityBuilder activity(Uri uri)
    {
        return new ActivityBuilder(uri);
    }

    /** The crop's result, or null when the crop was left without one. */
    public static CropImageView.CropResult getActivityResult(Intent data)
    {
        if (data == null)
        {
            return null;
        }
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder
    {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source)
        {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY)
        {
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines)
        {
            // The guidelines choice is ignored in this stub, unlike the library, which stores it
            // so that the crop screen draws its guidelines as asked.
            return this;
        }

        public void start(Activity activity)
        {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
