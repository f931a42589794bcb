/*
 * Shows one view per adapter item and tracks which positions are selected. setAdapter and every
 * adapter change rebuild all tag views and restore the adapter's preselected positions. Each tap
 * goes through doSelect, which toggles the selection — clearing the others first unless
 * multi-select is on — and reports a copy of the set. The tag-click listener is then called.
 */
package cn.miritra.user.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of tags from a TagAdapter. A tap toggles a tag's selected state: one tag at a time by
 * default, any number once setChenTaoPopupAdapter(true) is set.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private boolean mMultiSelect;
    /**
     * Positions equal child indices, because changeAdapter adds exactly one child per item in
     * order.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: any number of tags may be selected (the multi-choice lists in pop-ups and forms).
     */
    public void setChenTaoPopupAdapter(boolean multiSelect) {
        mMultiSelect = multiSelect;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here makes later adapter changes call onChanged.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getTagAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        // Any data change drops the user's choices and restores only the preselected ones.
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // All old tag views are dropped, so getView must return a new view for each item.
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tag.setDuplicateParentStateEnabled(false);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(v, position);
                    if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
            // Preselection sets the state directly, without calling the select listener.
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
                tag.setSelected(true);
            }
        }
    }

    private void doSelect(View view, int position) {
        // A disabled layout leaves the selection untouched, but the tag-click listener is still
        // called afterwards.
        if (!isEnabled()) return;
        if (view.isSelected()) {
            view.setSelected(false);
            mSelectedView.remove(position);
        } else {
            if (!mMultiSelect) {
                // In single-select mode, the other selected children are cleared before this one
                // is marked.
                for (Integer pos : mSelectedView) getChildAt(pos).setSelected(false);
                mSelectedView.clear();
            }
            view.setSelected(true);
            mSelectedView.add(position);
        }
        // The listener gets a copy, so changing it cannot alter the layout's own set.
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
    }

    public Set<Integer> getSelectedList() {
        // A copy, so callers cannot change the selection through it.
        return new HashSet<>(mSelectedView);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
