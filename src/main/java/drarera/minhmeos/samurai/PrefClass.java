/*
 * Keeps, in the package-named SharedPreferences file, the epoch-millisecond time when ads were
 * last shown.
 */
package drarera.minhmeos.samurai;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class PrefClass {
    /**
     * Static, so each construction replaces it for all instances; it must be constructed once
     * before either method runs.
     */
    private static SharedPreferences pref;

    public PrefClass(Context context) {
        pref = context.getSharedPreferences("drarera.minhmeos.samurai", 0);
    }

    public void setLastTimeShowAds() {
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("LAST_TIME_SHOW_ADS", (new Date()).getTime());
        editor.apply();
    }

    public long getLastTimeShowAds() {
        // Returns 0 until a time has been saved.
        return pref.getLong("LAST_TIME_SHOW_ADS", 0L);
    }
}
