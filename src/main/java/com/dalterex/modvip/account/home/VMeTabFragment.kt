/*
 * Renders the account tab: a header with avatar, name, sign and VIP card, an optional activation
 * banner, and rows that open account, help, customer service, messages and other pages. initView
 * sets every click listener once per view. initUserInfo repaints the header from AccountService
 * and ConfigMgr.appInfo, and it runs again on onResume, on each tab appearance and on matching
 * UserEBusMsg events. The EventBus subscription opens in initVariants and closes in onDestroyView,
 * so those two must stay paired. Methods that touch views check the nullable binding first; they
 * return early or, in onTabFragmentAppear, fail into the log when the view is gone.
 */
package com.dalterex.modvip.account.home

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import membership.MembershipClient
import customerservice.CustomerServiceHelper
import navigation.AccountNavigator
import device.DeviceMatcher
import formatting.DateFormatUtils
import formatting.FormatUtils
import router.RouterHelper
import conditions.ConditionalValues
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dalterex.app.core.fw.msg.UserEBusMsg
import com.dalterex.app.core.modules.account.model.VIPPermissionInfo
import com.dalterex.app.core.modules.account.service.AccountService
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.core.modules.base.model.AppInfo
import com.dalterex.app.core.modules.base.service.ConfigMgr
import com.dalterex.app.core.modules.skin.model.RspLinks
import com.dalterex.base.ui.fragment.AbsViewBindingFragment
import com.dalterex.libs.comnutils.utils.Logger
import com.dalterex.modvip.R
import com.dalterex.modvip.databinding.FragmentMineBinding
import feature.FeatureLauncher
import web.WebFragmentFactory
import org.greenrobot.eventbus.ThreadMode
import image.ImageLoader
import span.SpanHelper
import span.SpanStyle

class VMeTabFragment : AbsViewBindingFragment<FragmentMineBinding>() {

    /**
     * Resolved from DalterexSDK on first use, then reused for every login and VIP check in this
     * fragment.
     */
    private val accountService: AccountService by lazy { DalterexSDK.getModule(AccountService::class.java) }

    /**
     * Created on first use, and registerMembershipUser sends every registration through this one
     * instance.
     */
    val membershipClient: MembershipClient by lazy { MembershipClient() }
    
    private fun onBannerClicked(link: RspLinks.Link, view: View) {
        WebFragmentFactory.openWeb(baseActivity,link.url,link.title)
    }

    private fun showBanner(binding:FragmentMineBinding,drawable: Drawable) {
        binding.ivActivateBanner.setImageDrawable(drawable)
        binding.ivActivateBanner.isVisible = true
    }

    /**
     * Hides the banner when no type-103 link or url exists. Otherwise it sets the click first and
     * makes the image visible only from the load callback, so a load that never calls back leaves
     * the visibility unchanged.
     */
    fun loadBanner() {
        binding?.let { binding ->
            // link type 103: activation banner
            val link = RspLinks.getLinkByType(103)
            if (link == null || link.url.isNullOrEmpty()) {
                binding.ivActivateBanner.isVisible = false
            } else {
                binding.ivActivateBanner.setOnClickListener {
                    onBannerClicked(link, it)
                }
                // The callback writes into the binding captured above, not into whatever binding
                // the fragment holds when the load finishes.
                ImageLoader.loadWithCallback(
                    activity, link.cover,
                    1000, 200
                ) {
                    showBanner(binding,it)
                }
            }
        }
    }
    
    /**
     * 注册用户到会员系统
     */
    fun registerMembershipUser() {
        // Only logged-in users who are not VIP are registered, so a logged-out user or a VIP
        // causes no call. Because this runs on every tab appearance, register is called again for
        // the same username each time.
        val accountUser = accountService.user
        val isLogon = accountService.isLogon
        val isVIP = isLogon && accountUser.isVIPMemberShip
        if (isLogon && !isVIP) {
            membershipClient.register(accountUser.username)
        }
    }

    fun initUserInfo() {
        // Returns silently when the view is gone, so onResume, the tab hook and the event handler
        // can all call it at any moment.
        val binding = binding ?: return
        // link type 8: customer service
        val customerServiceLink = RspLinks.getLinkByType(8)
        val accountUser = accountService.user
        val vipInfo = ConfigMgr.appInfo.vipPermissionInfo
        val isLogon = accountService.isLogon
        val isVIP = isLogon && accountService.user.isVIPMemberShip
        // Both flags require login. With status 2 the user counts as expired, so the crown and the
        // member title still show and the expired tag appears as well.
        val isExpired = isLogon && vipInfo != null && vipInfo.status == 2
        ImageLoader.load(
            baseActivity,
            if (isLogon) accountUser.avatar else null,
            binding.ivAvatar
        )
        binding.tvUserName.text = if (isLogon) accountUser.showname else getString(R.string.user_hint_login_register)
        binding.tvUserSign.apply {
            isVisible = isLogon
            // The sign shows only when logged in and non-empty. The hint text is still set while
            // the view is hidden.
            text = (if (isLogon && accountUser.sign.isNotEmpty()) accountUser.sign else getString(
                R.string.user_hint_input_info
            ))
        }
        // The entry shows only for a type-8 link with a non-empty url, and both customer-service
        // click paths later read this visibility as a flag.
        binding.llCustomerServiceContain.isVisible = customerServiceLink != null && customerServiceLink.url.isNotEmpty()
        binding.ivCustomerService.setImageResource(
            ConditionalValues.select(
                isVIP,
                R.drawable.ic_customer_service,
                R.drawable.ic_customer_service_not_vip,
            )
        )
        binding.ivMeBackground.setImageResource(
            if (isVIP) R.drawable.background_vip else R.drawable.me_background
        )
        binding.ivVipCrow.apply {
            isVisible = isVIP || isExpired
        }
        binding.ivVipCrow.apply {
            // Permanent members get the permanent crown image, and everyone else, including a null
            // vipInfo, gets the yearly one.
            setImageResource(if (vipInfo != null && vipInfo.isPermanent) R.drawable.vip_permanent else R.drawable.vip_year_membership)
        }
        binding.tvVipAction.setText(getString(if (isVIP) R.string.table_check else R.string.table_activate_now))
        // Expired users keep the member title but get the activate action, because the action text
        // depends on isVIP alone.
        binding.tvVipTitle.setText(getString(if (isVIP || isExpired) R.string.table_annual_vip_member else R.string.table_sign_up_for_membership))
        binding.tvExpired.apply {
            isVisible = isExpired
        }
        binding.tvVipStatus.text = buildVipStatusText(vipInfo)
    }

    /**
     * Checks the cases in a fixed order: null info, then permanent, then renewal promo, then
     * effective, then the fallback text. Because of this order, a permanent member never sees a
     * promo.
     */
    fun buildVipStatusText(vipInfo: VIPPermissionInfo?): CharSequence {
        if (vipInfo == null) {
            return getString(R.string.table_experience_the_charm_ai)
        }
        if (vipInfo.isPermanent) {
            return getString(R.string.table_perpetual_membership)
        }
        val promo = vipInfo.promo
        // Example: promo.days 7 and discount 80 give days "7". When AppInfo.isChinese() is false,
        // the discount becomes "20" (100 minus 80); otherwise the raw 80 goes through FormatUtils.
        if (vipInfo.isShowRenewPromo) {
            val days = promo.days.toString()
            val discount = if (AppInfo.isChinese()) {
                FormatUtils.format(promo.discount)
            } else {
                (100 - promo.discount).toString()
            }
            // status 1: membership about to expire
            val content = if (vipInfo.status == 1) {
                String.format(getString(R.string.tips_soon_expired_renew), days, discount)
            } else {
                // The expired template receives discount before days, the reverse of the
                // soon-expired template, so each string resource must place its placeholders to
                // match.
                String.format(getString(R.string.tips_expired_renew), discount, days)
            }
            // Passes days and discount as the text pieces to style, using one bold style tinted
            // with color_79492D.
            return SpanHelper.getSpanStr(
                content,
                SpanStyle.Builder()
                    .typeface(Typeface.DEFAULT_BOLD)
                    .color(ContextCompat.getColor(requireContext(), R.color.color_79492D))
                    .build(),
                days, discount
            )
        }
        return if (vipInfo.isEffective) {
            // Takes the second slash-separated part of period as a number. For example "x/1" gives
            // 1, while a period with no slash or a non-numeric second part gives null.
            val year =  vipInfo.period?.split("/")?.let {
                if (it.size > 1) it[1].toIntOrNull() else null
            }
            // The year line needs a parsed year, way "device" and at least 30 days left, which is
            // 30 × 86,400,000 = 2,592,000,000 ms. With 29 days left, the remaining-days line is
            // used instead.
            if (year != null && vipInfo.way == "device" && vipInfo.endTime - System.currentTimeMillis() >= 30L * 86400_000) {
                String.format(getString(R.string.table_year_membership_period), year)
            } else {
                String.format(
                    getString(R.string.table_expires_days_after),
                    DateFormatUtils.remainingDays(vipInfo.endTime)
                )
            }
        } else {
            getString(R.string.table_experience_the_charm_ai)
        }
    }

    override fun initVariants() {
        super.initVariants()
        // Must stay paired with the unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    private fun onAccountClicked(v: View) {
        // Logged-in users open their account info, and everyone else goes to login, which is
        // passed activity rather than baseActivity.
        if (accountService.isLogon) {
            AccountNavigator.openAccountInfo(baseActivity)
        } else {
            AccountNavigator.openLogin(activity)
        }
    }

    private fun onMembershipClicked(v: View) {
        WebFragmentFactory.openMembership(baseActivity)
    }

    private fun onFeatureClicked(v: View) {
        FeatureLauncher.launch(baseActivity)
    }

    private fun onAccountSettingsClicked(v: View) {
        AccountNavigator.openAccountSettings(baseActivity)
    }

    /**
     * Both customer-service entries share this handler and pass the container's current
     * visibility, set in initUserInfo, as the flag.
     */
    private fun onCustomerServiceClicked(binding: FragmentMineBinding, view: View) {
        CustomerServiceHelper.open(
            baseActivity,
            binding.llCustomerServiceContain.isVisible,
        )
    }

    private fun onTrackListClicked(view: View) {
        RouterHelper.open(baseActivity,"fragment.spedal_trackList",getString(R.string.title_track_list))
    }

    /**
     * Falls back to helpUrl when there is no type-3 link url. Otherwise it opens the link, taking
     * the customer-service flag from the container's visibility.
     */
    private fun onHelpClicked(link: RspLinks.Link?,binding: FragmentMineBinding, helpUrl: String, v: View) {
        if (link == null || link.url.isNullOrEmpty()){
            WebFragmentFactory.openWeb(baseActivity,helpUrl,getString(R.string.lable_me_help))
            return
        }
        val mineHelp = getString(R.string.lable_me_help)
        WebFragmentFactory.openWithService(baseActivity,link.url,
            mineHelp,
            binding.llCustomerServiceContain.isVisible)
    }

    private fun onDeviceMessageClicked(v: View) {
        AccountNavigator.openDeviceMessages(baseActivity)
    }

    private fun onMessageClicked(v: View) {
        AccountNavigator.openMessages(baseActivity)
    }

    override fun initView() {
        super.initView()
        val binding = binding ?: return
        val helpUrl = getString(R.string.link_help)
        // link type 3: help page
        val helpLink = RspLinks.getLinkByType(3)
        // The help row shows if either the resource url or the link url is non-empty, which
        // matches the two paths in onHelpClicked.
        binding.rlHelp.isVisible = helpUrl.isNotEmpty() || !helpLink?.url.isNullOrEmpty()

        // Listeners are set once per view, and helpLink and helpUrl are captured now, so a later
        // change to the link list does not reach the help row.
        binding.clUserInfo.setOnClickListener(this::onAccountClicked)
        binding.llVipCard.setOnClickListener(this::onMembershipClicked)
        binding.llCustomerServiceContain.setOnClickListener {
            onCustomerServiceClicked(binding, it)
        }
        binding.clFeature.setOnClickListener(this::onFeatureClicked)
        binding.rlAccount.setOnClickListener(this::onAccountSettingsClicked)
        binding.rlCustomerService.setOnClickListener {
            onCustomerServiceClicked(binding, it)
        }
        binding.rlTrackList.setOnClickListener(this::onTrackListClicked)
        binding.rlHelp.setOnClickListener {
            onHelpClicked(helpLink,binding,helpUrl, it)
        }
        binding.rlMsg.setOnClickListener(this::onDeviceMessageClicked)
        binding.llMessage.setOnClickListener(this::onMessageClicked)
    }


    override fun onDestroyView() {
        // Ends the subscription started in initVariants, after which user messages no longer
        // trigger initUserInfo.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Repaints the header each time the fragment resumes, for example after returning from the
        // account or membership page.
        initUserInfo()
    }

    override fun onTabFragmentAppear() {
        // Any exception, including binding!! on a destroyed view, is logged. The steps after the
        // one that threw are skipped.
        runCatching {
            initUserInfo()
            registerMembershipUser()
            loadBanner()
            binding!!.run {
                // The message row shows only for is4GDevUser accounts, and the track list row only
                // when DeviceMatcher matches "LINGTU".
                rlMsg.isVisible = accountService.is4GDevUser()
                rlTrackList.isVisible = DeviceMatcher.matches("LINGTU")
            }
        }.onFailure {
            Logger.error(TAG,it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserMsgReceive(message: UserEBusMsg<*>) {
        // user state messages that change the header info
        when (message.msgId) {
            // Each listed id repaints the header, and any other msgId is ignored.
            327681, 327682 -> {
                initUserInfo()
            }
            327938 -> {
                initUserInfo()
            }
            327940 -> {
                initUserInfo()
            }
        }
    }

}
