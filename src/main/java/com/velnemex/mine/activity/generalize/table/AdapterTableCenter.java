package com.velnemex.mine.activity.generalize.table;

import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.velnemex.mine.R;

import java.util.ArrayList;

/**
 * Adapter for a table body: each row is a horizontal LinearLayout that is filled on bind with one
 * inflated cell per string.
 */
public class AdapterTableCenter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ArrayList<String>> data = new ArrayList<>();

    public void setData(ArrayList<ArrayList<String>> data) {
        // Keeps the caller's list itself, and notifyDataSetChanged redraws all rows.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare LinearLayout is horizontal by default. The anonymous subclass is needed because
        // ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new LinearLayout(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Rows are recycled, so the previous cells are cleared first; otherwise cells from an
        // earlier row would remain.
        row.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(row.getContext());
        // An empty inner list leaves an empty row; a null one throws.
        for (String cell : data.get(position)) {
            TextView view = (TextView) inflater.inflate(R.layout.wannoo_table_item, row, false);
            view.setText(cell);
            row.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
