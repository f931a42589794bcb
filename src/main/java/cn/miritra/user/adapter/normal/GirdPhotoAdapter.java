/*
 * Shows photos from path strings in a grid, loading each through Glide from an http URL or a local
 * file. When isShowTotalNum is false, the grid is capped at showTotalNum cells, and the last shown
 * cell carries a "共N张" total if there are more photos than the cap. When it is true, every photo
 * is shown and only the final cell carries the total. getItemCount and onBindViewHolder both
 * depend on the same cap, so they must change together.
 */
package cn.miritra.user.adapter.normal;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;

import com.bumptech.glide.Glide;
import com.photo.photopicker.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;

public class GirdPhotoAdapter extends RecyclerView.Adapter<GirdPhotoAdapter.PhotoViewHolder> {
    public Context mContext;
    public LayoutInflater inflater;
    /**
     * The constructor replaces this default with its argument, which may be null; getItemCount
     * then reports 0 and no bind happens.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * The cap on cells while isShowTotalNum is false.
     */
    public int showTotalNum = 3;
    public boolean isShowTotalNum;

    public GirdPhotoAdapter(Context mContext, ArrayList<String> photoPaths, boolean isShowTotalNum) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.isShowTotalNum = isShowTotalNum;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.one_img, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {

        // The separator is hidden only on the cell at the list's last index. In capped mode with 5
        // photos and 3 cells, index 4 is never bound, so all three cells show it.
        holder.id_one_img_view.setVisibility(photoPaths.size() - 1 == position ? View.GONE : View.VISIBLE);

        if (!isShowTotalNum) {
            // With the cap or fewer photos, for example exactly 3, nothing is hidden and no total
            // is shown.
            if (photoPaths.size() > showTotalNum) {
                // Only the last shown cell qualifies, because getItemCount limits positions to
                // 0..showTotalNum-1. For 5 photos, positions 0 and 1 hide the label and position 2
                // shows "共5张".
                if (position >= showTotalNum - 1) {
                    holder.id_one_img_tv.setVisibility(View.VISIBLE);
                    holder.id_one_img_tv.setText("共"+ photoPaths.size() + "张");
                } else {
                    holder.id_one_img_tv.setVisibility(View.GONE);
                }
            } else {
                holder.id_one_img_tv.setVisibility(View.GONE);
            }
        } else {
            // In uncapped mode the total appears only on the final photo.
            holder.id_one_img_tv.setVisibility(photoPaths.size() - 1 == position ? View.VISIBLE : View.GONE);
            holder.id_one_img_tv.setText("共"+ photoPaths.size() + "张");
        }

        /** 显示图片*/

        Uri uri = null;
        String photoPath = photoPaths.get(position);
        // Any path starting with "http", https included, is parsed as a URI; anything else is
        // treated as a local file path.
        if (photoPath.startsWith("http")) {
            uri = Uri.parse(photoPath);
        } else {
            uri = Uri.fromFile(new File(photoPath));
        }
        // When canLoadImage rejects the holder's context, the load is skipped and the recycled
        // ImageView keeps whatever it showed before.
        if (AndroidLifecycleUtils.canLoadImage(holder.id_one_img_img.getContext())) {
            Glide.with(mContext)
                    .load(uri)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(holder.id_one_img_img);
        }

    }

    @Override
    public int getItemCount() {
        if (photoPaths == null) return 0;
        if (!isShowTotalNum) { // （判断是显示3张+ ...)
            // A list at or above the cap reports exactly showTotalNum, so 7 photos give 3 cells.
            if (photoPaths.size() >= showTotalNum) {
                return showTotalNum;
            }
        }
        return photoPaths.size();
    }


    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView id_one_img_img;
        public TextView id_one_img_tv;
        public View id_one_img_view;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            id_one_img_img = (ImageView) itemView.findViewById(R.id.id_one_img_img);
            id_one_img_tv = (TextView) itemView.findViewById(R.id.id_one_img_tv);
            id_one_img_view = itemView.findViewById(R.id.id_one_img_view);
            // The separator starts hidden, and onBindViewHolder sets it again on every bind.
            id_one_img_view.setVisibility(View.GONE);
        }
    }
}
