/*
 * Returns one fixed sample of account settings, built anew on each call through the shared
 * instance.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.mine.AccountSettingInfo;

import kotlin.collections.CollectionsKt;

/**
 * 账户设置模块 Mock 数据
 * 提供账户设置信息等模拟数据
 */
public final class AccountSettingMockData {
    public static final AccountSettingMockData INSTANCE = new AccountSettingMockData();

    public final AccountSettingInfo getAccountSetting() {
        // Arguments are positional: the fourth string ends with the third, the seventh and eighth
        // are the first three and last four characters of the fifth, and the fourteenth shows that
        // prefix and suffix with the middle masked; the twenty-seventh is null and the last is a
        // list of four picture strings.
        return new AccountSettingInfo(
                "https://picsum.photos/200/200?random=1",
                "示例用户",
                "100086",
                "USR0000100086",
                "13000001234",
                true,
                "130",
                "1234",
                1,
                "",
                "",
                1,
                true,
                "130****1234@alipay.com",
                "",
                1,
                true,
                "微信用户123",
                "",
                "",
                true,
                true,
                true,
                true,
                true,
                true,
                null,
                CollectionsKt.listOf(
                        "https://picsum.photos/200/200?random=10",
                        "https://picsum.photos/200/200?random=11",
                        "https://picsum.photos/200/200?random=12",
                        "https://picsum.photos/200/200?random=13"
                )
        );
    }
}
