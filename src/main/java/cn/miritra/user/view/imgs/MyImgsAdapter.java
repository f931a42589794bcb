/*
 * Shows the image file names of one folder as grid cells and lets the user toggle selection by
 * tapping a cell. Each cell first gets a placeholder image, then the image at dirPath/name. The
 * selected full paths are kept in one static list that every instance shares, so choices made in
 * one folder survive when the adapter is rebuilt for another folder. Subclasses get the new
 * selection count through setCount.
 */
package cn.miritra.user.view.imgs;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MyImgsAdapter extends QuickAdapter<String> {
    /**
     * 文件夹路径
     */
    public String mDirPath;
    /**
     * Maximum image width in pixels: one third of the screen width. For example, a screen 1080 px
     * wide gives 360.
     */
    public int mScrWidth;
    /**
     * 已选中的图片存放的列表
     */
    public static ArrayList<String> mSelectedImage = new ArrayList<>();

    /**
     * Both constructors call this after super, so mDirPath and mScrWidth are set before any cell
     * is bound.
     */
    private void init(final Context context, String dirPath) {
        mDirPath = dirPath;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScrWidth = outMetrics.widthPixels / 3;
    }

    public MyImgsAdapter(Context context, List<String> mDatas, int itemLayoutId,
                         String dirPath) {
        super(context, itemLayoutId, mDatas);
        init(context, dirPath);
    }

    public MyImgsAdapter(Context context, List<String> mDatas,
                         MultiItemTypeSupport<String> multiItemTypeSupport, String dirPath) {
        super(context, mDatas, multiItemTypeSupport);
        init(context, dirPath);
    }

    @Override
    public void convert(BaseAdapterHelper helper, final String item) {

        final ImageView mImageView = helper.getView(R.id.id_item_image);
        mImageView.setMaxWidth(mScrWidth);
        mImageView.setMaxWidth(mScrWidth);
        final ImageView mSelect = helper.getView(R.id.id_item_select);

        // Cells are recycled, so the tint, the select icon and the image are reset to the
        // unselected placeholder first. Without this, a reused cell would keep the previous item's
        // look.
        mImageView.setColorFilter(null);
        helper.setVisible(R.id.id_item_select, true);
        // 设置图片
        helper.setImageResource(R.id.id_item_image, R.mipmap.pictures_no);
        helper.setImageResource(R.id.id_item_select, R.mipmap.picture_unselected);
        // For a null or empty name the placeholder stays and no image load is started.
        if (!StringUtils.isEmpty(item)) {
            helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
        }


        // 设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已经选择过该图片
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    // Entries are full paths, so the same name in two folders counts as two
                    // separate selections.
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.mipmap.picture_unselected);
                    mImageView.setColorFilter(null);
                } else
                // 未选择该图片
                {
                    // At the limit the tap only shows a toast and returns before setCount, so no
                    // count is reported.
                    if (mSelectedImage.size() >= MyImagesActivity.size) {
                        TSUtil.show("最多只能选择" + MyImagesActivity.size + "张");
                        return;
                    }
                    mSelectedImage.add(mDirPath + "/" + item);
                    mSelect.setImageResource(R.mipmap.pictures_selected);
                    mImageView.setColorFilter(Color.parseColor("#77000000"));
                }

                // Reports the list size after each accepted add or remove.
                setCount(mSelectedImage.size());
            }
        });


        /**
         * 已经选择过的图片，显示出选择过的效果
         */
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            // This runs after the reset above, so a cell whose path is already in the shared list
            // shows as selected again when it is rebound.
            mSelect.setImageResource(R.mipmap.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }

    }

    /**
     * Receives the number of selected paths after each accepted toggle.
     */
    public abstract void setCount(int count);

}
