/*
 * Calendar painter that ignores the date and both distances and returns a new white ColorDrawable
 * on each call, so every page has the same plain background.
 */
package test.jimei.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.necer.painter.CalendarBackground;

import org.joda.time.LocalDate;

/**
 * 日历页背景：纯白
 */
public class MyBackground implements CalendarBackground {

    @Override
    public Drawable getBackgroundDrawable(LocalDate localDate, int currentDistance, int totalDistance) {
        return new ColorDrawable(Color.WHITE);
    }
}
