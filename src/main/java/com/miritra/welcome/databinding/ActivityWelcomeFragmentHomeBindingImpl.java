/*
 * Implements the home binding: views are found once into an indexed array, and changes are tracked
 * as bits in mDirtyFlags for vm.city, vm, click and a one-time setup flag. Setters and LiveData
 * callbacks only set bits and request a rebind; executeBindings later copies and clears the bits
 * under a lock, then pushes vm.city into tvCity and installs the click listeners. Typing in tvCity
 * flows back into vm.city through an inverse listener, making the city text two-way. Taps on
 * tvCity, tvScan and tvLeft arrive through numbered callbacks and become chooseCity, openScan or
 * openCar on the click handler when one is set.
 */
package com.miritra.welcome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.miritra.welcome.BR;
import com.miritra.welcome.R;
import com.miritra.welcome.generated.callback.OnClickListener;

public class ActivityWelcomeFragmentHomeBindingImpl extends ActivityWelcomeFragmentHomeBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions are found by id and placed in these array slots 4 to 7; slots
        // 0 to 3 hold the root and the three views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.flTitle, 6);
        sViewsWithIds.put(R.id.tv_right, 7);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener tvCityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvCity);
            // localize variables for thread safety
            // vm
            com.miritra.welcome.ui.home.HomeViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.city
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCity = null;
            // vm.city != null
            boolean vmCityJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCity = vm.getCity();

                vmCityJavaLangObjectNull = (vmCity) != (null);
                if (vmCityJavaLangObjectNull) {




                    // The new value comes back through the slot-0 observation as dirty bit 0x1,
                    // which schedules tvCity's text to be set from vm.city again.
                    vmCity.setValue(((String) (textString)));
                }
            }
        }
    };

    public ActivityWelcomeFragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, indices 0 to 7, matching the highest index used in sViewsWithIds
        // and the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityWelcomeFragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, slot 0, used for the vm.city LiveData in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.miritra.refresh.AppRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags these views carried when mapBindings located them.
        this.mboundView0.setTag(null);
        this.tvCity.setTag(null);
        this.tvLeft.setTag(null);
        this.tvScan.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        // Sets the setup bit 0x8 so the first executeBindings installs the listeners and reads the
        // city.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so only 0x8 is set; that still covers the city work because
                // 0x8 is part of the 0xb mask, for example 0x8 & 0xb = 0x8.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false so the caller can tell the variable does not exist in this
        // layout.
        if (BR.vm == variableId) {
            setVm((com.miritra.welcome.ui.home.HomeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.miritra.welcome.ui.home.HomeFragment.HomeClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.miritra.welcome.ui.home.HomeViewModel Vm) {
        // The field is written before the dirty bit, so a rebind started by this call reads the
        // new view model.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes executeBindings read vm.city from the new model and move the slot-0
            // observation to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.miritra.welcome.ui.home.HomeFragment.HomeClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No step in executeBindings tests 0x4; the handler is read from mClick at the moment
            // of each tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the city LiveData; other slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCity(androidx.lifecycle.MutableLiveData<java.lang.String> VmCity, int fieldId) {
        // Only BR._all marks the city dirty; any other field id returns false and leaves the flags
        // as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression values
        androidx.lifecycle.LiveData<java.lang.String> vmCity = null;
        java.lang.String vmCityGetValue1 = null;
        // vm
        com.miritra.welcome.ui.home.HomeViewModel vm = mVm;

        // 0xb combines 0x1 city value, 0x2 view model and 0x8 setup; after setVm the flags hold
        // 0x2, and 0x2 & 0xb is nonzero, so the city is re-read.
        if ((dirtyFlags & 0xbL) != 0) {
            // read vm.city
            if (vm != null) {
                vmCity = vm.getCity();
            }
            // When vm is null, vmCity stays null and the registration in slot 0 is cleared, so an
            // old model's city no longer triggers rebinds.
            updateLiveDataRegistration(0, vmCity);


            if ((dirtyFlags & 0xbL) != 0) {
                // read vm.city.getValue()
                vmCityGetValue1 = (vmCity != null) ? vmCity.getValue() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Guarded by the setup bit alone, so listeners and the text watcher are installed only
            // after invalidateAll, not on each data change.
            this.tvCity.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCityandroidTextAttrChanged);
            this.tvLeft.setOnClickListener(mCallback7);
            this.tvScan.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The value is null when vm or its city is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, vmCityGetValue1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.miritra.welcome.ui.home.HomeFragment.HomeClick click = mClick;



        // mClick is copied to a local first, so one tap uses a single handler even if setClick
        // runs meanwhile; with no handler the tap does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.chooseCity();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.openScan();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.openCar();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.city
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
