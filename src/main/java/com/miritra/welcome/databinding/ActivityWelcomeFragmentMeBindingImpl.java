/*
 * Implements the Me binding, whose only data is a click handler and which observes nothing.
 * Construction finds the views into an indexed array, creates two numbered click callbacks and
 * requests a first binding. That first executeBindings, driven by setup bit 0x2, puts the
 * callbacks on ivMsg and ivSet. A tap reaches _internalCallbackOnClick with id 1 or 2, which calls
 * openMsg or openSet on the handler current at that moment, if any.
 */
package com.miritra.welcome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miritra.welcome.BR;
import com.miritra.welcome.R;
import com.miritra.welcome.generated.callback.OnClickListener;

public class ActivityWelcomeFragmentMeBindingImpl extends ActivityWelcomeFragmentMeBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These id lookups fill array slots 3 to 5; slots 0 to 2 are the root, ivMsg and ivSet,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.flTitle, 4);
        sViewsWithIds.put(R.id.tvPoint, 5);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback9;

    public ActivityWelcomeFragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, match the highest index used here and in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityWelcomeFragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange below never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags these views carried when mapBindings located them.
        this.ivMsg.setTag(null);
        this.ivSet.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves only the setup bit 0x2, which is the one executeBindings
                // tests.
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
        // Any id other than click returns false, telling the caller this layout has no such
        // variable.
        if (BR.click == variableId) {
            setClick((com.miritra.welcome.ui.me.MeFragment.MeClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.miritra.welcome.ui.me.MeFragment.MeClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings; the new handler takes effect on the next
            // tap because callbacks read mClick then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so bits set during this pass stay for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only when invalidateAll set 0x2, so the listeners are installed once rather than on
        // every setClick.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivMsg.setOnClickListener(mCallback8);
            this.ivSet.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.miritra.welcome.ui.me.MeFragment.MeClick click = mClick;



        // The handler is copied to a local first; if it is null, the tap is ignored.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.openMsg();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.openSet();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
