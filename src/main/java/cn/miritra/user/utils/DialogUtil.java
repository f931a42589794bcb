/*
 * Factory for the loading dialog and for the AlertDialog builder that DialogHelper chains to
 * configure its dialogs.
 */
package cn.miritra.user.utils;

import android.app.Activity;

import cn.miritra.user.view.dialog.LoadingDialog;

import com.dialog.AlertDialog;

public class DialogUtil {


	/**
	 * 获取加载中对话框
	 *
	 * @return
	 */
	public static LoadingDialog getDialog(Activity act) {

		return new LoadingDialog(act);
	}

	/**
	 * 创建 AlertDialog 构建器
	 */
	public static AlertDialog.Builder build(Activity act) {

		return new AlertDialog.Builder(act);
	}

}
