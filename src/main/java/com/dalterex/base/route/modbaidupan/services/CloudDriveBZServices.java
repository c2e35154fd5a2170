/*
 * Takes an activity and a list of VBaseFile, and returns no value. The resulting file list is
 * delivered through the ResultAction callback instead.
 */
package com.dalterex.base.route.modbaidupan.services;

import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.base.ui.activity.BaseActivity;
import com.dalterex.libs.comnutils.utils.callback.ResultAction;

import java.util.List;

public interface CloudDriveBZServices {
    void checkUploadTaskExit(BaseActivity context, List<VBaseFile> fileList, ResultAction<List<VBaseFile>> callback);
}
