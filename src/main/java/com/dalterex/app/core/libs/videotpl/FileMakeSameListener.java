/*
 * Extends EffectsProgressListener with a start notice and with a failure notice that carries an
 * int code.
 */
package com.dalterex.app.core.libs.videotpl;

import com.dalterex.libs.video.mc.effects.EffectsProgressListener;

/**
 * @Describe: 视频文件制作监听器
 */
public interface FileMakeSameListener extends EffectsProgressListener {
    void onMakeSameStart();
    void onMakeSameFail(int code);
}
