package cn.obsarix.mvvmframe.activity.cpa

import android.widget.ImageView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.video.VideoPlayerActivity
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import cn.obsarix.mvvmframe.bean.mine.InviteShareBean
import ui.dialog.BaseDialog
import kotlin.jvm.internal.Ref
import media3.MediaFilter
import app.util.showToast

class CpaTaskDetailActivity {
    /**
     * Namespace for the function objects handed to step rendering; the private constructor keeps
     * it from being instantiated, and each nested class holds the activity strongly for as long as
     * it is referenced.
     */
    private class StepCallbacks private constructor() {
        class PickStepMedia(
            private val activity: CpaTaskDetailActivity,
        ) : (String, MediaFilter, Int?) -> Unit {
            override operator fun invoke(
                p1: String,
                p2: MediaFilter,
                p3: Int?,
            ): Unit = pickStepMedia(
                stepKey = p1,
                filterType = p2,
                stepIndex = p3,
            )

            private fun pickStepMedia(
                stepKey: String,
                filterType: MediaFilter,
                stepIndex: Int?,
            ) {
                // The session is only updated when a task context key exists; without one the
                // picker still opens, but no session or pending key is recorded for this pick.
                activity.currentTaskContextKey()?.let { taskKey ->
                    activity.getOrCreateSession(taskKey).apply {
                        this.stepKey = stepKey
                        this.filterType = filterType
                        this.stepIndex = stepIndex
                        isFilePick = false
                        acceptExtensions = emptyList()
                    }
                    // Set after the session is filled, so whatever reads this key later finds the
                    // session already describing this step.
                    activity.pendingUploadSessionKey = taskKey
                }
                activity.openStepMediaPicker(
                    filterType,
                    activity.getString(
                        if (filterType == MediaFilter.VIDEO_ONLY) {
                            R.string.b1
                        } else {
                            R.string.a1
                        },
                    ),
                )
            }
        }

        class PickStepFiles(
            private val activity: CpaTaskDetailActivity,
        ) : (String, List<String>, Int?) -> Unit {
            override operator fun invoke(
                p1: String,
                p2: List<String>,
                p3: Int?,
            ): Unit = pickStepFiles(
                stepKey = p1,
                acceptExtensions = p2,
                stepIndex = p3,
            )

            private fun pickStepFiles(
                stepKey: String,
                acceptExtensions: List<String>,
                stepIndex: Int?,
            ) {
                // Same flow as the media pick: with no task context key, the file picker still
                // opens but nothing is recorded for it.
                activity.currentTaskContextKey()?.let { taskKey ->
                    activity.getOrCreateSession(taskKey).apply {
                        this.stepKey = stepKey
                        // File picks always record MediaFilter.ALL; the allowed types are carried
                        // by acceptExtensions instead.
                        this.filterType = MediaFilter.ALL
                        this.stepIndex = stepIndex
                        isFilePick = true
                        this.acceptExtensions = acceptExtensions
                    }
                    activity.pendingUploadSessionKey = taskKey
                }
                // The picker gets the same extension list that was stored on the session; an empty
                // list is passed through unchanged.
                activity.openStepFilePicker(acceptExtensions)
            }
        }

        class PlayStepVideo(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = playStepVideo(videoUrl = p1)

            private fun playStepVideo(
                videoUrl: String,
            ) {
                // Blank or empty URLs are ignored silently, so no player screen opens and no
                // message is shown.
                if (videoUrl.isBlank().not()) {
                    VideoPlayerActivity.start(
                        activity,
                        videoUrl,
                    )
                }
            }
        }

        class QrCountdownActiveCheck(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            override operator fun invoke(): Boolean = activity.qrCountdownCoordinator.isCountdownActive()
        }

        class QrCountdownStateCheck(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            override operator fun invoke(): Boolean = activity.qrCountdownCoordinator.checkCountdownState()
        }

        class QrCountdownStarter(
            private val activity: CpaTaskDetailActivity,
        ) : (String, String) -> Unit {
            override operator fun invoke(
                p1: String,
                p2: String,
            ): Unit = startQrCountdown(
                qrUrl = p1,
                targetPackage = p2,
            )

            private fun startQrCountdown(
                qrUrl: String,
                targetPackage: String,
            ) {
                activity.qrCountdownCoordinator.startCountdown(
                    qrUrl,
                    targetPackage,
                )
            }
        }

        class PackageInstalledCheck(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Boolean {
            override operator fun invoke(
                p1: String,
            ): Boolean = activity.qrCountdownCoordinator.isPackageInstalled(
                p1,
            )
        }

        class InteractionBlockedCheck(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            override operator fun invoke(): Boolean = activity.isTaskStepInteractionBlocked()
        }

        class NotStartedInterceptor(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            override operator fun invoke(): Boolean = activity.interceptStepInteractionWhenTaskNotStarted()
        }

        class RenderCurrentSteps(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Unit {
            override operator fun invoke() {
                // Does nothing while the view model has no current task.
                activity.mViewModel
                    .currentTask
                    .value
                    ?.let { task ->
                        activity.renderSteps(task)
                    }
            }
        }

        class OperationButtonsAllowed(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            override operator fun invoke(): Boolean = activity.isTaskDetailPageOperationButtonsAllowed()
        }

        class StepUploadUrls(
            private val activity: CpaTaskDetailActivity,
        ) : (CpaTaskItem) -> Map<*, *> {
            override operator fun invoke(
                p1: CpaTaskItem,
            ): Map<*, *> = activity.getStepUploadUrlCache(p1)
        }

        class StepDeletedKeys(
            private val activity: CpaTaskDetailActivity,
        ) : (CpaTaskItem) -> Set<*> {
            override operator fun invoke(
                p1: CpaTaskItem,
            ): Set<*> = activity.getStepUploadDeletedKeys(p1)
        }

        class StepDraftCache(
            private val activity: CpaTaskDetailActivity,
        ) : (CpaTaskItem) -> Map<*, *> {
            override operator fun invoke(
                p1: CpaTaskItem,
            ): Map<*, *> = activity.getStepCollectDraftCache(p1)
        }

        class MessageSink(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit {
                showToast(
                    activity,
                    p1,
                )
            }
        }

        class TextCopySink(
            private val activity: CpaTaskDetailActivity,
        ) : (String, Int) -> Unit {
            override operator fun invoke(
                p1: String,
                p2: Int,
            ): Unit = copyText(
                text = p1,
                toastResId = p2,
            )

            private fun copyText(
                text: String,
                toastResId: Int,
            ) {
                activity.copyToClipboard(
                    text,
                    toastResId,
                )
            }
        }
    }

    /**
     * Same namespace pattern as StepCallbacks, for actions in dialogs and merchant interaction.
     */
    private class InteractionCallbacks private constructor() {
        class ContactMerchantAction(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Unit {
            override operator fun invoke() {
                activity.contactMerchantFromTaskDetail()
            }
        }

        class DismissDialogAction(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Unit {
            override operator fun invoke() {
                activity.dialogCoordinator.dismissDialog()
            }
        }

        class ShopActionSink(
            private val activity: CpaTaskDetailActivity,
        ) : (Int, String) -> Unit {
            override operator fun invoke(
                p1: Int,
                p2: String,
            ): Unit = performShopAction(
                operationType = p1,
                actionValue = p2,
            )

            private fun performShopAction(
                operationType: Int,
                actionValue: String,
            ) {
                // Stored before shopOperation is called, so the value is already in place when
                // that call returns or reports back.
                activity.pendingShopAction = actionValue
                activity.mViewModel.shopOperation(
                    operationType,
                    actionValue,
                )
            }
        }

        class UrlOpener(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = openUrl(
                url = p1,
            )

            private fun openUrl(
                url: String,
            ) {
                activity.openExternalUrl(url)
            }
        }

        class MessageSink(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = showMessage(
                message = p1,
            )

            private fun showMessage(
                message: String,
            ) {
                showToast(
                    activity,
                    message,
                )
            }
        }
    }

    /**
     * Suppliers of page content; each one reads live activity state at call time rather than
     * capturing a snapshot.
     */
    private class ContentSources private constructor() {
        class CurrentResponseSource(
            private val activity: CpaTaskDetailActivity,
        ) : () -> CpaTaskDetailResponse? {
            override operator fun invoke(): CpaTaskDetailResponse? = activity.currentResponse
        }

        class ItemIdSource(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Int {
            override operator fun invoke(): Int {
                // Returns 0 when the intent has no "item_id" extra.
                return activity.intent.getIntExtra("item_id", 0)
            }
        }

        class InviteShareSource(
            private val activity: CpaTaskDetailActivity,
        ) : () -> InviteShareBean? {
            override operator fun invoke(): InviteShareBean? {
                // Null until the view model has published an invite share value.
                return activity.mViewModel.taskInviteShare.value
            }
        }

        class MessageSink(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = showMessage(
                message = p1,
            )

            private fun showMessage(
                message: String,
            ) {
                showToast(
                    activity,
                    message,
                )
            }
        }

        class CopyTextSink(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = copyText(
                text = p1,
            )

            private fun copyText(
                text: String,
            ) {
                activity.copyToClipboard(
                    text,
                )
            }
        }
    }

    /**
     * Shared mutable flag plus follow-up action, used where several lambdas need to see the same
     * boolean.
     */
    class ToggleThenRun(
        private val flag: Ref.BooleanRef,
        private val action: () -> Unit?,
    ) : () -> Unit? {
        override operator fun invoke(): Unit? {
            // The flag is flipped before the action runs, so the action already sees the new
            // state; for example, false becomes true and then the action reads true.
            flag.element = flag.element.not()
            // Returns whatever the action returns, which can be null.
            return action()
        }
    }

    class IconRefresh(
        private val dialog: BaseDialog,
        private val expanded: Ref.BooleanRef,
    ) : () -> Unit? {
        /**
         * Yields null and changes nothing if the dialog has no y3 ImageView.
         */
        override operator fun invoke(): Unit? = dialog.findViewById<ImageView>(R.id.y3)?.setImageResource(
            if (expanded.element) {
                R.drawable.H
            } else {
                R.drawable.I
            },
        )
    }

}
