/*
 * Shows a list of picture maps as thumbnail cells, loading each image with Glide from its
 * "picPath" entry and outlining one selected cell. The selection is kept in mSelectPosition. Both
 * a tap and updateSelectPosition redraw the old and new cells so that only one cell is
 * highlighted. Only a tap informs the PicSelectListener. setData replaces the whole list and
 * redraws every cell.
 */
package me.alnerix.imaging.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Map;

import me.alnerix.imaging.R;

public class PicThumAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    /**
     * An index into getData(), starting at 0. setData does not reset it.
     */
    private int mSelectPosition = 0;//默认是选择第一张图片
    private Context mContext;

    private RequestOptions mOptions;
    private PicSelectListener mPicSelectListener;

    public PicThumAdapter(Context context, ArrayList<Map<String, Object>> data) {
        super(R.layout.gallery_image_pic_thum_item);
        mContext = context;
        getData().addAll(data);
        // Memory and disk caching are both off, so every bind decodes the file again from its
        // path.
        mOptions = new RequestOptions();
        mOptions.skipMemoryCache(true);
        mOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        mOptions.centerInside();
        mOptions.placeholder(R.drawable.image_placeholder);
    }

    public void updateSelectPosition(int position) {
        // Positions outside the list are ignored. The old cell is redrawn first so its highlight
        // is cleared.
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(mSelectPosition);
            mSelectPosition = position;
            notifyItemChanged(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, Object> item) {
        final ImageView imageView = helper.itemView.findViewById(R.id.iv_thum_picture);
        // indexOf compares maps by equality, so equal maps all resolve to the index of the first
        // one.
        final int position = getData().indexOf(item);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChanged(mSelectPosition);
                mSelectPosition = position;
                if (mPicSelectListener != null) {
                    mPicSelectListener.onSelect(mSelectPosition);
                }
                notifyItemChanged(position);
            }
        });
        if (mSelectPosition == position) {
            helper.itemView.setBackgroundResource(R.drawable.image_pic_select_shape);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.image_pic_unselect_shape);
        }
        // The path must be stored as a String, or the cast throws.
        String path = (String) item.get("picPath");

        // Loading into the view itself cancels the load a recycled holder still had running.
        Glide.with(mContext)
                .asBitmap()
                .apply(mOptions)
                .load(path)
                .into(imageView);
    }


    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list.
     */
    public void setData(ArrayList<Map<String, Object>> data) {
        getData().clear();
        getData().addAll(data);
        notifyDataSetChanged();
    }

    public void setPicSelectListener(PicSelectListener picSelectListener) {
        mPicSelectListener = picSelectListener;
    }

    public interface PicSelectListener {
        public abstract void onSelect(int position);
    }
}
