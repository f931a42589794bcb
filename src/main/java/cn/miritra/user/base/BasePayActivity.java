/*
 * Abstract TitleActivity base whose subclasses must implement both IPayView and IWXAPIEventHandler
 * callbacks.
 */
package cn.miritra.user.base;

import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.presenter.IPayView;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class BasePayActivity extends TitleActivity implements IPayView, IWXAPIEventHandler {
}
