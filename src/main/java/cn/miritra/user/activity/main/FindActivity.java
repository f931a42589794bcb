/*
 * Shows MainFmt02 as the single fragment of an AppFragmentActivity screen.
 */
package cn.miritra.user.activity.main;

import androidx.fragment.app.Fragment;

import cn.miritra.user.base.cy.AppFragmentActivity;

public class FindActivity extends AppFragmentActivity {

    @Override
    public Fragment getFragment() {

        return new MainFmt02();
    }

}
