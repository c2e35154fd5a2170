/*
 * Receives transport input as a parsed packet or raw bytes with a command code, plus per-command
 * failure notices.
 */
package com.dalterex.libs.transport;

import com.dalterex.libs.transport.model.TransportPacket;

public interface IDataHandler {

    void handleData(TransportPacket packet);

    void handleData(byte[] data, final int cmdCode);

    void handleDataException(final int cmdCode);

}
