/*
 * Client front end that hands state queries, persistence, listener removal and disconnects to a
 * ClientComms held in comms. That field must be non-null before any of those calls. connect chains
 * through connectWithContext to connectWithTimeout, adding a null context, a null callback and a
 * timeout of 30000 at each step. connectWithOptions rejects a comms that is connected, connecting,
 * disconnecting or closed, each with its own MqttException code, and then records the options and
 * context. Failures there leave through rethrowUnchecked as the original throwable.
 */
package mqtt.client;

import internal.ClientComms;
import internal.ExceptionHelper;
import logging.LoggerFactory;

public class MqttAsyncClient {
   public static final String CLASS_NAME = MqttAsyncClient.class.getName();

   static {
      LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", CLASS_NAME);
   }

   public static int defaultTimeout = 1000;
   public static Object lock = new Object();
   public boolean closed = false;
   /**
    * Every state check, persistence change, listener removal and disconnect below dereferences
    * this field.
    */
   public ClientComms comms;
   public MqttClientPersistence persistence;
   /**
    * Set by connectWithOptions to the options object actually used, which is a new default
    * instance when null was passed.
    */
   public ConnectionOptions connectionOptions;
   public Object userContext;

   public MqttAsyncClient(String serverURI, String clientId, MqttConnectOptions options) {
      // Delegates with a new DefaultPersistenceFactory, so callers without a factory of their own
      // get the default one.
      this(serverURI, clientId, options, new DefaultPersistenceFactory());
   }

   public MqttAsyncClient(String serverURI, String clientId, MqttConnectOptions options, PersistenceFactory persistenceFactory) {
      throw null;
   }

   public MqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, ActionListener callback) {
      throw null;
   }

   public void setPersistence(MqttClientPersistence persistence) {
      this.persistence = persistence;
      // The field is assigned first, so if comms is null the store is still recorded here before
      // the NullPointerException is thrown.
      this.comms.setPersistence(persistence);
   }

   public MqttAction subscribe(String[] topicFilters, int[] qos, Object userContext, ActionListener callback) {
      // Each filter needs exactly one QoS entry. Mismatched lengths fail here, before any listener
      // is removed.
      if (topicFilters.length != qos.length) {
         throw new IllegalArgumentException();
      }

      // Removes the message listener held by comms for each filter, in array order.
      for (int i = 0; i < topicFilters.length; ++i) {
         this.comms.removeMessageListener(topicFilters[i]);
      }

      throw null;
   }

   public MqttAction connectWithOptions(ConnectionOptions options, Object userContext, ActionListener callback) {
      try {
         // The checks run in this order, so if comms reports both connecting and closed, the
         // connecting code 32110 is thrown. The already-connected error comes from
         // ExceptionHelper, and the other three are built directly.
         if (this.comms.isConnected()) {
            throw ExceptionHelper.createMqttException(32100);
         }
         if (this.comms.isConnecting()) {
            throw new MqttException(32110);
         }
         if (this.comms.isDisconnecting()) {
            throw new MqttException(32102);
         }
         if (this.comms.isClosed()) {
            throw new MqttException(32111);
         }
         // A null argument means defaults. The resulting non-null object is what gets stored.
         if (options == null) {
            options = new ConnectionOptions();
         }
         this.connectionOptions = options;
         this.userContext = userContext;
         options.isCleanSession();
         options.isAutomaticReconnect();
         options.getConnectionTimeout();
         options.getKeepAliveInterval();
         options.getUserName();
         options.getPassword();
         options.getWillMessage();
         throw null;
      } catch (Throwable thrown) {
         // Every failure, including the MqttException codes above and any checked exception,
         // propagates as the original object and is not wrapped.
         throw rethrowUnchecked(thrown);
      }
   }

   public MqttAction connect() {
      // Passes no user context and no callback.
      return this.connectWithContext(null, null);
   }

   public MqttAction connectWithContext(Object userContext, ActionListener callback) {
      // Fixes the timeout at 30000 for both connect paths.
      return this.connectWithTimeout(30000L, userContext, callback);
   }

   public MqttAction connectWithTimeout(long timeout, Object userContext, ActionListener callback) {
      throw null;
   }

   public void disconnect() {
      // Uses a quiesce timeout of 30000 and a disconnect timeout of 10000.
      this.disconnectQuiesced(30000L, 10000L);
   }

   public void disconnectQuiesced(long quiesceTimeout, long timeout) {
      // Goes straight to a forcible disconnect with no state check here, so comms receives the
      // call whatever its state.
      this.comms.disconnectForcibly(quiesceTimeout, timeout);
   }

   public boolean isConnecting() {
      // Returns comms.isConnected(). MqttClient.isConnected reports exactly this value.
      return this.comms.isConnected();
   }

   // Rethrows any throwable, including checked exceptions, without declaring them
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
      // declared RuntimeException return type only lets callers write "throw".
      throw (T) thrown;
   }
}
