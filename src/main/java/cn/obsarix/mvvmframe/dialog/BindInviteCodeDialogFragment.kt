/*
 * Lets the user type an eight-character invite code, looks up the matching inviter after a short
 * pause in typing, shows a preview or an error, and sends a bind request once the user confirms.
 * Each edit turns the input into trimmed upper case, cancels any pending lookup and clears the
 * preview. A full valid code then starts a delayed query on the view model. Replies from
 * bindPreState are matched against the current input, and replies from bindSubmitState against
 * pendingCode, through extParams, so stale replies are dropped. Confirm submits only when the
 * previewed invite code matches the typed code, and the submitting flag blocks duplicate sends
 * until a result arrives.
 */
package cn.obsarix.mvvmframe.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreInfo
import cn.obsarix.mvvmframe.bean.mine.InviteBindResult
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.DialogBindInviteCodeBinding
import cn.obsarix.mvvmframe.viewmodels.InviteBindViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.observe
import java.util.Locale

class BindInviteCodeDialogFragment : BaseLibraryDialogFragment<DialogBindInviteCodeBinding, InviteBindViewModel>() {

    /**
     * Runs after a successful bind with the preview data, or with a fallback built from the code
     * alone; onFinishedAction runs right after it.
     */
    var onBoundCallback: ((InviteBindPreInfo) -> Unit)? = null
    var onFinishedAction: (() -> Unit)? = null

    /**
     * Holds the debounced lookup so that the next edit or view teardown can cancel it.
     */
    private var queryJob: Job? = null
    /**
     * Set while the watcher rewrites the text itself, because setText fires afterTextChanged
     * again.
     */
    private var ignoreTextChange = false

    /**
     * Cleared on every edit, so confirming always needs a fresh lookup for the exact code in the
     * field.
     */
    private var preInfo: InviteBindPreInfo? = null
    private var submitting = false
    /**
     * Code of the bind request in flight; submit results that carry any other code are ignored.
     */
    private var pendingCode: String = ""

    override fun setContentView(): Int = R.layout.r0

    override fun initData() {
        // Caps input at 8 characters, the same length that codeRegex requires.
        mBinding.etInviteCode.filters = arrayOf(InputFilter.LengthFilter(8))
        resetPreview()
        setSubmitting(false)
    }

    override fun initListener() {
        mBinding.tvCancel.setThrottledClick {
            dismissAllowingStateLoss()
        }

        mBinding.tvConfirmBind.setThrottledClick {
            val raw = mBinding.etInviteCode.text?.toString().orEmpty()
            val code = normalizeCode(raw)
            // Example: " ab12cd34 " normalizes to "AB12CD34" and passes, while "AB12-D34" fails.
            if (!codeRegex.matches(code)) {
                showToast(getString(R.string.l3))
                return@setThrottledClick
            }
            // The typed code must match the previewed invite code, ignoring case; otherwise the
            // user sees the not-found error instead of a request being sent.
            if (preInfo != null && preInfo!!.inviteCode.equals(code, true)) {
                if (submitting) return@setThrottledClick
                pendingCode = code
                setSubmitting(true)
                mViewModel.bindMasterByInviteCode(code)
            } else {
                showError2(getString(R.string.m3))
            }
        }

        mBinding.etInviteCode.setOnClickListener {
            focusInputLater()
        }

        mBinding.etInviteCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showKeyboard()
        }

        mBinding.etInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (ignoreTextChange) return
                val raw = editable?.toString().orEmpty()
                val normalized = normalizeCode(raw)
                // The text is rewritten only when normalization changed it, e.g. a typed "a"
                // becomes "A", and the caret is moved to the end.
                if (normalized != raw) {
                    ignoreTextChange = true
                    mBinding.etInviteCode.setText(normalized)
                    mBinding.etInviteCode.setSelection(normalized.length)
                    ignoreTextChange = false
                }
                val code = mBinding.etInviteCode.text?.toString().orEmpty()

                // An old lookup result must never stay on screen for a different code.
                queryJob?.cancel()
                resetPreview()

                // A partial code leaves the preview empty and shows no error.
                if (code.length != 8) return
                if (!codeRegex.matches(code)) {
                    showError2(getString(R.string.j3))
                    return
                }

                // Debounce the lookup so fast typing doesn't fire a request per keystroke.
                queryJob = viewLifecycleOwner.lifecycleScope.launch {
                    // Only a lookup that survives 350 ms without another edit reaches the view
                    // model; the scope ends with the view.
                    delay(350)
                    mViewModel.queryMasterByInviteCode(code)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    /**
     * Cancels the lookup and resets the submitting state, so a recreated view starts out able to
     * submit.
     */
    override fun onDestroyView() {
        queryJob?.cancel()
        queryJob = null
        setSubmitting(false)
        pendingCode = ""
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Gives a full-screen transparent window; clearing FLAG_NOT_FOCUSABLE and asking for a
        // visible soft input let the field take focus and bring up the keyboard.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
        focusInputLater()
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        observe(mViewModel.bindPreState) { result ->
            if (result is ResultState.Success) {
                // extParams carries the code the lookup was made for; a reply for a code no longer
                // in the field is dropped.
                val code = result.extParams as? String ?: ""
                if (!isSameAsInput(code)) return@observe
                val pre = result.data as InviteBindPreInfo?
                if (pre == null || pre.usercode.isBlank()) {
                    preInfo = null
                    showError2(getString(R.string.m3))
                } else {
                    showPreInfo(pre)
                }
            } else if (result is ResultState.Error) {
                val code = result.extParams as? String ?: ""
                if (!isSameAsInput(code)) return@observe
                preInfo = null
                val msg = result.error.msg
                showError2(if (msg.isNullOrBlank()) getString(R.string.m3) else msg)
            }
        }

        observe(mViewModel.bindSubmitState) { result ->
            if (result is ResultState.Success) {
                val code = result.extParams as? String ?: ""
                // Compares against pendingCode rather than the field, because the user may edit
                // the text while the request runs.
                if (code.isBlank() || code != pendingCode) return@observe
                setSubmitting(false)
                val ok = (result.data as InviteBindResult?)?.bound == true
                if (!ok) {
                    showToast("绑定失败，请稍后重试")
                    return@observe
                }
                // Falls back to an object that holds only the code when the preview was cleared in
                // the meantime.
                onBoundCallback?.invoke(preInfo ?: InviteBindPreInfo(inviteCode = code))
                onFinishedAction?.invoke()
                val msg = result.message
                showToast(if (msg.isBlank()) "绑定成功" else msg)
                dismissAllowingStateLoss()
            } else if (result is ResultState.Error) {
                val code = result.extParams as? String ?: ""
                if (code.isBlank() || code != pendingCode) return@observe
                setSubmitting(false)
                val msg = result.error.msg
                showToast(if (msg.isNullOrBlank()) "绑定失败，请稍后重试" else msg)
            }
        }
    }

    private fun focusInputLater() {
        // Posting defers focus until the view is laid out; the isAdded check skips the work if the
        // fragment was detached in between.
        mBinding.etInviteCode.post {
            if (!isAdded) return@post
            mBinding.etInviteCode.requestFocus()
            mBinding.etInviteCode.setSelection(mBinding.etInviteCode.text?.length ?: 0)
            showKeyboard()
        }
    }

    /**
     * A blank code returns false, so results that carry no code are never applied.
     */
    private fun isSameAsInput(code: String): Boolean {
        if (code.isBlank()) return false
        val current = normalizeCode(mBinding.etInviteCode.text?.toString().orEmpty())
        return current == code
    }

    /**
     * Locale.ROOT keeps upper-casing the same on every device locale.
     */
    private fun normalizeCode(raw: String): String = raw.trim().uppercase(Locale.ROOT)

    /**
     * Keeps the flag, the enabled state and the dimmed look of the confirm button in step.
     */
    private fun setSubmitting(value: Boolean) {
        submitting = value
        mBinding.tvConfirmBind.isEnabled = !value
        mBinding.tvConfirmBind.alpha = if (value) 0.7f else 1f
    }

    private fun showKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(mBinding.etInviteCode, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showPreInfo(info: InviteBindPreInfo) {
        preInfo = info
        mBinding.tvError.visibility = View.GONE
        mBinding.layoutPreview.visibility = View.VISIBLE
        // Blank fields show "--" in place of the value.
        mBinding.tvNickname.text = if (info.nickname.isBlank()) "--" else info.nickname
        mBinding.tvUserCode.text = getString(
            R.string.n3,
            if (info.usercode.isBlank()) "--" else info.usercode
        )
        mBinding.tvInviteCode.text = getString(
            R.string.k3,
            if (info.inviteCode.isBlank()) "--" else info.inviteCode
        )
        // A blank avatar sets the default drawable directly; otherwise the image is loaded with
        // that same drawable configured for the load.
        val avatar = info.avatar.trim()
        if (avatar.isBlank()) {
            mBinding.ivMasterAvatar.setImageResource(R.drawable.c)
        } else {
            mBinding.ivMasterAvatar.loadImage(
                avatar,
                GlideConfig(R.drawable.c, R.drawable.c, true)
            )
        }
    }

    /**
     * Preview and error are never shown together; preInfo is left as it is, so callers clear it
     * when needed.
     */
    private fun showError2(msg: String) {
        mBinding.layoutPreview.visibility = View.GONE
        mBinding.tvError.text = msg
        mBinding.tvError.visibility = View.VISIBLE
    }

    /**
     * Runs on every edit and once in initData, so each new code starts with nothing shown.
     */
    private fun resetPreview() {
        preInfo = null
        mBinding.tvError.visibility = View.GONE
        mBinding.layoutPreview.visibility = View.GONE
    }

    companion object {
        /**
         * Accepts exactly eight ASCII capital letters or digits; input is normalized first, so
         * lower-case typing still passes.
         */
        private val codeRegex = "^[A-Z0-9]{8}$".toRegex()

        fun newInstance(): BindInviteCodeDialogFragment {
            return BindInviteCodeDialogFragment()
        }
    }
}
