/*
 * Shows the user's chat sessions in a refreshable list, mixed with ad placements, plus one ad view
 * below the list. initData registers a result listener, sets up the list and refresh handlers,
 * subscribes to three view-model streams and then starts the first load. Session data and ad state
 * each update a cached field. Either update rebuilds the adapter from both caches and re-renders
 * the bottom ad, so the order they arrive in does not matter. Coming back from a chatroom asks the
 * parent MessageFragment to refresh.
 */
package cn.obsarix.mvvmframe.fragment.message

import ad.placement.AdListener
import ad.placement.AdManager
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obsarix.comlib.BaseLibraryFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.ChatroomActivity
import cn.obsarix.mvvmframe.adapter.message.MessageChatListAdapter
import cn.obsarix.mvvmframe.bean.message.ChatSessionBean
import cn.obsarix.mvvmframe.databinding.FragmentMessageChatListBinding
import cn.obsarix.mvvmframe.viewmodels.MessageViewModel
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class MessageChatListFragment : BaseLibraryFragment<FragmentMessageChatListBinding, MessageViewModel>() {

    private lateinit var adapter: MessageChatListAdapter
    private var chatBottomPlacement: AdRuntimePlacement? = null
    private var currentSessions: List<ChatSessionBean> = emptyList()
    private var chatListInsertPlacements: List<AdRuntimePlacement> = emptyList()

    /**
     * Registered in a property initializer, before the fragment starts, as the Activity Result API
     * requires. The result code is ignored: any return triggers a refresh, but only when the
     * parent is a MessageFragment.
     */
    private val chatroomLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (parentFragment as? MessageFragment)?.refreshMessageHome()
    }

    companion object {
        /**
         * Any result posted under this key on the parent fragment manager reloads the first page;
         * the bundle is not read.
         */
        const val KEY_MARK_ALL_READ_REFRESH = "key_mark_all_read_refresh"

        fun newInstance() = MessageChatListFragment()
    }

    override fun setContentView(): Int = R.layout.fragment_message_chat_list

    override fun initData() {
        parentFragmentManager.setFragmentResultListener(KEY_MARK_ALL_READ_REFRESH, this) { _, _ ->
            refreshAfterMarkAllRead()
        }
        setupRecyclerView()
        setupRefreshLayout()
        observeData()
        mViewModel.loadChatSessions()
    }

    override fun onDestroyView() {
        // Runs before super so the binding is still usable. The cleared caches mean a recreated
        // view stays empty until the observers deliver again.
        AdManager.removeAd(mBinding.vChatListBottomAd)
        mBinding.vChatListBottomAd.tag = null
        chatBottomPlacement = null
        chatListInsertPlacements = emptyList()
        currentSessions = emptyList()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On resume the existing ad is reused when the tag still matches, so it is not reloaded
        // every time.
        renderChatBottomAd()
    }

    private fun setupRecyclerView() {
        adapter = MessageChatListAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getSessionAt(position) ?: return@setOnItemClickListener
            // Only session types 1 and 3 open a chatroom; taps on other types do nothing.
            if (item.sessionType == 1 || item.sessionType == 3) {
                chatroomLauncher.launch(
                    ChatroomActivity.buildIntent(
                        requireContext(),
                        item.roomCode,
                        item.name,
                        newTask = true
                    )
                )
            }
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.loadChatSessions() }
        mBinding.refreshLayout.setOnLoadMoreListener { mViewModel.loadMoreChatSessions() }
    }

    private fun observeData() {
        observe(mViewModel.chatListAdUiState) { state ->
            chatListInsertPlacements = state.listInsertPlacements
            chatBottomPlacement = state.bottomPlacement
            rebuildChatList()
            renderChatBottomAd()
        }

        observe(mViewModel.chatSessions) {
            it.onSuccess {
                // A null success value counts as an empty list, which shows the empty view and
                // removes the bottom ad.
                currentSessions = it ?: emptyList()
                mBinding.emptyStateView.visibility = if (currentSessions.isEmpty()) View.VISIBLE else View.GONE
                mBinding.recyclerView.visibility = if (currentSessions.isEmpty()) View.GONE else View.VISIBLE
                rebuildChatList()
                renderChatBottomAd()
            }
        }

        observe(mViewModel.chatRoomListState) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess {
                if (mViewModel.canLoadMoreChatSessions()) {
                    // Re-enables load-more if an earlier page had set the no-more-data state.
                    mBinding.refreshLayout.resetNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }.onError {
                // Load errors are ignored here
            }
        }
    }

    private fun rebuildChatList() {
        adapter.setData(currentSessions, chatListInsertPlacements)
    }

    private fun renderChatBottomAd() {
        val placement = chatBottomPlacement
        // A bottom ad appears only when there is a placement and at least one session. Clearing
        // the tag makes the next render load a fresh ad.
        if (placement == null || currentSessions.isEmpty()) {
            AdManager.removeAd(mBinding.vChatListBottomAd)
            mBinding.vChatListBottomAd.tag = null
            mBinding.vChatListBottomAd.visibility = View.GONE
            return
        }
        val key = placement.policyId as Any
        // The view's tag remembers which placement is loaded, so an already shown ad is reused
        if (mBinding.vChatListBottomAd.tag is Int && mBinding.vChatListBottomAd.tag == key && mBinding.vChatListBottomAd.childCount > 0) {
            mBinding.vChatListBottomAd.visibility = View.VISIBLE
            return
        }
        mBinding.vChatListBottomAd.tag = key
        // Kept hidden until the ad reports that it was shown.
        mBinding.vChatListBottomAd.visibility = View.GONE
        mBinding.vChatListBottomAd.show(placement, AdScene("message_chat_list", mapOf("slot_key" to "chat_list_bottom", "position_zone" to placement.positionZone.toString())), object : AdListener {
            override fun onAdShown(slotId: String, adCode: String) {
                // Callbacks from an older load whose key has since been replaced in the tag are
                // ignored.
                if (mBinding.vChatListBottomAd.tag != key) return
                mBinding.vChatListBottomAd.visibility = View.VISIBLE
            }

            override fun onAdClicked(slotId: String, adCode: String) {
                if (mBinding.vChatListBottomAd.tag != key) return
                mBinding.vChatListBottomAd.visibility = View.GONE
            }
        })
    }

    /**
     * Both entry points reload the first page, the same as pull-to-refresh.
     */
    fun refreshAfterMarkAllRead() {
        mViewModel.loadChatSessions()
    }

    fun reloadChatSessionsFromHost() {
        mViewModel.loadChatSessions()
    }
}
