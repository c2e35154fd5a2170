/*
 * Joins download-progress and make-same callbacks for a file that is downloaded before the video
 * is made.
 */
package com.dalterex.app.core.libs.videotpl.remote;

import com.dalterex.app.core.libs.videotpl.FileMakeSameListener;
import com.dalterex.libs.transport.listener.DownloadProgressListener;

/**
 * @Describe: 远端视频文件制作监听器---先下载，然后制作视频
 */
public interface RemoteFileMakeSameListener extends DownloadProgressListener, FileMakeSameListener {
    /**
     * Reports the file size when the download begins.
     */
    public void onMakeSameDownloadStart(int fileSize);

    @Override
    public boolean isInterrupt();
}
