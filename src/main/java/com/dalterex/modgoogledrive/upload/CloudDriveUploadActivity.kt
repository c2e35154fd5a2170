/*
 * Hosts the cloud drive file transfer screen, opened by the router at the path above with the
 * cloud_alvania_user_login interceptor listed. initView adds the transfer fragment into
 * fl_contain, and a fragment reporting that it finished closes the activity.
 */
package com.dalterex.modgoogledrive.upload

import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.base.ui.fragment.AbsFragment
import com.dalterex.base.ui.fragment.BaseFragment
import com.dalterex.googledrive.R
import com.dalterex.googledrive.databinding.ActivityBaiduPanUploadBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(
    path = "upload_file_cloud_alvania",
    host = "modgoogledrive",
    interceptorNames = ["cloud_alvania_user_login"]
)
class CloudDriveUploadActivity : AbsViewBindingActivity<ActivityBaiduPanUploadBinding>() {

    override fun onFragmentFinish(fragment: BaseFragment) {
        finish()
    }

    /**
     * Each AbsFragment is asked in turn; the first returning true consumes the press, and
     * otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        supportFragmentManager.fragments.forEach {
            if (it is AbsFragment) {
                if (it.onBackPressed()) {
                    return
                }
            }
        }

        super.onBackPressed()
    }

    override fun initView() {
        super.initView()

        // 初始化界面
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_contain, CloudPanFileTransferFragment.newInstance(this, intent))
            .commitAllowingStateLoss()


    }


}
