package task

import cn.obsarix.mvvmframe.bean.shop.TaskManageCardBean
import cn.obsarix.mvvmframe.bean.shop.TaskManageTaskBean
import cn.obsarix.mvvmframe.bean.shop.TaskPropOptionBean
import ui.dialog.BaseDialog

/** 道具策略弹窗状态 */
internal data class PropDialogState(
    val dialog: BaseDialog,
    val card: TaskManageCardBean,
    val task: TaskManageTaskBean,
    var props: List<TaskPropOptionBean> = emptyList(),
    var selectedIndex: Int = 0,
)
