/*
 * Pages a list of cars for a ViewPager banner, inflating one view per car with brand icon, name,
 * plate and displacement. Each view is added to the container and returned as its page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package cn.miritra.user.adapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.miritra.user.R;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.BitmapManager;

import java.util.List;

public class CarListAdapter extends PagerAdapter {
    public List<CarInfoBean> datas;
    public Context mContext;

    public CarListAdapter(List<CarInfoBean> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    @Override public int getCount() {
        // A null list counts as zero pages.
        return datas == null ? 0 : datas.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are inflated fresh on each call and not reused after destroyItem removes them.
     */
    @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CarInfoBean carInfoBena = datas.get(position);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_car_banner, container, false);
        ImageView iv_car = (ImageView) inflate.findViewById(R.id.iv_car);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_car_des = (TextView) inflate.findViewById(R.id.tv_car_des);
        BitmapManager.displayImage(iv_car,carInfoBena.brandIcon,R.mipmap.shouye_wodeaiche_moren_2x);
        // The plate follows two spaces only when non-empty; otherwise the brand name ends with two
        // trailing spaces.
        tv_name.setText(carInfoBena.brandName+"  "+(StringUtils.isEmpty(carInfoBena.licensePlate)?"":carInfoBena.licensePlate));
        tv_car_des.setText(carInfoBena.displacement);
        container.addView(inflate);
        return inflate;
    }
}
