/*
 * Receives page scroll progress: page index, fractional offset and pixel offset.
 */
package tab.transform;

public interface OnPageScrollListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

}
