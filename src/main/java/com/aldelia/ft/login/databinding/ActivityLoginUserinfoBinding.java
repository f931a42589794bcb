/*
 * Declares the user info layout's exposed view and variables, and the ways to create its binding:
 * each inflate and bind method resolves R.layout.activity_login_userinfo through ViewDataBinding,
 * which yields the subclass that implements setClick and setVm.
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

import cn.miritra.views.XTextLayout;

import com.aldelia.ft.login.R;
import com.aldelia.ft.login.ui.userinfo.UserInfoActivity;
import com.aldelia.ft.login.ui.userinfo.UserInfoViewModel;

public abstract class ActivityLoginUserinfoBinding extends ViewDataBinding {
    @NonNull
    public final XTextLayout xtlAvatar;
    /**
     * The subclass setters store these and schedule a rebind; the getters return them as stored.
     */
    @Bindable
    public UserInfoActivity.UserInfoClick mClick;
    @Bindable
    public UserInfoViewModel mVm;

    /**
     * _localFieldCount is the number of observed fields handed to ViewDataBinding; xtlAvatar is
     * the one view exposed here.
     */
    public ActivityLoginUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , XTextLayout xtlAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.xtlAvatar = xtlAvatar;
    }

    public abstract void setClick(@Nullable UserInfoActivity.UserInfoClick Click);

    @Nullable
    public UserInfoActivity.UserInfoClick getClick() {
        return mClick;
    }

    public abstract void setVm(@Nullable UserInfoViewModel Vm);

    @Nullable
    public UserInfoViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityLoginUserinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil on to the four-argument
        // inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginUserinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginUserinfoBinding>inflateInternal(inflater, R.layout.activity_login_userinfo, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginUserinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view is created unattached and without parent layout
        // params.
        return ViewDataBinding.<ActivityLoginUserinfoBinding>inflateInternal(inflater, R.layout.activity_login_userinfo, null, false, component);
    }

    public static ActivityLoginUserinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginUserinfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for this layout id and binds it to a view already inflated from
        // that layout.
        return (ActivityLoginUserinfoBinding)bind(component, view, R.layout.activity_login_userinfo);
    }
}
