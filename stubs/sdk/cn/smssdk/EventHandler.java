// Stand-in for the SMSSDK, which no registry serves: receives SMS events.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
