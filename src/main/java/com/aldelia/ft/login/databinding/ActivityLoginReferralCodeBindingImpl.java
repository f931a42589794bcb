/*
 * Binds the referral-code screen: an input bound both ways to vm's referralCode LiveData, and a
 * button whose enabled state follows vm's btnCommitEnable. Observed changes, setters and full
 * refreshes set bits in mDirtyFlags. executeBindings copies and clears those bits and updates only
 * the views they select, attaching the input's edit listener and both click listeners on the first
 * full pass. Clicks on the image and on the button arrive with ids 1 and 2 and go to the click
 * handler current at that moment.
 */
package com.aldelia.ft.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldelia.ft.login.BR;
import com.aldelia.ft.login.binding.AccountBindingAdapter;

/**
 * Implements the generated Listener so that mCallback17 and mCallback18 can route clicks into
 * _internalCallbackOnClick.
 */
public class ActivityLoginReferralCodeBindingImpl extends ActivityLoginReferralCodeBinding implements com.aldelia.ft.login.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Binding index 1: the referral code input, read and written through AccountBindingAdapter.
     */
    @NonNull
    public final cn.miritra.views.XEditLayout mboundView1;
    /**
     * Binding index 2: carries mCallback17, so a tap on it calls scan() on the click handler.
     */
    @NonNull
    public final android.widget.ImageView mboundView2;
    /**
     * Binding index 3: carries mCallback18 (commit) and has its enabled look driven by
     * btnCommitEnable.
     */
    @NonNull
    public final android.widget.Button mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    /**
     * mCallback17 has id 1 and mCallback18 has id 2; these are the sourceId values handled in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener mboundView1editTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when AccountBindingAdapter reports an edit in mboundView1. It stores the text in
        // vm's referralCode, and does nothing when mVm or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.getReferralCode()
            java.lang.String callbackArg_0 = AccountBindingAdapter.getEditText(mboundView1);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getReferralCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmReferralCode = null;
            // vm.getReferralCode() != null
            boolean vmReferralCodeJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.ui.referral.ReferralCodeViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmReferralCode = vm.getReferralCode();

                vmReferralCodeJavaLangObjectNull = (vmReferralCode) != (null);
                if (vmReferralCodeJavaLangObjectNull) {




                    // setValue notifies observers. If this binding observes the LiveData, bit 0x2
                    // is set and the next pass writes the value back into mboundView1.
                    vmReferralCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Number of observed local fields.
    private static final int INVALIDATE_ESTIMATED_SMALL_DIRTY_COUNT = 2;
    // registered fields
    private static final int VM_BTNCOMMITENABLE = 0;
    /**
     * Local ids 0 and 1 own dirty bits 0x1 and 0x2.
     */
    private static final int VM_REFERRALCODE = 1;
    /**
     * Bit layout: 0x1 is btnCommitEnable, 0x2 is referralCode, 0x4 is vm, 0x8 is click and 0x10 is
     * a full rebind. The starting -1 is replaced by 0x10 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ActivityLoginReferralCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the 4 bound views and returns them by layout index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityLoginReferralCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No named views are handed to the superclass; all four views are kept in the mboundView
        // fields set below.
        super(bindingComponent, root, INVALIDATE_ESTIMATED_SMALL_DIRTY_COUNT
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.miritra.views.XEditLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, which attaches the two callbacks created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so this single bit makes every
                // read and every view update run.
                mDirtyFlags = 0x10L;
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
        // Returns true only for vm and click; other ids change nothing and return false.
        if (BR.vm == variableId) {
            setVm((com.aldelia.ft.login.ui.referral.ReferralCodeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.aldelia.ft.login.ui.referral.ReferralCodeActivity.ReferralCodeClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldelia.ft.login.ui.referral.ReferralCodeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in both value masks (0x15 and 0x16), so a new view model causes both LiveData
            // to be re-read and re-observed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setClick(@Nullable com.aldelia.ft.login.ui.referral.ReferralCodeActivity.ReferralCodeClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No branch of executeBindings tests 0x8. Clicks read mClick directly when they
            // happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local ids return false, so they never mark anything dirty.
        switch (localFieldId) {
            case VM_BTNCOMMITENABLE :
                return onChangeVmBtnCommitEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case VM_REFERRALCODE :
                return onChangeVmReferralCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBtnCommitEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCommitEnable, int fieldId) {
        // Only a whole-value change (BR._all) sets 0x1 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReferralCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmReferralCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so bits set during this pass lead to
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldelia.ft.login.ui.referral.ReferralCodeViewModel vm = mVm;
        java.lang.String vmReferralCodeJavaLangObjectNullGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmReferralCode = null;
        java.lang.Boolean vmBtnCommitEnableJavaLangObjectNullGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnCommitEnable = null;
        boolean vmBtnCommitEnableUnboxVmBtnCommitEnableJavaLangObjectNull = false;

        // 0x17 is every bit except click (0x8), so a pass caused only by setClick reads nothing.
        if ((dirtyFlags & 0x17L) != 0) {



                // For example, a btnCommitEnable change sets 0x1, and 0x15 & 0x1 is non-zero while
                // 0x16 & 0x1 is zero, so only this read and the changeEnable update run.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (vm != null) {
                            // read vm.btnCommitEnable
                            vmBtnCommitEnable = vm.getBtnCommitEnable();
                        }
                        // A null LiveData (no view model) drops the previous observation in slot
                        // 0; a new one replaces it.
                        updateLiveDataRegistration(VM_BTNCOMMITENABLE, vmBtnCommitEnable);


                        if (vmBtnCommitEnable != null) {
                            // read vm.btnCommitEnable.getValue()
                            vmBtnCommitEnableJavaLangObjectNullGetValue = vmBtnCommitEnable.getValue();
                        }

                        // A missing LiveData or a null value leaves the flag false when it reaches
                        // changeEnable.
                        if (vmBtnCommitEnableJavaLangObjectNullGetValue != null) {
                            // read vm.btnCommitEnable.getValue().booleanValue()
                            vmBtnCommitEnableUnboxVmBtnCommitEnableJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnCommitEnableJavaLangObjectNullGetValue);
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        if (vm != null) {
                            // read vm.referralCode
                            vmReferralCode = vm.getReferralCode();
                        }
                        updateLiveDataRegistration(VM_REFERRALCODE, vmReferralCode);


                        if (vmReferralCode != null) {
                            // read vm.referralCode.getValue()
                            vmReferralCodeJavaLangObjectNullGetValue = vmReferralCode.getValue();
                        }
                }
        }
        // Uses the same mask as the read branch, so the text written here was read in this pass;
        // it is null when there is no view model.
        if ((dirtyFlags & 0x16L) != 0) {

            AccountBindingAdapter.setEditText(this.mboundView1, vmReferralCodeJavaLangObjectNullGetValue);
        }
        // Only a full pass attaches the edit listener and both click listeners; a later setVm does
        // not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            AccountBindingAdapter.editTextChanged(this.mboundView1, mboundView1editTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback17);
            this.mboundView3.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Only the adapter is called here; no setEnabled call is made on the button.
            AccountBindingAdapter.changeEnable(this.mboundView3, vmBtnCommitEnableUnboxVmBtnCommitEnableJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.aldelia.ft.login.ui.referral.ReferralCodeActivity.ReferralCodeClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Id 1 comes from the image view and calls scan(); id 2 comes from the button and calls
        // commit(). Other ids do nothing, and a null mClick ignores the click.
        switch(sourceId) {
            case 1: {

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.scan();
                }
                break;
            }
            case 2: {

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.commit();
                }
                break;
            }
        }
    }
}
