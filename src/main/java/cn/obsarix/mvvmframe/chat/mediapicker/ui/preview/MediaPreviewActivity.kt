/*
 * Shows a swipeable full-screen preview of a media list and lets the user toggle which items are
 * selected, returning the chosen ids as the activity result. The list never travels in the Intent:
 * createIntent parks it in PreviewSessionStore and passes only a token, which onCreate takes back
 * out of the store. On each state save the current selection and page are stored under a fresh
 * token that replaces the previously saved one, and a finishing destroy discards it. The pager
 * callback keeps currentIndex in step so the counter and select label follow the visible page.
 */
package cn.obsarix.mvvmframe.chat.mediapicker.ui.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.mvvmframe.databinding.ActivityMediaPreviewBinding
import media3.MediaItem as MediaItem2

class MediaPreviewActivity : AppCompatActivity() {

    private lateinit var session: PreviewSessionStore.Session
    private lateinit var binding: ActivityMediaPreviewBinding
    /**
     * Insertion-ordered set, so the returned ids come out in the order they were first selected
     * and a re-tap cannot add a duplicate.
     */
    private val selectedIds = linkedSetOf<Long>()
    private var currentIndex: Int = 0
    /**
     * Token of the latest session stored by onSaveInstanceState, kept so the next save or a
     * finishing destroy can remove that entry from the store.
     */
    private var savedToken: String? = null

    companion object {
        private const val EXTRA_SESSION_TOKEN = "extra_session_token"
        private const val EXTRA_SELECTED_IDS = "extra_selected_ids"

        fun createIntent(
            context: Context,
            mediaList: List<MediaItem2>,
            selectedIds: List<Long>,
            initialIndex: Int
        ): Intent {
            val token = PreviewSessionStore.putSession(
                PreviewSessionStore.Session(
                    mediaList = mediaList,
                    selectedIds = selectedIds,
                    initialIndex = initialIndex
                )
            )
            return Intent(context, MediaPreviewActivity::class.java).putExtra(EXTRA_SESSION_TOKEN, token)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Saved state wins over the launch intent because the intent's token was already consumed
        // by the first takeSession.
        val token = savedInstanceState?.getString(EXTRA_SESSION_TOKEN)
            ?: intent.getStringExtra(EXTRA_SESSION_TOKEN)
        // takeSession removes the entry, so each token works once; a missing token closes the
        // screen and returns before any setup reads session.
        session = PreviewSessionStore.takeSession(token) ?: run {
            finish()
            return
        }

        selectedIds.addAll(session.selectedIds)
        // Clamps the start page into range, e.g. size 5 with initialIndex 9 gives 4; coerceAtLeast
        // keeps the range 0..0 for an empty list instead of an invalid 0..-1.
        currentIndex = session.initialIndex.coerceIn(0, (session.mediaList.size - 1).coerceAtLeast(0))

        setupPager()
        setupActions()
        setupWindowInsets()
        updateCounter()
        updateSelectionText()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate may have finished early without a session, and reading an uninitialized
        // lateinit would throw.
        if (!::session.isInitialized) return
        // Drops the previous saved session so repeated saves do not pile up entries in the store.
        savedToken?.let { PreviewSessionStore.takeSession(it) }
        savedToken = PreviewSessionStore.putSession(
            PreviewSessionStore.Session(
                mediaList = session.mediaList,
                selectedIds = selectedIds.toList(),
                initialIndex = currentIndex
            )
        )
        outState.putString(EXTRA_SESSION_TOKEN, savedToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only when finishing; on a configuration-change destroy the saved token must stay in the
        // store for the recreated instance to take.
        if (isFinishing) savedToken?.let { PreviewSessionStore.takeSession(it) }
    }

    /**
     * The original padding is captured once so every insets pass adds the status-bar height to the
     * base value rather than to an already padded one.
     */
    private fun setupWindowInsets() {
        // 保存原始的 padding 值
        val initialPaddingTop = binding.linearLayout.paddingTop
        val initialPaddingBottom = binding.linearLayout.paddingBottom
        val initialPaddingStart = binding.linearLayout.paddingLeft
        val initialPaddingEnd = binding.linearLayout.paddingRight

        // 设置 WindowInsets 监听器来处理状态栏的 insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.linearLayout) { v, insets ->
            // 获取状态栏 insets
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())

            // 更新 paddingTop，加上状态栏高度
            v.setPadding(
                initialPaddingStart,
                initialPaddingTop + statusBars.top,
                initialPaddingEnd,
                initialPaddingBottom
            )

            // 原样返回 insets
            insets
        }

        // 立即请求应用 insets
        ViewCompat.requestApplyInsets(binding.linearLayout)
    }

    private fun setupPager() {
        val list: List<MediaItem2> = session.mediaList

        val adapter = MediaPreviewPagerAdapter(list)
        binding.viewPager.adapter = adapter
        // Jumps straight to the start page without a scroll animation.
        binding.viewPager.setCurrentItem(currentIndex, false)

        // Fires on every swipe, keeping currentIndex, the counter and the select label in step
        // with the visible page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                updateCounter()
                updateSelectionText()
            }
        })
    }

    private fun setupActions() {
        binding.imageView.setOnClickListener { onDoneClick() }
        binding.firstTextView.setOnClickListener { onSelectClick() }
    }

    /**
     * Toggles the visible item's id in or out of the selection and refreshes its label.
     */
    private fun onSelectClick() {
        val item = session.mediaList[currentIndex]
        if (selectedIds.contains(item.id)) {
            selectedIds.remove(item.id)
        } else {
            selectedIds.add(item.id)
        }
        updateSelectionText()
    }

    private fun onDoneClick() {
        finishWithResult()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * Both Done and Back return RESULT_OK with the selection as an ArrayList<Long> extra.
     */
    private fun finishWithResult() {
        setResult(
            RESULT_OK,
            Intent().putExtra(EXTRA_SELECTED_IDS, ArrayList(selectedIds.toList()))
        )
        finish()
    }

    private fun updateCounter() {
        // One-based position, e.g. index 2 of 7 items shows "3/7".
        binding.secondTextView.text = "${currentIndex + 1}/${session.mediaList.size}"
    }

    private fun updateSelectionText() {
        val item = session.mediaList[currentIndex]
        binding.firstTextView.text = if (selectedIds.contains(item.id)) "已选" else "选择"
    }
}
