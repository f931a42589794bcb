/*
 * Login screen with two fragments in a ViewPager under sliding tabs: account-and-password login
 * first, phone quick login second. It registers with EventBus in onCreate and unregisters in
 * onDestroy. When an InvoRegiesterActMdf event arrives, posted on successful invitation sign-up,
 * it finishes itself. initSucceedView must run before afterSucceedView, which reads mView.
 */
package cn.miritra.user.activity.login;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends TitleActivity {
    /**
     * List order sets tab order; getPageTitle assumes index 0 is the account-login fragment.
     */
    public List<Fragment> mFmts = new ArrayList<>();
    public SlidingTabLayout mTabLayout;
    public ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus picks this handler by its parameter type and calls it on the main thread.
     */
    public void onEventMainThread(InvoRegiesterActMdf act) {
        if (act != null) {
            finish();
        }
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    public View mView;

    @Override
    public View initSucceedView() {
        mView = UIUtils.inflate(R.layout.activity_my_login);
        return mView;
    }

    @Override
    public String setActTitle() {
        return "登录";
    }

    @Override
    public void afterSucceedView() {
        mFmts.add(new AccountLoginFmt());
        mFmts.add(new PhoneLoginFmt());
        mTabLayout = mView.findViewById(R.id.m_tab_layout);
        mViewPager =  mView.findViewById(R.id.m_view_pager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFmts.get(position);
            }

            @Override
            public int getCount() {
                return mFmts.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any position other than 0 gets the phone-login title.
                if (position == 0) {
                    return "账号密码登陆";
                }
                return "手机号快捷登录";
            }
        });
        mTabLayout.setViewPager(mViewPager);

    }

    /**
     * Does nothing before afterSucceedView has set up the pager; false switches pages without the
     * scroll animation.
     */
    public void setPosition(int position) {
        if (mViewPager != null)
            mViewPager.setCurrentItem(position, false);
    }

}
