/*
 * Declares the binding type for the referral-code layout. Its static inflate and bind factories
 * resolve R.layout.activity_login_referral_code through ViewDataBinding and return a binding of
 * this type. The vm and click variables live in bindable fields, read back by the getters and
 * written by the setters that a subclass supplies.
 */
package com.aldelia.ft.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldelia.ft.login.ui.referral.ReferralCodeActivity;
import com.aldelia.ft.login.ui.referral.ReferralCodeViewModel;

public abstract class ActivityLoginReferralCodeBinding extends ViewDataBinding {

    /**
     * Uses the app-wide default DataBindingComponent from DataBindingUtil and passes root and
     * attachToRoot on as given.
     */
    @NonNull
    public static ActivityLoginReferralCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginReferralCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the referral-code layout and returns its binding. attachToRoot
        // decides whether the new view is added to root.
        return ViewDataBinding.<ActivityLoginReferralCodeBinding>inflateInternal(inflater, com.aldelia.ft.login.R.layout.activity_login_referral_code, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginReferralCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return ViewDataBinding.<ActivityLoginReferralCodeBinding>inflateInternal(inflater, com.aldelia.ft.login.R.layout.activity_login_referral_code, null, false, component);
    }
    public static ActivityLoginReferralCodeBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginReferralCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginReferralCodeBinding)bind(component, view, com.aldelia.ft.login.R.layout.activity_login_referral_code);
    }

    /**
     * _localFieldCount sizes the slots for observed LiveData; the implementation passes 2.
     */
    public ActivityLoginReferralCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount
);
    }
    /**
     * The subclass stores the view model in mVm, marks it dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable com.aldelia.ft.login.ui.referral.ReferralCodeViewModel Vm);

    @Nullable
    public com.aldelia.ft.login.ui.referral.ReferralCodeViewModel getVm() {
        return mVm;
    }
    public abstract void setClick(@Nullable com.aldelia.ft.login.ui.referral.ReferralCodeActivity.ReferralCodeClick Click);

    @Nullable
    public com.aldelia.ft.login.ui.referral.ReferralCodeActivity.ReferralCodeClick getClick() {
        return mClick;
    }
    // variable values
    @Bindable
    @Nullable
    public ReferralCodeActivity.ReferralCodeClick mClick;
    /**
     * Written by the subclass setters and read by its executeBindings and click handling.
     */
    @Bindable
    @Nullable
    public ReferralCodeViewModel mVm;

}
