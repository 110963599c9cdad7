/*
 * Shows one announcement, picked by the integer id in the launching intent, and lets the user
 * follow its link or ignore it. initData wires the buttons and observers before asking the view
 * model to load. The detail state fills the text views and supplies the jump button's route; the
 * ignore state closes the screen on success or toasts the error.
 */
package cn.obsarix.mvvmframe.activity

import android.view.View
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityMessageDetailBinding
import cn.obsarix.mvvmframe.viewmodels.MessageDetailViewModel
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import ad.pangle.reward.LinkRouter
import app.util.showToast

class MessageDetailActivity : BaseActivity<ActivityMessageDetailBinding, MessageDetailViewModel>() {
    private var messageId: Int = 0

    override fun setContentView() = R.layout.activity_message_detail

    override fun initData() {
        // A missing extra yields 0, which is still passed to both loadDetail and ignoreMessage.
        messageId = intent.getIntExtra("message_id", 0)
        setupListeners()
        observeData()
        mViewModel.loadDetail(messageId)
    }

    private fun setupListeners() {
        mBinding.btnJump.setOnClickListener {
            // Only a successfully loaded announcement can be followed
            val detail: AnnouncementBean? = (mViewModel.detail.value as? ResultState.Success)?.data
            detail?.let {
                LinkRouter.routeByType(this, it.jumpType, it.jumpTarget, it.jumpParams)
            }
        }

        mBinding.btnIgnore.setOnClickListener {
            mViewModel.ignoreMessage(messageId)
        }
    }

    private fun observeData() {
        observe(mViewModel.detail) {
            // A success carrying null data leaves the views as they were.
            it.onSuccess { data ->
                data?.let {
                    mBinding.tvTitle.text = it.title
                    mBinding.tvContent.text = it.content
                    mBinding.tvPublisher.text = it.publisher
                    mBinding.tvPublishTime.text = it.publishTime
                    // A jumpType of 0 hides the button; any other value shows it.
                    mBinding.btnJump.visibility = if (it.jumpType == 0) View.GONE else View.VISIBLE
                }
            }
        }

        observe(mViewModel.ignoreState) {
            it.onSuccess {
                finish()
            }.onError { e ->
                showToast(e.message)
            }
        }
    }
}
