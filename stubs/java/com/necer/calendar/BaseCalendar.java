// Stand-in for NCalendar (com.necer, not served):
// a month grid of 6 weeks (Sunday first). Each bind makes fresh day cells, as each month page has cells of its own;
// each is made by the CalendarAdapter, which binds today, a day of the page's month and a day of the last/next month;
// a day outside the date interval is left as made and takes no click. A bound cell's root view is clickable;
// every cell's content description is its date (yyyy-MM-dd). A click selects the day (single selection); the listener is
// told on a click and on paging (toLastPager/toNextPager, kept inside the date interval).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;
import com.necer.painter.CalendarBackground;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCalendar extends LinearLayout {
    private static final int CELLS = 42;

    private CalendarAdapter calendarAdapter;
    private CalendarBackground calendarBackground;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private OnCalendarChangedListener onCalendarChangedListener;
    private boolean lastNextMonthClickEnable = true;
    private LocalDate startDate = new LocalDate(1901, 2, 1);
    private LocalDate endDate = new LocalDate(2099, 12, 31);
    /** First day of the shown month. */
    private LocalDate pageMonth = new LocalDate().withDayOfMonth(1);
    private final List<LocalDate> checkedDates = new ArrayList<>();

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setCalendarAdapter(CalendarAdapter calendarAdapter) {
        this.calendarAdapter = calendarAdapter;
        notifyCalendar();
    }

    public void setCalendarBackground(CalendarBackground calendarBackground) {
        this.calendarBackground = calendarBackground;
        invalidate();
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
    }

    public void setLastNextMonthClickEnable(boolean enable) {
        this.lastNextMonthClickEnable = enable;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
    }

    public void setDateInterval(String startFormatDate, String endFormatDate) {
        setDateInterval(startFormatDate, endFormatDate, new LocalDate().toString());
    }

    /** The calendar shows the month of initializeFormatDate, kept inside the interval. */
    public void setDateInterval(String startFormatDate, String endFormatDate, String initializeFormatDate) {
        startDate = LocalDate.parse(startFormatDate);
        endDate = LocalDate.parse(endFormatDate);
        LocalDate month = LocalDate.parse(initializeFormatDate).withDayOfMonth(1);
        if (month.isBefore(startDate.withDayOfMonth(1))) {
            month = startDate.withDayOfMonth(1);
        } else if (month.isAfter(endDate.withDayOfMonth(1))) {
            month = endDate.withDayOfMonth(1);
        }
        pageMonth = month;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDates.clear();
            checkedDates.add(LocalDate.parse(initializeFormatDate));
        }
        notifyCalendar();
    }

    /** The first day of the first week shown (the Sunday on or before the 1st). */
    private LocalDate firstCellDate() {
        return pageMonth.minusDays(pageMonth.getDayOfWeek() % 7);
    }

    /** Binds fresh day cells on the main thread's next turn, as the calendar redraws its cells after a change. */
    public void notifyCalendar() {
        post(this::bindCells);
    }

    private void bindCells() {
        if (calendarAdapter == null) {
            invalidate();
            return;
        }
        removeAllViews();
        LinearLayout row = null;
        LocalDate today = new LocalDate();
        LocalDate date = firstCellDate();
        for (int i = 0; i < CELLS; i++, date = date.plusDays(1)) {
            final LocalDate day = date;
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            View cell = calendarAdapter.getCalendarItemView(getContext());
            row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cell.setContentDescription(day.toString());
            boolean inMonth = day.getMonthOfYear() == pageMonth.getMonthOfYear() && day.getYear() == pageMonth.getYear();
            if (day.isBefore(startDate) || day.isAfter(endDate)) {
                cell.setOnClickListener(null);
                continue;
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(day);
                }
            });
            if (!inMonth) {
                calendarAdapter.onBindLastOrNextMonthView(cell, day, checkedDates);
            } else if (day.equals(today)) {
                calendarAdapter.onBindToadyView(cell, day, checkedDates);
            } else {
                calendarAdapter.onBindCurrentMonthOrWeekView(cell, day, checkedDates);
            }
        }
        invalidate();
    }

    private void onDayClick(LocalDate day) {
        boolean inMonth = day.getMonthOfYear() == pageMonth.getMonthOfYear() && day.getYear() == pageMonth.getYear();
        if (!inMonth && !lastNextMonthClickEnable) {
            return;
        }
        checkedDates.clear();
        checkedDates.add(day);
        pageMonth = day.withDayOfMonth(1);
        notifyCalendar();
        notifyListener(inMonth ? DateChangeBehavior.CLICK : DateChangeBehavior.CLICK_PAGE);
    }

    public void toLastPager() {
        toPage(pageMonth.minusMonths(1));
    }

    public void toNextPager() {
        toPage(pageMonth.plusMonths(1));
    }

    private void toPage(LocalDate month) {
        if (month.isBefore(startDate.withDayOfMonth(1)) || month.isAfter(endDate.withDayOfMonth(1))) {
            return;
        }
        pageMonth = month;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDates.clear();
            checkedDates.add(month.isBefore(startDate) ? startDate : month);
        }
        notifyCalendar();
        notifyListener(DateChangeBehavior.PAGE);
    }

    private void notifyListener(DateChangeBehavior behavior) {
        if (onCalendarChangedListener == null) {
            return;
        }
        LocalDate pageChecked = null;
        for (LocalDate d : checkedDates) {
            if (d.getYear() == pageMonth.getYear() && d.getMonthOfYear() == pageMonth.getMonthOfYear()) {
                pageChecked = d;
            }
        }
        onCalendarChangedListener.onCalendarChange(this, pageMonth.getYear(), pageMonth.getMonthOfYear(), pageChecked, behavior);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calendarBackground != null) {
            Drawable background = calendarBackground.getBackgroundDrawable(pageMonth, getHeight(), getHeight());
            if (background != null) {
                background.setBounds(0, 0, getWidth(), getHeight());
                background.draw(canvas);
            }
        }
    }
}
