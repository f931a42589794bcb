/*
 * Binds the phone-binding screen's CodeModel LiveData to its views in both directions and routes
 * the two button clicks to the BindPhoneClick handler. A single long bitmask, mDirtyFlags, records
 * what changed: setters and LiveData change callbacks OR bits into it. executeBindings snapshots
 * and clears the mask under the lock, re-reads only the LiveData whose masks match, re-registers
 * observers on slots 0 to 4 and pushes the values into the views. Text edits flow back through
 * three InverseBindingListeners that copy view text into the matching LiveData. Clicks arrive
 * through OnClickListener instances carrying ids 1 and 2, which _internalCallbackOnClick
 * dispatches.
 */
package com.aldelia.ft.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.aldelia.ft.login.BR;
import com.aldelia.ft.login.R;
import com.aldelia.ft.login.comm.viewmodel.CodeModel;
import com.aldelia.ft.login.ui.bind.BindPhoneActivity;

public class ActivityLoginBindPhoneBindingImpl extends ActivityLoginBindPhoneBinding implements com.aldelia.ft.login.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the agreement text is found by id, at slot 5; slots 0 to 4 come from binding tags,
        // which the constructor then clears.
        sViewsWithIds.put(R.id.tvAgree, 5);
    }
    /**
     * The root FrameLayout (slot 0) and the verification-code input (slot 2) have no field in the
     * base class, so they are held here.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final cn.miritra.views.XEditLayout mboundView2;
    /**
     * Each wraps this binding with a source id; a click calls _internalCallbackOnClick with that
     * id.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    /**
     * Runs when btnCode's text changes and writes the new text into vm.btnCodeText; with no view
     * model or a null LiveData, the edit is dropped.
     */
    public androidx.databinding.InverseBindingListener btnCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.btnCodeText.getValue()
            //         is vm.btnCodeText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnCode);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
            // vm.btnCodeText != null
            boolean vmBtnCodeTextJavaLangObjectNull_1 = false;
            // vm.btnCodeText
            androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnCodeText_1 = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBtnCodeText_1 = vm.getBtnCodeText();

                vmBtnCodeTextJavaLangObjectNull_1 = (vmBtnCodeText_1) != (null);
                if (vmBtnCodeTextJavaLangObjectNull_1) {

                    // MutableLiveData.setValue must run on the main thread; the update reaches
                    // onChangeVmBtnCodeText, which sets bit 0x10 for the next pass.
                    vmBtnCodeText_1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the phone input: its text, read through AccountBindingAdapter.getEditText,
     * goes into vm.phone.
     */
    public androidx.databinding.InverseBindingListener etPhoneeditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phone.getValue()
            //         is vm.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.aldelia.ft.login.binding.AccountBindingAdapter.getEditText(etPhone);
            // localize variables for thread safety
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
            // vm.phone != null
            boolean vmPhoneJavaLangObjectNull_1 = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull_1 = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull_1) {

                    // The update reaches onChangeVmPhone, which sets bit 0x8 so that the next pass
                    // re-reads vm.phone.
                    vmPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the verification-code input (mboundView2), writing into vm.code.
     */
    public androidx.databinding.InverseBindingListener mboundView2editTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.code.getValue()
            //         is vm.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.aldelia.ft.login.binding.AccountBindingAdapter.getEditText(mboundView2);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.code != null
            boolean vmCodeJavaLangObjectNull = false;
            // vm.code
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {

                    // The update reaches onChangeVmCode, which sets bit 0x2.
                    vmCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits 0x1 btnCodeEnable, 0x2 code, 0x4 btnCommitEnable, 0x8 phone and 0x10 btnCodeText match
     * LiveData slots 0 to 4; 0x20 is vm, 0x40 is click and 0x80 is full invalidate. The mask
     * starts at -1, so every bit is set until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActivityLoginBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, phone input, code input, code button, login button and agreement text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 gives the base class five LiveData registration slots, numbered
        // as in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (cn.miritra.views.XEditLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.btnCode.setTag(null);
        this.btnLogin.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (cn.miritra.views.XEditLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select getCode and bindPhone in _internalCallbackOnClick.
        mCallback13 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 2);
        // Sets 0x80, so the first executeBindings attaches click listeners and text watchers; only
        // a full invalidate does that.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x80 is part of every mask that executeBindings
                // tests, so on its own it forces a complete pass.
                mDirtyFlags = 0x80L;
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
        // The cast throws if the value has the wrong type; any id other than vm or click returns
        // false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.aldelia.ft.login.comm.viewmodel.CodeModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.aldelia.ft.login.ui.bind.BindPhoneActivity.BindPhoneClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CodeModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is part of every value mask from 0xa1 to 0xb0, so a new view model re-reads all
            // five LiveData and re-registers their observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable BindPhoneActivity.BindPhoneClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x40 lies outside every mask tested in executeBindings, so a new handler rewrites no
            // view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration in executeBindings; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBtnCodeEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmBtnCommitEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmBtnCodeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBtnCodeEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCodeEnable, int fieldId) {
        // Only BR._all marks bit 0x1; returning true tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x2 for vm.code.
     */
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x4 for vm.btnCommitEnable.
     */
    private boolean onChangeVmBtnCommitEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCommitEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x8 for vm.phone.
     */
    private boolean onChangeVmPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x10 for vm.btnCodeText.
     */
    private boolean onChangeVmBtnCodeText(androidx.lifecycle.MutableLiveData<java.lang.String> VmBtnCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so changes arriving mid-pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
        LiveData<java.lang.Boolean> vmBtnCodeEnable = null;
        LiveData<java.lang.String> vmCode = null;
        LiveData<java.lang.Boolean> vmBtnCommitEnable = null;
        LiveData<java.lang.String> vmPhone = null;
        LiveData<java.lang.String> vmBtnCodeText = null;
        boolean vmBtnCodeEnableGetValue = false;
        java.lang.String vmCodeGetValue = null;
        boolean vmBtnCommitEnableGetValue = false;
        java.lang.String vmPhoneGetValue = null;
        java.lang.String vmBtnCodeTextGetValue = null;

        // 0xbf is every bit except 0x40, so a change of click handler alone skips all reads.
        if ((dirtyFlags & 0xbfL) != 0) {
            // 0xa1 covers full invalidate, a new vm or a btnCodeEnable change. For example, after
            // setVm alone the mask is 0x20, and 0x20 & 0xa1 = 0x20, so this block runs.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (vm != null) {
                    // read vm.btnCodeEnable
                    vmBtnCodeEnable = vm.getBtnCodeEnable();
                }
                // Called even when the LiveData is null, so slot 0 follows whatever the current vm
                // supplies, including nothing; safeUnbox then turns a missing value into false.
                updateLiveDataRegistration(0, vmBtnCodeEnable);
                // read safeUnbox(vm.btnCodeEnable.getValue())
                vmBtnCodeEnableGetValue = ViewDataBinding.safeUnbox(vmBtnCodeEnable != null ? vmBtnCodeEnable.getValue() : null);
            }
            // A null vm or null LiveData leaves the code text null, and null is what the code
            // input then receives.
            if ((dirtyFlags & 0xa2L) != 0) {
                if (vm != null) {
                    // read vm.code
                    vmCode = vm.getCode();
                }
                updateLiveDataRegistration(1, vmCode);
                if (vmCode != null) {
                    // read vm.code.getValue()
                    vmCodeGetValue = vmCode.getValue();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (vm != null) {
                    // read vm.btnCommitEnable
                    vmBtnCommitEnable = vm.getBtnCommitEnable();
                }
                // A missing commit-enable value unboxes to false, which disables the login button.
                updateLiveDataRegistration(2, vmBtnCommitEnable);
                // read safeUnbox(vm.btnCommitEnable.getValue())
                vmBtnCommitEnableGetValue = ViewDataBinding.safeUnbox(vmBtnCommitEnable != null ? vmBtnCommitEnable.getValue() : null);
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.getPhone();
                }
                updateLiveDataRegistration(3, vmPhone);
                if (vmPhone != null) {
                    // read vm.phone.getValue()
                    vmPhoneGetValue = vmPhone.getValue();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (vm != null) {
                    // read vm.btnCodeText
                    vmBtnCodeText = vm.getBtnCodeText();
                }
                updateLiveDataRegistration(4, vmBtnCodeText);
                if (vmBtnCodeText != null) {
                    // read vm.btnCodeText.getValue()
                    vmBtnCodeTextGetValue = vmBtnCodeText.getValue();
                }
            }
        }
        // Listeners and text watchers are attached only on a full invalidate, meaning the
        // constructor's first pass or a later invalidateAll, not on ordinary value changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnCode.setOnClickListener(mCallback13);
            // With the three plain callbacks null, only the inverse listener reacts to the
            // button's text changing.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnCodeandroidTextAttrChanged);
            this.btnLogin.setOnClickListener(mCallback14);
            // Hooks each XEditLayout's text changes to its inverse listener through the
            // AccountBindingAdapter adapter.
            com.aldelia.ft.login.binding.AccountBindingAdapter.editTextChanged(this.etPhone, etPhoneeditTextAttrChanged);
            com.aldelia.ft.login.binding.AccountBindingAdapter.editTextChanged(this.mboundView2, mboundView2editTextAttrChanged);
        }
        // Each view update uses the same mask as the read that produced its value, so no value is
        // pushed without having been read in this pass.
        if ((dirtyFlags & 0xb0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCode, vmBtnCodeTextGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            com.aldelia.ft.login.binding.AccountBindingAdapter.changeCodeEnable(this.btnCode, vmBtnCodeEnableGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The commit-enable value is applied through setEnabled and is also passed to
            // AccountBindingAdapter.changeEnable.
            this.btnLogin.setEnabled(vmBtnCommitEnableGetValue);
            com.aldelia.ft.login.binding.AccountBindingAdapter.changeEnable(this.btnLogin, vmBtnCommitEnableGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            com.aldelia.ft.login.binding.AccountBindingAdapter.setEditText(this.etPhone, vmPhoneGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            com.aldelia.ft.login.binding.AccountBindingAdapter.setEditText(this.mboundView2, vmCodeGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids match those given to the callbacks in the constructor; a null handler turns the
        // click into a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                BindPhoneActivity.BindPhoneClick click = mClick;
                if (click != null) {
                    click.getCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BindPhoneActivity.BindPhoneClick click = mClick;
                if (click != null) {
                    click.bindPhone();
                }
                break;
            }
        }
    }
}
