// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): marker of classes kept from shrinking.
package sdk.core.base.api.keep;

public interface NoProguard {
}
