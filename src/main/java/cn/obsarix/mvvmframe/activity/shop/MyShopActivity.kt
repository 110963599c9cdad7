/*
 * Shows a shop home screen: initData sets up three lists, the title bar, click handlers and
 * pull-to-refresh, registers observers, resets every field to an empty state and then requests the
 * aggregated shop data. Each shopIndex result stops the refresh spinner and then either fills the
 * views through updateUI or restores the empty state. A separate ad-state stream stores a
 * placement and renders it into the view bound as z, whose tag remembers the policyId last
 * requested. The shouldRefreshOnResume flag is set before certain child screens open and is
 * consumed in onResume, together with MyShopHolder.isRelaunching, to reload the data.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.adapter.DataCenterAdapter
import cn.obsarix.mvvmframe.adapter.FeatureAdapter
import cn.obsarix.mvvmframe.adapter.PropCenterAdapter
import cn.obsarix.mvvmframe.bean.shop.DataCenterItem
import cn.obsarix.mvvmframe.bean.shop.FeatureItem
import cn.obsarix.mvvmframe.bean.shop.PropCenterItem
import cn.obsarix.mvvmframe.bean.shop.ShopIndexBean
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.databinding.ActivityMyShopBinding
import cn.obsarix.mvvmframe.viewmodels.shop.MyShopViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ad.pangle.reward.MyShopHolder
import ad.pangle.reward.ShopRouter
import ad.pangle.reward.TokenStore
import app.ui.GlideConfig as ImageLoadConfig
import app.ui.loadImage
import ad.placement.AdListener
import ad.placement.AdManager
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import app.util.DensityUtils.dpToPx
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 店铺首页。
 */
class MyShopActivity : BaseLibraryActivity<ActivityMyShopBinding, MyShopViewModel>() {

    /**
     * 数据中心适配器。
     */
    private val dataCenterAdapter = DataCenterAdapter()

    /**
     * 道具中心适配器。
     */
    private val propCenterAdapter = PropCenterAdapter()

    /**
     * 功能入口适配器。
     */
    private val featureAdapter = FeatureAdapter()

    /**
     * 从入口页透传进来的店铺编码。
     */
    private var shopCode: String = ""

    /**
     * “数据中心”下方广告位的投放配置，为空时隐藏广告位。
     */
    private var shopHomeBelowDataCenterPlacement: AdRuntimePlacement? = null

    /**
     * 记录从子页面返回后是否需要重拉首页数据，在 `onResume()` 中消费。
     */
    private var shouldRefreshOnResume = false

    /**
     * 从该功能入口返回首页时，是否需要重新拉取首页聚合数据（店铺管理入口）。
     */
    private fun shouldRefreshAfterReturn(jumpModule: String): Boolean {
        // Only these two exact module strings return true. Any other jumpModule returns false,
        // including a blank one, so returning from other features does not reload.
        return jumpModule == "android-shop-main-shop-management" ||
                jumpModule == "shop/shop-manage"
    }

    /**
     * 把金额数字拼成可直接展示的文案。
     */
    private fun formatAmountLabel(value: String?): String {
        // A null or blank input becomes an empty string before it is formatted into P3. The value
        // is passed as text, so nothing is parsed or rounded here.
        val safeValue = value?.trim()?.removePrefix("")?.removePrefix("")?.takeIf { it.isNotBlank() } ?: ""
        return getString(R.string.P3, safeValue)
    }

    /**
     * 统一监听页面需要消费的 ViewModel 数据。
     *
     * 当前监听项：
     * 1. 广告位状态变化；
     * 2. 首页聚合数据。
     */
    private fun observeData() {
        // Ad state arrives independently of the shop data. The placement is stored in a field
        // first and rendering reads it from there, and onDestroy clears the same field.
        observe(mViewModel.shopAdUiState) { state ->
            shopHomeBelowDataCenterPlacement = state.shopHomeBelowDataCenterPlacement
            renderShopHomeBelowDataCenterAd()
        }
        observe(mViewModel.shopIndex) { result ->
            mBinding.o.finishRefresh()
            result.onSuccess {
                // A successful result with a null body leaves the current content unchanged rather
                // than resetting it.
                it?.let { updateUI(it) }
            }.onError {
                // 接口失败时恢复为空态。
                resetShopContentToEmpty()
            }
        }
    }

    /**
     * 打开数据中心 H5 页。
     *
     * 店铺编码为空时弹出提示并返回。
     */
    private fun openDataCenterPage() {
        val trimmedShopCode = shopCode.trim()
        // shopCode defaults to empty when the launching Intent has no extra, so that case ends
        // here without opening the page.
        if (trimmedShopCode.isEmpty()) {
            showToast("")
            return
        }

        val token = TokenStore.getToken()?.orEmpty().orEmpty()
        // The Uri builder encodes the appended values, so the query stays well-formed. A null
        // token is sent as an empty token parameter.
        val url = Uri.parse(AppConfig.merchantDataCenterUrl)
            .buildUpon()
            .appendQueryParameter("shop_code", trimmedShopCode)
            .appendQueryParameter("token", token)
            .build()
            .toString()
        CommonWebActivity.start(
            this,
            url,
            getString(R.string.W7)
        )
    }

    /**
     * 打开“店铺管理”详情页，并标记返回后在 `onResume()` 中刷新首页。
     */
    private fun openShopManagement() {
        // The flag is set before starting, so onResume reloads the data when this screen returns
        // to the foreground.
        shouldRefreshOnResume = true
        startActivity(
            Intent(this, ShopManagementActivity::class.java).apply {
                // The untrimmed shopCode is passed here, whereas openDataCenterPage trims it
                // first.
                putExtra("shop_code", shopCode)
            }
        )
    }

    /**
     * 渲染首页“数据中心”下方广告位。
     *
     * 同一投放配置已经渲染过时直接展示，否则重新加载。
     */
    private fun renderShopHomeBelowDataCenterAd() {
        val placement = shopHomeBelowDataCenterPlacement
        // Without a placement, the ad is removed and the view hidden. The tag is cleared so that a
        // later placement with any policyId loads again.
        if (placement == null) {
            AdManager.removeAd(mBinding.z)
            mBinding.z.tag = null
            mBinding.z.visibility = View.GONE
            return
        }

        val policyId = placement.policyId
        val currentPolicyId = mBinding.z.tag as? Int
        // A reload is skipped only when the policyId matches and z already has children. For
        // example, tag 12 with a new policyId 12 just re-shows the view, while policyId 15 falls
        // through and loads again.
        if (currentPolicyId == policyId && mBinding.z.childCount > 0) {
            mBinding.z.visibility = View.VISIBLE
            return
        }

        // The tag is written before show so the callbacks below can tell whether they belong to
        // the latest request. The view stays hidden until onAdShown confirms.
        mBinding.z.tag = policyId
        mBinding.z.visibility = View.GONE
        mBinding.z.show(
            placement,
            AdScene(
                "shop_home",
                mapOf(
                    "slot_key" to "shop_home_below_data_center",
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // A callback whose policyId no longer matches the tag is ignored, so an
                    // earlier request cannot reveal or hide the current one.
                    if ((mBinding.z.tag as? Int) != policyId) return
                    mBinding.z.visibility = View.VISIBLE
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if ((mBinding.z.tag as? Int) != policyId) return
                    // A click hides the view. It is shown again only by a later onAdShown or by
                    // the early return above.
                    mBinding.z.visibility = View.GONE
                }
            }
        )
    }

    /**
     * 把首页内容恢复为空态（初始化和接口失败时使用）。
     */
    private fun resetShopContentToEmpty() {
        // These are the same views updateUI fills, set to a zero credit score and 0.00 amounts, so
        // a failed reload keeps no data from an earlier success. The text of t is left as it is,
        // while f is hidden.
        mBinding.e.setImageResource(R.drawable.e2)
        mBinding.y.text = getString(R.string.y4)
        mBinding.v.text = getString(R.string.V7, 0)
        mBinding.w.text = formatAmountLabel("0.00")
        mBinding.u.text = formatAmountLabel("0.00")
        mBinding.x.text = formatAmountLabel("0.00")
        dataCenterAdapter.setData(emptyList())
        propCenterAdapter.setData(emptyList())
        featureAdapter.setData(emptyList())
        mBinding.f.visibility = View.GONE
    }

    /**
     * 绑定页面各入口的点击事件。
     */
    private fun setupClickListeners() {
        mBinding.g.setOnClickListener {
            // 跳转到主页并预选一级和二级标签。
            startActivity(
                Intent(this, MainActivity::class.java).apply {
                    putExtra("tab_index", 3)
                    putExtra("sub_tab_index", 1)
                }
            )
        }

        mBinding.b.setOnClickListener {
            ShopRechargeActivity.launchWithRechargeType(this, 3)
        }
        mBinding.a.setOnClickListener {
            // 与上面共用同一充值页，只通过类型参数区分。
            ShopRechargeActivity.launchWithRechargeType(this, 1)
        }
        mBinding.h.setOnClickListener {
            BalanceChangeDetailActivity.start(this)
        }

        // Two views share each handler, so the refresh flag and the empty-code check are defined
        // only once.
        mBinding.e.setOnClickListener { openShopManagement() }
        mBinding.c.setOnClickListener { openShopManagement() }
        mBinding.j.setOnClickListener { openDataCenterPage() }
        mBinding.i.setOnClickListener { openDataCenterPage() }
        mBinding.m.setOnClickListener {
            // Opened without a prop code, unlike the item clicks below, but it sets the same
            // refresh flag.
            shouldRefreshOnResume = true
            PropCenterActivity.start(this)
        }
    }

    /**
     * 初始化三块 RecyclerView 的布局和适配器。
     */
    private fun setupRecyclerViews() {
        mBinding.p.apply {
            layoutManager = LinearLayoutManager(
                this@MyShopActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = dataCenterAdapter
            // Nested scrolling is turned off on all three lists, so they do not dispatch nested
            // scroll events to their parent.
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Every item except the first gets a 35dp left gap, converted with the screen
                    // density. At density 3.0 this is 105 px. NO_POSITION (-1) also fails the
                    // check.
                    if (position > 0) {
                        outRect.left = (35 * resources.displayMetrics.density).toInt()
                    }
                }
            })
        }
        dataCenterAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data.getOrNull(position) as DataCenterItem? ?: return@setOnItemClickListener
            // The trimmed item name is compared with the K6 string resource. Only a match opens
            // ArbitrationManageActivity with the refresh flag set; every other item opens the
            // data-center page.
            when (item.name.trim()) {
                getString(R.string.K6) -> {
                    shouldRefreshOnResume = true
                    ArbitrationManageActivity.start(this)
                }
                else -> openDataCenterPage()
            }
        }

        mBinding.r.apply {
            layoutManager = LinearLayoutManager(
                this@MyShopActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = propCenterAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position > 0) {
                        // This applies the same rule with 15dp, so at density 2.0 the second and
                        // later items get 30 px.
                        outRect.left = (15 * resources.displayMetrics.density).toInt()
                    }
                }
            })
        }
        propCenterAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data.getOrNull(position) as PropCenterItem? ?: return@setOnItemClickListener
            shouldRefreshOnResume = true
            PropCenterActivity.start(
                this,
                item.propCode.trim().ifEmpty { null }
            )
        }

        mBinding.q.apply {
            layoutManager = GridLayoutManager(this@MyShopActivity, 4)
            adapter = featureAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // With 4 columns, positions 4 and up sit in the second or a later row, so
                    // every row except the first gets a 20dp top gap. Position 3 is still in row
                    // one.
                    if (position >= 4) {
                        outRect.top = (20 * resources.displayMetrics.density).toInt()
                    }
                }
            })
        }
        featureAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as FeatureItem
            // Only management modules set the flag. ShopRouter receives the whole item and the
            // untrimmed shopCode.
            if (shouldRefreshAfterReturn(item.jumpModule)) {
                shouldRefreshOnResume = true
            }
            ShopRouter.navigate(
                this@MyShopActivity,
                item,
                shopCode
            )
        }
    }

    /**
     * 初始化 TitleView。
     */
    private fun setupTitleBar() {
        mBinding.s.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }
        })
    }

    /**
     * 初始化下拉刷新，刷新时重新拉取首页聚合数据。
     */
    private fun setupRefreshLayout() {
        // Load-more is turned off, so only a pull-down triggers a reload. Its result returns
        // through the shopIndex observer, which ends the refresh.
        mBinding.o.setEnableLoadMore(false)
        mBinding.o.setOnRefreshListener { mViewModel.loadShopIndex() }
    }

    /**
     * 用首页聚合数据刷新页面。
     */
    private fun updateUI(shopIndexBean: ShopIndexBean) {
        // MultiTransformation applies its steps in order, so the avatar is center-cropped first
        // and then rounded with an 8dp radius converted to pixels.
        mBinding.e.loadImage(
            shopIndexBean.basicInfo.shopAvatar,
            ImageLoadConfig(transformations = MultiTransformation(CenterCrop(), RoundedCorners(dpToPx(8f).toInt())))
        )
        mBinding.y.text = shopIndexBean.basicInfo.shopName

        // 数字类数据统一拼好完整 UI 文案。
        mBinding.v.text = getString(R.string.V7, shopIndexBean.basicInfo.creditScore)
        mBinding.w.text = formatAmountLabel(shopIndexBean.basicInfo.deposit)
        mBinding.u.text = formatAmountLabel(shopIndexBean.basicInfo.balance)
        mBinding.x.text = formatAmountLabel(shopIndexBean.basicInfo.escrowReward)

        dataCenterAdapter.setData(shopIndexBean.dataCenter)
        propCenterAdapter.setData(shopIndexBean.propCenter)

        featureAdapter.setData(shopIndexBean.featureList)

        // 有公告时展示第一条公告，否则隐藏公告条。
        if (shopIndexBean.noticeList.isNotEmpty()) {
            mBinding.f.visibility = View.VISIBLE
            // Only the first notice's content is shown, and any later entries are ignored.
            mBinding.t.text = shopIndexBean.noticeList.first().notifyContent
        } else {
            mBinding.f.visibility = View.GONE
        }
    }

    /**
     * 进入页面时加载并刷新首页数据。
     */
    override fun initData() {
        setStatusBarStyle(false)
        shopCode = intent.getStringExtra("shop_code").orEmpty()
        setupRecyclerViews()
        setupTitleBar()
        setupClickListeners()
        setupRefreshLayout()
        // Observers are registered after the lists and adapters are set up, so any emitted result
        // lands in adapters that are ready.
        observeData()

        // 首次加载前先恢复为空态。
        resetShopContentToEmpty()

        // This is the only unconditional load. Later loads come from pull-to-refresh or from
        // onResume.
        mViewModel.loadShopIndex()
    }

    override fun setContentView(): Int {
        return R.layout.F
    }

    override fun onDestroy() {
        // Teardown mirrors the ad rendering: the screen unregisters from MyShopHolder, removes the
        // ad, clears the tag and drops the placement before the base onDestroy runs.
        MyShopHolder.unregister(this)
        AdManager.removeAd(mBinding.z)
        mBinding.z.tag = null
        shopHomeBelowDataCenterPlacement = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val shouldRelaunch = MyShopHolder.isRelaunching
        // 外部请求重拉或从子页面返回时刷新首页数据。
        if (shouldRelaunch || shouldRefreshOnResume) {
            // The local flag is cleared before loading, so later resumes do not reload unless a
            // child screen sets it again or isRelaunching is true.
            shouldRefreshOnResume = false
            mViewModel.loadShopIndex()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every start. onDestroy unregisters, and onResume reads
        // isRelaunching from the same holder.
        MyShopHolder.register(this)
    }
}
