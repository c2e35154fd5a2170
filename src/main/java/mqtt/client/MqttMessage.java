/*
 * Message holding a payload, a QoS level and a retained flag. Every setter calls checkMutable
 * first, so once mutable is false any change throws IllegalStateException. QoS defaults to 1 and
 * must stay within 0 to 2, and the payload can never be null.
 */
package mqtt.client;

public class MqttMessage {
   public byte[] payload;
   public boolean mutable = true;
   public int qos;
   public boolean retained;
   public boolean duplicate = false;

   public MqttMessage(byte[] payload) {
      this.qos = 1;
      this.retained = false;
      this.duplicate = false;
      // Goes through setPayload so that a null payload is rejected at construction.
      this.setPayload(payload);
   }

   public static void validateQos(int qos) {
      if (qos < 0 || qos > 2) {
         throw new IllegalArgumentException();
      }
   }

   public void checkMutable() {
      if (!this.mutable) {
         throw new IllegalStateException();
      }
   }

   public void setPayload(byte[] payload) {
      this.checkMutable();
      if (payload == null) {
         throw new NullPointerException();
      } else {
         this.payload = payload;
      }
   }

   public void setQos(int qos) {
      this.checkMutable();
      validateQos(qos);
      this.qos = qos;
   }

   public void setRetained(boolean retained) {
      this.checkMutable();
      this.retained = retained;
   }

   @Override
   public String toString() {
      // Decodes the payload bytes with the platform default charset, so non-text bytes may print
      // unreadably.
      return new String(this.payload);
   }
}
