/*
 * Builds a fixed two-level task category tree: four top-level categories, each holding its own
 * list of subcategories, fourteen in all. One method creates the whole tree from nested
 * constructors on each call and keeps no state, so every call returns a fresh, independent tree.
 * The data keeps three identifier patterns by hand. Each subcategory id is its parent id times 100
 * plus a running number, and each subcategory code starts with its parent's code and an
 * underscore. Each subcategory also repeats its parent's id as an argument.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.shop.FirstCategory;
import cn.obsarix.mvvmframe.bean.shop.SubCategory;
import cn.obsarix.mvvmframe.bean.shop.TaskCategoryBean;

import java.util.Arrays;
import java.util.List;

/**
 * Has no fields besides INSTANCE. Because the builder holds no state, using INSTANCE or a new
 * instance makes no difference to the result.
 */
public final class TaskCategoryMockFactory {
    /**
     * Shared access point for callers; every call through it still builds a new tree.
     */
    public static final TaskCategoryMockFactory INSTANCE = new TaskCategoryMockFactory();

    /**
     * Returns the root bean that wraps the top-level list. Every list comes from Arrays.asList and
     * is fixed-size, so callers that add or remove categories get UnsupportedOperationException;
     * replacing an element with set is permitted.
     */
    public final TaskCategoryBean buildTaskCategories() {
        // Each FirstCategory passes its id, label, code, a constant 1, three strings and its
        // subcategories. Only the first category has a non-empty first string, 一级分类操作规则
        // (first-level category operation rules); every other text slot is an empty string rather
        // than null. In each SubCategory the fourth argument is always 2 and the fifth equals the
        // parent id, for example 2 for 201 to 203 and 3 for 301 and 302. The double ranges from
        // 0.2 for 201 up to 5.0 for 105 and 301, while the following 100 is the same everywhere.
        List<FirstCategory> firstCategories = Arrays.asList(
                new FirstCategory(
                        1,
                        "体验类",
                        "EXP",
                        1,
                        "一级分类操作规则",
                        "",
                        "",
                        Arrays.asList(
                                new SubCategory(
                                        101,
                                        "APP下载",
                                        "EXP_APP_DOWNLOAD",
                                        2,
                                        1,
                                        1.5,
                                        100,
                                        true,
                                        "",
                                        "",
                                        1
                                ),
                                new SubCategory(
                                        102,
                                        "关注公众号",
                                        "EXP_FOLLOW_WECHAT",
                                        2,
                                        1,
                                        0.5,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        103,
                                        "注册账号",
                                        "EXP_REGISTER",
                                        2,
                                        1,
                                        2.0,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        104,
                                        "实名认证",
                                        "EXP_REAL_AUTH",
                                        2,
                                        1,
                                        3.0,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        105,
                                        "绑卡体验",
                                        "EXP_BIND_CARD",
                                        2,
                                        1,
                                        5.0,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        106,
                                        "下单体验",
                                        "EXP_ORDER",
                                        2,
                                        1,
                                        4.0,
                                        100,
                                        true,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        107,
                                        "浏览体验",
                                        "EXP_BROWSE",
                                        2,
                                        1,
                                        0.3,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                )
                        )
                ),
                new FirstCategory(
                        2,
                        "互动互助",
                        "MUTUAL",
                        1,
                        "",
                        "",
                        "",
                        Arrays.asList(
                                new SubCategory(
                                        201,
                                        "点赞互动",
                                        "MUTUAL_LIKE",
                                        2,
                                        2,
                                        0.2,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        202,
                                        "评论互动",
                                        "MUTUAL_COMMENT",
                                        2,
                                        2,
                                        0.5,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        203,
                                        "转发分享",
                                        "MUTUAL_SHARE",
                                        2,
                                        2,
                                        0.3,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                )
                        )
                ),
                new FirstCategory(
                        3,
                        "评测类",
                        "EVAL",
                        1,
                        "",
                        "",
                        "",
                        Arrays.asList(
                                new SubCategory(
                                        301,
                                        "商品评测",
                                        "EVAL_PRODUCT",
                                        2,
                                        3,
                                        5.0,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        302,
                                        "服务评测",
                                        "EVAL_SERVICE",
                                        2,
                                        3,
                                        3.0,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                )
                        )
                ),
                new FirstCategory(
                        4,
                        "游戏娱乐",
                        "GAME",
                        1,
                        "",
                        "",
                        "",
                        Arrays.asList(
                                new SubCategory(
                                        401,
                                        "游戏试玩",
                                        "GAME_TRIAL",
                                        2,
                                        4,
                                        2.0,
                                        100,
                                        true,
                                        "",
                                        "",
                                        0
                                ),
                                new SubCategory(
                                        402,
                                        "直播互动",
                                        "GAME_LIVE",
                                        2,
                                        4,
                                        1.0,
                                        100,
                                        false,
                                        "",
                                        "",
                                        0
                                )
                        )
                )
        );

        // The boolean is true only for 101, 106 and 401, and the final integer is 1 only for 101;
        // every other subcategory has 0. The parents hold 7, 3, 2 and 2 subcategories, giving
        // fourteen. To add a subcategory, keep the id pattern, the code prefix, and the fifth
        // argument equal to the parent id by hand, because this factory derives none of them.
        return new TaskCategoryBean(firstCategories);
    }
}
