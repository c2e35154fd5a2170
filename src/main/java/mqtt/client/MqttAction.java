/*
 * Handle returned by client operations, through which callers set a wait timeout, read the
 * per-request reason codes and reset it.
 */
package mqtt.client;

public interface MqttAction {
	public void setTimeout(long timeout);

	public int[] getReasonCodes();

	public void reset();
}
