/*
 * Copies the activity's display metrics into a new Point, with x as the width and y as the height.
 */
package demo.utils;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class WindowsUtils {
    /** The screen's size in pixels. */
    public static Point getScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
