/*
 * Sets the screen up through data binding: initContentView inflates the layout, passes its root to
 * setRootView, ties the binding to this activity's lifecycle, gets an activity-scoped ViewModel of
 * type M, then calls onBind, so binding and viewModel are set only from then on.
 */
package com.aldelia.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldelia.base.jetpack.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * MVVM显示界面
 */
abstract class BindActivity<M : ViewModel, T : ViewDataBinding> : AppActivity() {

    lateinit var binding : T

    lateinit var viewModel: M

    override fun initContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        setRootView(binding.root)
        binding.lifecycleOwner = this

        // Index 0 is M, read from the direct superclass, so this cast holds only when the runtime
        // class extends BindActivity directly with concrete type arguments.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

        viewModel = getViewModel(type as Class<M>)

        onBind(binding, viewModel)
    }

    fun <T : ViewModel> getViewModel(clazz: Class<T>) = ViewModelProvider(this).get(clazz)

    /**
     * 获取活动范围ViewModel
     */
    fun <T : ViewModel> getAppViewModel(clazz: Class<T>) = BaseViewModel.getInstance().getViewModel(getAppActivity(), clazz)

    abstract fun onBind(binding: T, viewModel: M)
}
