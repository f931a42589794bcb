/*
 * Keeps remembered login accounts in a JSON file stored under a fixed name through CTFileUtils.
 * The file is read back into a PassNameMapBean whose hashMap is keyed by username. getStrings
 * lists the saved usernames. setPassNameMapBean reads the current bean, puts one username and
 * password entry into it and writes the whole bean back. If reading or parsing throws, callers get
 * a new PassNameMapBean instead of an exception.
 */
package cn.miritra.user.activity.login.utils;

import android.content.Context;

import cn.miritra.user.bean.PassNameMapBean;

import com.utils.CTFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoginUtils {
    /**
     * 获取保存密码的账号
     */
    public static String[] getStrings(Context context) {
        List<String> list = new ArrayList<String>();
        PassNameMapBean bean = getPassNameMapBean(context);
        if (bean != null) {
            HashMap<String, PassNameMapBean.PassNameBean> map = bean.hashMap;
            if (map != null) {
                Set<Map.Entry<String, PassNameMapBean.PassNameBean>> set = map.entrySet();
                for (Map.Entry<String, PassNameMapBean.PassNameBean> entry : set) {
                    // 获取键
                    String username = entry.getKey();
                    list.add(username);
                }
            }
        }
        // Names come out in HashMap iteration order, not in the order they were saved; with no
        // file or an empty map this is an empty array.
        return list.toArray(new String[]{});
    }

    public static PassNameMapBean getPassNameMapBean(Context context) {
        String password_name = "CTFileUtilspasswordandname";
        try {
            // Same file name as the writer uses in setPassNameMapBean, so both methods share one
            // stored map.
            String content = CTFileUtils.getFileContent(context, password_name);
            return CTFileUtils.json2Bean(content, PassNameMapBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading or parsing threw; the stack trace is printed and an empty bean
        // is returned rather than null.
        return new PassNameMapBean();
    }

    /**
     * 缓存账号密码
     */
    public static void setPassNameMapBean(boolean isCache, Context context, String uname, String passworld) {
        // When isCache is false nothing is read or written, so an earlier saved password for this
        // user stays in place.
        if (!isCache) {
            return;
        }
        String password_name = "CTFileUtilspasswordandname";
        try {
            PassNameMapBean mMapBean = getPassNameMapBean(context);
            if (mMapBean != null) {
                if (mMapBean.hashMap == null) {
                    mMapBean.hashMap = new HashMap<String, PassNameMapBean.PassNameBean>();
                }
                // 达到15个时清空
                if (mMapBean.hashMap.size() >= 15) {
                    mMapBean.hashMap.clear();
                }
                mMapBean.hashMap.remove(uname);
                // The entry is keyed by uname, so saving an existing username replaces its old
                // password.
                mMapBean.hashMap.put(uname, new PassNameMapBean.PassNameBean(uname, passworld));
                String content = CTFileUtils.getRequestObjectCT(mMapBean);
                CTFileUtils.setFileContent(context, password_name, content);
            } else {
                mMapBean = new PassNameMapBean();
                mMapBean.hashMap.remove(uname);
                mMapBean.hashMap.put(uname, new PassNameMapBean.PassNameBean(uname, passworld));
                String content = CTFileUtils.getRequestObjectCT(mMapBean);
                CTFileUtils.setFileContent(context, password_name, content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
