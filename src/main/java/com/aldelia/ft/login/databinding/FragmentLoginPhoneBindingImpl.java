/*
 * Binds a phone-login screen's views to a view model and a click handler in both directions.
 * Setters and LiveData change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, re-reads only the LiveData values whose bits
 * are set, re-registers observers on them and pushes the values into the views. Edits in the phone
 * field, the code field and the code button flow back through the three inverse listeners into the
 * matching LiveData. Five click listeners all call _internalCallbackOnClick with an id from 1 to
 * 5, which forwards to the current click handler.
 */
package com.aldelia.ft.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.aldelia.ft.login.BR;
import com.aldelia.ft.login.R;
import com.aldelia.ft.login.binding.AccountBindingAdapter;
import com.aldelia.ft.login.generated.callback.OnClickListener;

/**
 * Acts as its own click dispatcher: each OnClickListener made in the constructor holds this object
 * and a source id.
 */
public class FragmentLoginPhoneBindingImpl extends FragmentLoginPhoneBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // llLine has an id but no bound expression. It goes in slot 8 of the nine-slot array that
        // mapBindings fills, and the constructor passes it to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.llLine, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The code input, taken from slot 4 and two-way bound to vm.code.
     */
    @NonNull
    public final cn.miritra.views.XEditLayout mboundView4;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback11;
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback12;
    @Nullable
    public final View.OnClickListener mCallback10;
    @Nullable
    public final View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    public InverseBindingListener btnCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the code button's current text into vm.btnCodeText. When the view model or that
        // LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.btnCodeText.getValue()
            //         is vm.btnCodeText.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnCode);
            // localize variables for thread safety
            // vm.btnCodeText
            androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnCodeText = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
            // vm.btnCodeText != null
            boolean vmBtnCodeTextJavaLangObjectNull1 = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmBtnCodeText = vm.getBtnCodeText();

                vmBtnCodeTextJavaLangObjectNull1 = (vmBtnCodeText) != (null);
                if (vmBtnCodeTextJavaLangObjectNull1) {




                    // Writing the LiveData notifies its observers. When this binding is registered
                    // at slot 4, that sets bit 0x10 and schedules the button text to be set again.
                    vmBtnCodeText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    public InverseBindingListener etPhoneeditTextAttrChanged = new InverseBindingListener() {
        // Same flow as the code-button listener, but the text comes from etPhone through
        // AccountBindingAdapter.getEditText and lands in vm.phone, which is observed at slot 3
        // with bit 0x8.
        @Override
        public void onChange() {
            // Inverse of vm.phone.getValue()
            //         is vm.phone.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = AccountBindingAdapter.getEditText(etPhone);
            // localize variables for thread safety
            // vm.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phone != null
            boolean vmPhoneJavaLangObjectNull1 = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull1 = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull1) {




                    vmPhone.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    public InverseBindingListener mboundView4editTextAttrChanged = new InverseBindingListener() {
        // Mirrors the phone listener for the code field mboundView4, writing vm.code, which is
        // observed at slot 1 with bit 0x2.
        @Override
        public void onChange() {
            // Inverse of vm.code.getValue()
            //         is vm.code.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = AccountBindingAdapter.getEditText(mboundView4);
            // localize variables for thread safety
            // vm.code
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
            // vm.code != null
            boolean vmCodeJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {




                    vmCode.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Pending-change bits: 0x1 btnCodeEnable, 0x2 code, 0x4 btnCommitEnable, 0x8 phone, 0x10
     * btnCodeText, 0x20 a new view model, 0x40 a new click handler, 0x80 full invalidation.
     * Starting at -1 marks every bit pending until the constructor's invalidateAll replaces it
     * with 0x80. Reads and writes happen under the lock on this object.
     */
    public long mDirtyFlags = -1L;

    public FragmentLoginPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for nine view slots under the root. sIncludes is null, so no included
        // layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentLoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, matching indices 0 through 4 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (cn.miritra.views.XEditLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tags that mapBindings used to locate each bound view.
        this.btnCode.setTag(null);
        this.btnLogin.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (cn.miritra.views.XEditLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAgree.setTag(null);
        this.tvQQ.setTag(null);
        this.tvWx.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 4);
        // Source ids map to views in executeBindings as 1 tvWx, 2 tvQQ, 3 btnCode, 4 tvAgree and 5
        // btnLogin. The field suffixes differ from the ids; for example, mCallback8 carries id 1.
        mCallback8 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 5);
        mCallback10 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 2);
        // Sets only bit 0x80, which selects every block in executeBindings, so the first pass
        // reads all five LiveData values and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 already selects every block that any other
                // bit would.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is pending, including 0x40 from setClick, though no view
            // update depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the vm and click ids; any other id leaves the binding untouched and
     * returns false. A value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.aldelia.ft.login.ui.phone.PhoneViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.aldelia.ft.login.ui.phone.PhoneFragment.PhoneClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.aldelia.ft.login.ui.phone.PhoneViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every LiveData mask, so a new view model makes executeBindings
            // re-read and re-register all five LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.aldelia.ft.login.ui.phone.PhoneFragment.PhoneClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x40 is in none of the masks in executeBindings. The new handler takes effect
            // because _internalCallbackOnClick reads mClick at click time.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Routes a LiveData change to the handler for the observer slot it was registered under in
     * executeBindings: 0 btnCodeEnable, 1 code, 2 btnCommitEnable, 3 phone, 4 btnCodeText. Any
     * other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only a whole-object change id counts. It marks bit 0x1 and returns true so that a rebind is
     * requested. The four handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeVmBtnCodeEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCodeEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnCommitEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnCommitEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnCodeText(androidx.lifecycle.MutableLiveData<java.lang.String> VmBtnCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads the view model values that each dirty bit needs, then
     * writes them to the views, guarding each write with the same mask as its read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnCodeEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnCommitEnable = null;
        java.lang.String vmBtnCodeTextGetValue = null;
        boolean vmBtnCommitEnableGetValueJavaLangBooleanTrue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
        boolean vmBtnCodeEnableGetValueJavaLangBooleanTrue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnCodeText = null;
        java.lang.String vmPhoneGetValue = null;
        java.lang.Boolean vmBtnCodeEnableGetValue = null;
        java.lang.String vmCodeGetValue = null;
        java.lang.Boolean vmBtnCommitEnableGetValue = null;
        // vm
        com.aldelia.ft.login.comm.viewmodel.CodeModel vm = mVm;

        // 0xbf is every bit except 0x40, so a change of click handler alone skips all reads.
        if ((dirtyFlags & 0xbfL) != 0) {
            // Each mask combines the LiveData's own bit with 0x20 and 0x80, so 0xa1 = 0x80 | 0x20
            // | 0x1. For example, a phone edit sets only 0x8, which matches 0xa8 and none of the
            // other four masks.
            if ((dirtyFlags & 0xa1L) != 0) {



                if (vm != null) {
                    // read vm.btnCodeEnable
                    vmBtnCodeEnable = vm.getBtnCodeEnable();
                }
                // Points observer slot 0 at this LiveData, replacing any earlier one. With a null
                // view model it passes null, which leaves the slot empty.
                updateLiveDataRegistration(0, vmBtnCodeEnable);


                // A missing LiveData or a null value leaves the Boolean null, and safeUnbox turns
                // that into false, so changeCodeEnable then receives false.
                if (vmBtnCodeEnable != null) {
                    // read vm.btnCodeEnable.getValue()
                    vmBtnCodeEnableGetValue = vmBtnCodeEnable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.btnCodeEnable.getValue())
                vmBtnCodeEnableGetValueJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnCodeEnableGetValue);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (vm != null) {
                    // read vm.code
                    vmCode = vm.getCode();
                }
                // Slot 1 pairs with case 1 in onFieldChange and bit 0x2. The same index must be
                // used in both places for changes to reach this block.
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
                updateLiveDataRegistration(2, vmBtnCommitEnable);


                // As with btnCodeEnable, an absent value becomes false after safeUnbox.
                if (vmBtnCommitEnable != null) {
                    // read vm.btnCommitEnable.getValue()
                    vmBtnCommitEnableGetValue = vmBtnCommitEnable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.btnCommitEnable.getValue())
                vmBtnCommitEnableGetValueJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnCommitEnableGetValue);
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
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // These bindings depend on no LiveData, so they are attached only when 0x80 is set: at
            // construction or after a later invalidateAll.
            this.btnCode.setOnClickListener(mCallback10);
            // Only the after-change callback is supplied, so each text change on the code button
            // writes back to vm.btnCodeText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnCode, null, null, null, btnCodeandroidTextAttrChanged);
            this.btnLogin.setOnClickListener(mCallback12);
            AccountBindingAdapter.editTextChanged(this.etPhone, etPhoneeditTextAttrChanged);
            AccountBindingAdapter.editTextChanged(this.mboundView4, mboundView4editTextAttrChanged);
            this.tvAgree.setOnClickListener(mCallback11);
            this.tvQQ.setOnClickListener(mCallback9);
            this.tvWx.setOnClickListener(mCallback8);
        }
        // vmBtnCodeTextGetValue stays null when the view model or the LiveData is absent, and that
        // null is passed to setText.
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCode, vmBtnCodeTextGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            AccountBindingAdapter.changeCodeEnable(this.btnCode, vmBtnCodeEnableGetValueJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // Both calls receive the same unboxed flag, so with no value the login button is
            // disabled.
            this.btnLogin.setEnabled(vmBtnCommitEnableGetValueJavaLangBooleanTrue);
            AccountBindingAdapter.changeEnable(this.btnLogin, vmBtnCommitEnableGetValueJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // Pushes vm.phone into etPhone. Together with etPhoneeditTextAttrChanged, this forms
            // the two-way binding for the phone field.
            AccountBindingAdapter.setEditText(this.etPhone, vmPhoneGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            AccountBindingAdapter.setEditText(this.mboundView4, vmCodeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each OnClickListener in the constructor. An id
        // outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull4 = false;
                // click
                com.aldelia.ft.login.ui.phone.PhoneFragment.PhoneClick click1 = mClick;



                // mClick is read when the click happens, so a handler set after the last rebind is
                // still used, and with no handler the click is ignored. Cases 2 to 5 repeat this
                // with qqLogin, getCode, protocol and login.
                clickJavaLangObjectNull4 = (click1) != (null);
                if (clickJavaLangObjectNull4) {


                    click1.wxLogin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull1 = false;
                // click
                com.aldelia.ft.login.ui.phone.PhoneFragment.PhoneClick click2 = mClick;



                clickJavaLangObjectNull1 = (click2) != (null);
                if (clickJavaLangObjectNull1) {


                    click2.qqLogin();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.aldelia.ft.login.ui.phone.PhoneFragment.PhoneClick click3 = mClick;



                clickJavaLangObjectNull = (click3) != (null);
                if (clickJavaLangObjectNull) {


                    click3.getCode();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.aldelia.ft.login.ui.phone.PhoneFragment.PhoneClick click4 = mClick;



                clickJavaLangObjectNull = (click4) != (null);
                if (clickJavaLangObjectNull) {


                    click4.protocol();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.aldelia.ft.login.ui.phone.PhoneFragment.PhoneClick click5 = mClick;



                clickJavaLangObjectNull = (click5) != (null);
                if (clickJavaLangObjectNull) {


                    click5.login();
                }
                break;
            }
        }
    }
}
