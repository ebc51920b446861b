// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), because no registry we can reach serves it.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
