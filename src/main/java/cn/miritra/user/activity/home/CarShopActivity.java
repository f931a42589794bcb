/*
 * Hosts a new CarShopFragment as the single content fragment of an AppFragmentActivity.
 */
package cn.miritra.user.activity.home;

import androidx.fragment.app.Fragment;

import cn.miritra.user.activity.CarShopFragment;
import cn.miritra.user.base.cy.AppFragmentActivity;

public class CarShopActivity extends AppFragmentActivity {

    @Override
    public Fragment getFragment() {
        return new CarShopFragment();
    }

}
