/*
 * Contract for a connection-based transport. Call init with a ConnectionInfo first; it may throw
 * InitException. After that it sends synchronous commands that return a CmdResponse, downloads and
 * uploads files while reporting to progress listeners, and accepts a download bandwidth mode and a
 * keep-alive flag. download also takes a boolean breakPoint flag.
 */
package com.dalterex.libs.transport;

import com.dalterex.libs.transport.listener.DownloadProgressListener;
import com.dalterex.libs.transport.listener.UploadProgressListener;
import com.dalterex.libs.transport.model.CmdRequest;
import com.dalterex.libs.transport.model.CmdResponse;
import com.dalterex.libs.transport.model.ConnectionInfo;

import java.io.File;

import errors.InitException;

public interface ITransport {

    void init(final ConnectionInfo conInfo) throws InitException;

    String getBaseUrl();

    ConnectionInfo getConInfo();

    CmdResponse sendSynCmd(final CmdRequest cmd);

    void download(final String remoteFilePath, final File locFile,
                         final DownloadProgressListener listener, boolean breakPoint);

    void upload(final String remoteFilePath, final File locFile,
                       final UploadProgressListener listener);

    void setDownloadBandwidthMode(final int mode);

    void setKeepLive(boolean keepLive);

}
