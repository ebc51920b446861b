// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), because no registry we can reach serves it.
// Wheels for year, month, day, hour, minute and second (those set in setType); the day wheel
// follows the month's length, and the date handed out stays within setRangDate's range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELD_MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] FIELD_MAX = {0, 12, 31, 23, 59, 59};

    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;
    private final int endYear;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        endYear = Math.max(startYear, options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(options.cyclic);
            wheel.setVisibility(options.type != null && i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelChanged(field));
            wheels[i] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < 6; i++) {
            if (i != 2) {
                wheels[i].setItems(items(i, i == 0 ? startYear : FIELD_MIN[i], i == 0 ? endYear : FIELD_MAX[i]));
            }
        }
        Calendar date = Calendar.getInstance();
        if (options.date != null) {
            date.setTime(options.date.getTime());
        }
        select(clamp(date));
    }

    private List<String> items(int field, int from, int to) {
        String label = mPickerOptions.labels != null && field < mPickerOptions.labels.length && mPickerOptions.labels[field] != null
                ? mPickerOptions.labels[field] : "";
        List<String> list = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            list.add((field == 0 ? String.valueOf(v) : String.format("%02d", v)) + label);
        }
        return list;
    }

    private int value(int field) {
        return wheels[field].getCurrentItem() + (field == 0 ? startYear : FIELD_MIN[field]);
    }

    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1);
        wheels[2].setItems(items(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void onWheelChanged(int field) {
        if (field == 0 || field == 1) {
            refreshDays();
        }
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    private void select(Calendar date) {
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        refreshDays();
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    private Calendar clamp(Calendar date) {
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) {
            date.setTime(mPickerOptions.startDate.getTime());
        }
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) {
            date.setTime(mPickerOptions.endDate.getTime());
        }
        return date;
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        return clamp(c).getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), clickView);
        }
    }
}
