/*
 * ListView adapter over ShopLeftData with two row layouts: an empty layout for type 1 and a
 * service layout for all other types. Type 2 rows show the service name, spec and price. Their pay
 * button posts the item on EventBus under a temporary type 6, and a tap on the row opens a
 * ShopServiceDetailPop. Each time a row whose type is not 2 is bound, a BaseBean of type 7
 * described as "dismissHead" is posted.
 */
package cn.miritra.user.adapter.normal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.pop.ShopServiceDetailPop;

import com.view.xrecycleview.BaseBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TempShopDetailAdapter extends BaseAdapter {
    public Activity context;
    public List<ShopLeftData> datas;
    public TempShopDetailAdapter(List<ShopLeftData> datas, Activity context) {
        this.datas=datas;
        this.context=context;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty. getItem and getView still call datas directly.
        return datas==null?0:datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public static class ViewHolder {
        public TextView tvName;
        public TextView tvDes;
        public TextView tvPrice;
        public View btn_pay;
        public View line;

        private ViewHolder() {}
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShopLeftData item = datas.get(position);

        final ViewHolder holder;
        // The layout is picked only when no view is recycled. Reuse relies on getItemViewType
        // splitting type 1 from all other types, so a recycled view always has the matching
        // layout.
        if (convertView == null){
        	if (item.type==1){
        		convertView = UIUtils.inflate(R.layout.item_shop_detail_empty);
			}else {
				convertView = UIUtils.inflate(R.layout.shop_detail_right_item);
			}
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item.type==2){
        	{
        		// The holder's views are looked up again on every type 2 bind. The top divider is
        		// visible only for the first row.
        		holder.btn_pay=convertView.findViewById(R.id.btn_pay);
        		holder.tvName=(TextView) convertView.findViewById(R.id.tv_seat_nums);
        		holder.tvDes=(TextView) convertView.findViewById(R.id.tv_des);
        		holder.tvPrice=(TextView) convertView.findViewById(R.id.tv_seat);
        		holder.line = convertView.findViewById(R.id.line);
        		holder.line.setVisibility(position==0?View.VISIBLE:View.GONE);
        		
        		holder.btn_pay.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				// The list's own item is posted after its type is set to 6, and the entry
        				// in datas gets its own type back afterwards.
        				BaseBean post=item;
        				int oldType=post.type;
						post.type=6;
        				EventBus.getDefault().post(post);
        				post.type=oldType;
        				
        			}
        		});
        		convertView.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				LG.e("click===");
        				LG.e("(context == null)=="+(context == null));
						// The popup needs an Activity, so with a null context the click does
						// nothing.
						if (context==null){
							return;
						}
						ShopServiceDetailPop pop = new ShopServiceDetailPop(context,item);
						pop.show();
        			}
        		});

                // An empty name or spec leaves the view's current text unchanged.
                if(!StringUtils.isEmpty(item.serviceName)){
                    holder.tvName.setText(item.serviceName);
                }
                if(!StringUtils.isEmpty(item.serviceSpec)){
                    holder.tvDes.setText(item.serviceSpec);
                }
                // An empty price is replaced with "0" on the item itself so Double.valueOf can
                // parse it. A non-numeric price still throws.
                if(TextUtils.isEmpty(item.price)){
                    item.price = "0";
                }
        		holder.tvPrice.setText("¥ "+StringUtils.format(Double.valueOf(item.price)));
        	}

		}else {
			// A non-type-2 row is not bound to any data here; it only fires this event.
			BaseBean base = new BaseBean(7);
			base.des= "dismissHead";
			EventBus.getDefault().post(base);
		}
        return convertView;
    }
    @Override
    public int getItemViewType(int position) {
    	// Assumes every entry is a BaseBean. The returned value must stay within the 0..1 range
    	// allowed by getViewTypeCount.
    	BaseBean temp = (BaseBean) datas.get(position);
    	if (temp.type==1){
			return 0;
		}
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


}
