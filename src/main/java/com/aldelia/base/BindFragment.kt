/*
 * Builds the fragment's view through data binding: getRootView inflates the layout without
 * attaching it to container, makes the fragment the lifecycle owner, gets a fragment-scoped
 * ViewModel of type M and calls onBind before returning the root, so binding and viewModel are set
 * only after that call.
 */
package com.aldelia.base

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldelia.base.jetpack.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * MVVM显示界面
 */
abstract class BindFragment<M : ViewModel, T: ViewDataBinding> : AppFragment() {

    lateinit var binding : T

    lateinit var viewModel: M

    override fun getRootView(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false)
        binding.lifecycleOwner = this

        // Index 0 is M, read from the direct superclass, so subclasses must extend BindFragment
        // directly with concrete type arguments.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

        viewModel = getViewModel(type as Class<M>)

        onBind(binding, viewModel)

        return binding.root
    }

    fun <T : ViewModel> getViewModel(clazz: Class<T>) = ViewModelProvider(this).get(clazz)

    /**
     * 获取活动范围ViewModel
     */
    fun <T : ViewModel> getAppViewModel(clazz: Class<T>) = BaseViewModel.getInstance().getViewModel(getAppActivity(), clazz)

    abstract fun onBind(binding: T, viewModel: M)
}
