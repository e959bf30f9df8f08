package com.velnemex.index.adapter.newIndex;

import com.velnemex.index.info.InfoNewIndex;

import java.util.*;

/**
 * Shows the second section's items with the same binding, by copying them into a new list of their
 * ListBean supertype.
 */
public class AdapterNewIndex extends AdapterHeadPro1 {

    public AdapterNewIndex(int layoutResId, List<InfoNewIndex.Pro2Bean.ListBeanX> data) {
        // The copy means later changes to the caller's list do not reach this adapter.
        super(layoutResId, new ArrayList<InfoNewIndex.Pro1Bean.ListBean>(data));
    }
}
