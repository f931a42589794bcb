/*
 * Connects the user info layout to a UserInfoViewModel and a UserInfoActivity.UserInfoClick
 * handler. The view model's eight LiveData values are observed as local fields 0 to 7. A change
 * sets that field's bit in mDirtyFlags, and the next executeBindings pass re-reads only the values
 * whose bits are set and pushes them into the matching rows through AccountBindingAdapter. Setting
 * a new view model sets 0x100, which re-reads all eight values and moves the observations to the
 * new LiveData objects. Seven row views get OnClickListener objects, whose source ids
 * _internalCallbackOnClick turns into calls on the current mClick.
 */
package com.aldelia.ft.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.miritra.views.XTextLayout;

import com.aldelia.ft.login.BR;
import com.aldelia.ft.login.binding.AccountBindingAdapter;
import com.aldelia.ft.login.generated.callback.OnClickListener;
import com.aldelia.ft.login.ui.userinfo.UserInfoActivity;
import com.aldelia.ft.login.ui.userinfo.UserInfoViewModel;

public class ActivityLoginUserinfoBindingImpl extends ActivityLoginUserinfoBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both null: there are no included layouts, and every view reaches the bindings array
        // through its binding tag rather than by id.
        sViewsWithIds = null;
    }

    /**
     * Bits 0x1 to 0x80 match local fields 0 to 7 (isSetPass, qqBind, phone, bindPhone, name, wx,
     * wxBind, qq), 0x100 is vm, 0x200 is click and 0x400 is a full rebind.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final XTextLayout mboundView2;
    @NonNull
    public final XTextLayout mboundView3;
    @NonNull
    public final XTextLayout mboundView4;
    @NonNull
    public final XTextLayout mboundView5;
    @NonNull
    public final XTextLayout mboundView6;
    @NonNull
    public final XTextLayout mboundView7;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ActivityLoginUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root LinearLayout, 1 is xtlAvatar and 2 to 7 are the other rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityLoginUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local fields, the same ids 0 to 7 used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 8
                , (XTextLayout) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (XTextLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (XTextLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (XTextLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (XTextLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (XTextLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (XTextLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.xtlAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 alone is enough, since every mask tested in executeBindings includes it, so
            // all values are read and all listeners attached.
            mDirtyFlags = 0x400L;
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
        // Takes vm and click; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((UserInfoViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((UserInfoActivity.UserInfoClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable UserInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x100 is in every value mask of executeBindings, so a new view model refreshes all
            // rows; a null one leaves texts null and colour flags false.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable UserInfoActivity.UserInfoClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No branch of executeBindings tests 0x200, because clicks read mClick when they
            // happen; this only schedules a pass that clears the bit.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id says which LiveData fired; each helper sets that field's bit and
        // returns true, which tells the base class a rebind is needed, and an id outside 0 to 7
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsSetPass((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmQqBind((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmPhone((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeVmBindPhone((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeVmName((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeVmWx((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeVmWxBind((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeVmQq((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsSetPass(MutableLiveData<Boolean> VmIsSetPass, int fieldId) {
        // LiveData updates arrive with field id BR._all; any other field id is not counted.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQqBind(MutableLiveData<Boolean> VmQqBind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(MutableLiveData<String> VmPhone, int fieldId) {
        // Example: a new phone value sets 0x4, and the next pass matches mask 0x504, re-reads
        // getPhone() and updates only mboundView4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindPhone(MutableLiveData<String> VmBindPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(MutableLiveData<String> VmName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWx(MutableLiveData<String> VmWx, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWxBind(MutableLiveData<Boolean> VmWxBind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQq(MutableLiveData<String> VmQq, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock, so changes that arrive during this pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsSetPassGet = false;
        boolean vmQqBindGet = false;
        String vmPhoneGet = null;
        String vmBindPhoneGet = null;
        String vmNameGet = null;
        String vmWxGet = null;
        boolean vmWxBindGet = false;
        String vmQqGet = null;
        UserInfoViewModel vm = mVm;

        // 0x5ff is every bit except 0x200, so a pass caused only by a new click handler skips all
        // value reads.
        if ((dirtyFlags & 0x5ffL) != 0) {
            // Each mask is the field's own bit plus 0x100 and 0x400; 0x501 here is isSetPass, vm
            // or full rebind.
            if ((dirtyFlags & 0x501L) != 0) {
                LiveData<Boolean> vmIsSetPass = null;
                if (vm != null) {
                    // read vm.isSetPass
                    vmIsSetPass = vm.isSetPass();
                }
                // Registering slot 0 with the current LiveData, or with null when vm is null,
                // drops the observer on any earlier object, so an old view model stops marking
                // this binding dirty.
                updateLiveDataRegistration(0, vmIsSetPass);
                // safeUnbox turns a missing LiveData or a null value into false.
                vmIsSetPassGet = ViewDataBinding.safeUnbox(vmIsSetPass != null ? vmIsSetPass.getValue() : null);
            }
            if ((dirtyFlags & 0x502L) != 0) {
                LiveData<Boolean> vmQqBind = null;
                if (vm != null) {
                    // read vm.qqBind
                    vmQqBind = vm.getQqBind();
                }
                updateLiveDataRegistration(1, vmQqBind);
                vmQqBindGet = ViewDataBinding.safeUnbox(vmQqBind != null ? vmQqBind.getValue() : null);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                LiveData<String> vmPhone = null;
                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.getPhone();
                }
                updateLiveDataRegistration(2, vmPhone);
                // A null LiveData leaves vmPhoneGet null, and that null is what changeRightText
                // receives.
                if (vmPhone != null) {
                    vmPhoneGet = vmPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                LiveData<String> vmBindPhone = null;
                if (vm != null) {
                    // read vm.bindPhone
                    vmBindPhone = vm.getBindPhone();
                }
                updateLiveDataRegistration(3, vmBindPhone);
                if (vmBindPhone != null) {
                    vmBindPhoneGet = vmBindPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                LiveData<String> vmName = null;
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
                updateLiveDataRegistration(4, vmName);
                if (vmName != null) {
                    vmNameGet = vmName.getValue();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                LiveData<String> vmWx = null;
                if (vm != null) {
                    // read vm.wx
                    vmWx = vm.getWx();
                }
                updateLiveDataRegistration(5, vmWx);
                if (vmWx != null) {
                    vmWxGet = vmWx.getValue();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                LiveData<Boolean> vmWxBind = null;
                if (vm != null) {
                    // read vm.wxBind
                    vmWxBind = vm.getWxBind();
                }
                updateLiveDataRegistration(6, vmWxBind);
                vmWxBindGet = ViewDataBinding.safeUnbox(vmWxBind != null ? vmWxBind.getValue() : null);
            }
            if ((dirtyFlags & 0x580L) != 0) {
                LiveData<String> vmQq = null;
                if (vm != null) {
                    // read vm.qq
                    vmQq = vm.getQq();
                }
                updateLiveDataRegistration(7, vmQq);
                if (vmQq != null) {
                    vmQqGet = vmQq.getValue();
                }
            }
        }

        // listeners are attached only on a full rebind
        if ((dirtyFlags & 0x400L) != 0) {
            // View to source id: xtlAvatar 1 and mboundView2 to mboundView7 ids 2 to 7;
            // mboundView3 gets a listener but no value.
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.xtlAvatar.setOnClickListener(mCallback1);
        }
        // Each view update uses the same mask as the read that fills its local, so only freshly
        // read values are passed on; mboundView5, 6 and 7 each get both a text and a colour value.
        if ((dirtyFlags & 0x510L) != 0) {
            AccountBindingAdapter.changeRightText(this.mboundView2, vmNameGet);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            AccountBindingAdapter.changeRightText(this.mboundView4, vmPhoneGet);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            AccountBindingAdapter.changeRightText(this.mboundView5, vmWxGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            AccountBindingAdapter.changeRightColor(this.mboundView5, vmWxBindGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            AccountBindingAdapter.changeRightText(this.mboundView6, vmQqGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            AccountBindingAdapter.changeRightColor(this.mboundView6, vmQqBindGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            AccountBindingAdapter.changeRightText(this.mboundView7, vmBindPhoneGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            AccountBindingAdapter.changeRightColor(this.mboundView7, vmIsSetPassGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mClick at click time; a null handler or an unknown source id does nothing.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                UserInfoActivity.UserInfoClick click = mClick;
                if (click != null) {
                    click.bindQQ();
                }
                break;
            }
            case 4: {
                UserInfoActivity.UserInfoClick click = mClick;
                if (click != null) {
                    click.openBindPhone();
                }
                break;
            }
            case 2: {
                UserInfoActivity.UserInfoClick click = mClick;
                if (click != null) {
                    click.setUserName();
                }
                break;
            }
            case 7: {
                UserInfoActivity.UserInfoClick click = mClick;
                if (click != null) {
                    click.openBindPhone();
                }
                break;
            }
            case 5: {
                UserInfoActivity.UserInfoClick click = mClick;
                if (click != null) {
                    click.bindWx();
                }
                break;
            }
            case 3: {
                UserInfoActivity.UserInfoClick click = mClick;
                if (click != null) {
                    click.openAddress();
                }
                break;
            }
            case 1: {
                UserInfoActivity.UserInfoClick click = mClick;
                if (click != null) {
                    click.setAvatar();
                }
                break;
            }
            default:
                break;
        }
    }
}
