package app.barrage.model;

/**
 * Desc: 弹幕item类型
 */
public interface BarrageItem {
    /**
     * Passed to BarrageConfig.createView and recorded in shownTypes.
     */
    int getType();
}
