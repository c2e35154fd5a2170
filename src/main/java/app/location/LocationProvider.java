package app.location;

import com.dalterex.app.core.libs.map.model.LocationRequestOptions;
import com.dalterex.app.core.libs.maps.modle.VLatlng;

/**
 * 定位数据加载器
 */
public interface LocationProvider {

    /**
     * 设置回调
     */
    void setCallback(LocationListener listener);

    /**
     * 获取上一次的值
     */
    VLatlng getLastLocation();

    /**
     * 停止更新数据
     */
    void stopUpdates();


    /**
     * 连接数据源
     */
    void connect();

    /**
     * 从数据源获取数据
     */
    void requestUpdates(LocationRequestOptions options, LocationListener callback);

    /**
     * 断开数据源
     */
    void disconnect();
}
