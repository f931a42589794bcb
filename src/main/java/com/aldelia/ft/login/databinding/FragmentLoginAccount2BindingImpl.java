/*
 * Keeps the account login layout in step with an AccountViewModel and routes taps to an
 * AccountFragment.AccountClick. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * view-model values whose bits are set, re-subscribes to their LiveData and writes them into the
 * views through AccountBindingAdapter. Text typed into the phone and password fields flows back
 * through two inverse listeners into the view model's LiveData. Five click listeners, each
 * carrying a source id, funnel taps into _internalCallbackOnClick, which reads mClick at tap time.
 */
package com.aldelia.ft.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldelia.ft.login.BR;
import com.aldelia.ft.login.R;
import com.aldelia.ft.login.binding.AccountBindingAdapter;

/**
 * Implementing Listener lets every click listener built below call back into this object's
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentLoginAccount2BindingImpl extends FragmentLoginAccount2Binding implements com.aldelia.ft.login.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // llLine has no binding expression, so it is found by id and placed in slot 8 of the array
        // that mapBindings fills; slots 0 to 7 come from the layout's binding tags.
        sViewsWithIds.put(R.id.llLine, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The phone input has no id of its own, so it is reached only through slot 3 of the bindings
     * array.
     */
    @NonNull
    public final cn.miritra.views.XEditLayout mboundView3;
    /**
     * Each listener is created once in the constructor and attached only on a full refresh; its
     * source id decides which AccountClick method runs.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback27;
    @Nullable
    public final android.view.View.OnClickListener mCallback25;
    @Nullable
    public final android.view.View.OnClickListener mCallback29;
    @Nullable
    public final android.view.View.OnClickListener mCallback28;
    @Nullable
    public final android.view.View.OnClickListener mCallback26;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener mboundView3editTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of AccountBindingAdapter.getEditText(mboundView3)
            //         is AccountBindingAdapter.setEditText(mboundView3, (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = AccountBindingAdapter.getEditText(mboundView3);
            // localize variables for thread safety
            // viewModel
            com.aldelia.ft.login.ui.account.AccountViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read once into a local so a concurrent setViewModel cannot swap it
            // between the null check and its use; with no view model, or with a null phone
            // LiveData, the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the phone listener, but it reads xetPass and writes into
     * viewModel.password under the same null checks.
     */
    public androidx.databinding.InverseBindingListener xetPasseditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of AccountBindingAdapter.getEditText(xetPass)
            //         is AccountBindingAdapter.setEditText(xetPass, (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = AccountBindingAdapter.getEditText(xetPass);
            // localize variables for thread safety
            // viewModel
            com.aldelia.ft.login.ui.account.AccountViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirtyFlags
    public long mDirtyFlags = -1L;

    public FragmentLoginAccount2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are mapped: indices 0 to 7 hold tagged views and index 8 holds llLine.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentLoginAccount2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots this binding observes, matching ids 0 to 3 in
        // onFieldChange: pwdVisible, phone, btnEnable and password.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (cn.miritra.views.XEditLayout) bindings[4]
            );
        // Clearing the tags used for mapping keeps them from being read as binding tags again;
        // setRootTag then marks the root as belonging to this binding.
        this.btnLogin.setTag(null);
        this.mTvForgetPwd.setTag(null);
        this.mTvPhoneRegister.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (cn.miritra.views.XEditLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvQQ.setTag(null);
        this.tvWx.setTag(null);
        this.xetPass.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 3);
        mCallback25 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 5);
        mCallback28 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.aldelia.ft.login.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings pass reads every value and
        // attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough: each mask tested in
                // executeBindings includes 0x40, so every branch runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x10 from setClick, even though no branch of
            // executeBindings acts on that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a variable id this layout does not declare; a value of the wrong type
     * makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.aldelia.ft.login.ui.account.AccountFragment.AccountClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aldelia.ft.login.ui.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.aldelia.ft.login.ui.account.AccountFragment.AccountClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x10 appears in none of executeBindings' masks, because the click handler needs
            // no view update: each click callback reads mClick when tapped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.aldelia.ft.login.ui.account.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every value mask (0x61, 0x62, 0x64, 0x68). A new view model
            // therefore makes the next pass re-read and re-subscribe all four LiveData fields,
            // without re-attaching the listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwdVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBtnEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPwdVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPwdVisible, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; returning true tells the base class
        // that the field changed, so a rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBtnEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets under the lock, so a change arriving during this pass sets fresh
        // bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPwdVisible = null;
        java.lang.String javaLangStringViewModelPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBtnEnable = null;
        com.aldelia.ft.login.ui.account.AccountViewModel viewModel = mViewModel;
        boolean viewModelPwdVisibleGetValue = false;
        boolean viewModelBtnEnableGetValue = false;

        // 0x6f is the union of the four value masks below, so all view-model reads are skipped
        // when only 0x10 is set.
        if ((dirtyFlags & 0x6fL) != 0) {


                // Example: if only pwdVisible changed, dirtyFlags is 0x1, so only this branch and
                // the changeInputType call at the end run.
                if ((dirtyFlags & 0x61L) != 0) {



                            if (viewModel != null) {
                                // read viewModel.pwdVisible
                                viewModelPwdVisible = viewModel.getPwdVisible();
                            }
                            // Runs even when viewModel is null; registering null clears slot 0 and
                            // drops the observer on the old LiveData.
                            updateLiveDataRegistration(0, viewModelPwdVisible);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pwdVisible.getValue())
                        viewModelPwdVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPwdVisible != null ? viewModelPwdVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x62L) != 0) {



                            if (viewModel != null) {
                                // read viewModel.phone
                                viewModelPhone = viewModel.getPhone();
                            }
                            updateLiveDataRegistration(1, viewModelPhone);

                    // A missing LiveData or an unset value leaves viewModelPhoneGetValue null, and
                    // that null is passed unchanged to setEditText.
                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {



                            if (viewModel != null) {
                                // read viewModel.btnEnable
                                viewModelBtnEnable = viewModel.getBtnEnable();
                            }
                            // safeUnbox below turns a null LiveData or a null value into false,
                            // which leaves the login button disabled.
                            updateLiveDataRegistration(2, viewModelBtnEnable);


                                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnEnable.getValue())
                                    viewModelBtnEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnEnable != null ? viewModelBtnEnable.getValue() : null);
                    }
                if ((dirtyFlags & 0x68L) != 0) {



                            if (viewModel != null) {
                                // read viewModel.password
                                viewModelPassword = viewModel.getPassword();
                            }
                            updateLiveDataRegistration(3, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        javaLangStringViewModelPasswordGetValue = viewModelPassword.getValue();
                    }
                }
        }
        // The enabled state is applied twice, once directly with setEnabled and once more through
        // changeEnable.
        if ((dirtyFlags & 0x64L) != 0) {

            this.btnLogin.setEnabled(viewModelBtnEnableGetValue);
            com.aldelia.ft.login.binding.AccountBindingAdapter.changeEnable(this.btnLogin, viewModelBtnEnableGetValue);
        }
        // Runs only on a full refresh from invalidateAll; later passes leave the click listeners
        // and the text-change hooks in place.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnLogin.setOnClickListener(mCallback27);
            this.mTvForgetPwd.setOnClickListener(mCallback28);
            this.mTvPhoneRegister.setOnClickListener(mCallback29);
            com.aldelia.ft.login.binding.AccountBindingAdapter.editTextChanged(this.mboundView3, mboundView3editTextAttrChanged);
            // tvQQ gets source id 2 and tvWx gets source id 1, matching cases 2 and 1 in
            // _internalCallbackOnClick.
            this.tvQQ.setOnClickListener(mCallback26);
            this.tvWx.setOnClickListener(mCallback25);
            com.aldelia.ft.login.binding.AccountBindingAdapter.editTextChanged(this.xetPass, xetPasseditTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.aldelia.ft.login.binding.AccountBindingAdapter.setEditText(this.mboundView3, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.aldelia.ft.login.binding.AccountBindingAdapter.setEditText(this.xetPass, javaLangStringViewModelPasswordGetValue);
        }
        // The pwdVisible flag passed here is false whenever the LiveData or its value is missing,
        // since safeUnbox produced it.
        if ((dirtyFlags & 0x61L) != 0) {

            com.aldelia.ft.login.binding.AccountBindingAdapter.changeInputType(this.xetPass, viewModelPwdVisibleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener built in the constructor. Id 1 from tvWx calls wxLogin,
        // 2 from tvQQ calls qqLogin, 3 from btnLogin calls login, 4 from mTvForgetPwd calls
        // forgotPass, and 5 from mTvPhoneRegister calls inviteRegister. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.aldelia.ft.login.ui.account.AccountFragment.AccountClick click = mClick;


                // click != null
                boolean clickJavaLangObjectNull = false;



                // If no click handler has been set, the tap is ignored; every case repeats this
                // null guard on its own local copy of mClick.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.wxLogin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.aldelia.ft.login.ui.account.AccountFragment.AccountClick click = mClick;


                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.qqLogin();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.aldelia.ft.login.ui.account.AccountFragment.AccountClick click = mClick;


                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.login();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.aldelia.ft.login.ui.account.AccountFragment.AccountClick click = mClick;


                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.forgotPass();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.aldelia.ft.login.ui.account.AccountFragment.AccountClick click = mClick;


                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.inviteRegister();
                }
                break;
            }
        }
    }
}
