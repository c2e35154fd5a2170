/*
 * A PersistenceFactory with no members of its own, which MqttAsyncClient uses when the caller
 * gives no factory. Loading the class calls LoggerFactory.getLogger with its class name and
 * discards the result.
 */
package mqtt.client;

import logging.LoggerFactory;

public class DefaultPersistenceFactory implements PersistenceFactory {
   public static final String CLASS_NAME = DefaultPersistenceFactory.class.getName();

   static {
      LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", CLASS_NAME);
   }
}
