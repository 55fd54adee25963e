/*
 * Stand-in for the media picker library's picker (not served): hands the request on to the
 * system's picker and gives back the picked item, or null.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

public class MediaPickContract extends ActivityResultContract<MediaPickParameter, Uri> {
    @Override
    public Intent createIntent(Context context, MediaPickParameter input) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.mimeType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
