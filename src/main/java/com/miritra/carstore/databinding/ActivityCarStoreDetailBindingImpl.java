/*
 * Concrete binding for the car store detail screen that wires five views to click callbacks routed
 * to the bound handler. The constructor maps the inflated tree into a 20-slot array, passes slots
 * to the superclass in its parameter order, clears the binding tags and creates one numbered
 * OnClickListener per clickable view. invalidateAll then marks the listener bit dirty and requests
 * a rebind, and executeBindings installs the listeners when that bit is set. Each click reaches
 * _internalCallbackOnClick with its source id, which reads mClick at that moment and calls the
 * matching handler method.
 */
package com.miritra.carstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miritra.carstore.BR;
import com.miritra.carstore.R;

public class ActivityCarStoreDetailBindingImpl extends ActivityCarStoreDetailBinding implements com.miritra.carstore.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings resolves views only by tag and by the ids below.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids to array slots 6 to 19; slots 0 to 5 are the root and the tagged views that get
        // listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.bannerView, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvServiceType, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
        sViewsWithIds.put(R.id.centerLine, 11);
        sViewsWithIds.put(R.id.viewLine, 12);
        sViewsWithIds.put(R.id.tvPraise, 13);
        sViewsWithIds.put(R.id.ratingBar, 14);
        sViewsWithIds.put(R.id.tvScore, 15);
        sViewsWithIds.put(R.id.toolBar, 16);
        sViewsWithIds.put(R.id.tvTitle, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    /**
     * Bit 0x1 records a new click handler and 0x2 a full rebind; the initial -1 sets every bit
     * until invalidateAll overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityCarStoreDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one per index used in the constructor below, 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityCarStoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the superclass parameter order; for example bindings[4] becomes
        // ivBack and bindings[3] becomes ivCall.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (cn.miritra.views.banner.BannerView) bindings[7]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RatingBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (cn.miritra.views.tab.XTabLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[12]
            , (cn.miritra.views.XTextLayout) bindings[2]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.ivBack.setTag(null);
        this.ivCall.setTag(null);
        this.ivMore.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInfo.setTag(null);
        this.xtlNavigation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.miritra.carstore.generated.callback.OnClickListener(this, 4);
        // Source ids pick the handler method in _internalCallbackOnClick: 1 storeInfo, 2
        // navigation, 3 call, 4 back, 5 more; the field suffixes do not match these ids.
        mCallback4 = new com.miritra.carstore.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.miritra.carstore.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.miritra.carstore.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.miritra.carstore.generated.callback.OnClickListener(this, 1);
        // Runs after every callback exists, so the first executeBindings installs non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so a pending 0x1 bit is dropped; executeBindings acts
                // only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; viewModel, vm and any other id return false and leave the
        // binding untouched.
        if (BR.click == variableId) {
            setClick((com.miritra.carstore.ui.detail.CarStoreDetailActivity.CarStoreDetailClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.miritra.carstore.ui.detail.CarStoreDetailActivity.CarStoreDetailClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // A new handler needs no listener reinstall, since the listeners read mClick at click
            // time; executeBindings ignores this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no change is handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Dirty bits are copied and cleared under the lock, so a setClick during this pass sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are installed only when the full-rebind bit set by invalidateAll is present.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivBack.setOnClickListener(mCallback6);
            this.ivCall.setOnClickListener(mCallback5);
            this.ivMore.setOnClickListener(mCallback7);
            this.tvInfo.setOnClickListener(mCallback3);
            this.xtlNavigation.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.miritra.carstore.ui.detail.CarStoreDetailActivity.CarStoreDetailClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is read once into a local; while it is null, clicks on every wired view do
        // nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            // sourceId is the number given to each OnClickListener in the constructor; an id with
            // no case is ignored.
            switch(sourceId) {
                case 4: {


                    click.back();
                    break;
                }
                case 2: {


                    click.navigation();
                    break;
                }
                case 3: {


                    click.call();
                    break;
                }
                case 5: {


                    click.more();
                    break;
                }
                case 1: {


                    click.storeInfo();
                    break;
                }
            }
        }
    }
}
