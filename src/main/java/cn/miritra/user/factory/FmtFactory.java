/*
 * Holds one shared, package-visible SparseArray mapping int keys to BindFmt values.
 */
package cn.miritra.user.factory;

import android.util.SparseArray;

import cn.miritra.user.activity.BindFmt;

public class FmtFactory {

    static SparseArray<BindFmt> fmts = new SparseArray<>();
}
