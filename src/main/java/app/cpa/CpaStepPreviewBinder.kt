/*
 * Renders a read-only preview of a task's steps into stepContainer, one inflated view per entry in
 * task.stepList. The caller supplies six step-type codes, and bindTask matches each step's
 * stepType against them, both to choose a layout and to dispatch to one binder. Each binder reads
 * the step's basic params and its valid submit record, fills in the views, and strips or disables
 * click handling on action controls so the preview cannot act. Taps on images instead pass the URL
 * to imageOpener. Because it builds and changes views directly, the code must run on the main
 * thread.
 */
package app.cpa

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskPreviewActivity
import cn.obsarix.mvvmframe.bean.cpa.CpaStepItem
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import app.ui.loadImage

class CpaStepPreviewBinder(
    val activity: CpaTaskPreviewActivity,
    val stepContainer: ViewGroup,
    val passwordStepType: Int,
    val qrcodeStepType: Int,
    val linkStepType: Int,
    val taskStepType: Int,
    val uploadStepType: Int,
    val jumpStepType: Int,
    val imageOpener: (String) -> Unit
) {
    /**
     * Rebuilds the whole list on each call, so a second bind replaces the old rows instead of
     * appending to them. Titles are numbered from 1 (index 0 shows "1").
     */
    fun bindTask(task: CpaTaskItem) {
        // Without this, binding again would stack the new step views under the old ones.
        stepContainer.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        task.stepList.forEachIndexed { index, step ->
            val stepView = inflater.inflate(getLayoutForType(step.stepType), stepContainer, false)
            bindStepTitle(stepView, step, index + 1)
            // This has no else branch, so an unknown step type gets the fallback layout and only
            // its title bound.
            when (step.stepType) {
                passwordStepType -> bindPasswordStep(stepView, step)
                qrcodeStepType -> bindQrStep(stepView, step)
                linkStepType -> bindLinkStep(stepView, step)
                taskStepType -> bindReadOnlyFields(stepView, step)
                uploadStepType -> bindUploadStep(stepView, step)
                jumpStepType -> bindButtonStep(stepView, step)
            }
            stepContainer.addView(stepView)
            (stepView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (index == 0) {
                0
            } else {
                activity.resources.getDimensionPixelSize(R.dimen.a)
            }
        }
    }

    /**
     * A type matching none of the six codes falls back to the same layout as passwordStepType.
     */
    fun getLayoutForType(stepType: Int): Int {
        return when (stepType) {
            passwordStepType -> R.layout.t3
            qrcodeStepType -> R.layout.v3
            linkStepType -> R.layout.u3
            taskStepType -> R.layout.s3
            uploadStepType -> R.layout.w3
            jumpStepType -> R.layout.y3
            else -> R.layout.t3
        }
    }

    /**
     * Sets the order number and title, then chooses among four states for the description view.
     * These are description plus failure reason, description only, failure reason only, or hidden.
     */
    fun bindStepTitle(stepView: View, step: CpaStepItem, order: Int) {
        val record = step.validSubmitRecord()
        val desc = step.stepDesc
        // A missing record or a null reason becomes empty, which selects the branches without a
        // failure line.
        val failReason = record?.stepFailReason ?: ""
        val stepName = step.stepName.trim()
        stepView.findViewById<TextView>(R.id.xh)?.text = order.toString()
        // A blank step name still shows the numbered prefix, so every step gets a label.
        stepView.findViewById<TextView>(R.id.yh)?.text = if (stepName.isBlank()) {
            "步骤$order："
        } else {
            "步骤$order：$stepName"
        }
        stepView.findViewById<TextView>(R.id.wh)?.apply {
            val failReasonText = failReason.trim()
            val hasFailReason = failReasonText.isNotEmpty()
            // The description is tested for blankness but shown untrimmed, while the failure
            // reason is trimmed before display.
            val descVisible = !desc.isBlank()
            when {
                descVisible && hasFailReason -> {
                    val failText = "失败原因：$failReasonText"
                    visibility = View.VISIBLE
                    // Description first, then the failure reason highlighted on its own line
                    text = SpannableStringBuilder(desc)
                        .append('\n')
                        .append(failText)
                        .apply {
                            // The span covers only the appended failure text. For desc "ab" (2
                            // chars) and a 7-char failText, the built length is 10 and the span
                            // runs from 3 to 10, leaving the description and newline uncoloured.
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.D)),
                                length - failText.length,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                descVisible -> {
                    visibility = View.VISIBLE
                    text = desc
                }
                hasFailReason -> {
                    val failText = "失败原因：$failReasonText"
                    visibility = View.VISIBLE
                    // With no description the whole text is the failure line, so the colour span
                    // runs from 0 to its full length.
                    text = SpannableStringBuilder(failText).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.D)),
                            0,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                else -> visibility = View.GONE
            }
        }
    }

    /**
     * The target view is shown only when the first target entity has a non-blank identifier. A
     * blank password shows "--".
     */
    fun bindPasswordStep(stepView: View, step: CpaStepItem) {
        val password = getPassword(step)
        val targetIdentifier = getTargetIdentifier(step)
        stepView.findViewById<View>(R.id.Vd)?.visibility = if (hasText(targetIdentifier)) View.VISIBLE else View.GONE
        stepView.findViewById<TextView>(R.id.Sd)?.text = if (password.isBlank()) "--" else password
        // Both controls are disabled even when hidden, because the preview must not trigger any
        // action.
        stepView.findViewById<View>(R.id.Hc)?.let { disableView(it) }
        stepView.findViewById<View>(R.id.Vd)?.let { disableView(it) }
    }

    /**
     * Visibility of the target view follows isTargetVisible. For example, linkUrl "x",
     * targetBrowser 3 and a blank identifier hide it, while targetBrowser 2 with the same values
     * shows it.
     */
    fun bindLinkStep(stepView: View, step: CpaStepItem) {
        val linkUrl = getLinkUrl(step)
        val targetBrowser = getTargetBrowser(step)
        val targetIdentifier = getTargetIdentifierOrEmpty(step)
        stepView.findViewById<View>(R.id.Vd)?.visibility =
            if (isTargetVisible(linkUrl, targetBrowser, targetIdentifier)) View.VISIBLE else View.GONE
        stepView.findViewById<TextView>(R.id.he)?.text = if (linkUrl.isBlank()) "--" else linkUrl
        stepView.findViewById<View>(R.id.Hc)?.let { disableView(it) }
        stepView.findViewById<View>(R.id.Vd)?.let { disableView(it) }
    }

    /**
     * Builds the QR step from the params' qrcodeUrl and a jump style derived from the first target
     * entity.
     */
    fun bindQrStep(stepView: View, step: CpaStepItem) {
        val qrcodeUrl = getQrcodeUrl(step)
        val style = buildJumpStyle(step)
        stepView.findViewById<ImageView>(R.id.f3)?.apply {
            // A blank URL skips loading, so the image view keeps whatever its layout defines.
            if (!qrcodeUrl.isBlank()) {
                loadImage(this, qrcodeUrl)
            }
            // The listener is always attached but ignores taps while the URL is blank.
            setOnClickListener {
                if (!qrcodeUrl.isBlank()) {
                    imageOpener(qrcodeUrl)
                }
            }
        }
        stepView.findViewById<TextView>(R.id.Ef)?.text = style.buttonText
        stepView.findViewById<ImageView>(R.id.g3)?.apply {
            if (!style.iconUrl.isBlank()) {
                visibility = View.VISIBLE
                loadImage(this, style.iconUrl)
            } else {
                visibility = View.GONE
                setImageDrawable(null)
            }
        }
        // This view is forced visible but made inert, so it shows up in the preview and does
        // nothing.
        stepView.findViewById<View>(R.id.R5)?.apply {
            visibility = View.VISIBLE
            disableView(this)
        }
    }

    /**
     * Lays out one read-only row per field. Each row shows the submitted value for the field's key
     * or, if that is absent or blank, the field's default.
     */
    fun bindReadOnlyFields(stepView: View, step: CpaStepItem) {
        val fields = stepFields(step)
        val record = step.validSubmitRecord()
        val submitMap = parseFields(record?.stepSubmitData)
        // A layout without this container leaves the step with only its title.
        val fieldContainer = stepView.findViewById<ViewGroup>(R.id.S4) ?: return
        fieldContainer.removeAllViews()
        val spacing = activity.resources.getDimensionPixelSize(R.dimen.a)
        fields.forEachIndexed { index, field ->
            val fieldView = LayoutInflater.from(activity).inflate(R.layout.R1, fieldContainer, false)
            // The fallback params cover an inflated view whose params are not margin-capable, so
            // the top margin can always be set.
            val params = fieldView.layoutParams as? ViewGroup.MarginLayoutParams
                ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = if (index == 0) 0 else spacing
            fieldView.layoutParams = params
            // These lookups are not null-checked, so the row layout must contain both views.
            fieldView.findViewById<TextView>(R.id.Wd).text = field.label
            fieldView.findViewById<EditText>(R.id.G0).apply {
                // Submitted value, falling back to the field's default when nothing was submitted
                val value = submitMap[field.key].orEmpty().ifBlank { field.defaultValue }
                setText(value)
                // Focus, cursor, long-press and enabled state are all switched off, so the text
                // cannot be edited, selected or copied.
                isFocusable = false
                isFocusableInTouchMode = false
                isCursorVisible = false
                isLongClickable = false
                isEnabled = false
            }
            fieldContainer.addView(fieldView)
        }
    }

    /**
     * Builds one row per image slot, pairing the slot's sample image with the submitted image at
     * the slot's own index.
     */
    fun bindUploadStep(stepView: View, step: CpaStepItem) {
        val slots = imageSlots(step)
        val record = step.validSubmitRecord()
        val submitImages = parseImageUrls(record?.stepSubmitData)
        val uploadContainer = stepView.findViewById<LinearLayout>(R.id.a7) ?: return
        uploadContainer.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        val spacing = activity.resources.getDimensionPixelSize(R.dimen.a)
        slots.forEachIndexed { index, slot ->
            val uploadView = inflater.inflate(R.layout.a2, uploadContainer, false)
            val params = uploadView.layoutParams as? LinearLayout.LayoutParams
                ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = if (index == 0) 0 else spacing
            uploadView.layoutParams = params
            // Lookup uses slot.index rather than the loop position. With two submitted images, a
            // slot whose index is 2 gets "" and is shown as not uploaded.
            val imageUrl = submitImages.getOrElse(slot.index) { "" }
            val placeholderImage = slot.url
            val isUploaded = !imageUrl.isBlank()
            // Shows the slot's sample image, or the bundled drawable when the slot has no URL, and
            // opens the sample on tap only when a URL exists.
            uploadView.findViewById<ImageView>(R.id.B2)?.apply {
                if (!placeholderImage.isBlank()) {
                    loadImage(this, placeholderImage)
                } else {
                    setImageResource(R.drawable.I2)
                }
                setOnClickListener {
                    if (!placeholderImage.isBlank()) {
                        imageOpener(placeholderImage)
                    }
                }
            }
            // The uploaded preview is visible only when this slot has a submitted image.
            uploadView.findViewById<ImageView>(R.id.F3)?.let { previewView ->
                previewView.visibility = if (isUploaded) View.VISIBLE else View.GONE
                if (!imageUrl.isBlank()) {
                    loadImage(previewView, imageUrl)
                }
            }
            // The Fg and Gi views appear only when nothing is uploaded, and Xc only when something
            // is. Together the two states are mutually exclusive.
            uploadView.findViewById<View>(R.id.Fg)?.visibility = if (isUploaded) View.GONE else View.VISIBLE
            uploadView.findViewById<TextView>(R.id.Gi)?.apply {
                visibility = if (isUploaded) View.GONE else View.VISIBLE
                text = activity.getString(R.string.g2)
            }
            uploadView.findViewById<View>(R.id.Xc)?.visibility = if (isUploaded) View.VISIBLE else View.GONE
            // Fg and Xc are disabled whether visible or not, so neither can act in the preview.
            uploadView.findViewById<View>(R.id.Fg)?.let { disableView(it) }
            uploadView.findViewById<View>(R.id.Xc)?.let { disableView(it) }
            uploadView.findViewById<ImageView>(R.id.F3)?.setOnClickListener {
                if (!imageUrl.isBlank()) {
                    imageOpener(imageUrl)
                }
            }
            uploadContainer.addView(uploadView)
        }
    }

    /**
     * Clears the M0 background, fills the button row from the step's demo images, and hides any
     * image-upload views in the layout.
     */
    fun bindButtonStep(stepView: View, step: CpaStepItem) {
        stepView.findViewById<View>(R.id.M0)?.background = null
        bindJumpButtons(stepView, demoImages(step))
        hideImageSection(stepView)
    }

    /**
     * Fills buttonLayout with one tappable image per URL. An empty list shows the Zc view instead.
     */
    fun bindJumpButtons(stepView: View, urls: List<String>) {
        val buttonLayout = stepView.findViewById<LinearLayout>(R.id.b5) ?: return
        val scrollView = stepView.findViewById<HorizontalScrollView>(R.id.M8)
        val emptyView = stepView.findViewById<View>(R.id.Zc)
        buttonLayout.removeAllViews()
        if (urls.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            return
        }
        emptyView?.visibility = View.GONE
        val spacing = activity.resources.getDimensionPixelSize(R.dimen.a)
        // A single image is centred and, after layout, sized to half of M0's width less the
        // spacing.
        if (urls.size == 1) {
            buttonLayout.layoutParams = buttonLayout.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            buttonLayout.gravity = Gravity.CENTER_HORIZONTAL
            scrollView?.isFillViewport = true
            val imageUrl = urls[0]
            val itemView = LayoutInflater.from(activity).inflate(R.layout.V1, buttonLayout, false)
            // The fallback params cover an inflated item whose params are not LinearLayout params.
            val singleParams = itemView.layoutParams as? LinearLayout.LayoutParams
                ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            singleParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            singleParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            itemView.layoutParams = singleParams
            itemView.findViewById<ImageView>(R.id.y2)?.apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                loadImage(this, imageUrl)
                setOnClickListener { if (!imageUrl.isBlank()) imageOpener(imageUrl) }
            }
            buttonLayout.addView(itemView)
            // Once laid out, size the single image to half of the available width
            stepView.findViewById<View>(R.id.M0)?.post {
                val scrollViewWidth = stepView.findViewById<View>(R.id.M0)?.width ?: return@post
                // A zero width, such as when layout has not happened, skips the resize and leaves
                // the image at wrap_content.
                if (scrollViewWidth > 0 && buttonLayout.childCount >= 1) {
                    val imageWidth = (scrollViewWidth - spacing) / 2
                    buttonLayout.getChildAt(0).layoutParams = (buttonLayout.getChildAt(0).layoutParams as? LinearLayout.LayoutParams ?: return@post).apply {
                        // The minimum of 1 keeps the width positive when the spacing is at least
                        // as large as M0's width.
                        width = kotlin.math.max(imageWidth, 1)
                    }
                }
            }
            return
        }
        // Resets the gravity the single-image branch may have set on this same layout.
        buttonLayout.gravity = Gravity.START
        scrollView?.isFillViewport = true
        buttonLayout.layoutParams = buttonLayout.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        urls.forEachIndexed { index, imageUrl ->
            val itemView = LayoutInflater.from(activity).inflate(R.layout.V1, buttonLayout, false)
            // Zero width with weight 1 splits the row evenly. Every item except the last gets a
            // trailing gap, so three URLs give two gaps.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                if (index < urls.lastIndex) {
                    marginEnd = spacing
                }
            }
            itemView.layoutParams = params
            itemView.findViewById<ImageView>(R.id.y2)?.apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                loadImage(this, imageUrl)
                setOnClickListener { if (!imageUrl.isBlank()) imageOpener(imageUrl) }
            }
            buttonLayout.addView(itemView)
        }
    }

    /**
     * Hides F3's parent as well when it is a View, so the whole section disappears rather than
     * only its children.
     */
    fun hideImageSection(stepView: View) {
        val section = stepView.findViewById<ImageView>(R.id.F3)
        val placeholder = stepView.findViewById<View>(R.id.Fg)
        val uploadText = stepView.findViewById<TextView>(R.id.Gi)
        val cover = stepView.findViewById<View>(R.id.Xc)
        section?.parent?.let { if (it is View) it.visibility = View.GONE }
        section?.visibility = View.GONE
        placeholder?.visibility = View.GONE
        cover?.visibility = View.GONE
        uploadText?.visibility = View.GONE
    }

    fun getPassword(step: CpaStepItem): String {
        return asText(asMap(step.stepBasicParams)?.get("password"))
    }

    fun getTargetIdentifier(step: CpaStepItem): String {
        return parseTargetEntity(step)?.targetIdentifier.orEmpty()
    }

    fun getTargetIdentifierOrEmpty(step: CpaStepItem): String {
        return parseTargetEntity(step)?.targetIdentifier.orEmpty()
    }

    fun getTargetBrowser(step: CpaStepItem): Int {
        // Falls back to 2 when the params do not yield a map or the lookup gives null.
        // isTargetVisible treats 2 as needing only the link.
        return asMap(step.stepBasicParams)?.let { it.getInt("targetBrowser") } ?: 2
    }

    fun getLinkUrl(step: CpaStepItem): String {
        return asText(asMap(step.stepBasicParams)?.get("linkUrl"))
    }

    /**
     * Reads only the first entry of targetEntities, using snake_case keys inside it. It returns
     * null when name, icon URL and identifier are all blank, so callers can rely on at least one
     * field being set.
     */
    fun parseTargetEntity(step: CpaStepItem): PreviewQrTargetEntity? {
        val basic = asMap(step.stepBasicParams) ?: return null
        val targetEntities = asList(basic["targetEntities"])
        val targetEntity = asMap(targetEntities?.firstOrNull())
        val entityName = asText(targetEntity?.get("entity_name"))
        val iconUrl = asText(targetEntity?.get("icon_url"))
        val targetIdentifier = asText(targetEntity?.get("target_identifier"))
        if (entityName.isBlank() && iconUrl.isBlank() && targetIdentifier.isBlank()) {
            return null
        }
        return PreviewQrTargetEntity(
            name = entityName,
            iconUrl = iconUrl,
            targetIdentifier = targetIdentifier
        )
    }

    fun getQrcodeUrl(step: CpaStepItem): String {
        return asText(asMap(step.stepBasicParams)?.get("qrcodeUrl"))
    }

    fun hasText(value: String): Boolean {
        return !value.isBlank()
    }

    // Browser types 1 and 2 need only the link; any other type also needs a target identifier
    fun isTargetVisible(linkUrl: String, targetBrowser: Int, targetIdentifier: String): Boolean {
        if (linkUrl.isBlank()) {
            return false
        }
        return when (targetBrowser) {
            1, 2 -> true
            else -> !targetIdentifier.isBlank()
        }
    }

    /**
     * Uses string Y0 formatted with the target's name when that name is not blank, and string X0
     * otherwise. The icon URL is empty when there is no target entity.
     */
    fun buildJumpStyle(step: CpaStepItem): PreviewQrJumpStyle {
        val targetEntity = parseTargetEntity(step)
        val buttonText = targetEntity?.name
            ?.takeIf { !it.isBlank() }
            ?.let { activity.getString(R.string.Y0, it) }
            ?: activity.getString(R.string.X0)
        return PreviewQrJumpStyle(
            buttonText = buttonText,
            iconUrl = targetEntity?.iconUrl.orEmpty()
        )
    }

    /**
     * Holds the QR step's button label and icon URL. An empty iconUrl makes bindQrStep hide the
     * icon.
     */
    data class PreviewQrJumpStyle(
        val buttonText: String,
        val iconUrl: String
    )

    /**
     * Built only by parseTargetEntity. Any field may be empty, but never all three.
     */
    data class PreviewQrTargetEntity(
        val name: String,
        val iconUrl: String,
        val targetIdentifier: String
    )

    /**
     * Makes a control inert for the preview and clears any click listener that the layout or an
     * earlier bind attached.
     */
    fun disableView(view: View) {
        view.isClickable = false
        view.isFocusable = false
        view.setOnClickListener(null)
    }
}
