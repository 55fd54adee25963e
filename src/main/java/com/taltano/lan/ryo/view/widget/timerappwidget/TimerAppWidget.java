/*
 * Gives every instance the widget_timer layout on each update and pushes nothing else, so any
 * running time comes from the layout's own views.
 */
package com.taltano.lan.ryo.view.widget.timerappwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * Timer widget: a clock that runs on the home screen by itself.
 */
public class TimerAppWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        manager.updateAppWidget(appWidgetIds, new RemoteViews(context.getPackageName(), R.layout.widget_timer));
    }
}
