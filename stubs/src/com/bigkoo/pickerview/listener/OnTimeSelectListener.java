// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), because no registry we can reach serves it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
