/*
 * White row of progress nodes made of a separate first node view plus a grid of the remaining
 * nodes. The constructors end in initView, which reads a node count from the nodeProgress
 * attributes and builds placeholder entries for every node but the first, one per column.
 * setNodeData later swaps in the caller's data, again dropping the first entry because the first
 * node is drawn outside the grid.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点进度条
 */
public class NodeProgressView extends FrameLayout {
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private TextView titleView;
    private int nodeCount;
    private View firstItemView;

    public NodeProgressView(Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.nodeProgress);
        // Reads index 1 of the styleable, defaulting to 2 nodes. For 4 nodes the list gets four
        // entries, loses one to remove(0), and the grid gets 3 columns. Counts below 2 leave no
        // entries, and then remove(0) or a zero span count fails.
        nodeCount = typedArray.getInt(1, 2);
        View toolBar = LayoutInflater.from(context).inflate(R.layout.layout_node_expert, this, false);
        RecyclerView rv = toolBar.findViewById(R.id.node_rv);
        firstItemView = toolBar.findViewById(R.id.first_item);
        List<String> nodeData = new ArrayList<>();
        for (int i = 0; i < nodeCount; i++) {
            nodeData.add("" + nodeCount);
        }
        nodeData.remove(0);
        rv.setLayoutManager(new GridLayoutManager(context, nodeData.size()));
        rv.setFocusable(false);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.node_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                View iconView = helper.getView(R.id.node_view);
                // Only the grid's first cell is drawn red; every other cell is drawn gray.
                if (helper.getBindingAdapterPosition() == 0) {
                    iconView.setBackgroundResource(R.drawable.circle_red_f14d4d);
                } else {
                    iconView.setBackgroundResource(R.drawable.circle_gray_a3a4b1);
                }
            }
        };
        rv.setAdapter(adapter);
        adapter.setNewData(nodeData);
        addView(toolBar);
    }

    public void setNodeData(List<String> nodeData) {
        if (nodeData == null) return;
        // Removes the first entry from the caller's own list, so the list must be non-empty and
        // the caller sees it one entry shorter afterwards.
        nodeData.remove(0);
        firstItemView.setBackgroundResource(R.drawable.circle_red_f14d4d);
        adapter.setNewData(nodeData);
    }

    public NodeProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFffffff);
        initView(context, attrs);
    }
}
