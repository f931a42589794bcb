/*
 * Connects the settings screen layout to a SettingActivity.SettingClick handler. The constructor
 * takes the views from the mapped bindings array and clears their binding tags. It then creates
 * six OnClickListener objects, each with its own source id, and calls invalidateAll so that the
 * first executeBindings pass attaches them. A click comes back through _internalCallbackOnClick,
 * which chooses the handler method by source id and reads mClick at that moment, so setClick can
 * come before or after binding. All pending work is kept in mDirtyFlags, guarded by synchronizing
 * on this.
 */
package com.aldelia.ft.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.miritra.views.XTextLayout;

import com.aldelia.ft.login.BR;
import com.aldelia.ft.login.R;
import com.aldelia.ft.login.generated.callback.OnClickListener;
import com.aldelia.ft.login.ui.setting.SettingActivity;

public class ActivityLoginSettingBindingImpl extends ActivityLoginSettingBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the ids of ivCode, tvVersion and tvDesc into slots 7, 8 and 9 of the bindings array;
     * slots 0 to 6 are filled from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCode, 7);
        sViewsWithIds.put(R.id.tvVersion, 8);
        sViewsWithIds.put(R.id.tvDesc, 9);
    }

    /**
     * Bit 0x1 marks a changed click handler and bit 0x2 a full rebind; the starting -1 (all bits
     * set) is replaced by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView mboundView0;
    @Nullable
    public final View.OnClickListener mCallback23;
    @Nullable
    public final View.OnClickListener mCallback24;
    @Nullable
    public final View.OnClickListener mCallback21;
    @Nullable
    public final View.OnClickListener mCallback22;
    @Nullable
    public final View.OnClickListener mCallback19;
    @Nullable
    public final View.OnClickListener mCallback20;

    public ActivityLoginSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9, matching the highest index read in the constructor and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityLoginSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing here is observed, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (XTextLayout) bindings[5]
                , (XTextLayout) bindings[3]
                , (XTextLayout) bindings[1]
                , (XTextLayout) bindings[2]
                , (XTextLayout) bindings[4]
        );
        // Tags that located the views are cleared once they are mapped, and setRootTag stores this
        // binding on the root view.
        this.btnLoginOut.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.xtlAbout.setTag(null);
        this.xtlCache.setTag(null);
        this.xtlScore.setTag(null);
        this.xtlSuggest.setTag(null);
        this.xtlUpdate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 5);
        mCallback24 = new OnClickListener(this, 6);
        mCallback21 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 4);
        mCallback19 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 already makes executeBindings do all its work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((SettingActivity.SettingClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable SettingActivity.SettingClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // No branch of executeBindings tests 0x1, since each click reads mClick afresh; the
            // rebind request only clears the flag.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock, so bits set while views are being updated stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // View to source id: btnLoginOut 6, xtlAbout 5, xtlCache 3, xtlScore 1, xtlSuggest 2,
            // xtlUpdate 4.
            this.btnLoginOut.setOnClickListener(mCallback24);
            this.xtlAbout.setOnClickListener(mCallback23);
            this.xtlCache.setOnClickListener(mCallback21);
            this.xtlScore.setOnClickListener(mCallback19);
            this.xtlSuggest.setOnClickListener(mCallback20);
            this.xtlUpdate.setOnClickListener(mCallback22);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null handler makes the click do nothing, and an unknown source id falls to default.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                SettingActivity.SettingClick click = mClick;
                if (click != null) {
                    click.about();
                }
                break;
            }
            case 6: {
                SettingActivity.SettingClick click = mClick;
                if (click != null) {
                    click.loginOut();
                }
                break;
            }
            case 3: {
                SettingActivity.SettingClick click = mClick;
                if (click != null) {
                    click.clearCache();
                }
                break;
            }
            case 4: {
                SettingActivity.SettingClick click = mClick;
                if (click != null) {
                    click.update();
                }
                break;
            }
            case 1: {
                SettingActivity.SettingClick click = mClick;
                if (click != null) {
                    click.score();
                }
                break;
            }
            case 2: {
                SettingActivity.SettingClick click = mClick;
                if (click != null) {
                    click.suggest();
                }
                break;
            }
            default:
                break;
        }
    }
}
