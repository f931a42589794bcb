/*
 * Hosts ShopMapFmt and hands it the list of CarServiceItem passed in the "data" intent extra; when
 * finished, the screen slides out with the push_left animations.
 */
package cn.miritra.user.activity.shop;

import android.content.Intent;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.base.cy.AppActivity;
import cn.miritra.user.bean.store.CarServiceItem;

import java.util.ArrayList;

public class ShopMapAct extends AppActivity {
    public ArrayList<CarServiceItem> datas;

    @Override
    public BaseCyFragment getFirstFragment() {
        // The extra must be an ArrayList or the cast fails; if the extra is absent, both datas and
        // the fragment's argument are null.
        return ShopMapFmt.newInstance(datas = (ArrayList<CarServiceItem>) getIntent().getSerializableExtra("data"));
    }

    @Override
    public void handleIntent(Intent intent) {
        this.datas = (ArrayList<CarServiceItem>) intent.getSerializableExtra("data");
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so it replaces the default exit transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
