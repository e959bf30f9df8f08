/*
 * Builds the project home screen from one index request: on init and on every pull-to-refresh,
 * ToolsHttp posts to the index API and the success callback rebuilds the whole list. The
 * RecyclerView adapter shows pro2 projects under three header views added in order: a banner, a
 * horizontal pro1 strip and a filter row. Each tap ends in startLinkType or startProjectSearch,
 * which launch detail and search activities by class name in the running application, or, for
 * banners of link type 2, in ToolsSkip.toActivityByUrl.
 */
package com.velnemex.index;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.index.adapter.newIndex.AdapterHeadPro1;
import com.velnemex.index.adapter.newIndex.AdapterNewIndex;
import com.velnemex.index.info.InfoNewIndex;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewIndexFragment extends BaseFragment {

    //链接类型为1是app内跳转
    private static final String LINK_TYPE1 = "1";
    //链接类型为2是按链接地址跳转
    private static final String LINK_TYPE2 = "2";
    /**
     * Pull-to-refresh wrapper; its spinner is switched on in init and off when the index request
     * succeeds.
     */
    private SwipeRefreshLayout swipe;

    @Override
    protected int getLayoutId() {
        return R.layout.hlb_fragment_new_index;
    }

    @Override
    protected void init() {

        swipe = inflate.findViewById(R.id.swipe);
        //设置刷新时动画的颜色
        swipe.setRefreshing(true);
        swipe.setColorSchemeResources(R.color.wannoo_theme);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initProjectIndexFun();
            }
        });

        inflate.findViewById(R.id.project_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button passes an empty filter type, while the more buttons in the
                // headers pass the filter value from the response.
                startProjectSearch("");
            }
        });
        // First load; after this, requests come only from pull-to-refresh.
        initProjectIndexFun();
    }

    private void initProjectIndexFun() {
        // Only the success path stops the spinner here; the response is passed whole to
        // initProjectRecycler.
        ToolsHttp.post(context, "http://oem.mall.example/Api/Project/index", new HttpCallback<InfoNewIndex>() {
            @Override
            public void onSuccess(int errno, String errstr, final InfoNewIndex infoResult) {
                swipe.setRefreshing(false);
                initProjectRecycler(infoResult);
            }
        });
    }

    //初始化列表
    private void initProjectRecycler(InfoNewIndex jsonAll) {

        //获取项目列表信息
        final List<InfoNewIndex.Pro2Bean.ListBeanX> projectList = jsonAll.getPro2().getList();

        // A new layout manager, adapter and set of header views are created on every successful
        // response, replacing the previous list.
        RecyclerView recyclerView = inflate.findViewById(R.id.pro_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AdapterNewIndex adapterNewIndex = new AdapterNewIndex(R.layout.hlb_item_pro2, projectList);

        //1 添加banner数据
        adapterNewIndex.addHeaderView(getBannerView(jsonAll));
        //2 添加头部项目
        adapterNewIndex.addHeaderView(getPro1View(jsonAll));
        //3 添加列表筛选
        adapterNewIndex.addHeaderView(getFilterView(jsonAll));


        // The tapped row is looked up in projectList by position and opened as a project detail
        // using its id and type.
        adapterNewIndex.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoNewIndex.Pro2Bean.ListBeanX listBeanX = projectList.get(position);
                String type = listBeanX.getType();
                String id = listBeanX.getId();
                startLinkType(id, type);
            }
        });
        recyclerView.setAdapter(adapterNewIndex);

    }

    /**
     * Filter row header; its more button opens search with the filter value of pro2.
     */
    private View getFilterView(final InfoNewIndex jsonAll) {
        View headFilterView = getLayoutInflater().inflate(R.layout.hlb_head_filter, null);
        final InfoNewIndex.Pro2Bean pro2 = jsonAll.getPro2();
        headFilterView.findViewById(R.id.project_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProjectSearch(pro2.getFilter().getValue());
            }
        });
        return headFilterView;
    }

    /**
     * pro1 items show in a horizontal list; a tap opens that item's detail, and this header's more
     * button opens search with the filter value of pro1.
     */
    private View getPro1View(final InfoNewIndex jsonAll) {
        View headPro1View = getLayoutInflater().inflate(R.layout.hlb_head_pro1, null);
        InfoNewIndex.Pro1Bean pro1 = jsonAll.getPro1();
        final InfoNewIndex.Pro1Bean.FilterBean filter = pro1.getFilter();
        final List<InfoNewIndex.Pro1Bean.ListBean> list = pro1.getList();

        RecyclerView pro1Recycler = headPro1View.findViewById(R.id.pro1_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pro1Recycler.setLayoutManager(linearLayoutManager);
        AdapterHeadPro1 adapterHeadPro1 = new AdapterHeadPro1(R.layout.hlb_item_pro1, list);
        pro1Recycler.setAdapter(adapterHeadPro1);
        adapterHeadPro1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoNewIndex.Pro1Bean.ListBean listBean = list.get(position);
                String type = listBean.getType();
                String id = listBean.getId();
                startLinkType(id, type);
            }
        });

        headPro1View.findViewById(R.id.project_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProjectSearch(filter.getValue());
            }
        });
        return headPro1View;
    }

    /**
     * Starts the project detail activity by class name in the running application's package,
     * passing the id and type extras.
     */
    private void startLinkType(String id, String projType) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("type", projType);
        intent.setClassName(Tools.getApplicationId(), "com.rrg.mall.project.ActivityDetail");
        startActivity(intent);
    }

    /**
     * Starts project search by class name in the same package, with the given filterType extra.
     */
    private void startProjectSearch(String filterType) {
        Intent intent = new Intent();
        intent.putExtra("filterType", filterType);
        intent.setClassName(Tools.getApplicationId(), "com.rrg.mall.project.ActivityProjectSearch");
        startActivity(intent);
    }

    //顶部页面
    private View getBannerView(InfoNewIndex jsonAll) {
        final List<InfoNewIndex.BannerBean> bannerArray = jsonAll.getBanner();
        // images and bannerTitles are filled in the same order as bannerArray, so a banner
        // position indexes straight back into bannerArray on click.
        List<String> images = new ArrayList<>();
        List<String> bannerTitles = new ArrayList<>();
        for (InfoNewIndex.BannerBean bannerData : bannerArray) {
            images.add(bannerData.getTbimage());
            bannerTitles.add(bannerData.getTitle());
        }

        View headBannerView = getLayoutInflater().inflate(R.layout.hlb_head_banner, null);
        final Banner banner = headBannerView.findViewById(R.id.banner);
        banner.setBannerStyle(5);
        banner.setImageLoader(new BannerLoader());
        banner.setBannerTitles(bannerTitles);
        banner.setImages(images);
        banner.isAutoPlay(true);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                InfoNewIndex.BannerBean bannerBean = bannerArray.get(position);
                String projType = bannerBean.getProj_type();
                String linkType = bannerBean.getLink_type();
                String linkUrl = bannerBean.getLink_url();
                // Takes the text after the first hyphen as the id, e.g. "proj-42" gives "42"; with
                // no hyphen indexOf returns -1, so the whole link_url is used.
                String linkId = linkUrl.substring(linkUrl.indexOf("-") + 1);
                // Link type 1 opens the project detail with that id and proj_type, type 2 routes
                // the full link_url through ToolsSkip, and any other type does nothing.
                if (LINK_TYPE1.equals(linkType)) {
                    startLinkType(linkId, projType);
                } else if (LINK_TYPE2.equals(linkType)) {
                    ToolsSkip.toActivityByUrl(context, linkUrl);
                }
            }
        });
        return headBannerView;
    }

    /**
     * banner图片加载器
     */
    private class BannerLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches each image to fill the banner; path is the tbimage string placed in
            // images, turned back into a String with String.valueOf.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String imagePath = String.valueOf(path);
            ToolsImage.loader(imagePath, imageView);
        }
    }


}
