/*
 * Home-screen photo widget. setPhoto copies a picked image into one private file and then
 * refreshes every instance. onUpdate builds the views from that file whenever the system or
 * setPhoto asks, so all instances share the same picture.
 */
package com.taltano.lan.ryo.view.widget.photoappwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RemoteViews;

import eyjj.bashd.oqh.zhaoz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo widget: shows the image picked for it, a placeholder before that.
 */
public class TestWidget extends AppWidgetProvider {

    /**
     * One fixed path in the app's files dir; a new photo overwrites the old one.
     */
    private static File photo(Context context) {
        return new File(context.getFilesDir(), "widget_photo");
    }

    /**
     * Keeps a copy of the picked image and shows it on every photo widget.
     */
    public static void setPhoto(Context context, Uri uri) {
        if (uri == null) return;
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(photo(context))) {
            byte[] buf = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read reports the end of the stream.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the widgets are left as they were.
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A fresh provider instance reuses onUpdate for all ids of this provider.
        new TestWidget().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, TestWidget.class)));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_photo);
        File photo = photo(context);
        // A missing file has length 0, so the layout's placeholder stays.
        if (photo.length() > 0) {
            views.setImageViewBitmap(R.id.widget_image, BitmapFactory.decodeFile(photo.getPath()));
        }
        manager.updateAppWidget(appWidgetIds, views);
    }
}
