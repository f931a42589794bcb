/*
 * Keeps the find-password screen's views and its view model in step in both directions. Changes
 * from observed LiveData, from the two variable setters and from a full refresh each set a bit in
 * mDirtyFlags. executeBindings later copies and clears those bits and updates only the views whose
 * bits are set. Text typed into the phone, code and password fields, or set on the code button, is
 * pushed back into the matching LiveData by the four inverse listeners, which the first full pass
 * attaches. Clicks on the code and login buttons come back through OnClickListener objects with
 * ids 1 and 2 and go to whatever click handler is set at that moment.
 */
package com.aldelia.ft.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldelia.ft.login.BR;
import com.aldelia.ft.login.binding.AccountBindingAdapter;

/**
 * Implements the generated Listener so that the OnClickListener objects built in the constructor
 * can call back into _internalCallbackOnClick with their own ids.
 */
public class ActivityLoginFindPassBindingImpl extends ActivityLoginFindPassBinding implements com.aldelia.ft.login.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because this layout has no included layouts and no views found only by
     * id; they are handed to mapBindings unchanged.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * The XEditLayout at binding index 2, whose text is bound both ways to vm's code LiveData
     * through AccountBindingAdapter.
     */
    @NonNull
    public final cn.miritra.views.XEditLayout mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    /**
     * mCallback15 carries id 1 and is set on btnCode; mCallback16 carries id 2 and is set on
     * btnLogin. Both are created once in the constructor and reused on every pass.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener btnCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when btnCode's text changes, through the watcher attached on the full pass. It
        // reads the current text and stores it in vm's btnCodeText, and does nothing when mVm or
        // that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.getBtnCodeText()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnCode);
            // localize variables for thread safety
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getBtnCodeText()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnCodeText = null;
            // vm.getBtnCodeText() != null
            boolean vmBtnCodeTextJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBtnCodeText = vm.getBtnCodeText();

                vmBtnCodeTextJavaLangObjectNull = (vmBtnCodeText) != (null);
                if (vmBtnCodeTextJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread and notifies observers. If
                    // this binding is observing the LiveData, that sets bit 0x40 and schedules a
                    // pass that writes the text back to btnCode.
                    vmBtnCodeText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes etPhone's text into vm's phone LiveData when AccountBindingAdapter reports an edit;
     * wired up by editTextChanged on the full pass.
     */
    public androidx.databinding.InverseBindingListener etPhoneeditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getPhone()
            java.lang.String callbackArg_0 = AccountBindingAdapter.getEditText(etPhone);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getPhone()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
            // vm.getPhone() != null
            boolean vmPhoneJavaLangObjectNull = false;


            // With no view model set, the edit is dropped rather than stored anywhere; the same
            // holds when getPhone returns null.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull) {




                    vmPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the code field's text (mboundView2) into vm's code LiveData; skipped when mVm or
     * getCode() is null.
     */
    public androidx.databinding.InverseBindingListener mboundView2editTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getCode()
            java.lang.String callbackArg_0 = AccountBindingAdapter.getEditText(mboundView2);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
            // vm.getCode() != null
            boolean vmCodeJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {




                    // Storing the code notifies this binding through bit 0x8, which leads to a
                    // pass that calls setEditText on the same view with the value just stored.
                    vmCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes xetPass's text into vm's password LiveData. Like the other inverse listeners, it only
     * writes when both the view model and the LiveData exist.
     */
    public androidx.databinding.InverseBindingListener xetPasseditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getPassword()
            java.lang.String callbackArg_0 = AccountBindingAdapter.getEditText(xetPass);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.ui.findpass.FindPassViewModel vm = mVm;
            // vm.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm.getPassword() != null
            boolean vmPasswordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Number of observed local fields.
    private static final int INVALIDATE_ESTIMATED_SMALL_DIRTY_COUNT = 7;
    // registered fields
    private static final int VM_BTNCODEENABLE = 0;
    /**
     * Each local field id n here (VM_BTNCODEENABLE is 0) is passed to updateLiveDataRegistration
     * and later back to onFieldChange, and owns dirty bit 1 << n. For example, VM_PWDVISIBLE (1)
     * owns 0x2 and VM_BTNCODETEXT (6) owns 0x40.
     */
    private static final int VM_PWDVISIBLE = 1;
    private static final int VM_PASSWORD = 2;
    private static final int VM_CODE = 3;
    private static final int VM_BTNCOMMITENABLE = 4;
    private static final int VM_PHONE = 5;
    private static final int VM_BTNCODETEXT = 6;
    /**
     * Bit layout: 0x1 to 0x40 are the seven LiveData, 0x80 is vm, 0x100 is click and 0x200 is a
     * full rebind. Reads and writes are guarded by synchronized(this). The starting value of -1 is
     * replaced by 0x200 in the constructor before any pass runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns the 6 bound views in an array indexed by their
     * place in the layout; construction then continues in the array constructor.
     */
    public ActivityLoginFindPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The array order is fixed by the layout: 0 is the root FrameLayout, 1 is etPhone, 2 is the
     * code field, 3 is btnCode, 4 is xetPass and 5 is btnLogin. The superclass takes indexes 3, 5,
     * 1 and 4 in that order.
     */
    public ActivityLoginFindPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, INVALIDATE_ESTIMATED_SMALL_DIRTY_COUNT
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (cn.miritra.views.XEditLayout) bindings[1]
            , (cn.miritra.views.XEditLayout) bindings[4]
            );
        // setTag(null) clears the marker tags that mapBindings used to find each bound view.
        this.btnCode.setTag(null);
        this.btnLogin.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (cn.miritra.views.XEditLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.xetPass.setTag(null);
        // Ties this binding to its root view so that it can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        mCallback16 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass. Both callbacks already exist at this point, because that pass
        // is the one that attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing them in, since 0x200 alone is enough:
                // every mask tested in executeBindings includes 0x200, so every read and every
                // view update runs.
                mDirtyFlags = 0x200L;
        }
        // Only schedules executeBindings; the views change when the scheduled pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x100 from setClick, even though
            // executeBindings has no branch that uses it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its BR id. Returns true only for vm and click; any other id leaves
        // the binding untouched and returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.aldelia.ft.login.ui.findpass.FindPassViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.aldelia.ft.login.ui.findpass.FindPassActivity.FindPassClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldelia.ft.login.ui.findpass.FindPassViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x80 is part of every value mask in executeBindings, so a new view model makes the
            // next pass re-read all seven LiveData and move each observation to the new instances.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setClick(@Nullable com.aldelia.ft.login.ui.findpass.FindPassActivity.FindPassClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No branch of executeBindings tests 0x100. The click handler is read from mClick at
            // click time, so a new handler takes effect even before a pass runs.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a LiveData change by local field id and casts the object to the type
        // registered for that id. Unknown ids return false, so nothing is marked dirty.
        switch (localFieldId) {
            case VM_BTNCODEENABLE :
                return onChangeVmBtnCodeEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case VM_PWDVISIBLE :
                return onChangeVmPwdVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case VM_PASSWORD :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case VM_CODE :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case VM_BTNCOMMITENABLE :
                return onChangeVmBtnCommitEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case VM_PHONE :
                return onChangeVmPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case VM_BTNCODETEXT :
                return onChangeVmBtnCodeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBtnCodeEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCodeEnable, int fieldId) {
        // Only a BR._all notice, meaning the LiveData value changed, marks bit 0x1. Returning true
        // tells the caller that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPwdVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPwdVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 selects only the 0x284 branches, which re-read the password and call
                    // setEditText on xetPass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnCommitEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCommitEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnCodeText(androidx.lifecycle.MutableLiveData<java.lang.String> VmBtnCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 drives both the read of btnCodeText and the setText on btnCode,
                    // since the two branches share the mask 0x2c0.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every getter below goes through this single read of mVm. When it is null, the LiveData
        // locals stay null and the values keep their defaults: null for strings, false for
        // booleans.
        com.aldelia.ft.login.ui.findpass.FindPassViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnCodeEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnCodeText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnCommitEnable = null;
        boolean vmBtnCodeEnableUnboxVmBtnCodeEnableJavaLangBooleanNull = false;
        java.lang.String vmBtnCodeTextJavaLangObjectNullGetValue = null;
        java.lang.String vmPhoneJavaLangObjectNullGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPwdVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        boolean vmBtnCommitEnableUnboxVmBtnCommitEnableJavaLangBooleanNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        java.lang.String vmPasswordJavaLangObjectNullGetValue = null;
        java.lang.String vmCodeJavaLangObjectNullGetValue = null;
        java.lang.Boolean vmPwdVisibleJavaLangObjectNullGetValue = null;
        java.lang.Boolean vmBtnCodeEnableJavaLangObjectNullGetValue = null;
        boolean vmPwdVisibleUnboxVmPwdVisibleJavaLangBooleanNull = false;
        java.lang.Boolean vmBtnCommitEnableJavaLangObjectNullGetValue = null;

        // 0x2ff covers every bit except click (0x100), so a pass caused only by setClick skips all
        // reads.
        if ((dirtyFlags & 0x2ffL) != 0) {



                // For example, with dirtyFlags of 0x1 (only btnCodeEnable changed), this is the
                // only read branch taken, and later only the changeCodeEnable update runs. With
                // 0x200 or 0x80 every branch runs.
                if ((dirtyFlags & 0x281L) != 0) {
                        if (vm != null) {
                            // read vm.btnCodeEnable
                            vmBtnCodeEnable = vm.getBtnCodeEnable();
                        }
                        // When the value passed is null (no view model), any earlier observation
                        // in this slot is dropped. A different LiveData replaces the old one, so
                        // swapping the view model moves observation to the new object.
                        updateLiveDataRegistration(VM_BTNCODEENABLE, vmBtnCodeEnable);


                        if (vmBtnCodeEnable != null) {
                            // read vm.btnCodeEnable.getValue()
                            vmBtnCodeEnableJavaLangObjectNullGetValue = vmBtnCodeEnable.getValue();
                        }

                        // safeUnbox is called only for a non-null value, so a missing LiveData or
                        // a null value reaches changeCodeEnable as false.
                        if (vmBtnCodeEnableJavaLangObjectNullGetValue != null) {
                            // read vm.btnCodeEnable.getValue().booleanValue()
                            vmBtnCodeEnableUnboxVmBtnCodeEnableJavaLangBooleanNull = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnCodeEnableJavaLangObjectNullGetValue);
                        }
                }
                if ((dirtyFlags & 0x282L) != 0) {
                        if (vm != null) {
                            // read vm.pwdVisible
                            vmPwdVisible = vm.getPwdVisible();
                        }
                        updateLiveDataRegistration(VM_PWDVISIBLE, vmPwdVisible);


                        if (vmPwdVisible != null) {
                            // read vm.pwdVisible.getValue()
                            vmPwdVisibleJavaLangObjectNullGetValue = vmPwdVisible.getValue();
                        }

                        // A null pwdVisible value leaves the flag false, and that false is what
                        // changeInputType receives.
                        if (vmPwdVisibleJavaLangObjectNullGetValue != null) {
                            // read vm.pwdVisible.getValue().booleanValue()
                            vmPwdVisibleUnboxVmPwdVisibleJavaLangBooleanNull = androidx.databinding.ViewDataBinding.safeUnbox(vmPwdVisibleJavaLangObjectNullGetValue);
                        }
                }
                if ((dirtyFlags & 0x284L) != 0) {
                        if (vm != null) {
                            // read vm.password
                            vmPassword = vm.getPassword();
                        }
                        updateLiveDataRegistration(VM_PASSWORD, vmPassword);


                        // A null password LiveData leaves the text null, and setEditText on
                        // xetPass then receives null.
                        if (vmPassword != null) {
                            // read vm.password.getValue()
                            vmPasswordJavaLangObjectNullGetValue = vmPassword.getValue();
                        }
                }
                if ((dirtyFlags & 0x288L) != 0) {
                        if (vm != null) {
                            // read vm.code
                            vmCode = vm.getCode();
                        }
                        updateLiveDataRegistration(VM_CODE, vmCode);


                        if (vmCode != null) {
                            // read vm.code.getValue()
                            vmCodeJavaLangObjectNullGetValue = vmCode.getValue();
                        }
                }
                if ((dirtyFlags & 0x290L) != 0) {
                        if (vm != null) {
                            // read vm.btnCommitEnable
                            vmBtnCommitEnable = vm.getBtnCommitEnable();
                        }
                        updateLiveDataRegistration(VM_BTNCOMMITENABLE, vmBtnCommitEnable);


                        if (vmBtnCommitEnable != null) {
                            // read vm.btnCommitEnable.getValue()
                            vmBtnCommitEnableJavaLangObjectNullGetValue = vmBtnCommitEnable.getValue();
                        }

                        if (vmBtnCommitEnableJavaLangObjectNullGetValue != null) {
                            // read vm.btnCommitEnable.getValue().booleanValue()
                            vmBtnCommitEnableUnboxVmBtnCommitEnableJavaLangBooleanNull = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnCommitEnableJavaLangObjectNullGetValue);
                        }
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                        if (vm != null) {
                            // read vm.phone
                            vmPhone = vm.getPhone();
                        }
                        updateLiveDataRegistration(VM_PHONE, vmPhone);


                        if (vmPhone != null) {
                            // read vm.phone.getValue()
                            vmPhoneJavaLangObjectNullGetValue = vmPhone.getValue();
                        }
                }
                if ((dirtyFlags & 0x2c0L) != 0) {
                        if (vm != null) {
                            // read vm.btnCodeText
                            vmBtnCodeText = vm.getBtnCodeText();
                        }
                        updateLiveDataRegistration(VM_BTNCODETEXT, vmBtnCodeText);


                        if (vmBtnCodeText != null) {
                            // read vm.btnCodeText.getValue()
                            vmBtnCodeTextJavaLangObjectNullGetValue = vmBtnCodeText.getValue();
                        }
                }
        }
        // Listeners and watchers are attached only on a full pass (0x200). A later setVm sets only
        // 0x80 and does not reattach them; the inverse listeners read mVm when they fire.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnCode.setOnClickListener(mCallback15);
            // Only the InverseBindingListener is given, with no before, on or after callbacks, so
            // each text change on btnCode runs btnCodeandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnCodeandroidTextAttrChanged);
            this.btnLogin.setOnClickListener(mCallback16);
            AccountBindingAdapter.editTextChanged(this.etPhone, etPhoneeditTextAttrChanged);
            AccountBindingAdapter.editTextChanged(this.mboundView2, mboundView2editTextAttrChanged);
            AccountBindingAdapter.editTextChanged(this.xetPass, xetPasseditTextAttrChanged);
        }
        // Each update below uses the same mask as the read branch that produced its value, so a
        // value is written only on a pass that has just read it.
        if ((dirtyFlags & 0x2c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCode, vmBtnCodeTextJavaLangObjectNullGetValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            AccountBindingAdapter.changeCodeEnable(this.btnCode, vmBtnCodeEnableUnboxVmBtnCodeEnableJavaLangBooleanNull);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            // The same boolean is applied twice: first through setEnabled and then through the
            // changeEnable adapter.
            this.btnLogin.setEnabled(vmBtnCommitEnableUnboxVmBtnCommitEnableJavaLangBooleanNull);
            AccountBindingAdapter.changeEnable(this.btnLogin, vmBtnCommitEnableUnboxVmBtnCommitEnableJavaLangBooleanNull);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            AccountBindingAdapter.setEditText(this.etPhone, vmPhoneJavaLangObjectNullGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            AccountBindingAdapter.setEditText(this.mboundView2, vmCodeJavaLangObjectNullGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            AccountBindingAdapter.setEditText(this.xetPass, vmPasswordJavaLangObjectNullGetValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // pwdVisible decides the input type of the password field; with no view model or a
            // null value it is false.
            AccountBindingAdapter.changeInputType(this.xetPass, vmPwdVisibleUnboxVmPwdVisibleJavaLangBooleanNull);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.aldelia.ft.login.ui.findpass.FindPassActivity.FindPassClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is the id given to each OnClickListener: 1 is mCallback15 on btnCode and calls
        // getCode(), 2 is mCallback16 on btnLogin and calls find(). Any other id does nothing, and
        // a null mClick turns every click into a no-op.
        switch(sourceId) {
            case 1: {

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.getCode();
                }
                break;
            }
            case 2: {

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.find();
                }
                break;
            }
        }
    }
}
