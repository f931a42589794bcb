/*
 * Result handler pair for a request: success with a message and a typed bean, or failure; both may
 * throw.
 */
package cn.miritra.user.modelJsonRequest;

public interface AjsonResult<T> {
    void netRequestSuccessed(String desc, T bean) throws Exception;

    void netRequestFialed() throws Exception;
}
