/*
 * Static helpers shared by the screens: a column-name chooser for the device language, a first-run
 * flag kept in private SharedPreferences, a file-path lookup for picked images, builders of share,
 * calendar and browser Intents, and a truncation of a date to the start of its day. None of them
 * keeps state apart from that preferences file.
 */
package br.com.ixnorio.davi.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utils {

    private static final String PREFS = "app_prefs";
    private static final String FIRST_TIME_KEY = "first_time";

    /**
     * Parse columns hold Portuguese under the plain name and other languages under a suffix, for
     * example "titulo_en".
     */
    public static String getInternationalizedColumnName(Context ctx, String column) {
        // Only the language part of the locale counts, so pt_BR yields "pt" and the plain column,
        // while en_US turns "titulo" into "titulo_en".
        String language = ctx.getResources().getConfiguration().locale.getLanguage();
        return language.equals("pt") ? column : column + "_" + language;
    }

    /**
     * True only on the first call ever on this device; the answer is stored at once.
     */
    public static boolean isFirstTime(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean firstTime = prefs.getBoolean(FIRST_TIME_KEY, true);
        if (firstTime) {
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // a second call in the same process already returns false.
            prefs.edit().putBoolean(FIRST_TIME_KEY, false).apply();
        }
        return firstTime;
    }

    /**
     * The file path behind a picked image's content Uri; a Uri the media store doesn't know gives
     * its own path.
     */
    public static String getRealPathFromURI(Context ctx, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            // A cursor without rows falls back to the Uri's own path; the finally block closes the
            // cursor on every path, including when getColumnIndexOrThrow throws for a missing
            // column.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : uri.getPath();
        } finally {
            cursor.close();
        }
    }

    /**
     * Opens the chooser for sharing a text, without the Facebook app, which drops texts passed to
     * it.
     */
    public static void shareTextExcludingFacebook(Activity activity, String title, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        List<Intent> targets = new ArrayList<>();
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
            // A substring match, so any package whose name contains "facebook" is dropped.
            if (!info.activityInfo.packageName.contains("facebook")) {
                targets.add(new Intent(share).setPackage(info.activityInfo.packageName));
            }
        }
        // The first remaining target becomes the chooser's main Intent and is removed so it is not
        // listed twice; when every handler was filtered out, the unfiltered share Intent is used
        // instead.
        Intent chooser = Intent.createChooser(targets.isEmpty() ? share : targets.remove(0), title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Intent[0]));
        activity.startActivity(chooser);
    }

    public static void calendarIntent(Activity activity, String title, String location, Date begin, Date end) {
        // Begin and end are passed as epoch milliseconds, so both dates must be non-null.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime());
        activity.startActivity(intent);
    }

    public static void webIntent(Context ctx, String url) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Returns a new Date at the start of the same day in the default time zone, for example
     * 15:42:10.123 becomes 00:00:00.000; the argument itself is left unchanged.
     */
    public static Date getDateAtMidnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
