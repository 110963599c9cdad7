/*
 * Holds shop-detail screen state as read-only StateFlows, each backed by a private
 * MutableStateFlow that only this class writes. loadShopDetail fills the shop info, both flags and
 * the project list from ShopMockData when RecommendTaskFactory.passThrough(false) returns true.
 * Otherwise nothing changes and the flows keep their defaults: null info, an empty list and both
 * flags false. toggleFollow and toggleBlock flip their flag locally after loading.
 */
package cn.obsarix.mvvmframe.viewmodels.shop;

import cn.obsarix.comlib.BaseViewModel;
import cn.obsarix.mvvmframe.bean.shop.ShopDetailInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.mock.RecommendTaskFactory;
import app.mock.ShopMockData;

public final class ShopDetailViewModel extends BaseViewModel {
    /**
     * Defaults to 0 until setShopId is called.
     */
    private int shopId;

    private final MutableStateFlow<ShopDetailInfo> _shopInfo = StateFlowKt.MutableStateFlow(null);

    private final StateFlow<ShopDetailInfo> shopInfo = FlowKt.asStateFlow(this._shopInfo);

    private final MutableStateFlow<List<?>> _projectList = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    private final StateFlow<List<?>> projectList = FlowKt.asStateFlow(this._projectList);

    private final MutableStateFlow<Boolean> _isFollowed = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private final StateFlow<Boolean> isFollowed = FlowKt.asStateFlow(this._isFollowed);

    private final MutableStateFlow<Boolean> _isBlocked = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private final StateFlow<Boolean> isBlocked = FlowKt.asStateFlow(this._isBlocked);

    public final StateFlow<List<?>> getProjectList() {
        return this.projectList;
    }

    public final StateFlow<ShopDetailInfo> getShopInfo() {
        return this.shopInfo;
    }

    public final StateFlow<Boolean> isBlocked() {
        return this.isBlocked;
    }

    public final StateFlow<Boolean> isFollowed() {
        return this.isFollowed;
    }

    public final int getShopId() {
        return this.shopId;
    }

    public final void loadShopDetail() {
        boolean passthrough = RecommendTaskFactory.INSTANCE.passThrough(false);
        if (passthrough) {
            ShopMockData mock = ShopMockData.INSTANCE;
            ShopDetailInfo info = mock.buildShopDetail();
            this._shopInfo.setValue(info);
            // The info carries the flags as ints: only 1 maps to true, so 0 or any other value
            // becomes false.
            this._isFollowed.setValue(info.isFollowed() == 1);
            this._isBlocked.setValue(info.isBlocked() == 1);
            this._projectList.setValue(mock.buildProjectCards());
        }
    }

    public final void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public final void toggleBlock() {
        // The flag starts at FALSE and only ever receives booleans here, so unboxing never meets
        // null; a first call sets it to true and a second sets it back to false.
        Boolean boolVal = this._isBlocked.getValue();
        this._isBlocked.setValue(!boolVal);
    }

    public final void toggleFollow() {
        Boolean boolVal = this._isFollowed.getValue();
        this._isFollowed.setValue(!boolVal);
    }
}
