/*
 * Base for responses that carry an RHead; subclasses add their own data field.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class BaseData implements Serializable {
    public RHead head;

}
