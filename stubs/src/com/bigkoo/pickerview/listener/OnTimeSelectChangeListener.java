// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), because no registry we can reach serves it.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
