package cn.miritra.user.bean;

import java.io.Serializable;

/** One entry of the home list block: a name and a line of description. */
public class MainBean02 implements Serializable {
    public String name;
    public String desc;
}
