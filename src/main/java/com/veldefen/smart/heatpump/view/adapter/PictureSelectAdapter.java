/*
 * Shows a grid of pictures that the user taps to pick up to a maximum count, numbering each picked
 * picture by the order it was picked. The selected paths are kept in order in mPicPathSelectList.
 * convert draws each badge from that list and installs a click handler that toggles the row's
 * path, refreshes the affected rows, and reports either the new count or the reached limit to the
 * listener. Screens read the final choice through getSelectPicPaths.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureSelectAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    private Context mContext;
    private RequestOptions mOptions;
    private PicSelectListener mPicSelectListener;
    /**
     * Upper bound on selected pictures. Once this many are selected, a tap on an unselected
     * picture changes nothing.
     */
    private int mMaxSelectCount = 1;
    /**
     * Paths in the order they were picked; each badge shows its path's index plus one.
     */
    private ArrayList<String> mPicPathSelectList = null;
    /**
     * Maps each path to the adapter position where it was last bound, so deselecting one picture
     * can redraw the other selected rows whose numbers shift.
     */
    private Map<String, Integer> mPicPathIndexMap = new HashMap<>();

    public PictureSelectAdapter(Context context,int maxSelectCount) {
        super(R.layout.item_picture_select);
        mContext = context;
        mMaxSelectCount = maxSelectCount;
        mOptions = new RequestOptions();
        // Thumbnails are decoded at 90 dp square, center cropped, and skip both the memory and the
        // disk cache.
        mOptions.override(ConvertUtils.dp2px(90.0F), ConvertUtils.dp2px(90.0F));
        mOptions.skipMemoryCache(true);
        mOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        mOptions.centerCrop();
        mOptions.placeholder(R.drawable.image_placeholder);
        mPicPathSelectList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, final HashMap<String, Object> item) {
        ImageView imageView = helper.itemView.findViewById(R.id.iv_picture);
        final TextView selectCount = helper.itemView.findViewById(R.id.select_count);
        final int position = getData().indexOf(item);
        final String path = MapUtils.getString("path", item);
        mPicPathIndexMap.put(path, position);

        selectCount.setVisibility(View.VISIBLE);
        if (mPicPathSelectList.contains(path)) {
            selectCount.setBackgroundResource(R.drawable.shape_picture_select_count);
            selectCount.setText(String.valueOf((mPicPathSelectList.indexOf(path) + 1)));
        } else {
            selectCount.setBackgroundResource(R.drawable.shape_picture_unselected);
            selectCount.setText("");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPicPathSelectList == null) {
                    mPicPathSelectList = new ArrayList<>();
                }
                // Computed before the toggle, so a tap on an unselected picture at the limit
                // reports hasSelectedMax. After a removal it is computed again and is always true,
                // because the list has just shrunk below the limit.
                boolean canSelect = mPicPathSelectList.size() < mMaxSelectCount;
                if (mPicPathSelectList.contains(path)) {
                    mPicPathSelectList.remove(path);
                    selectCount.setBackgroundResource(R.drawable.shape_picture_unselected);
                    selectCount.setText("");
                    // Example: with A, B and C picked as 1, 2 and 3, removing A leaves B and C as
                    // 1 and 2, so their rows are redrawn to show the new numbers.
                    for (String picPath : mPicPathSelectList) {
                        int index = mPicPathIndexMap.get(picPath);
                        notifyItemChanged(index);
                    }
                    notifyItemChanged(position);
                    canSelect = mPicPathSelectList.size() < mMaxSelectCount;
                } else if (mPicPathSelectList.size() < mMaxSelectCount) {
                    mPicPathSelectList.add(path);
                    selectCount.setBackgroundResource(R.drawable.shape_picture_select_count);
                    String indexStr = String.valueOf((mPicPathSelectList.indexOf(path) + 1));
                    selectCount.setText(indexStr);
                    notifyItemChanged(position);
                }
                if (mPicSelectListener != null) {
                    if (canSelect) {
                        mPicSelectListener.onSelectChange(mPicPathSelectList != null ? mPicPathSelectList.size() : 0);
                    } else {
                        mPicSelectListener.hasSelectedMax();
                    }
                }
            }
        });
        Glide.with(mContext).asBitmap().apply(mOptions).load(MapUtils.getString("path", item)).into(imageView);
    }

    /**
     * Replaces the items in place in the adapter's own list and redraws every row; the selection
     * list is kept.
     */
    public void setData(List<HashMap<String, Object>> mediaList) {
        getData().clear();
        getData().addAll(mediaList);
        notifyDataSetChanged();
    }

    public void setPicSelectListener(PicSelectListener picSelectListener) {
        mPicSelectListener = picSelectListener;
    }

    /**
     * Returns the adapter's own list, so callers see later taps, and any change they make alters
     * the selection.
     */
    public ArrayList<String> getSelectPicPaths() {
        if (mPicPathSelectList == null) {
            mPicPathSelectList = new ArrayList<>();
        }
        return mPicPathSelectList;
    }

    public interface PicSelectListener {
        void hasSelectedMax();

        void onSelectChange(int selectCount);
    }
}
