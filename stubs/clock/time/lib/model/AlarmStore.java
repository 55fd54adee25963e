/*
 * Stand-in for the alarm library's store (not served): keeps alarms as "HH:mm" and sets each with
 * AlarmManager to its next time of day.
 */
package clock.time.lib.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class AlarmStore {
    private static final String KEY = "alarms";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("clock_alarms", Context.MODE_PRIVATE);
    }

    public static List<String> load(Context context) {
        List<String> alarms = new ArrayList<>(prefs(context).getStringSet(KEY, Collections.emptySet()));
        Collections.sort(alarms);
        return alarms;
    }

    /**
     * Keeps the alarm and starts ring at its next hour:minute.
     */
    public static void add(Context context, int hour, int minute, Intent ring) {
        Set<String> alarms = new HashSet<>(prefs(context).getStringSet(KEY, Collections.emptySet()));
        alarms.add(String.format(Locale.CHINA, "%02d:%02d", hour, minute));
        prefs(context).edit().putStringSet(KEY, alarms).apply();

        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (!at.after(Calendar.getInstance())) at.add(Calendar.DAY_OF_MONTH, 1);
        PendingIntent pi = PendingIntent.getActivity(context, hour * 60 + minute,
                ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setAlarmClock(new AlarmManager.AlarmClockInfo(at.getTimeInMillis(), pi), pi);
    }
}
