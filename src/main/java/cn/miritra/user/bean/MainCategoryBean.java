package cn.miritra.user.bean;

import java.io.Serializable;

/** One home category button: its name and icon (drawable resource). */
public class MainCategoryBean implements Serializable {
    public String name;
    public int icon;
}
