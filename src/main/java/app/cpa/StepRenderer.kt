/*
 * Turns a task's step list into Android views inside stepContainer, with feed ads placed between
 * the steps. renderSteps clears the container and asks buildStepList for an ordered mix of steps
 * and ad placements. For each step it picks a layout by step type, then a bind method that fills
 * text and images and wires click handlers. Most handlers first let interceptStepInteraction
 * consume the tap, and operating buttons also read isTaskDetailPageOperationButtonsAllowed at tap
 * time. Upload, video and file slots read and write the per-task URL cache and deleted-key set,
 * and a delete changes that state and then calls rerenderCurrentTaskSteps.
 */
package app.cpa

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import app.photopicker.ImagePicker
import app.ui.loadImage
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.bean.cpa.CpaStepItem
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import cn.obsarix.mvvmframe.widgets.AdSlotView
import media3.MediaFilter
import java.util.Locale

/**
 * Inflates and binds the views for a task's steps into stepContainer. Step types arrive as ints
 * and are matched in declaration order in getStepLayoutRes and renderSteps. Upload, video and
 * collect slots share one per-task URL cache and deleted-key set, keyed by the slot key helpers
 * in CpaStepParser.kt. Input drafts live in a separate per-task cache.
 */
class StepRenderer(
    private val activity: CpaTaskDetailActivity,
    private val stepContainer: ViewGroup,
    private val stepTypeCopy: Int,
    private val stepTypeQr: Int,
    private val stepTypeLink: Int,
    private val stepTypeInput: Int,
    private val stepTypeUpload: Int,
    private val stepTypeImage: Int,
    private val stepTypeSlotList: Int,
    private val stepTypeUploadSlots: Int,
    private val stepTypeCollect: Int,
    private val stepImagePicker: ImagePicker,
    private val stepUploadUrlCacheProvider: (CpaTaskItem) -> MutableMap<String, MutableList<String>>,
    private val stepUploadDeletedKeysProvider: (CpaTaskItem) -> MutableSet<String>,
    private val stepCollectDraftCacheProvider: (CpaTaskItem) -> MutableMap<String, MutableMap<String, String>>,
    private val showToast: (String) -> Unit,
    private val copyToClipboard: (text: String, labelResId: Int) -> Unit,
    private val openAppByPackage: (packageName: String) -> Boolean,
    private val isAppInstalled: (packageName: String) -> Boolean,
    private val openExternalUrl: (url: String) -> Unit,
    private val requestQrSavePermission: (url: String, targetPackage: String) -> Unit,
    private val saveQrAndMaybeJump: (url: String, targetPackage: String) -> Unit,
    private val needLegacyWritePermission: () -> Boolean,
    private val hasLegacyWritePermission: () -> Boolean,
    private val isStepInteractionBlocked: () -> Boolean,
    private val interceptStepInteraction: () -> Boolean,
    private val onUploadStepPick: (stepKey: String, mediaFilter: MediaFilter, limit: Int?) -> Unit,
    private val onFileStepPick: (stepKey: String, acceptExtensions: List<String>, limit: Int) -> Unit,
    private val openVideoPreview: (url: String) -> Unit,
    private val rerenderCurrentTaskSteps: () -> Unit,
    private val isTaskDetailPageOperationButtonsAllowed: () -> Boolean
) {
    // Label and optional icon for the QR save button, built by buildQrStyle. A blank iconUrl makes
    // bindQrStep hide the icon view.
    private data class QrJumpStyle(
        val buttonText: String,
        val iconUrl: String
    )

    // Holds the fields of the first entry in the step's targetEntities. parseTargetEntity returns
    // null instead of an instance whose three fields are all blank.
    private data class QrTargetEntity(
        val name: String,
        val iconUrl: String,
        val targetIdentifier: String
    )

    // One row of the mixed list that renderSteps inflates: either a step or a feed ad.
    private sealed class StepListItem {
        /**
         * fallbackStepIndex is 1-based and counts steps only, so ads placed between steps do not
         * shift the numbers that bindStepHeader shows.
         */
        data class StepItem(val step: CpaStepItem, val fallbackStepIndex: Int) : StepListItem()
        /**
         * mixedPosition is the 1-based position in the combined list. anchorStepIndex is the
         * 0-based index of the step that follows the ad, which is also the number of steps already
         * placed before it.
         */
        data class FeedAdItem(
            val placement: AdRuntimePlacement,
            val mixedPosition: Int,
            val anchorStepIndex: Int
        ) : StepListItem()
    }

    // Builds one text-field row for each entry from stepFields, and all rows edit the same
    // per-step draft map. getOrPut creates the draft map on the first render and returns the same
    // one afterwards, so typed text survives rerenders of the same task.
    private fun bindInputStep(
        root: View,
        task: CpaTaskItem,
        step: CpaStepItem
    ) {
        val cache = stepCollectDraftCacheProvider(task)
        val fields = stepFields(step)
        val stepKey = joinIndices(task.taskId, step.stepId)
        val values = cache.getOrPut(stepKey) { mutableMapOf() }
        val serverValues = parseFields(step.validSubmitRecord()?.stepSubmitData)
        val container = root.findViewById<ViewGroup>(R.id.S4) ?: return
        // Clearing first stops a rerender from adding a second set of rows to the same container.
        container.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        val spacingPx = activity.resources.getDimensionPixelSize(R.dimen.a)
        fields.forEachIndexed { index, field ->
            val view = inflater.inflate(R.layout.R1, container, false)
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the first row sits flush; each later row gets the shared spacing dimension as
            // its top margin.
            lp.topMargin = if (index == 0) 0 else spacingPx
            view.layoutParams = lp
            bindTextInput(view, field, stepKey, values, serverValues, cache)
            container.addView(view)
        }
    }

    // Shows the step's password text and wires a copy button and an open-app button. The open-app
    // button is visible only when the first target entity has a non-blank identifier.
    private fun bindCopyStep(root: View, step: CpaStepItem) {
        val content = getPassword(step)
        val targetIdentifier = getTargetIdentifier(step)
        val openAppBtn = root.findViewById<View>(R.id.Vd)
        openAppBtn?.setVisible(hasText(targetIdentifier))
        // A blank password shows placeholder dashes, but the copy handler still sees the blank
        // value and shows a toast instead of copying.
        root.findViewById<TextView>(R.id.Sd)?.text = if (content.isBlank()) "--" else content
        root.findViewById<View>(R.id.Hc)?.setOnClickListener {
            // The checks run in a fixed order: interception, then operation permission, then
            // content. A blocked step therefore never reaches the permission toast.
            if (interceptStepInteraction()) return@setOnClickListener
            if (!isTaskDetailPageOperationButtonsAllowed()) {
                showToast(activity.getString(R.string.c2))
                return@setOnClickListener
            }
            if (content.isBlank()) {
                showToast(activity.getString(R.string.U1))
                return@setOnClickListener
            }
            copyToClipboard(content, R.string.n1)
        }
        openAppBtn?.setOnClickListener {
            if (interceptStepInteraction()) return@setOnClickListener
            if (!isTaskDetailPageOperationButtonsAllowed()) {
                showToast(activity.getString(R.string.c2))
                return@setOnClickListener
            }
            if (targetIdentifier.isBlank()) {
                showToast(activity.getString(R.string.X1))
                return@setOnClickListener
            }
            // If the app is not installed, the click returns without a toast.
            if (!isAppInstalled(targetIdentifier)) return@setOnClickListener
            // When openAppByPackage returns false, the user gets the same toast as for a blank
            // identifier.
            if (!openAppByPackage(targetIdentifier)) showToast(activity.getString(R.string.X1))
        }
    }

    // Shows the link URL with copy and open buttons. targetBrowser decides where the link opens: 1
    // opens CommonWebActivity inside the app, and any other value goes to openExternalUrl.
    private fun bindLinkStep(root: View, step: CpaStepItem) {
        val linkUrl = getLinkUrl(step)
        val targetBrowser = getTargetBrowser(step)
        val qrTargetIdentifier = getQrTargetIdentifier(step)
        val openAppBtn = root.findViewById<View>(R.id.Vd)
        // The button needs a non-blank link. After that it shows for browser modes 1 and 2, and
        // for other modes only when a target identifier exists. For example, mode 3 with no target
        // entity hides the button.
        openAppBtn?.setVisible(shouldShowLinkAction(linkUrl, targetBrowser, qrTargetIdentifier))
        root.findViewById<TextView>(R.id.he)?.text = if (linkUrl.isBlank()) "--" else linkUrl
        root.findViewById<View>(R.id.Hc)?.setOnClickListener {
            if (interceptStepInteraction()) return@setOnClickListener
            if (!isTaskDetailPageOperationButtonsAllowed()) {
                showToast(activity.getString(R.string.c2))
                return@setOnClickListener
            }
            if (linkUrl.isBlank()) {
                showToast(activity.getString(R.string.U1))
                return@setOnClickListener
            }
            copyToClipboard(linkUrl, R.string.o1)
        }
        openAppBtn?.setOnClickListener {
            if (interceptStepInteraction()) return@setOnClickListener
            if (!isTaskDetailPageOperationButtonsAllowed()) {
                showToast(activity.getString(R.string.c2))
                return@setOnClickListener
            }
            if (linkUrl.isBlank()) {
                showToast(activity.getString(R.string.X1))
                return@setOnClickListener
            }
            // getTargetBrowser returns 2 when the step has no basic params map, so such links take
            // the external branch.
            when (targetBrowser) {
                1 -> CommonWebActivity.start(activity, linkUrl)
                else -> openExternalUrl(linkUrl)
            }
        }
    }

    // Loads the QR image and lets a tap preview it, then labels and wires the save button from the
    // first target entity.
    private fun bindQrStep(root: View, step: CpaStepItem) {
        val qrUrl = getQrcodeUrl(step)
        val qrTargetIdentifier = getTargetIdentifier(step)
        val style = buildQrStyle(step)
        val ivQr = root.findViewById<ImageView>(R.id.f3)
        ivQr?.let { iv ->
            if (!qrUrl.isBlank()) iv.loadImage(qrUrl)
            iv.setOnClickListener {
                if (interceptStepInteraction()) return@setOnClickListener
                if (qrUrl.isBlank()) {
                    showToast(activity.getString(R.string.X1))
                    return@setOnClickListener
                }
                stepImagePicker.previewImage(qrUrl)
            }
        }
        root.findViewById<TextView>(R.id.Ef)?.text = style.buttonText
        root.findViewById<ImageView>(R.id.g3)?.let { icon ->
            if (style.iconUrl.isBlank()) {
                icon.setVisible(false)
                icon.setImageDrawable(null)
            } else {
                icon.setVisible(true)
                icon.loadImage(style.iconUrl)
            }
        }
        root.findViewById<View>(R.id.R5)?.setOnClickListener {
            if (interceptStepInteraction()) return@setOnClickListener
            if (!isTaskDetailPageOperationButtonsAllowed()) {
                showToast(activity.getString(R.string.c2))
                return@setOnClickListener
            }
            if (qrUrl.isBlank()) {
                showToast(activity.getString(R.string.X1))
                return@setOnClickListener
            }
            // If the legacy write permission applies and has not been granted, the URL and target
            // identifier go to requestQrSavePermission. Otherwise saveQrAndMaybeJump receives them
            // at once.
            if (needLegacyWritePermission() && !hasLegacyWritePermission()) {
                requestQrSavePermission(qrUrl, qrTargetIdentifier)
            } else {
                saveQrAndMaybeJump(qrUrl, qrTargetIdentifier)
            }
        }
    }

    // Sets the step badge to the 1-based index. The title is a fixed prefix, the index, a colon
    // and the trimmed name; a blank name leaves only the prefix, index and colon.
    private fun bindStepHeader(root: View, step: CpaStepItem, stepIndex: Int) {
        val record = step.validSubmitRecord()
        val stepDesc = step.stepDesc
        val stepFailReason = record?.stepFailReason ?: ""
        val stepName = step.stepName.trim()
        root.findViewById<TextView>(R.id.xh)?.text = stepIndex.toString()
        root.findViewById<TextView>(R.id.yh)?.text =
            if (!stepName.isBlank()) "\u6b65\u9aa4$stepIndex\uff1a$stepName" else "\u6b65\u9aa4$stepIndex\uff1a"
        // Without a description view the rest is skipped. Otherwise the area shows one of four
        // states, chosen by whether the description and the trimmed failure reason are present.
        val tvDesc = root.findViewById<TextView>(R.id.wh) ?: return
        val failReason = stepFailReason.trim()
        val hasFailReason = failReason.isNotEmpty()
        val hasDesc = !stepDesc.isBlank()
        val builder: SpannableStringBuilder
        // Both present: the description, a newline and the labelled failure reason, with only the
        // failure part colored.
        if (hasDesc && hasFailReason) {
            val failText = "\u5931\u8d25\u539f\u56e0\uff1a$failReason"
            tvDesc.visibility = View.VISIBLE
            builder = SpannableStringBuilder(stepDesc).append('\n').append(failText)
            val color = ContextCompat.getColor(activity, R.color.D)
            // The span starts where the failure text begins. For example, a 10-character
            // description, a newline and an 8-character failure text give length 19 and start 11.
            val start = builder.length - failText.length
            builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            if (hasDesc) {
                tvDesc.visibility = View.VISIBLE
                tvDesc.text = stepDesc
                return
            }
            // Neither present: GONE removes the view from layout instead of leaving an empty gap.
            if (!hasFailReason) {
                tvDesc.visibility = View.GONE
                return
            }
            val failText = "\u5931\u8d25\u539f\u56e0\uff1a$failReason"
            tvDesc.visibility = View.VISIBLE
            // Only the failure reason present: the whole text is colored.
            builder = SpannableStringBuilder(failText)
            val color = ContextCompat.getColor(activity, R.color.D)
            builder.setSpan(ForegroundColorSpan(color), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvDesc.text = builder
    }

    // Keeps the ad row hidden until the ad reports it was shown. The row is tagged with the
    // placement's policy id so that later callbacks can be matched against it.
    private fun bindAdItem(root: View, item: StepListItem.FeedAdItem) {
        val adSlotView = root.findViewById<AdSlotView>(R.id.a) ?: return
        val placementId = item.placement.policyId
        root.tag = placementId
        root.setVisible(false)
        // The scene parameters record where the ad sits, all as strings: the fixed slot key, the
        // anchor step, the mixed position and the placement's position zone.
        adSlotView.loadAd(
            item.placement,
            AdScene(
                "task_detail",
                mapOf(
                    "slot_key" to "task_detail_steps_list",
                    "anchor_step_index" to item.anchorStepIndex.toString(),
                    "mixed_position" to item.mixedPosition.toString(),
                    "position_zone" to item.placement.positionZone.toString()
                )
            ),
            object : AdListener {
                // Only react when the view still belongs to this placement.
                override fun onAdShown(slotId: String, adCode: String) {
                    val tag = root.tag as? Int ?: return
                    if (tag != placementId) return
                    root.setVisible(true)
                }

                override fun onAdClicked(slotId: String, adCode: String) = Unit

                override fun onAdClosed(slotId: String, adCode: String) {
                    val tag = root.tag as? Int ?: return
                    if (tag != placementId) return
                    root.setVisible(false)
                }
            }
        )
    }

    // Binds one image upload cell per slot from imageSlots. Each slot shows the locally cached URL
    // first, otherwise the server record's URL, unless the slot key is marked deleted. A filled
    // cell offers preview and delete but no picker; an empty cell offers the picker.
    private fun bindUploadStep(
        root: View,
        task: CpaTaskItem,
        step: CpaStepItem
    ) {
        val uploadCache = stepUploadUrlCacheProvider(task)
        val deletedKeys = stepUploadDeletedKeysProvider(task)
        val stepKey = joinIndices(task.taskId, step.stepId)
        val fileParams = imageSlots(step)
        // This must run before the per-slot lookups below, because it moves any step-level cache
        // entry and deletion mark onto the slot keys the loop reads.
        migrateStepValues(stepKey, fileParams, uploadCache, deletedKeys)
        val serverUrls: List<String> = if (deletedKeys.contains(stepKey)) {
            emptyList()
        } else {
            parseImageUrls(step.validSubmitRecord()?.stepSubmitData)
        }
        val container = root.findViewById<LinearLayout>(R.id.a7) ?: return
        container.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        val spacingPx = activity.resources.getDimensionPixelSize(R.dimen.a)
        fileParams.forEachIndexed { index, item ->
            val view = inflater.inflate(R.layout.a2, container, false)
            val lp = view.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = if (index == 0) 0 else spacingPx
            view.layoutParams = lp
            // The cache key, the deletion mark and the server URL index all use the slot's own
            // index, not its position in the loop.
            val uniqueSlotKey = uploadImgKey(stepKey, item.index)
            val isDeleted = deletedKeys.contains(uniqueSlotKey)
            val serverUrl = if (isDeleted) "" else serverUrls.getOrNull(item.index).orEmpty()
            val currentUrls = uploadCache[uniqueSlotKey] ?: emptyList()
            var displayUrl = currentUrls.firstOrNull().orEmpty()
            // Seeding the cache with the server URL makes the slot's cached value match what is
            // displayed. For example, server URLs [a, b] and an empty cache for slot 1 store [b].
            if (displayUrl.isBlank() && !serverUrl.isBlank() && !isDeleted) {
                uploadCache[uniqueSlotKey] = mutableListOf(serverUrl)
                displayUrl = serverUrl
            }
            val filePreviewUrl = if (!displayUrl.isBlank()) displayUrl else serverUrl
            val explainUrl = item.url
            val ivExplain = view.findViewById<ImageView>(R.id.B2)
            if (!explainUrl.isBlank()) {
                ivExplain?.loadImage(explainUrl)
            } else {
                ivExplain?.setImageResource(R.drawable.I2)
            }
            ivExplain?.setOnClickListener {
                if (interceptStepInteraction()) return@setOnClickListener
                if (!explainUrl.isBlank()) {
                    stepImagePicker.previewImage(explainUrl)
                }
            }
            val flUpload = view.findViewById<FrameLayout>(R.id.b1)
            val ivFile = view.findViewById<ImageView>(R.id.F3)
            val llUpload = view.findViewById<View>(R.id.Fg)
            val tvUpload = view.findViewById<TextView>(R.id.Gi)
            val icDelete = view.findViewById<View>(R.id.Xc)

            val hasFile = !filePreviewUrl.isBlank()
            val canOperate = isTaskDetailPageOperationButtonsAllowed()
            // A filled slot cannot be picked again here. Replacing an image means deleting it
            // first, which shows the slot empty on the next render.
            val canModify = !hasFile

            ivFile?.setVisible(hasFile)
            if (hasFile) ivFile?.loadImage(filePreviewUrl)
            llUpload?.setVisible(canModify)
            tvUpload?.setVisible(canModify)
            // The delete icon needs both a file and operation permission. An empty picker cell
            // stays visible without permission but is dimmed to 0.45 alpha.
            icDelete?.setVisible(hasFile && canOperate)

            flUpload?.setVisible(true)
            tvUpload?.text = activity.getString(R.string.g2)
            llUpload?.isClickable = false
            tvUpload?.isClickable = false
            flUpload?.alpha = if (canModify && !canOperate) 0.45f else 1f
            if (canModify) {
                flUpload?.isClickable = true
                flUpload?.isFocusable = true
                // Permission is read again at tap time rather than relying on the value captured
                // at bind time. The slot key tells the pick callback where the result belongs, and
                // null passes no limit.
                flUpload?.setOnClickListener {
                    if (interceptStepInteraction()) return@setOnClickListener
                    if (!isTaskDetailPageOperationButtonsAllowed()) return@setOnClickListener
                    onUploadStepPick(uniqueSlotKey, MediaFilter.IMAGE_ONLY, null)
                }
            } else {
                flUpload?.isClickable = false
                flUpload?.isFocusable = false
                flUpload?.setOnClickListener(null)
            }
            ivFile?.setOnClickListener {
                if (interceptStepInteraction()) return@setOnClickListener
                if (!filePreviewUrl.isBlank()) stepImagePicker.previewImage(filePreviewUrl)
            }
            // Deleting empties the cached list and marks the slot key, which also stops the server
            // URL from showing for that slot. The rerender then shows the slot empty with its
            // picker.
            icDelete?.setOnClickListener {
                    if (interceptStepInteraction()) return@setOnClickListener
                    if (!isTaskDetailPageOperationButtonsAllowed()) return@setOnClickListener
                    uploadCache[uniqueSlotKey] = mutableListOf()
                    deletedKeys.add(uniqueSlotKey)
                    rerenderCurrentTaskSteps()
            }
            container.addView(view)
        }
    }

    // Lists the step's video slots as read-only cards, each opening a preview of the slot's sample
    // video. It shows every slot from videoSlots without filtering on isUpload.
    private fun bindFileSlotList(
        root: View,
        step: CpaStepItem,
        layoutRes: Int
    ) {
        val container = root.findViewById<ViewGroup>(R.id.c7) ?: return
        val emptyView = root.findViewById<View>(R.id.Ri)
        container.removeAllViews()
        val slots = videoSlots(step)
        if (slots.isEmpty()) {
            emptyView?.setVisible(true)
            return
        }
        emptyView?.setVisible(false)

        val inflater = LayoutInflater.from(activity)
        val spacingPx = activity.resources.getDimensionPixelSize(R.dimen.a)
        // 120 dp in pixels, for example 360 px at density 3. It sets the card width only when
        // there is exactly one slot.
        val singleWidth = (120 * activity.resources.displayMetrics.density).toInt()
        slots.forEachIndexed { index, slot ->
            val view = inflater.inflate(layoutRes, container, false)
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = if (index == 0) 0 else spacingPx
            view.layoutParams = lp

            view.findViewById<TextView>(R.id.Pi)?.text = activity.getString(R.string.i2, slot.index)
            view.findViewById<TextView>(R.id.Oi)?.text = activity.getString(R.string.h2, slot.index)
            view.findViewById<ImageView>(R.id.z2)?.loadImage(slot.videoUrl)
            if (slots.size == 1) {
                view.findViewById<View>(R.id.N0)?.let { card ->
                    val cardLp = card.layoutParams
                    cardLp.width = singleWidth
                    card.layoutParams = cardLp
                }
            }

            view.findViewById<View>(R.id.N0)?.setOnClickListener {
                if (interceptStepInteraction()) return@setOnClickListener
                if (!slot.videoUrl.isBlank()) openVideoPreview(slot.videoUrl)
            }

            container.addView(view)
        }
    }

    // Lists only slots with isUpload set, and binds each one through bindUploadSlotItem against
    // the shared cache, the deleted keys and the server video URLs.
    private fun bindVideoUploadSlots(
        root: View,
        task: CpaTaskItem,
        step: CpaStepItem,
        layoutRes: Int
    ) {
        val container = root.findViewById<ViewGroup>(R.id.c7) ?: return
        val emptyView = root.findViewById<View>(R.id.Ri)
        container.removeAllViews()
        val slots = videoSlots(step).filter { it.isUpload }
        if (slots.isEmpty()) {
            emptyView?.setVisible(true)
            return
        }
        emptyView?.setVisible(false)

        val uploadCache = stepUploadUrlCacheProvider(task)
        val deletedKeys = stepUploadDeletedKeysProvider(task)
        val stepKey = joinIndices(task.taskId, step.stepId)
        val serverUrls = parseVideoUrls(step.validSubmitRecord()?.stepSubmitData)
        // videoSizeLimit is passed on as maxDuration, which is used in the pick hint text and in
        // the picker call.
        val maxDuration = videoSizeLimit(step)

        val inflater = LayoutInflater.from(activity)
        val spacingPx = activity.resources.getDimensionPixelSize(R.dimen.a)
        slots.forEachIndexed { index, slot ->
            val view = inflater.inflate(layoutRes, container, false)
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = if (index == 0) 0 else spacingPx
            view.layoutParams = lp
            // slotPosition is the index after filtering, so keys and server URL lookups follow the
            // order of the upload slots, not slot.index.
            bindUploadSlotItem(
                root = view,
                slot = slot,
                slotPosition = index,
                stepKey = stepKey,
                serverUrls = serverUrls,
                uploadCache = uploadCache,
                deletedKeys = deletedKeys,
                maxDuration = maxDuration
            )
            container.addView(view)
        }
    }

    // Uses the same rule as the image slots, cache first and server second, under videoKey with
    // the filtered position. A filled slot offers preview and delete; an empty one offers a
    // video-only picker limited by maxDuration.
    private fun bindUploadSlotItem(
        root: View,
        slot: VideoSlot,
        slotPosition: Int,
        stepKey: String,
        serverUrls: List<String>,
        uploadCache: MutableMap<String, MutableList<String>>,
        deletedKeys: MutableSet<String>,
        maxDuration: Int
    ) {
        val uniqueKey = videoKey(stepKey, slotPosition)
        val currentUrl = (uploadCache[uniqueKey] ?: emptyList()).firstOrNull().orEmpty()
        // A deleted key hides the server URL, so after a delete the slot stays empty even though
        // the submit record still lists a video.
        val serverUrl = if (uniqueKey !in deletedKeys) serverUrls.getOrNull(slotPosition).orEmpty() else ""
        val filePreviewUrl = if (currentUrl.isBlank()) serverUrl else currentUrl
        // The cache is seeded only when nothing is stored locally and the slot was not deleted, so
        // a local pick is never overwritten by the server value.
        if (currentUrl.isBlank() && !serverUrl.isBlank() && uniqueKey !in deletedKeys) {
            uploadCache[uniqueKey] = mutableListOf(serverUrl)
        }

        root.findViewById<TextView>(R.id.Pi)?.text = activity.getString(R.string.i2, slot.index)
        root.findViewById<TextView>(R.id.Oi)?.text = activity.getString(R.string.h2, slot.index)
        root.findViewById<TextView>(R.id.Ti)?.text = activity.getString(R.string.m2, slot.index)
        val tvStatus = root.findViewById<TextView>(R.id.Qi)
        // Required slots get one status text and color, optional slots another.
        tvStatus?.text = activity.getString(if (slot.isRequired) R.string.k2 else R.string.j2)
        tvStatus?.setTextColor(ContextCompat.getColor(activity, if (slot.isRequired) R.color.H else R.color.x))
        root.findViewById<ImageView>(R.id.z2)?.loadImage(slot.videoUrl)
        root.findViewById<View>(R.id.N0)?.setOnClickListener {
            if (interceptStepInteraction()) return@setOnClickListener
            if (!slot.videoUrl.isBlank()) openVideoPreview(slot.videoUrl)
        }

        val previewContainer = root.findViewById<View>(R.id.e1)
        val ivPreview = root.findViewById<ImageView>(R.id.G3)
        val pickContainer = root.findViewById<View>(R.id.d7)
        val pickIcon = root.findViewById<View>(R.id.Gg)
        val tvPick = root.findViewById<TextView>(R.id.Si)
        val icDelete = root.findViewById<View>(R.id.Yc)
        val uploadCard = root.findViewById<View>(R.id.d1)
        val uploadInner = root.findViewById<View>(R.id.c1)

        val hasFile = !filePreviewUrl.isBlank()
        val canOperate = isTaskDetailPageOperationButtonsAllowed()
        val canModify = !hasFile

        previewContainer?.setVisible(hasFile)
        if (hasFile) ivPreview?.loadImage(filePreviewUrl)
        pickContainer?.setVisible(canModify)
        pickIcon?.setVisible(canModify)
        tvPick?.setVisible(canModify)
        icDelete?.setVisible(hasFile && canOperate)
        tvPick?.text = activity.getString(R.string.l2, maxDuration)

        // A filled card drops its background and inner margins. An empty card gets the drawable
        // and a 14 dp inset, for example 38 px at density 2.75 after truncation.
        if (hasFile) {
            uploadCard?.background = null
            (uploadInner?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
        } else {
            uploadCard?.setBackgroundResource(R.drawable.g1)
            val innerMargin = (14 * activity.resources.displayMetrics.density).toInt()
            (uploadInner?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                innerMargin,
                innerMargin,
                innerMargin,
                innerMargin
            )
        }
        // The margins were changed on the existing LayoutParams object without reassigning it, so
        // layout is requested explicitly.
        uploadInner?.requestLayout()
        uploadCard?.requestLayout()
        uploadCard?.setVisible(true)
        // The inner pick views are made non-clickable and their listeners cleared, leaving the
        // card's handler as the only pick handler.
        pickIcon?.isClickable = false
        tvPick?.isClickable = false
        pickContainer?.isClickable = false
        if (uploadCard != null) {
            uploadCard.alpha = if (canModify && !canOperate) 0.45f else 1f
            if (canModify) {
                uploadCard.isClickable = true
                uploadCard.isFocusable = true
                uploadCard.setOnClickListener {
                    if (interceptStepInteraction()) return@setOnClickListener
                    if (!isTaskDetailPageOperationButtonsAllowed()) return@setOnClickListener
                    onUploadStepPick(uniqueKey, MediaFilter.VIDEO_ONLY, maxDuration)
                }
            } else {
                uploadCard.isClickable = false
                uploadCard.isFocusable = false
                uploadCard.setOnClickListener(null)
            }
        }
        pickIcon?.setOnClickListener(null)
        pickContainer?.setOnClickListener(null)
        previewContainer?.setOnClickListener {
            if (interceptStepInteraction()) return@setOnClickListener
            if (!filePreviewUrl.isBlank()) openVideoPreview(filePreviewUrl)
        }
        icDelete?.setOnClickListener {
            if (interceptStepInteraction()) return@setOnClickListener
            if (!isTaskDetailPageOperationButtonsAllowed()) return@setOnClickListener
            uploadCache[uniqueKey] = mutableListOf()
            deletedKeys.add(uniqueKey)
            rerenderCurrentTaskSteps()
        }
    }

    // Moves step-level upload values and deletions onto per-slot keys.
    private fun migrateStepValues(
        stepKey: String,
        effectiveItems: List<ImageSlot>,
        uploadCache: MutableMap<String, MutableList<String>>,
        deletedKeys: MutableSet<String>
    ) {
        // A step-level entry is copied only into slots that are still empty, skipping blank URLs
        // and indexes past the slot count. For example, [u0, blank, u2] with two slots fills only
        // slot 0. The entry is removed in every case.
        val legacyValues = uploadCache[stepKey]
        if (legacyValues != null && legacyValues.isNotEmpty()) {
            // When the step key itself is marked deleted, the step-level URLs are dropped without
            // being copied.
            if (stepKey !in deletedKeys) {
                legacyValues.forEachIndexed { index, url ->
                    if (url.isBlank() || index >= effectiveItems.size) return@forEachIndexed
                    val slotKey = uploadImgKey(stepKey, index)
                    if (uploadCache[slotKey].isNullOrEmpty()) {
                        uploadCache[slotKey] = mutableListOf(url)
                    }
                }
            }
            uploadCache.remove(stepKey)
        }
        // A step-level deletion becomes a deletion of each slot key from 0 to the slot count minus
        // one. The step-level mark is then removed, so this conversion happens once per mark.
        if (stepKey in deletedKeys) {
            effectiveItems.indices.forEach {
                val key = uploadImgKey(stepKey, it)
                deletedKeys.add(key)
            }
            deletedKeys.remove(stepKey)
        }
    }

    // Rebuilds the whole step area from scratch on each call. State that must survive a rerender
    // lives in the per-task caches, not in the views.
    fun renderSteps(
        task: CpaTaskItem,
        listInsertPlacements: List<AdRuntimePlacement>
    ) {
        stepContainer.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        // Each row is inflated without attaching and added afterwards. index counts steps and ads
        // together, so only the first row of the mixed list has no top margin.
        buildStepList(task.stepList, listInsertPlacements).forEachIndexed { index, item ->
            val root = when (item) {
                is StepListItem.StepItem -> {
                    val layoutRes = getStepLayoutRes(item.step.stepType)
                    inflater.inflate(layoutRes, stepContainer, false).also { root ->
                        bindStepHeader(root, item.step, item.fallbackStepIndex)
                        // Step types are compared with the constructor values in order, so the
                        // first equal value wins. A type that matches none gets the copy layout
                        // from getStepLayoutRes and only its header bound.
                        when (item.step.stepType) {
                            stepTypeCopy -> bindCopyStep(root, item.step)
                            stepTypeQr -> bindQrStep(root, item.step)
                            stepTypeLink -> bindLinkStep(root, item.step)
                            stepTypeInput -> bindInputStep(root, task, item.step)
                            stepTypeUpload -> bindUploadStep(root, task, item.step)
                            stepTypeImage -> bindImageStep(root, task, item.step)
                            stepTypeSlotList -> bindFileSlotList(root, item.step, R.layout.X1)
                            stepTypeUploadSlots -> bindVideoUploadSlots(root, task, item.step, R.layout.c2)
                            stepTypeCollect -> bindCollectStep(root, task, item.step)
                        }
                    }
                }
                is StepListItem.FeedAdItem -> {
                    inflater.inflate(R.layout.Y1, stepContainer, false).apply {
                        bindAdItem(this, item)
                    }
                }
            }
            stepContainer.addView(root)
            // The cast requires stepContainer to produce margin-capable params. The margin is
            // written into the params object of the view just attached.
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = if (index == 0) 0 else activity.resources.getDimensionPixelSize(R.dimen.a)
        }
    }

    // Ad placements are keyed by mixed position; steps fill the remaining positions.
    private fun buildStepList(
        stepList: List<CpaStepItem>,
        adPlacements: List<AdRuntimePlacement>
    ): List<StepListItem> {
        // With no steps nothing is shown, ads included, because ads are only emitted while steps
        // remain.
        if (stepList.isEmpty()) return emptyList()
        if (adPlacements.isEmpty()) {
            return stepList.mapIndexed { index, step ->
                StepListItem.StepItem(step, index + 1)
            }
        }
        // One placement can claim several positions. Each numeric position maps to its placements
        // in input order, so the first listed placement wins a shared position.
        val placementById = adPlacements
            .flatMap { placement ->
                placement.positionParamIds.map { positionId -> positionId.toInt() to placement }
            }
            .groupBy({ it.first }, { it.second })
        // If no positions came out, the result is the plain numbered list, the same as with no
        // placements at all.
        if (placementById.isEmpty()) {
            return stepList.mapIndexed { index, step ->
                StepListItem.StepItem(step, index + 1)
            }
        }
        val result = mutableListOf<StepListItem>()
        var stepIndex = 0
        var position = 1
        // Positions count from 1 over the mixed list. For example, steps A, B, C with one
        // placement at position 2 give A, ad, B, C. The loop stops when the steps run out, so a
        // placement at position 5 in that case is never shown.
        while (stepIndex < stepList.size) {
            val placements = placementById[position]
            if (!placements.isNullOrEmpty()) {
                result.add(StepListItem.FeedAdItem(placements.first(), position, stepIndex))
            } else {
                result.add(StepListItem.StepItem(stepList[stepIndex], stepIndex + 1))
                stepIndex++
            }
            position++
        }
        return result
    }

    // Clears the card background, then hands the images from demoImages to renderImageList.
    private fun bindImageStep(
        root: View,
        task: CpaTaskItem,
        step: CpaStepItem
    ) {
        root.findViewById<View>(R.id.M0)?.background = null
        val images = demoImages(step)
        renderImageList(root, images)
    }

    // Builds one file row per upload slot, under a label that lists the allowed extensions and
    // maxCount.
    private fun bindCollectStep(
        root: View,
        task: CpaTaskItem,
        step: CpaStepItem
    ) {
        val container = root.findViewById<ViewGroup>(R.id.l5) ?: return
        val emptyView = root.findViewById<View>(R.id.Cd)
        val tvLabel = root.findViewById<TextView>(R.id.Bd)
        container.removeAllViews()

        val fields = uploadSlots(step)
        if (fields.isEmpty()) {
            emptyView?.setVisible(true)
            return
        }
        emptyView?.setVisible(false)

        val allowedExtensions = acceptExtensions(step)
        // The fileSizeLimit value feeds both the label and the pick callback as maxCount.
        val maxCount = fileSizeLimit(step)
        tvLabel?.text = buildTargetLabel(allowedExtensions, maxCount)

        val uploadCache = stepUploadUrlCacheProvider(task)
        val deletedKeys = stepUploadDeletedKeysProvider(task)
        val stepKey = joinIndices(task.taskId, step.stepId)
        val serverUrls = parseFileUrls(step.validSubmitRecord()?.stepSubmitData)

        val inflater = LayoutInflater.from(activity)
        val spacingPx = activity.resources.getDimensionPixelSize(R.dimen.a)
        fields.forEachIndexed { index, field ->
            val view = inflater.inflate(R.layout.Z1, container, false)
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = if (index == 0) 0 else spacingPx
            view.layoutParams = lp
            bindCollectItem(
                root = view,
                field = field,
                fieldIndex = index,
                stepKey = stepKey,
                serverUrls = serverUrls,
                uploadCache = uploadCache,
                deletedKeys = deletedKeys,
                allowedExtensions = allowedExtensions,
                maxCount = maxCount
            )
            container.addView(view)
        }
    }

    // File slots follow the cache-first, server-second rule under fileKey. There is no delete icon
    // here: the pick button stays visible in both states, and its text changes once a file exists.
    private fun bindCollectItem(
        root: View,
        field: CpaFileUploadSlotMeta,
        fieldIndex: Int,
        stepKey: String,
        serverUrls: List<String>,
        uploadCache: MutableMap<String, MutableList<String>>,
        deletedKeys: MutableSet<String>,
        allowedExtensions: List<String>,
        maxCount: Int
    ) {
        val uniqueKey = fileKey(stepKey, fieldIndex)
        val displayUrl = (uploadCache[uniqueKey] ?: emptyList()).firstOrNull().orEmpty()
        val serverUrl = if (uniqueKey !in deletedKeys) serverUrls.getOrNull(fieldIndex).orEmpty() else ""
        val filePreviewUrl = if (displayUrl.isBlank()) serverUrl else displayUrl
        if (displayUrl.isBlank() && !serverUrl.isBlank() && uniqueKey !in deletedKeys) {
            uploadCache[uniqueKey] = mutableListOf(serverUrl)
        }

        root.findViewById<TextView>(R.id.yd)?.text = field.displayName
        root.findViewById<TextView>(R.id.Ad)?.apply {
            setVisible(field.required)
            text = activity.getString(R.string.k1)
        }

        val ivFile = root.findViewById<TextView>(R.id.Dd)
        val llUpload = root.findViewById<TextView>(R.id.zd)
        val hasFile = !filePreviewUrl.isBlank()
        val canOperate = isTaskDetailPageOperationButtonsAllowed()

        ivFile?.setVisible(hasFile)
        llUpload?.setVisible(true)
        llUpload?.text = activity.getString(if (hasFile) R.string.M4 else R.string.Z0)
        // Without permission the button is only dimmed. The listener stays attached and checks
        // permission again at tap time.
        llUpload?.alpha = if (canOperate) 1f else 0.45f
        llUpload?.setOnClickListener {
            if (interceptStepInteraction()) return@setOnClickListener
            if (!isTaskDetailPageOperationButtonsAllowed()) return@setOnClickListener
            onFileStepPick(uniqueKey, allowedExtensions, maxCount)
        }
    }

    // Extensions are lowercased and joined with slashes, so [PDF, Docx] becomes pdf/docx. An empty
    // list uses a generic string resource instead, and the result is formatted together with
    // maxCount.
    private fun buildTargetLabel(allowedExtensions: List<String>, maxCount: Int): String {
        val types = if (allowedExtensions.isNotEmpty()) {
            allowedExtensions.joinToString(separator = "/") { it.lowercase(Locale.ROOT) }
        } else {
            activity.getString(R.string.l1)
        }
        return activity.getString(R.string.m1, types, maxCount)
    }

    // Lays out the demo images in a horizontal row. A single image is centered and later sized to
    // about half the card width; several images share the width equally.
    private fun renderImageList(root: View, images: List<String>) {
        val container = root.findViewById<LinearLayout>(R.id.b5) ?: return
        val hsv = root.findViewById<HorizontalScrollView>(R.id.M8)
        val emptyView = root.findViewById<View>(R.id.Zc)
        container.removeAllViews()
        if (images.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            return
        }
        emptyView?.visibility = View.GONE

        val spacingPx = activity.resources.getDimensionPixelSize(R.dimen.a)
        if (images.size == 1) {
            val containerLp = container.layoutParams
            containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            container.layoutParams = containerLp
            container.gravity = Gravity.CENTER_HORIZONTAL
            hsv?.isFillViewport = true
            val url = images[0]
            val view = LayoutInflater.from(activity).inflate(R.layout.V1, container, false)
            val lp = view.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = lp

            val iv = view.findViewById<ImageView>(R.id.y2)
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            iv.loadImage(url)
            iv.setOnClickListener {
                if (interceptStepInteraction()) return@setOnClickListener
                if (!url.isBlank()) stepImagePicker.previewImage(url)
            }
            container.addView(view)

            val card = root.findViewById<View>(R.id.M0)
            // The card has no width until it is laid out, so sizing waits for a posted callback.
            // For example, a 1000 px card with 24 px spacing gives (1000 - 24) / 2 = 488 px, never
            // less than 1.
            card?.post {
                val available = card.width
                // The callback gives up if layout still produced no width or the container no
                // longer has a child.
                if (available <= 0 || container.childCount < 1) return@post
                val targetWidth = ((available - spacingPx) / 2).coerceAtLeast(1)
                val child = container.getChildAt(0)
                val childLp = child.layoutParams as? LinearLayout.LayoutParams ?: return@post
                childLp.width = targetWidth
                child.layoutParams = childLp
            }
            return
        }

        container.gravity = Gravity.START
        hsv?.isFillViewport = true
        val containerLp = container.layoutParams
        containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        container.layoutParams = containerLp
        images.forEachIndexed { index, url ->
            val view = LayoutInflater.from(activity).inflate(R.layout.V1, container, false)
            // Each image gets zero width and weight 1 so the row splits evenly after the spacing
            // margins. Only images before the last one carry a trailing margin.
            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            if (index < images.lastIndex) {
                lp.marginEnd = spacingPx
            }
            view.layoutParams = lp

            val iv = view.findViewById<ImageView>(R.id.y2)
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            iv.loadImage(url)
            iv.setOnClickListener {
                if (interceptStepInteraction()) return@setOnClickListener
                if (!url.isBlank()) stepImagePicker.previewImage(url)
            }
            container.addView(view)
        }
    }

    private fun getPassword(step: CpaStepItem): String {
        val basicParams = asMap(step.stepBasicParams)
        return asText(basicParams?.get("password"))
    }

    private fun getLinkUrl(step: CpaStepItem): String {
        val basicParams = asMap(step.stepBasicParams)
        return asText(basicParams?.get("linkUrl"))
    }

    // Returns 2 when the basic params map is missing.
    private fun getTargetBrowser(step: CpaStepItem): Int {
        val basicParams = asMap(step.stepBasicParams)
        return basicParams?.let { it.getInt("targetBrowser") } ?: 2
    }

    private fun getQrcodeUrl(step: CpaStepItem): String {
        val basicParams = asMap(step.stepBasicParams)
        return asText(basicParams?.get("qrcodeUrl"))
    }

    // Both identifier getters read the same first target entity, so copy, QR and link steps all
    // take their target from the first entry of targetEntities.
    private fun getTargetIdentifier(step: CpaStepItem): String {
        return parseTargetEntity(step)?.targetIdentifier.orEmpty()
    }

    private fun getQrTargetIdentifier(step: CpaStepItem): String {
        return parseTargetEntity(step)?.targetIdentifier.orEmpty()
    }

    // A non-blank entity name is filled into a format string for the button text; otherwise a
    // fixed default string is used.
    private fun buildQrStyle(step: CpaStepItem): QrJumpStyle {
        val entity = parseTargetEntity(step)
        val name = entity?.name.orEmpty().ifBlank { null }
        val buttonText = name?.let { activity.getString(R.string.Y0, it) }
            ?: activity.getString(R.string.X0)
        return QrJumpStyle(
            buttonText = buttonText,
            iconUrl = entity?.iconUrl.orEmpty()
        )
    }

    // Only the first target entity counts. Null comes back when there is no params map, or when
    // name, icon and identifier are all blank.
    private fun parseTargetEntity(step: CpaStepItem): QrTargetEntity? {
        val basicParams = asMap(step.stepBasicParams) ?: return null
        val targetEntities = asList(basicParams["targetEntities"])
        val first = asMap(targetEntities?.firstOrNull())
        val entityName = asText(first?.get("entity_name"))
        val iconUrl = asText(first?.get("icon_url"))
        val targetIdentifier = asText(first?.get("target_identifier"))
        if (entityName.isBlank() && iconUrl.isBlank() && targetIdentifier.isBlank()) return null
        return QrTargetEntity(
            name = entityName,
            iconUrl = iconUrl,
            targetIdentifier = targetIdentifier
        )
    }

    // Unknown types fall back to the copy-step layout, so renderSteps always has a layout to
    // inflate.
    private fun getStepLayoutRes(stepType: Int): Int {
        return when (stepType) {
            stepTypeCopy -> R.layout.t3
            stepTypeQr -> R.layout.v3
            stepTypeLink -> R.layout.u3
            stepTypeInput -> R.layout.s3
            stepTypeUpload -> R.layout.w3
            stepTypeImage -> R.layout.y3
            stepTypeSlotList -> R.layout.z3
            stepTypeUploadSlots -> R.layout.A3
            stepTypeCollect -> R.layout.x3
            else -> R.layout.t3
        }
    }

    // Hides with GONE, so a hidden view takes no space in layout.
    private fun View.setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun hasText(value: String): Boolean = !value.isBlank()

    // Needs a link. Modes 1 and 2 always show the action; other modes show it only when a target
    // identifier exists.
    private fun shouldShowLinkAction(linkUrl: String, targetBrowser: Int, qrTargetIdentifier: String): Boolean {
        if (linkUrl.isBlank()) return false
        return when (targetBrowser) {
            1, 2 -> true
            else -> !qrTargetIdentifier.isBlank()
        }
    }

    // Binds one labelled EditText. The shown text comes from the local draft, then the server
    // value, then the field default. A locked field stays read-only and answers taps; an editable
    // one writes every change back into the draft cache.
    private fun bindTextInput(
        root: View,
        field: CpaCollectFieldMeta,
        stepKey: String,
        values: MutableMap<String, String>,
        serverValues: Map<String, String>,
        cache: MutableMap<String, MutableMap<String, String>>
    ) {
        val tvLabel = root.findViewById<TextView>(R.id.Wd)
        val etContent = root.findViewById<EditText>(R.id.G0)

        tvLabel.text = field.label
        // A blank hint falls back to the label.
        etContent.hint = field.hint.ifBlank { field.label }

        var display = values[field.key].orEmpty()
        if (display.isBlank()) display = serverValues[field.key].orEmpty()
        val finalText = if (display.isBlank()) field.defaultValue else display
        // Comparing first skips a redundant setText when the view already holds the value.
        if (etContent.text.toString() != finalText) {
            etContent.setText(finalText)
        }
        // Writing the shown value back seeds the draft, so a server or default value is in the
        // draft even if the user never types.
        values[field.key] = etContent.text.toString()

        // Either condition locks the field. The click handler then tells the two cases apart: a
        // blocked step goes to interceptStepInteraction, otherwise a toast is shown.
        if (!isTaskDetailPageOperationButtonsAllowed() || isStepInteractionBlocked()) {
            etContent.isFocusable = false
            etContent.isFocusableInTouchMode = false
            etContent.isCursorVisible = false
            etContent.isLongClickable = false
            val lockedClick = View.OnClickListener {
                if (isStepInteractionBlocked()) {
                    interceptStepInteraction()
                } else {
                    showToast(activity.getString(R.string.c2))
                }
            }
            root.setOnClickListener(lockedClick)
            etContent.setOnClickListener(lockedClick)
            return
        }

        // Only gaining focus triggers the activity's scheduled scroll for this input.
        etContent.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            activity.scheduleScrollToStepInput(etContent)
        }
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Writes through cache.getOrPut rather than the captured values map, so the text
                // lands in whichever map the cache holds for this step when the edit happens.
                cache.getOrPut(stepKey) { mutableMapOf() }[field.key] = s?.toString().orEmpty()
            }
        })
    }
}
