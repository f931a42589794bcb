/*
 * Shows a five-star rating from start_linear_layout and lets the user set it by tapping a star.
 * The constructor inflates and finds the five ImageViews first and only then attaches one shared
 * StarLinstener to each, because the listener setup needs those views. A tap maps the star's id to
 * a level from 1 to 5 and passes it to setStarLevel, which stores the level and repaints the
 * stars; getLevel reads it back.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.miritra.user.R;

/**
 * 简介: 五个星的评分控件
 */
public class StartLinearLayout extends LinearLayout {
    public Context mContext;
    /**
     * Starts at 5, but this class sets no star image until setStarLevel runs, so the initial look
     * comes from the layout.
     */
    public int mLevel = 5;
    public ImageView mIvStart1, mIvStart2, mIvStart3, mIvStart4, mIvStart5;
    public StarLinstener mLinstener;

    public StartLinearLayout(Context context) {
        this(context, null);
    }

    public StartLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        initEvents();
    }


    private void initEvents() {
        mLinstener = new StarLinstener();
        mIvStart1.setOnClickListener(mLinstener);
        mIvStart2.setOnClickListener(mLinstener);
        mIvStart3.setOnClickListener(mLinstener);
        mIvStart4.setOnClickListener(mLinstener);
        mIvStart5.setOnClickListener(mLinstener);
    }

    private void initViews() {
        View inflate = View.inflate(mContext, R.layout.start_linear_layout, this);
        mIvStart1 = (ImageView) inflate.findViewById(R.id.id_iv_start1);
        mIvStart2 = (ImageView) inflate.findViewById(R.id.id_iv_start2);
        mIvStart3 = (ImageView) inflate.findViewById(R.id.id_iv_start3);
        mIvStart4 = (ImageView) inflate.findViewById(R.id.id_iv_start4);
        mIvStart5 = (ImageView) inflate.findViewById(R.id.id_iv_start5);
    }

    public void setStarLevel(int level) {
        // Levels outside 1..5 are ignored, and neither mLevel nor the images change; for example,
        // 0 or 6 returns at once.
        if (level > 5 || level < 1) {
            return;
        }
        mLevel = level;
        // All five are reset to grey first so that lowering the level clears stars that were red.
        mIvStart1.setImageResource(R.mipmap.star_gray);
        mIvStart2.setImageResource(R.mipmap.star_gray);
        mIvStart3.setImageResource(R.mipmap.star_gray);
        mIvStart4.setImageResource(R.mipmap.star_gray);
        mIvStart5.setImageResource(R.mipmap.star_gray);
        // Each case paints the first level stars red; with level 3, stars 1 to 3 turn red and 4
        // and 5 stay grey.
        switch (level) {
            case 5:
                mIvStart1.setImageResource(R.mipmap.star_red);
                mIvStart2.setImageResource(R.mipmap.star_red);
                mIvStart3.setImageResource(R.mipmap.star_red);
                mIvStart4.setImageResource(R.mipmap.star_red);
                mIvStart5.setImageResource(R.mipmap.star_red);
                break;
            case 4:
                mIvStart1.setImageResource(R.mipmap.star_red);
                mIvStart2.setImageResource(R.mipmap.star_red);
                mIvStart3.setImageResource(R.mipmap.star_red);
                mIvStart4.setImageResource(R.mipmap.star_red);
                break;
            case 3:
                mIvStart1.setImageResource(R.mipmap.star_red);
                mIvStart2.setImageResource(R.mipmap.star_red);
                mIvStart3.setImageResource(R.mipmap.star_red);
                break;
            case 2:
                mIvStart1.setImageResource(R.mipmap.star_red);
                mIvStart2.setImageResource(R.mipmap.star_red);
                break;
            case 1:
                mIvStart1.setImageResource(R.mipmap.star_red);
                break;
        }

    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * Star的点击事件的监听
     */
    public class StarLinstener implements OnClickListener {
        /**
         * Private, so only the enclosing layout creates the listener.
         */
        private StarLinstener() {
        }

        @Override
        public void onClick(View v) {
            // Any other view id matches no case and leaves the level unchanged.
            switch (v.getId()) {
                case R.id.id_iv_start1:
                    setStarLevel(1);
                    break;
                case R.id.id_iv_start2:
                    setStarLevel(2);
                    break;
                case R.id.id_iv_start3:
                    setStarLevel(3);
                    break;
                case R.id.id_iv_start4:
                    setStarLevel(4);
                    break;
                case R.id.id_iv_start5:
                    setStarLevel(5);
                    break;
            }
        }
    }
}
