package com.velnemex.mine.activity.generalize.table;

import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.velnemex.mine.R;

import java.util.ArrayList;

/**
 * Adapter for a table's header strip or left column, with one text cell per string. With isLeft
 * each cell fills the list's width; otherwise it keeps the layout's width.
 */
public class AdapterTableTitle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean isLeft;
    private ArrayList<String> data = new ArrayList<>();

    public AdapterTableTitle(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wannoo_table_item, parent, false);
        if (isLeft) {
            // Inflating with the parent gave the view layout params, so they are not null here.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
