/*
 * Wraps one MqttAsyncClient: each call forwards to it and then applies this client's timeToWait to
 * the returned action. timeToWait starts at -1 and is read through getTimeToWait for connect,
 * publish and subscribe. publish builds an MqttMessage from raw bytes. subscribeAll writes the
 * returned reason codes back into the caller's QoS array.
 */
package mqtt.client;

public class MqttClient {
   public MqttAsyncClient client = null;
   /**
    * Passed to every MqttAction.setTimeout call in this class.
    */
   public long timeToWait = -1L;

   public MqttClient(String serverURI, String clientId, MqttConnectOptions connectOptions) {
      this.client = new MqttAsyncClient(serverURI, clientId, connectOptions);
   }

   public void connect(ConnectionOptions options) {
      MqttAction internalToken = this.client.connectWithOptions(options, null, null);
      internalToken.setTimeout(this.getTimeToWait());
   }

   public void connectAndWait() {
      MqttAction internalToken = this.client.connect();
      // Unlike connect(ConnectionOptions), this path resets the action instead of giving it a
      // timeout.
      internalToken.reset();
   }

   public void disconnect() {
      this.client.disconnect();
   }

   public long getTimeToWait() {
      return this.timeToWait;
   }

   public boolean isConnected() {
      // Delegates to MqttAsyncClient.isConnecting, which returns comms.isConnected().
      return this.client.isConnecting();
   }

   public void publishMessage(String topic, MqttMessage message) {
      MqttDeliveryToken pubToken = this.client.publish(topic, message, null, null);
      pubToken.setTimeout(this.getTimeToWait());
   }

   public void publish(String topic, byte[] payload, int qos, boolean retained) {
      // Bad input fails before anything is published: a null payload throws NullPointerException
      // in the constructor, and setQos rejects values outside 0 to 2.
      MqttMessage message = new MqttMessage(payload);
      message.setQos(qos);
      message.setRetained(retained);
      this.publishMessage(topic, message);
   }

   public void setPersistence(MqttClientPersistence persistence) {
      this.client.setPersistence(persistence);
   }

   public void subscribe(String topic, int qos) throws MqttException {
      // Uses one-element arrays so a single topic goes through subscribeAll's checks, including
      // its rule for a single 128 code.
      String[] topicFilters = new String[]{topic};
      int[] qoss = new int[]{qos};
      this.subscribeAll(topicFilters, qoss);
   }

   public void subscribeAll(String[] topicFilters, int[] qoss) throws MqttException {
      MqttAction internalToken = this.client.subscribe(topicFilters, qoss, null, null);
      internalToken.setTimeout(this.getTimeToWait());
      // The copy below throws ArrayIndexOutOfBoundsException if there are more reason codes than
      // entries in qoss.
      int[] reasonCodes = internalToken.getReasonCodes();

      // Overwrites the caller's array in place: with qoss {1, 2} and codes {1, 0}, qoss ends as
      // {1, 0}.
      for(int i = 0; i < reasonCodes.length; ++i) {
         qoss[i] = reasonCodes[i];
      }

      // Only a request with one topic whose single code is 128 throws. With several topics, a 128
      // entry is just copied into qoss.
      if (reasonCodes.length == 1 && qoss[0] == 128) {
         throw new MqttException(128);
      }
   }
}
