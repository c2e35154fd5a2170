/*
 * Hooks a per-device handler supplies around command traffic: reacting to messages the device
 * pushes on its own, turning an API command into the string actually sent, describing a request,
 * and processing a synchronous response.
 */
package com.dalterex.app.core.custom.api;

import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.libs.transport.model.CmdRequest;
import com.dalterex.libs.transport.model.CmdResponse;

/**
 * handleMailMsg passes its data and helper as Object, so an implementation casts them to whatever
 * concrete types it expects.
 */
public interface IMsgHandler {

    /***
     * 接收到主动上传的信息后对应的操作处理
     *
     * @param device
     * @param msgData
     * @param msgHelper
     */
    public void handleMailMsg(Device device, Object msgData, Object msgHelper);

    /***
     * 获取处理后的命令实际指令信息
     *
     * @param cmdApi 需要执行的 Api命令
     * @param device 操作设备
     * @return 当前发送的命令
     */
    public String getRealCmd(AbsApi cmdApi, Device device);

    /***
     * 获取发送命令的详细信息
     *
     * @param cmdApi 需要执行的 Api命令
     * @param request 操作请求
     * @return 当前发送的命令详细信息
     */
    public String getSendCmdDetail(AbsApi cmdApi, CmdRequest request);

    /**
     * 同步处理信息
     *
     * @param cmdApi 执行的命令
     * @param cmdResponse 命令执行对应的返回信息
     */
    public void handleSynMsg(AbsApi cmdApi, CmdResponse cmdResponse);

}
