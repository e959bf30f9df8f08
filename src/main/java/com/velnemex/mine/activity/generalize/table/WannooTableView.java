/*
 * Shows a two-dimensional table in four linked parts: a corner title, a horizontal header row, a
 * vertical left column and a center grid, each list driven by a RecyclerView and its adapter. init
 * builds these parts once and links the left and center lists so they scroll vertically together.
 * setData then splits one nested list into the header row, the left column and the body cells.
 */
package com.velnemex.mine.activity.generalize.table;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnemex.mine.R;

import java.util.ArrayList;

public class WannooTableView extends FrameLayout {

    private View leftLayout;
    private TextView titleName;

    private AdapterTableCenter mAdapterTableCenter;
    private AdapterTableTitle mAdapterTableTop;
    private AdapterTableTitle mAdapterTableLeft;

    public WannooTableView(Context context) {
        this(context, null);
    }

    public WannooTableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WannooTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent and attached by addView at the end of init, so the inflated root
        // becomes this view's only child.
        View root = LayoutInflater.from(context).inflate(R.layout.wannoo_table_layout, null);

        leftLayout = root.findViewById(R.id.wannoo_table_left_layout);
        titleName = root.findViewById(R.id.wannoo_table_title_name);

        /* top */

        RecyclerView recyclerTop = root.findViewById(R.id.wannoo_table_top_recycler);
        recyclerTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapterTableTop = new AdapterTableTitle(false);
        recyclerTop.setAdapter(mAdapterTableTop);

        /* left */

        final RecyclerView recyclerLeft = root.findViewById(R.id.wannoo_table_left_recycler);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(context));
        mAdapterTableLeft = new AdapterTableTitle(true);
        recyclerLeft.setAdapter(mAdapterTableLeft);

        /* center */

        final RecyclerView recyclerCenter = root.findViewById(R.id.wannoo_table_center_recycler);
        recyclerCenter.setLayoutManager(new LinearLayoutManager(context));
        mAdapterTableCenter = new AdapterTableCenter();
        recyclerCenter.setAdapter(mAdapterTableCenter);

        /* 滚动联动 */

        recyclerLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerCenter.scrollBy(dx, dy);
                }
            }
        });
        recyclerCenter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerLeft.scrollBy(dx, dy);
                }
            }
        });

        this.addView(root);
    }

    /**
     * Changes the caller's lists in place. Both data and its first row must be non-empty, or
     * get(0) throws. For example, [[Name,A,B],[r1,1,2],[r2,3,4]] gives title Name, header [A,B],
     * left [r1,r2] and center [[1,2],[3,4]].
     */
    public void setData(ArrayList<ArrayList<String>> data) {
        leftLayout.setVisibility(View.VISIBLE);

        ArrayList<String> top = data.get(0);

        titleName.setText(top.get(0));
        // The first header cell becomes the corner title, so it is dropped before the row goes to
        // the top adapter.
        top.remove(0);

        mAdapterTableTop.setData(top);

        data.remove(0); // 移除第一个

        ArrayList<String> left = new ArrayList<>();

        // Each remaining row must have at least one cell. Its first cell becomes the row label,
        // and the rest of the row stays in data for the center grid.
        for (ArrayList<String> item : data) {
            left.add(item.get(0));
            item.remove(0); // 移除第一个
        }

        mAdapterTableLeft.setData(left);
        mAdapterTableCenter.setData(data);
    }
}
