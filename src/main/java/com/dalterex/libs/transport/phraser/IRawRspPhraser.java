/*
 * Turns a raw response string for a command code into a CmdResponse.
 */
package com.dalterex.libs.transport.phraser;

import com.dalterex.libs.transport.model.CmdResponse;

public interface IRawRspPhraser {

    CmdResponse phrase(String response, int cmdCode);

}
