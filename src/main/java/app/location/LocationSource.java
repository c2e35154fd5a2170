/*
 * Contract for a source that reports location updates to one listener and can be deactivated.
 */
package app.location;

/**
 * 接收Android平台新的更新位置信息
 */
public interface LocationSource {
    void setListener(LocationListener listener);

    void deactivate();
}
