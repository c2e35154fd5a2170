/*
 * MqttException subtype that carries only a reason code, passed straight to the parent
 * constructor.
 */
package mqtt.client;

public class MqttFailureException extends MqttException {
   private static final long serialVersionUID = 300L;

   public MqttFailureException(int reasonCode) {
      super(reasonCode);
   }
}
