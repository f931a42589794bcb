/*
 * Connects the registration screen's views to a RegisterViewModel in both directions and routes
 * three clicks to a RegisterActivity.RegisterClick. Setters and LiveData changes only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits, re-reads and
 * re-observes each LiveData they call for, and pushes the values into the views. User edits go the
 * other way through the InverseBindingListener fields, which write a view's text into the matching
 * LiveData, and clicks reach _internalCallbackOnClick through OnClickListener callbacks.
 * mDirtyFlags is read and written under synchronized(this).
 */
package com.aldelia.ft.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldelia.ft.login.BR;
import com.aldelia.ft.login.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the three OnClickListener objects built in the
 * constructor call back into _internalCallbackOnClick, each with its own id.
 */
public class ActivityLoginRegisterBindingImpl extends ActivityLoginRegisterBinding implements com.aldelia.ft.login.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views found by id, so
        // mapBindings locates every bound view by tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Edit field bound two-way to vm.code; the base class has no public field for it, so only this
     * class refers to it.
     */
    @NonNull
    public final cn.miritra.views.XEditLayout mboundView2;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback30;
    /**
     * mCallback30, mCallback32 and mCallback31 carry ids 1, 3 and 2 and are attached to btnCode,
     * tvProtocol and btnLogin; the id, not the field name, selects the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final View.OnClickListener mCallback32;
    @Nullable
    public final View.OnClickListener mCallback31;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener btnCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when btnCode's text changes, through the watcher installed in the full bind, and
        // copies the shown text into vm.btnCodeText; the edit is dropped when vm or that LiveData
        // is null.
        @Override
        public void onChange() {
            // Inverse of vm.btnCodeText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnCode);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.btnCodeText
            androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnCodeText = null;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vmBtnCodeText = vm.getBtnCodeText();

                if (vmBtnCodeText != null) {
                    // setValue is LiveData's main-thread setter, so this relies on text changes
                    // arriving on the main thread; the write also fires the observer registered in
                    // executeBindings, which sets flag 0x80 and schedules a rebind.
                    vmBtnCodeText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener etPhoneeditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Installed on etPhone through AccountBindingAdapter.editTextChanged; reads the field with
        // AccountBindingAdapter.getEditText and stores it in vm.phone, which closes the loop with
        // the setEditText call under flag 0x40.
        @Override
        public void onChange() {
            // Inverse of vm.phone
            java.lang.String callbackArg_0 = com.aldelia.ft.login.binding.AccountBindingAdapter.getEditText(etPhone);
            // localize variables for thread safety
            // vm.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;



            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhone = vm.getPhone();

                if (vmPhone != null) {
                    vmPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener mboundView2editTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the mboundView2 field into vm.code, the counterpart of the
        // setEditText call under flag 0x10.
        @Override
        public void onChange() {
            // Inverse of vm.code
            java.lang.String callbackArg_0 = com.aldelia.ft.login.binding.AccountBindingAdapter.getEditText(mboundView2);
            // localize variables for thread safety
            // vm.code
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;



            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCode = vm.getCode();

                if (vmCode != null) {
                    vmCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener xetInviteeditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes xetInvite's text into vm.inviteCode, the counterpart of the setEditText call
        // under flag 0x2.
        @Override
        public void onChange() {
            // Inverse of vm.inviteCode
            java.lang.String callbackArg_0 = com.aldelia.ft.login.binding.AccountBindingAdapter.getEditText(xetInvite);
            // localize variables for thread safety
            // vm.inviteCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmInviteCode = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.ui.register.RegisterViewModel vm = mVm;



            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInviteCode = vm.getInviteCode();

                if (vmInviteCode != null) {
                    vmInviteCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener xetPasseditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes xetPass's text into vm.password (flag 0x8); whether the field shows its
        // characters is driven separately by vm.pwdVisible.
        @Override
        public void onChange() {
            // Inverse of vm.password
            java.lang.String callbackArg_0 = com.aldelia.ft.login.binding.AccountBindingAdapter.getEditText(xetPass);
            // localize variables for thread safety
            // vm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.ui.register.RegisterViewModel vm = mVm;



            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                if (vmPassword != null) {
                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityLoginRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an array of 8 views indexed by the
        // tags the layout gives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityLoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map as 0 root FrameLayout, 1 etPhone, 2 the vm.code field, 3 btnCode, 4
        // xetPass, 5 xetInvite, 6 btnLogin, 7 tvProtocol; the 8 passed up is the count of observed
        // LiveData fields, ids 0 to 7, which must match the cases in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (cn.miritra.views.XEditLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (cn.miritra.views.XEditLayout) bindings[5]
            , (cn.miritra.views.XEditLayout) bindings[4]
            );
        // Clears the tags mapBindings used to find each view, so they no longer hold binding
        // markers.
        this.btnCode.setTag(null);
        this.btnLogin.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (cn.miritra.views.XEditLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvProtocol.setTag(null);
        this.xetInvite.setTag(null);
        this.xetPass.setTag(null);
        // Stores this binding on the root view, so a later bind on that root can find it.
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        mCallback32 = new OnClickListener(this, 3);
        mCallback31 = new OnClickListener(this, 2);
        // Schedules the first full bind, which attaches the listeners and copies every model
        // value; without it the views would stay empty until some variable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 alone is enough because every mask in
                // executeBindings contains it, so the next pass re-reads all eight LiveData and
                // attaches the listeners; earlier bits, including the all-ones start value, are
                // replaced.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings instead of running it, so several changes in a
        // row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, meaning a change has been recorded that executeBindings
            // has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than vm and click, so callers can tell the variable does
        // not belong to this layout; a wrong type for a known id fails at the cast.
        if (BR.vm == variableId) {
            setVm((com.aldelia.ft.login.ui.register.RegisterViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.aldelia.ft.login.ui.register.RegisterActivity.RegisterClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.aldelia.ft.login.ui.register.RegisterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x100 is in every LiveData mask, so a new model makes the next pass re-read and
            // re-register all eight LiveData from it; it is not in the 0x400 block, so listeners
            // are not attached again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.aldelia.ft.login.ui.register.RegisterActivity.RegisterClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x200 is tested by no mask in executeBindings, so a new handler changes no
            // view; it takes effect because _internalCallbackOnClick reads mClick at click time.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, one per
        // LiveData from 0 to 7, and the switch turns it into that LiveData's dirty bit; any other
        // id records nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBtnCodeEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmInviteCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmPwdVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmBtnCommitEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmBtnCodeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBtnCodeEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCodeEnable, int fieldId) {
        // LiveData changes arrive with BR._all; returning true marks the change as relevant, so
        // the base class schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInviteCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmInviteCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPwdVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPwdVisible, int fieldId) {
        // Sets 0x4, which in executeBindings selects only the pwdVisible read and the
        // changeInputType call.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnCommitEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCommitEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnCodeText(androidx.lifecycle.MutableLiveData<java.lang.String> VmBtnCodeText, int fieldId) {
        // Sets 0x80, which re-reads vm.btnCodeText and resets btnCode's text, including after the
        // inverse listener itself wrote to that LiveData.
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
        // Copying and zeroing the flags under the lock lets setters and observers that fire during
        // this pass record bits for a later pass instead of having them cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or false and stays that way when vm or a LiveData is null, so
        // a missing model sends null texts and false flags to the views.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnCodeEnable = null;
        java.lang.Boolean vmBtnCodeEnableGetValue = null;
        java.lang.String vmInviteCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPwdVisible = null;
        java.lang.String vmPasswordGetValue = null;
        java.lang.String vmCodeGetValue = null;
        boolean safeUnboxVmBtnCodeEnableGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInviteCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnCommitEnable = null;
        boolean safeUnboxVmBtnCommitEnableGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnCodeText = null;
        java.lang.String vmPhoneGetValue = null;
        java.lang.String vmBtnCodeTextGetValue = null;
        java.lang.Boolean vmPwdVisibleGetValue = null;
        boolean safeUnboxVmPwdVisibleGetValue = false;
        java.lang.Boolean vmBtnCommitEnableGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        // mVm is read once, so every block below works on the same model even if setVm runs during
        // the pass.
        com.aldelia.ft.login.ui.register.RegisterViewModel vm = mVm;

        // 0x5ff covers flags 0 to 8 and 10, leaving out only 0x200 (click), so a change of handler
        // alone skips every LiveData read.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // 0x501 is btnCodeEnable (0x1), vm (0x100) and full bind (0x400). Example: when only
            // the btnCodeEnable LiveData gets a new value, dirtyFlags is 0x1, so this block and
            // the changeCodeEnable call run while the other seven blocks are skipped.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (vm != null) {
                        // read vm.btnCodeEnable
                        vmBtnCodeEnable = vm.getBtnCodeEnable();
                    }
                    // Observes this LiveData under id 0, replacing any earlier registration for
                    // that id, so its changes come back through onFieldChange case 0; a null
                    // LiveData just ends the earlier observation.
                    updateLiveDataRegistration(0, vmBtnCodeEnable);


                    if (vmBtnCodeEnable != null) {
                        // read vm.btnCodeEnable.getValue()
                        vmBtnCodeEnableGetValue = vmBtnCodeEnable.getValue();
                    }


                    // read safeUnbox(vm.btnCodeEnable.getValue())
                    safeUnboxVmBtnCodeEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnCodeEnableGetValue);
            }
            // Each remaining block has the same shape, pairing a bit with an id: inviteCode 0x2/1,
            // pwdVisible 0x4/2, password 0x8/3, code 0x10/4, btnCommitEnable 0x20/5, phone 0x40/6,
            // btnCodeText 0x80/7; each pair must match its onFieldChange case.
            if ((dirtyFlags & 0x502L) != 0) {

                    if (vm != null) {
                        // read vm.inviteCode
                        vmInviteCode = vm.getInviteCode();
                    }
                    updateLiveDataRegistration(1, vmInviteCode);


                    if (vmInviteCode != null) {
                        // read vm.inviteCode.getValue()
                        vmInviteCodeGetValue = vmInviteCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (vm != null) {
                        // read vm.pwdVisible
                        vmPwdVisible = vm.getPwdVisible();
                    }
                    updateLiveDataRegistration(2, vmPwdVisible);


                    if (vmPwdVisible != null) {
                        // read vm.pwdVisible.getValue()
                        vmPwdVisibleGetValue = vmPwdVisible.getValue();
                    }


                    // read safeUnbox(vm.pwdVisible.getValue())
                    safeUnboxVmPwdVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmPwdVisibleGetValue);
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.getPassword();
                    }
                    updateLiveDataRegistration(3, vmPassword);


                    if (vmPassword != null) {
                        // read vm.password.getValue()
                        vmPasswordGetValue = vmPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {

                    if (vm != null) {
                        // read vm.code
                        vmCode = vm.getCode();
                    }
                    updateLiveDataRegistration(4, vmCode);


                    if (vmCode != null) {
                        // read vm.code.getValue()
                        vmCodeGetValue = vmCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    if (vm != null) {
                        // read vm.btnCommitEnable
                        vmBtnCommitEnable = vm.getBtnCommitEnable();
                    }
                    updateLiveDataRegistration(5, vmBtnCommitEnable);


                    if (vmBtnCommitEnable != null) {
                        // read vm.btnCommitEnable.getValue()
                        vmBtnCommitEnableGetValue = vmBtnCommitEnable.getValue();
                    }


                    // read safeUnbox(vm.btnCommitEnable.getValue())
                    safeUnboxVmBtnCommitEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnCommitEnableGetValue);
            }
            if ((dirtyFlags & 0x540L) != 0) {

                    if (vm != null) {
                        // read vm.phone
                        vmPhone = vm.getPhone();
                    }
                    updateLiveDataRegistration(6, vmPhone);


                    if (vmPhone != null) {
                        // read vm.phone.getValue()
                        vmPhoneGetValue = vmPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {

                    if (vm != null) {
                        // read vm.btnCodeText
                        vmBtnCodeText = vm.getBtnCodeText();
                    }
                    updateLiveDataRegistration(7, vmBtnCodeText);


                    if (vmBtnCodeText != null) {
                        // read vm.btnCodeText.getValue()
                        vmBtnCodeTextGetValue = vmBtnCodeText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

            // Runs only on a full bind (0x400, set by invalidateAll), so listeners are installed
            // once rather than on every value change.
            this.btnCode.setOnClickListener(mCallback30);
            // Only the inverse listener is passed, with the three other callbacks null, giving
            // btnCode's text a path back to vm.btnCodeText and nothing else.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnCodeandroidTextAttrChanged);
            this.btnLogin.setOnClickListener(mCallback31);
            // editTextChanged links each XEditLayout to its inverse listener; which edits trigger
            // onChange is decided in AccountBindingAdapter.
            com.aldelia.ft.login.binding.AccountBindingAdapter.editTextChanged(this.etPhone, etPhoneeditTextAttrChanged);
            com.aldelia.ft.login.binding.AccountBindingAdapter.editTextChanged(this.mboundView2, mboundView2editTextAttrChanged);
            this.tvProtocol.setOnClickListener(mCallback32);
            com.aldelia.ft.login.binding.AccountBindingAdapter.editTextChanged(this.xetInvite, xetInviteeditTextAttrChanged);
            com.aldelia.ft.login.binding.AccountBindingAdapter.editTextChanged(this.xetPass, xetPasseditTextAttrChanged);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // Runs for flag 0x80, a new vm or a full bind; vmBtnCodeTextGetValue is null when vm
            // or the LiveData is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCode, vmBtnCodeTextGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // The flag comes from safeUnbox, so changeCodeEnable gets false when vm.btnCodeEnable
            // is missing or unset.
            com.aldelia.ft.login.binding.AccountBindingAdapter.changeCodeEnable(this.btnCode, safeUnboxVmBtnCodeEnableGetValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            this.btnLogin.setEnabled(safeUnboxVmBtnCommitEnableGetValue);
            com.aldelia.ft.login.binding.AccountBindingAdapter.changeEnable(this.btnLogin, safeUnboxVmBtnCommitEnableGetValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // Pushes vm.phone into etPhone; a user edit that wrote vm.phone comes back here on the
            // next pass through flag 0x40.
            com.aldelia.ft.login.binding.AccountBindingAdapter.setEditText(this.etPhone, vmPhoneGetValue);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            com.aldelia.ft.login.binding.AccountBindingAdapter.setEditText(this.mboundView2, vmCodeGetValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            com.aldelia.ft.login.binding.AccountBindingAdapter.setEditText(this.xetInvite, vmInviteCodeGetValue);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            com.aldelia.ft.login.binding.AccountBindingAdapter.setEditText(this.xetPass, vmPasswordGetValue);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // changeInputType follows vm.pwdVisible and runs apart from the password text update
            // under 0x8.
            com.aldelia.ft.login.binding.AccountBindingAdapter.changeInputType(this.xetPass, safeUnboxVmPwdVisibleGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 from btnCode
        // calls getCode, 2 from btnLogin calls register, 3 from tvProtocol calls protocol.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.aldelia.ft.login.ui.register.RegisterActivity.RegisterClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, the click has no effect.
                if (clickJavaLangObjectNull) {


                    click.getCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.aldelia.ft.login.ui.register.RegisterActivity.RegisterClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.register();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.aldelia.ft.login.ui.register.RegisterActivity.RegisterClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.protocol();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.btnCodeEnable
        flag 1 (0x2L): vm.inviteCode
        flag 2 (0x4L): vm.pwdVisible
        flag 3 (0x8L): vm.password
        flag 4 (0x10L): vm.code
        flag 5 (0x20L): vm.btnCommitEnable
        flag 6 (0x40L): vm.phone
        flag 7 (0x80L): vm.btnCodeText
        flag 8 (0x100L): vm
        flag 9 (0x200L): click
        flag 10 (0x400L): null
    flag mapping end*/
}
