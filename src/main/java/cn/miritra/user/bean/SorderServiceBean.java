/*
 * Serializable service selection made of a name, parent name, id and spec, all strings.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class SorderServiceBean implements Serializable {
    public String serviceName;
    public String parentName;
    public String serviceId; // Id
    public String serviceSpec; // 服务规格
}
