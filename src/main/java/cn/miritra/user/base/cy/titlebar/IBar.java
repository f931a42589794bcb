package cn.miritra.user.base.cy.titlebar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 标题栏帮助类，使用Builder设计模式
 * <p/>
 * 注意点或使用说明:
 * 1. 需要设置额外改动的在{@link ITitleBar#attachParams(View, ViewGroup)}中添加
 * 2. 完整的Builder扩展方法请参考{@link DefTitleBar}
 * <p/>
 */
public interface IBar {

    /**
     * 1. 创建titlebar, 依次调用如下方法
     * 1.1 createTitleBar : 确定titlebar的父布局
     * 1.2 attachParent : 将titlebar的根布局添加到父布局中
     * 1.3 attachParams : titlebar和它的子布局的赋值动作
     */
    void createTitleBar();

    /**
     * 1.将titlebar的根布局添加到父布局中
     */
    void attachParent();

    /**
     * 1.处理titlebar中的子布局
     * 2.titleBar为titlebar的根布局
     */
    void attachParams(View titleBar, ViewGroup parent);
}
