package com.velnemex.index.adapter.newIndex;

import android.widget.*;

import com.chad.library.adapter.base.*;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoNewIndex;

import java.util.List;

/**
 * Binds each project item's title and thumbnail into the row layout given by id.
 */
public class AdapterHeadPro1 extends BaseQuickAdapter<InfoNewIndex.Pro1Bean.ListBean, BaseViewHolder> {

    /**
     * The layout id comes from the caller, so any layout with item_title and item_image views
     * works.
     */
    public AdapterHeadPro1(int layoutResId, List<InfoNewIndex.Pro1Bean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNewIndex.Pro1Bean.ListBean item) {
        ((TextView) helper.getView(R.id.item_title)).setText(item.getTitle());
        ToolsImage.loader(item.getTbimage(), (ImageView) helper.getView(R.id.item_image));
    }
}
