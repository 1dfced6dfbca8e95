/*
 * Shows one full-size page per picture in a ViewPager and loads each page's file with Glide from
 * the String under "picPath". The pager calls instantiateItem to build a page and destroyItem to
 * drop it. The ImageView that instantiateItem returns is also the page's key object, which is why
 * isViewFromObject compares by identity. The constructor keeps the caller's list itself, so
 * getCount follows that list's current size.
 */
package me.alnerix.imaging.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Map;

import me.alnerix.imaging.R;

/**
 * One full-size page per picture; each item holds its file under "picPath".
 */
public class PreviewViewPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Each map must hold a String under "picPath"; any other type fails the cast in
     * instantiateItem.
     */
    private final ArrayList<Map<String, Object>> picPathList;

    public PreviewViewPagerAdapter(Context context, ArrayList<Map<String, Object>> picPathList) {
        this.context = context;
        this.picPathList = picPathList;
    }

    @Override
    public int getCount() {
        return picPathList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This only holds because instantiateItem returns the page's view as its key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Edited pictures are saved over the same path, so nothing is cached.
        Glide.with(context)
                .load((String) picPathList.get(position).get("picPath"))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.image_placeholder)
                .into(imageView);
        // The page is added to the container before it is returned, so the pager finds a view for
        // the key it gets back.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the ImageView that instantiateItem returned, which makes the cast
        // hold.
        container.removeView((View) object);
    }
}
