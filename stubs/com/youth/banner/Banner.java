/* Stand-in for Banner 1.4's Banner (not served): image pages with titles, auto-play. */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.*;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Extends ViewPager directly, whereas the library's Banner is a FrameLayout that holds its own
 * pager.
 */
public class Banner extends ViewPager {

    private ImageLoader imageLoader;
    private List<String> titles;
    private List<?> images;
    /**
     * Defaults to false here, so pages never turn unless isAutoPlay(true) is called; the library
     * plays automatically by default.
     */
    private boolean autoPlay;
    private OnBannerListener listener;

    private final Runnable turn = this::turn;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every style shows titles. */
    public void setBannerStyle(int bannerStyle) {
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void start() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(getContext());
                ImageView image = new ImageView(getContext());
                page.addView(image);
                imageLoader.displayImage(getContext(), images.get(position), image);
                TextView title = new TextView(getContext());
                title.setText(titles.get(position));
                title.setGravity(Gravity.BOTTOM);
                page.addView(title);
                page.setOnClickListener(v -> {
                    if (null != listener) {
                        listener.OnBannerClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turn);
        // Pages turn after a fixed 3000 ms, with no setDelayTime as the library has.
        postDelayed(turn, 3000);
    }

    private void turn() {
        if (autoPlay && images.size() > 1) {
            setCurrentItem((getCurrentItem() + 1) % images.size());
            postDelayed(turn, 3000);
        }
    }
}
