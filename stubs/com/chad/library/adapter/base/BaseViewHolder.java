/* Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served). */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Unlike the library's BaseViewHolder, getView looks the view up on every call instead of
     * caching it.
     */
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }
}
