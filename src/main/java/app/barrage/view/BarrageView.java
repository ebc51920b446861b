/*
 * Plays queued barrage items as views on the main thread at a fixed pace. addItem and addItems
 * append to the queue and submit a SendTask to a single-thread executor. That task posts emit
 * messages to a main-looper handler, with sleeps between them. Each message takes the queue head,
 * gets a view from the config, binds it through a reused or newly inflated holder and passes it to
 * onViewShown. The repeat value sets both how many messages are sent and how often an item is
 * requeued.
 */
package app.barrage.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import app.barrage.config.BarrageConfig;
import app.barrage.model.BarrageItem;

import com.evlevik.xgh.R;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Desc: 弹幕视图对象
 */
public abstract class BarrageView<T extends BarrageItem> implements View.OnClickListener {
    public BarrageConfig config;
    /**
     * -1 means endless passes and a positive value is the pass count; with 0 or below -1 SendTask
     * sends nothing, so queued items just wait.
     */
    public int repeat;
    public ItemClickListener<T> clickListener;
    public static final int MSG_EMIT = 1;
    public LinkedList<T> queue;
    public ExecutorService executor;
    public BarrageHandler<T> handler;
    public Set<Integer> shownTypes;
    public Context context;
    /**
     * False while an endless SendTask loops; destroy sets it true to end that loop.
     */
    public AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Keyed by identity, so equal but distinct items are counted apart, while one object queued
     * twice shares a count.
     */
    private final Map<T, Integer> showCounts = new IdentityHashMap<>();
    /**
     * Scaled by 20 into the sleep between emits in milliseconds; 50 gives 1000 ms.
     */
    public long interval;

    public BarrageView(ItemClickListener<T> clickListener, Context context) {
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new BarrageHandler(Looper.getMainLooper(), this);
        this.clickListener = clickListener;
        this.shownTypes = new HashSet();
        this.context = context;
        this.queue = new LinkedList();
    }

    @Override
    public void onClick(View v) {
        ViewHolder<T> holder = (ViewHolder)v.getTag(R.id.barrage_view_holder);
        if (holder != null && this.clickListener != null) {
            this.clickListener.onItemClick(holder, holder.data);
        }

    }

    /**
     * release and destroy shut the executor down, and a shut executor rejects submit, so this must
     * run before items are added again.
     */
    public void resetExecutor() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Sleeps after every message, the last one included; on interrupt it restores the flag, which
     * the endless SendTask loop checks, and returns early.
     */
    private void emitWithDelay(int count) {
        for(int i = 0; i < count; ++i) {
            this.handler.sendEmptyMessage(1);

            try {
                Thread.sleep(20L * this.interval);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }

    }

    private void fillHolder(ViewHolder<T> holder, T item) {
        if (item != null) {
            holder.setData(item);
            this.bindData(holder, item);
        }

    }
    public abstract void bindData(ViewHolder<T> holder, T item);
    @LayoutRes
    public abstract int getLayoutId(T item);

    public abstract ViewHolder<T> createViewHolder(View itemView, int layoutId);

    /**
     * With repeat 3, the first show stores 1 and requeues, and the second stores 2 and requeues.
     * The third reaches 3, clears the count and returns false, so the item is shown three times,
     * matching the three passes SendTask sends.
     */
    private boolean requeueAfterShow(T item) {
        if (this.repeat == -1) {
            return true;
        }
        Integer shown = this.showCounts.get(item);
        int count = shown == null ? 1 : shown + 1;
        if (count < this.repeat) {
            this.showCounts.put(item, count);
            return true;
        }
        this.showCounts.remove(item);
        return false;
    }

    /**
     * Keeps handler and config, so the view works again after resetExecutor; the executor gets 500
     * ms to finish before shutdownNow interrupts it.
     */
    public void release() {
        this.queue.clear();
        this.showCounts.clear();

        try {
            this.executor.shutdown();
            if (!this.executor.awaitTermination(500L, TimeUnit.MILLISECONDS)) {
                this.executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            this.executor.shutdownNow();
        }

        if (this.handler.hasMessages(MSG_EMIT)) {
            this.handler.removeMessages(MSG_EMIT);
        }

    }

    /**
     * Holds the view weakly, so a pending message does not by itself keep the view reachable.
     */
    public static class BarrageHandler<T extends BarrageItem> extends Handler {
        public WeakReference<BarrageView> viewRef;

        public BarrageHandler(Looper looper, BarrageView view) {
            super(looper);
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LinkedList<T> queue = BarrageView.getQueue(this.viewRef.get());
                if (queue != null && queue.size() > 0) {
                    // Taken from the head, so a requeued item comes back only after everything
                    // queued before it.
                    T item = queue.remove();
                    if (item != null) {
                        View view = null;
                        if (BarrageView.getConfig(this.viewRef.get()) == null) {
                            throw new RuntimeException("please set barrageView,barrageView can't be null");
                        }

                        view = BarrageView.getConfig(this.viewRef.get()).createView(item.getType());
                        BarrageView.addItemTo(this.viewRef.get(), item, view);
                        // Until the item has had its repeat passes, it goes back to the queue
                        // end for the next pass.
                        if (this.viewRef.get().requeueAfterShow(item)) {
                            BarrageView.getQueue(this.viewRef.get()).addLast(item);
                        }
                    }
                }
            }

        }
    }

    /**
     * Stored as a view tag so onClick and a reused view can recover it; setData stores the item
     * before onBind runs.
     */
    public static abstract class ViewHolder<T> {
        public T data;
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return this.itemView;
        }

        public void setData(T data) {
            this.data = data;
            this.onBind(data);
        }

        public abstract void onBind(T data);
    }

    public static BarrageConfig getConfig(BarrageView barrageView) {
        return barrageView.config;
    }

    public static void addItemTo(BarrageView barrageView, BarrageItem item, View view) {
        barrageView.addBarrage(item, view);
    }

    public static LinkedList getQueue(BarrageView barrageView) {
        return barrageView.queue;
    }

    public void setClickListener(ItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    public static int getRepeat(BarrageView barrageView) {
        return barrageView.repeat;
    }

    public static AtomicBoolean getRunning(BarrageView barrageView) {
        return barrageView.running;
    }

    public static void emitBarrages(BarrageView barrageView, int count) {
        barrageView.emitWithDelay(count);
    }

    public Set<Integer> getShownTypes() {
        return this.shownTypes;
    }

    /**
     * Reuses the holder tagged on the config's view. A null or untagged view leads to inflating
     * getLayoutId's layout instead, and that new view is what onViewShown receives.
     */
    private void addBarrage(T item, View view) {
        int layoutId = this.getLayoutId(item);
        ViewHolder<T> holder = null;
        if (view != null) {
            holder = (ViewHolder)view.getTag(R.id.barrage_view_holder);
        }

        if (holder == null) {
            holder = this.inflateHolder(this.context, layoutId);
            this.shownTypes.add(item.getType());
        }

        this.fillHolder(holder, item);
        if (this.config != null) {
            this.config.onViewShown(holder.getItemView());
        }

    }

    private ViewHolder<T> inflateHolder(Context context, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, null);
        ViewHolder<T> holder = this.createViewHolder(itemView, layoutId);
        itemView.setTag(R.id.barrage_view_holder, holder);
        itemView.setOnClickListener(this);
        return holder;
    }

    /**
     * Interval and repeat are copied now, so later changes in what the config returns are not
     * seen.
     */
    public void setConfig(BarrageConfig config) {
        this.config = config;
        this.interval = config.getInterval();
        this.repeat = config.getRepeat();
    }

    /**
     * Each call submits its own task, and the single-thread executor runs them one at a time, so
     * with repeat -1 a later task waits for the endless one to end.
     */
    public void addItem(T item) {
        if (item != null) {
            this.queue.add(item);
            this.executor.submit(new BarrageView.SendTask(1));
        }

    }

    public void addItems(List<T> items) {
        if (items != null && items.size() != 0) {
            int count = items.size();
            this.queue.addAll(items);
            this.executor.submit(new BarrageView.SendTask(count));
        }

    }

    /**
     * Setting running ends an endless SendTask loop and shutdownNow interrupts its sleep; pending
     * messages are dropped before the handler is nulled.
     */
    public void destroy() {
        while(!this.running.get()) {
            this.running.compareAndSet(false, true);
        }

        this.queue.clear();
        if (!this.executor.isShutdown()) {
            this.executor.shutdownNow();
        }

        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        this.config = null;
    }

    public class SendTask implements Runnable {
        public int count;

        public SendTask(int count) {
            this.count = count;
        }

        @Override
        public void run() {
            int i;
            // With repeat 3 and count 2, three passes send six messages in all.
            if (BarrageView.getRepeat(BarrageView.this) != -1 && BarrageView.getRepeat(BarrageView.this) > 0) {
                for(i = 0; i < BarrageView.getRepeat(BarrageView.this); ++i) {
                    BarrageView.emitBarrages(BarrageView.this, this.count);
                }
            } else if (BarrageView.getRepeat(BarrageView.this) == -1) {
                while(!BarrageView.getRunning(BarrageView.this).get() && !Thread.currentThread().isInterrupted()) {
                    BarrageView.emitBarrages(BarrageView.this, this.count);
                }
            }

        }
    }
}
