/*
 * Receives the holder and item of a clicked barrage view.
 */
package app.barrage.view;

/**
 * Desc: 弹幕item点击监听器
 */
public interface ItemClickListener<T> {
    void onItemClick(BarrageView.ViewHolder<T> holder, T item);
}
