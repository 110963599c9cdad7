package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import ad.pangle.reward.DialogHelper
import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig
import app.ui.loadImage
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitEvidenceItem
import cn.obsarix.mvvmframe.bean.shop.ViolationBean
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityViolationAppealFormBinding
import cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealFormViewModel
import kotlinx.coroutines.launch

/**
 * 违规申诉表单：申诉理由 + 图片凭证
 */
class ViolationAppealFormActivity : BaseActivity<ActivityViolationAppealFormBinding, ViolationAppealFormViewModel>() {

    companion object {
        private const val EXTRA_VIOLATION = "violation"
        private const val MAX_EVIDENCE_COUNT = 9

        fun start(context: Context, violation: ViolationBean) {
            val intent = Intent(context, ViolationAppealFormActivity::class.java)
            intent.putExtra(EXTRA_VIOLATION, violation)
            context.startActivity(intent)
        }
    }

    /** 已上传的凭证图片地址 */
    private val evidenceUrls = mutableListOf<String>()

    private val imagePicker = ImagePicker.createForActivity(
        activity = this,
        config = ImagePickerConfig(scene = UploadScene.CHAT_ROOM, autoUpload = true)
    )

    override fun setContentView(): Int = R.layout.activity_violation_appeal_form

    override fun initData() {
        setStatusBarStyle(false)
        mBinding.titleView.setTitle("违规申诉")
        mBinding.reasonEdit.hint = "请输入申诉理由"
        val violation = intent.getSerializableExtra(EXTRA_VIOLATION) as? ViolationBean
        if (violation == null) {
            finish()
            return
        }
        mViewModel.violation = violation
        mBinding.nameText.text = violation.violationReason.orEmpty()
        mBinding.typeText.text = violation.violationTypeName.orEmpty()
        mBinding.statusText.text = violation.appealStatusText.orEmpty()
    }

    override fun initListener() {
        mBinding.addImage.setThrottledClick { imagePicker.showPickerDialog() }
        mBinding.submitLayout.setThrottledClick { submit() }
        imagePicker.errorCallback = { result ->
            val url = result.getOrNull()
            if (url.isNullOrBlank()) {
                showToast(result.exceptionOrNull()?.message ?: getString(R.string.upload_failed))
            } else {
                addEvidence(url)
            }
        }
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        lifecycleScope.launch {
            mViewModel.submitResult.collect { result ->
                when (result) {
                    is ResultState.Success -> showAppealSuccessDialog(result.data.appealNo.orEmpty())
                    is ResultState.Error -> showToast(result.error.msg)
                    else -> Unit
                }
            }
        }
    }

    private fun addEvidence(url: String) {
        evidenceUrls.add(url)
        val size = mBinding.addImage.layoutParams.width
        val image = ImageView(this).apply {
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 6 }
            scaleType = ImageView.ScaleType.CENTER_CROP
            loadImage(url)
            // 点击预览，长按删除
            setOnClickListener { imagePicker.previewImage(url) }
            setOnLongClickListener {
                evidenceUrls.remove(url)
                mBinding.imageContainer.removeView(this)
                mBinding.addImage.visibility = View.VISIBLE
                true
            }
        }
        // 新图片排在添加按钮之前
        val addIndex = mBinding.imageContainer.indexOfChild(mBinding.addImage)
        mBinding.imageContainer.addView(image, if (addIndex >= 0) addIndex else mBinding.imageContainer.childCount)
        if (evidenceUrls.size >= MAX_EVIDENCE_COUNT) {
            mBinding.addImage.visibility = View.GONE
        }
    }

    private fun submit() {
        val description = mBinding.reasonEdit.text.toString().trim()
        if (description.isEmpty()) {
            showToast("请填写申诉理由")
            return
        }
        mViewModel.submitAppeal(
            description,
            evidenceUrls.map { ViolationAppealSubmitEvidenceItem(url = it, fileType = "image") }
        )
    }

    fun showAppealSuccessDialog(appealNo: String) {
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_confirm, cancelable = false) ?: run {
            finish()
            return
        }
        dialog.setText(R.id.tv_dialog_content, "申诉已提交，申诉编号：$appealNo")
        dialog.findView(R.id.tv_dialog_cancel)?.visibility = View.GONE
        dialog.setOnClick(R.id.tv_dialog_confirm) {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }
}
