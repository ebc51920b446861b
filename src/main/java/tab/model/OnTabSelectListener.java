package tab.model;

/**
 * 标签选择监听器
 */
public interface OnTabSelectListener {

    /**
     * 选择标签触发
     *
     * @param position 位置
     */
    void onTabSelect(int position);

    /**
     * 再次选择标签触发
     *
     * @param position 位置
     */
    void onTabReselect(int position);

}
