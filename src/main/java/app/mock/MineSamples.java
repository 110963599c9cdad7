/*
 * Builds one MineIndexBean for the personal page by nesting the user info, its info card and tags,
 * the account and asset figures, a menu list and a banner list. A new object tree is made on each
 * call, and none of it depends on the clock or on shared state.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.mine.AccountInfoBean;
import cn.obsarix.mvvmframe.bean.mine.FuncItemBean;
import cn.obsarix.mvvmframe.bean.mine.InfoCardBean;
import cn.obsarix.mvvmframe.bean.mine.MineBannerBean;
import cn.obsarix.mvvmframe.bean.mine.MineIndexBean;
import cn.obsarix.mvvmframe.bean.mine.MyAssetsBean;
import cn.obsarix.mvvmframe.bean.mine.UserInfoBean;
import cn.obsarix.mvvmframe.bean.mine.UserTagsBean;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 我的模块样例数据 MineSamples
 */
public final class MineSamples {
    /**
     * There are no fields besides this one, so sharing the instance carries no state between
     * callers.
     */
    public static final MineSamples instance = new MineSamples();

    public final MineIndexBean mineIndex() {
        UserInfoBean userInfo = new UserInfoBean("", "极客前端", "YT98765", 100, "YT12345", 1, 0, new InfoCardBean("月度会员", "店铺成长中", "merchant", 1), 0, 0, new UserTagsBean("小试牛刀", "信誉：100分"));
        AccountInfoBean accountInfo = new AccountInfoBean(990.0d, 899000.0d);
        MyAssetsBean myAssets = new MyAssetsBean(98.5d, 328.6d, 56.8d);
        // The fourth argument follows the form of the target: plain keys go with 1, while the two
        // help and service URLs go with 2 and 3. A new entry should keep that pairing.
        List<FuncItemBean> funcList = CollectionsKt.listOf(new FuncItemBean("我的店铺", "", "android-my-main-my-shop", 1, 0), new FuncItemBean("我的接单", "", "android-my-main-my-orders", 1, 3), new FuncItemBean("我的提现", "", "android-my-main-my-withdraw", 1, 0), new FuncItemBean("邀请好友", "", "android-my-main-invite-friend", 1, 0), new FuncItemBean("专属客服", "", "https://service.xxx.com/android", 3, 0), new FuncItemBean("我的关注", "", "android-my-main-my-follow", 1, 0), new FuncItemBean("帮助中心", "", "https://help.xxx.com/android", 2, 0), new FuncItemBean("举报反馈", "", "android-report-feedback", 1, 0));
        // Each banner pairs a type string (internal, webview or external) with a target that fits
        // that type: a path for internal and URLs for the other two. The last argument runs 1 to 3
        // in list order.
        List<MineBannerBean> banners = CollectionsKt.listOf(new MineBannerBean(1, "新人福利", "https://picsum.photos/700/200?random=1", "internal", "activity/newbie", 1), new MineBannerBean(2, "邀请有礼", "https://picsum.photos/700/200?random=2", "webview", "https://example.com/invite", 2), new MineBannerBean(3, "限时活动", "https://picsum.photos/700/200?random=3", "external", "https://example.com/promo", 3));
        return new MineIndexBean(userInfo, accountInfo, 1, myAssets, funcList, banners);
    }
}
