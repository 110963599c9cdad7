/*
 * Uploads each attached media item that has no URL yet, in list order, then submits the feedback
 * through the activity's view model with the collected URLs. The first upload without a usable URL
 * stops the loop and skips submission. It then shows a toast naming that item's 1-based position,
 * clears the activity's submitting flag and refreshes the submit button state.
 */
package cn.obsarix.mvvmframe.activity.mine

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitParams
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import kotlinx.coroutines.CoroutineScope
import app.photopicker.MediaUriResolver
import app.util.showToast

internal suspend fun CoroutineScope.submitFeedbackCoroutine(
    urls: List<ReportFeedbackActivity.MediaItem>,
    activity: ReportFeedbackActivity,
    type: Int,
    targetType: Int,
    targetUserId: String,
    category: Int,
    description: String,
    reportType: Int,
    reportTypeExtra: String,
    page: Int
) {
    // Items that already carry a URL are reused; the others are uploaded first.
    val uploadedUrls = ArrayList<String>()
    var failedIndex = 0
    var uploadFailure: Result<String>? = null

    for (index in urls.indices) {
        val item = urls[index]
        val existingUrl = item.url
        if (!existingUrl.isNullOrBlank()) {
            uploadedUrls.add(existingUrl)
            continue
        }

        failedIndex = index
        // Items with neither a URL nor a uri are skipped and add nothing to the submitted list.
        val result = MediaUriResolver.uploadFromUri(
            activity,
            UploadScene.CHAT_ROOM,
            item.uri ?: continue
        )
        val url = result.getOrNull()
        // A successful result with a blank URL also counts as a failure; its exceptionOrNull is
        // null, so the toast then has no detail.
        if (url.isNullOrBlank()) {
            uploadFailure = result
            break
        }

        uploadedUrls.add(url)
    }

    if (uploadFailure == null) {
        activity.mViewModel.submit(
            ReportFeedbackSubmitParams(
                type,
                targetType,
                activity.resolveTargetIdForSubmit(targetType),
                targetUserId,
                category,
                description,
                reportType,
                uploadedUrls,
                reportTypeExtra,
                page
            )
        )
        return
    }

    val throwable = uploadFailure.exceptionOrNull()
    val detail = throwable?.message.orEmpty()
    // failedIndex was set just before the failing upload, so a failure at index 2 is reported as
    // item 3.
    var mainText = activity.getString(R.string.image_upload_failed, failedIndex + 1)
    if (detail.isNotBlank()) {
        mainText = mainText + "\uFF1A" + detail
    }
    this.showToast(mainText)
    activity.isSubmitting = false
    activity.updateSubmitButtonState()
}
