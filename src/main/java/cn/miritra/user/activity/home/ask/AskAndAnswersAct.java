/*
 * Hosts the question-and-answer screen: a "mine" fragment placed in its own container, and a
 * ViewPager holding the solved list and the square list. The screen starts on the mine view with
 * the pager hidden. The radio group switches to a pager page, and the mine label switches back.
 * isMine records which of the two views is showing, so the fragment is hidden or shown only once
 * per switch. The title bar's add button opens CommitQuestionAct for the current category.
 */
package cn.miritra.user.activity.home.ask;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.MainFragementStatePagerAdapter;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.view.loading.PagerState;

public class AskAndAnswersAct extends TitleActivity {

    public ViewPager mPager;
    public FragmentManager mFmtManager;
    public String[] mTitles = {"已解决", "广场"};

    public RadioGroup mRg;
    public boolean isMine = true;
    /**
     * Category id used for all three fragments and for new questions; 11 is also the value used
     * when the intent carries none.
     */
    public int artCatId = 11;

    @Override
    public PagerState doOnLoadData() {
        // No data has to be fetched up front, so the base class is told to go straight to the
        // succeeded view.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        String artCatId = getIntent().getStringExtra("artCatId");
        // The category arrives as a string extra; an empty or missing one falls back to "11", and
        // a non-numeric one makes Integer.valueOf throw.
        this.artCatId = Integer.valueOf(TextUtils.isEmpty(artCatId) ? "11" : artCatId);
        return View.inflate(this, R.layout.act_aaa, null);
    }

    @Override
    public String setActTitle() {
        mTitleView.setRight01ImageResource(R.mipmap.aaa_mine_add);
        // The add button passes the category back as a string, along with the fixed articleType
        // and showType extras, to the question form.
        mTitleView.setRight01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LG.e("getTypeId===========" + mineFmt.getTypeId());
                startActivity(new Intent(mContext, CommitQuestionAct.class)
                        .putExtra("articleType", 3)
                        .putExtra("artCatId", artCatId + "")
                        .putExtra("showType", "add")
                );
            }
        });
        return "问答";
    }

    public TextView mTvMine;
    public AskAA_MineFmt mineFmt;
    public FrameLayout mineFl;
    public Fragment[] fragments;

    @Override
    public void afterSucceedView() {
        mTvMine = (TextView) findViewById(R.id.tv_mine);
        mPager = (ViewPager) findViewById(R.id.toptabview_pager);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mFmtManager = getSupportFragmentManager();
        mineFmt = AskAA_MineFmt.newInstance(artCatId);
        FragmentTransaction ft = mFmtManager.beginTransaction();
        // The mine fragment lives outside the pager in its own container, so it is hidden and
        // shown with transactions instead of by paging.
        ft.add(R.id.fl_mine, mineFmt);
        ft.commit();
        fragments = new Fragment[mTitles.length];
        // Both pages are built once here, and the adapter below returns these same instances for
        // each position.
        fragments[0] = AskAA_SolvedFmt.newInstance(artCatId, 100);
        fragments[1] = AskAA_SquereFmt.newInstance(artCatId);
        mPager.setAdapter(new MainFragementStatePagerAdapter(mFmtManager, mTitles) {
            @Override
            public Fragment setFragment(int position) {
                return fragments[position];
            }
        });
        mPager.setVisibility(View.GONE);
        // The radio button is checked before the listener is attached, so this starting selection
        // does not run the tab-switching code.
        RadioButton child = (RadioButton) mRg.getChildAt(2);
        child.setChecked(true);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Leaving the mine view hides its fragment and greys its label only once; later
                // tab changes just move the pager.
                if (isMine) {
                    mFmtManager.beginTransaction().hide(mineFmt).commit();
                    isMine = !isMine;
                    mTvMine.setTextColor(getResources().getColor(R.color.good_list_tab_normal));
                }
                mPager.setVisibility(View.VISIBLE);
                switch (i) {
                    case R.id.rb_01:
                        mPager.setCurrentItem(0);
                        break;
                    case R.id.rb_03:
                        mPager.setCurrentItem(1);
                        break;
                }
            }
        });

        mTvMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the label while the mine view is already showing does nothing.
                if (isMine) return;
                KeyBoardUtils.closeKeybord(mContext);
                RadioButton child = (RadioButton) mRg.getChildAt(2);
                // Checking this button can run the checked-change listener, which makes the pager
                // visible; because isMine is still false at that point, the listener does not hide
                // the fragment again.
                child.setChecked(true);
                mTvMine.setTextColor(getResources().getColor(R.color.good_list_tab_selected));
                isMine = !isMine;
                mFmtManager.beginTransaction().show(mineFmt).commit();
                // The pager is hidden last so that it stays hidden even if the checked-change
                // listener above just made it visible.
                mPager.setVisibility(View.GONE);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping syncs the radio button at the same index as the page, which also runs
                // the checked-change listener, and then closes the keyboard.
                RadioButton child = (RadioButton) mRg.getChildAt(position);
                child.setChecked(true);
                KeyBoardUtils.closeKeybord(mContext);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
