package cn.obsarix.mvvmframe

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.activity.AnnouncementListActivity
import cn.obsarix.mvvmframe.activity.ChatroomActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.MessageDetailActivity
import cn.obsarix.mvvmframe.activity.SystemNoticeListActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.activity.shop.TaskAuditListActivity
import cn.obsarix.mvvmframe.adapter.message.ChatMessageAdapter
import cn.obsarix.mvvmframe.adapter.message.MessageChatListAdapter
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomListParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomMessageListParams
import cn.obsarix.mvvmframe.chat.mediapicker.ui.MediaPickerActivity
import cn.obsarix.mvvmframe.chat.mediapicker.ui.album.AlbumBottomSheet
import cn.obsarix.mvvmframe.chat.mediapicker.ui.preview.MediaPreviewActivity
import cn.obsarix.mvvmframe.databinding.ActivityChatroomBinding
import cn.obsarix.mvvmframe.databinding.ActivityMediaPickerBinding
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.fragment.message.MessageChatListFragment
import cn.obsarix.mvvmframe.fragment.message.MessageFragment
import cn.obsarix.mvvmframe.fragment.message.MessageSystemNotifyFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ui.tab.TabItemView
import server.chatRooms
import server.fileBytes
import server.int
import server.str
import viewmodel.apiServiceLazy
import java.io.ByteArrayInputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Messages tab, notices, announcements, chat rooms, the chat socket and chat media, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatAreaTest : AreaTest() {
    private val rooms = mutableListOf<ActivityController<ChatroomActivity>>()

    /** A room screen, left at the test's end as the user leaves it: the shared socket's events then have no stale listener. */
    private fun openRoom(intent: Intent): ChatroomActivity =
        Robolectric.buildActivity(ChatroomActivity::class.java, intent).also { rooms += it }.setup().get()

    @After
    fun leaveRooms() {
        rooms.forEach { it.pause().stop().destroy() }
    }

    private fun mainOnMessages(phone: String, subTab: Int = 0): MainActivity {
        signIn(phone)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_TAB_INDEX, MainActivity.TAB_MESSAGE)
            .putExtra(MainActivity.EXTRA_SUB_TAB_INDEX, subTab)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The signed-in user's chat room with the merchant of shop 301 about a task record of the user's own. */
    private fun roomWithMerchant(phone: String, subStatus: Int = 5): JsonObject {
        val userId = TestBackend.server.userByPhone(phone)!!.int("id")
        val records = TestBackend.server.seed.getAsJsonArray("task_records")
            ?: JsonArray().also { TestBackend.server.seed.add("task_records", it) }
        val recordId = 9000 + records.size()
        records.add(JsonParser.parseString("""{"recordId":$recordId,"userId":$userId,"itemId":101,"taskId":501,"shopId":301,
            "mainStatus":1,"subStatus":$subStatus,"rewardAmount":"3.50","stepInfo":[]}""").asJsonObject)
        val code = runBlocking { apiServiceLazy.value.createChatRoom(ChatRoomCreateParams(1, recordId)).data!!.roomCode }
        return TestBackend.server.chatRooms().map { it.asJsonObject }.first { it.str("room_code") == code }
    }

    /** Another session in a room (the merchant on his own phone), speaking the socket protocol. */
    private class SocketSession(token: String, room: JsonObject) : WebSocketListener() {
        val frames = LinkedBlockingQueue<JsonObject>()
        val socket: WebSocket = OkHttpClient().newWebSocket(Request.Builder().url(runBlocking {
            apiServiceLazy.value.getChatRoomDetail(ChatRoomDetailParams(room.str("room_code"))).data!!.wsUrl
        }).build(), this)
        val authReply: JsonObject

        init {
            send("""{"action":"auth","token":"$token"}""")
            authReply = next("auth_ok", "auth_fail")
            if (authReply.str("type") == "auth_ok") {
                send("""{"action":"subscribe","roomId":${room.int("id")}}""")
                next("sub_ok")
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            frames.add(JsonParser.parseString(text).asJsonObject)
        }

        fun send(frame: String) = socket.send(frame)

        fun next(vararg types: String): JsonObject {
            while (true) {
                val frame = frames.poll(8, TimeUnit.SECONDS) ?: throw AssertionError("no ${types.toList()} frame")
                if (frame.str("type") in types) return frame
            }
        }
    }

    private fun RecyclerView.texts(): List<String> = (0 until childCount).flatMap { collectTexts(getChildAt(it)) }

    private fun MainActivity.messages(): MessageFragment = supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first()

    private inline fun <reified F : Fragment> MainActivity.messagePage(): F? =
        messages().childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    private fun chatroomFromList(main: MainActivity): Pair<ChatroomActivity, ActivityChatroomBinding> {
        waitFor { (main.messagePage<MessageChatListFragment>()?.mBinding?.recyclerView?.childCount ?: 0) > 0 }
        main.messagePage<MessageChatListFragment>()!!.mBinding.recyclerView.getChildAt(0).performClick()
        val intent = nextActivity(main)
        assertEquals(ChatroomActivity::class.java.name, intent.component!!.className)
        val room = openRoom(intent)
        room.awaitSubscribed()
        return room to room.mBinding
    }

    /** The shared socket has subscribed to this room: Ready alone may still be the last room's connection. */
    private fun ChatroomActivity.awaitSubscribed() = waitFor {
        mViewModel.connectionState.value.toString() == "Ready" &&
            mViewModel.roomIdentity.value.currentUserId.toLong() in mViewModel.onlineUserIds.value
    }

    private fun ActivityChatroomBinding.shown(): List<String> =
        (rvMessages.adapter as ChatMessageAdapter).items.map { it.content }

    @Test
    fun messagesTabShowsAnnouncementSessionsAndMarkAllReadClearsTheBadge() {
        val phone = "13910000001"
        signIn(phone)
        val room = roomWithMerchant(phone)
        SocketSession(loggedIn("13800000003").token!!, room).apply {
            send("""{"action":"send_message","roomId":${room.int("id")},"contentType":1,"content":"请上传截图"}""")
            next("new_message")
        }
        // the chat list's feed ad after the first session (list insert: zone 2, kind 2)
        TestBackend.server.seed.getAsJsonArray("ad_policies").add(JsonParser.parseString("""{"id":1001,
            "scene":"liao_tian_lie_biao","show_ad":true,"display_type":"feed","position_code":"chat_list_feed",
            "position_zone":2,"position_kind":2,"position_param":"2"}"""))
        val main = mainOnMessages(phone)
        val badge = (main.mBinding.bottomNavigation.getTab(MainActivity.TAB_MESSAGE) as TabItemView).badge!!
        waitFor { screenTexts(main).containsAll(listOf("系统维护通知", "请上传截图")) }
        waitFor { badge.text.toString() == "7" }
        val rows = (main.messagePage<MessageChatListFragment>()!!.mBinding.recyclerView.adapter as MessageChatListAdapter).items
        waitFor { rows.size == 2 }
        assertTrue(rows[0] is MessageChatListAdapter.ChatListItem.Session && rows[1] is MessageChatListAdapter.ChatListItem.FeedAd)

        main.messages().mBinding.subtitleView.performClick()
        waitFor { badge.visibility == View.GONE }
        val chats = runBlocking { apiServiceLazy.value.getChatRoomList(ChatRoomListParams(1, 10)).data!! }
        assertEquals(0, chats.unreadCount)
    }

    @Test
    fun systemNoticesShowGroupsAListADetailAndMarkRead() {
        val phone = "13910000002"
        val main = mainOnMessages(phone, subTab = 1)
        waitFor { main.messagePage<MessageSystemNotifyFragment>()?.view?.let { collectTexts(it).contains("任务中心") } == true }
        val groups = main.messagePage<MessageSystemNotifyFragment>()!!.mBinding.recyclerView
        assertEquals(listOf("系统公告", "系统维护通知", "2条未读"), collectTexts(groups.getChildAt(0)))
        groups.getChildAt(1).performClick()

        val listIntent = nextActivity(main)
        assertEquals(2, listIntent.getIntExtra("group_type", 0))
        val list = Robolectric.buildActivity(SystemNoticeListActivity::class.java, listIntent).setup().get()
        val rows = list.mBinding.recyclerView
        waitFor { rows.texts().containsAll(listOf("任务即将超时", "任务审核通过")) }
        rows.getChildAt(0).findViewById<View>(R.id.c).performClick()
        waitFor { TestBackend.server.userByPhone(phone)!!.getAsJsonArray("read_notices")?.map { it.asInt } == listOf(4) }

        rows.getChildAt(1).performClick()
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, nextActivity(list)).setup().get()
        waitFor { screenTexts(detail).contains("您提交的任务已审核通过，请及时领取奖励。") }
        detail.mBinding.btnJump.performClick()
        val jump = nextActivity(detail)
        assertEquals(MainActivity::class.java.name, jump.component!!.className)
        assertEquals(1, jump.getIntExtra(MainActivity.EXTRA_TAB_INDEX, -1))
        detail.mBinding.btnIgnore.performClick()
        waitFor { detail.isFinishing }
        val summary = runBlocking { apiServiceLazy.value.getNoticeSummary(EmptyBusinessParams()).data!! }
        assertEquals(0, summary.groupDetails.first { it.groupType == 2 }.unreadCount)
    }

    @Test
    fun announcementsOpenFromTheHeaderAndShowTheirDetail() {
        val main = mainOnMessages("13910000003")
        waitFor { screenTexts(main).contains("系统维护通知") }
        main.messages().mBinding.headerLayout.performClick()
        val list = Robolectric.buildActivity(AnnouncementListActivity::class.java, nextActivity(main)).setup().get()
        waitFor { list.mBinding.recyclerView.texts().containsAll(listOf("系统维护通知", "平台公告：新人任务上线")) }
        list.mBinding.recyclerView.getChildAt(1).findViewById<View>(R.id.g).performClick()
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, nextActivity(list)).setup().get()
        waitFor { screenTexts(detail).contains("新人任务已上线，完成首个任务即可领取额外奖励。") }
    }

    @Test
    fun chatRoomLoadsHistoryUpwardSendsTextAndOpensTheTask() {
        val phone = "13910000004"
        signIn(phone)
        val room = roomWithMerchant(phone, subStatus = 5)
        val messages = room.getAsJsonArray("messages")
        (1..14).forEach { n ->
            messages.add(JsonParser.parseString("""{"messageId":${90000 + n},"senderId":1003,"content":"第${n}条",
                "contentType":1,"sendTime":"2026-12-16 10:${10 + n}:00","isRecall":0}""").asJsonObject)
        }
        val (chat, binding) = chatroomFromList(mainOnMessages(phone))
        waitFor { binding.shown().contains("第14条") }
        assertEquals("下载注册领红包", binding.tvTaskName.text.toString())
        val userId = TestBackend.server.userByPhone(phone)!!.str("id")
        waitFor { room.getAsJsonObject("last_read")?.int(userId) == 90014 }

        binding.rvMessages.scrollBy(0, -10_000)
        waitFor { binding.shown().contains("第1条") }

        binding.etInput.setText("截图已上传")
        binding.btnSend.performClick()
        waitFor { binding.shown().contains("截图已上传") }
        assertEquals("截图已上传", messages.last().asJsonObject.str("content"))

        binding.layoutTaskBanner.performClick()
        val task = nextActivity(chat)
        assertEquals(CpaTaskDetailActivity::class.java.name, task.component!!.className)
        assertEquals(101, task.getIntExtra("item_id", 0))

        // the merchant, muted in this room, finds the input disabled; his banner opens the audit list of this user's submission
        room.add("mute_until", JsonParser.parseString("""{"1003":"2099-01-01 00:00:00"}"""))
        signIn("13800000003")
        val intent = ChatroomActivity.buildIntent(RuntimeEnvironment.getApplication(), room.str("room_code"))
        val merchantRoom = openRoom(intent)
        waitFor { merchantRoom.mViewModel.roomIdentity.value.userCode.isNotEmpty() && !merchantRoom.mBinding.btnSend.isEnabled }
        assertTrue(!merchantRoom.mBinding.etInput.isEnabled)
        assertEquals("您已被禁言至2099-01-01 00:00:00，无法发送消息", merchantRoom.mBinding.etInput.hint.toString())
        merchantRoom.mBinding.layoutTaskBanner.performClick()
        val audit = nextActivity(merchantRoom)
        assertEquals(TaskAuditListActivity::class.java.name, audit.component!!.className)
        assertEquals(TestBackend.server.userByPhone(phone)!!.str("usercode"), audit.getStringExtra("extra_initial_user_code"))
    }

    @Test
    fun twoSessionsInOneRoomExchangeMessagesThroughTheSocket() {
        val phone = "13910000005"
        signIn(phone)
        val room = roomWithMerchant(phone)
        val (_, binding) = chatroomFromList(mainOnMessages(phone))
        val merchant = SocketSession(loggedIn("13800000003").token!!, room)
        merchant.send("""{"action":"ping"}""")
        merchant.next("pong")

        merchant.send("""{"action":"send_message","roomId":${room.int("id")},"contentType":1,"content":"商家你好"}""")
        waitFor { binding.rvMessages.texts().containsAll(listOf("商家你好", "在线")) } // the merchant, subscribed, is online
        binding.etInput.setText("用户你好")
        binding.btnSend.performClick()
        assertEquals("商家你好", merchant.next("new_message").getAsJsonObject("data").str("content"))
        assertEquals("用户你好", merchant.next("new_message").getAsJsonObject("data").str("content"))

        val history = runBlocking {
            apiServiceLazy.value.getChatRoomMessageList(ChatRoomMessageListParams(room.str("room_code"), 1, 10)).data!!.messages
        }
        assertEquals(listOf("商家你好", "用户你好"), history.map { it.content })
        assertEquals("auth_fail", SocketSession("not-a-token", room).authReply.str("type"))

        binding.etInput.setText("长".repeat(5001))
        binding.btnSend.performClick()
        assertEquals("消息长度不能超过5000字符", toastText())
    }

    /** The device's photo gallery: two images in one album, one in another, and a video. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                val video = selection.orEmpty().contains("video")
                listOf(Triple(1L, "b1", "相机"), Triple(2L, "b1", "相机"), Triple(3L, "b2", "截图"), Triple(4L, "b3", "视频"))
                    .filter { (id) -> (id == 4L) == video }.forEach { (id, bucket, name) ->
                    addRow(projection!!.map { column ->
                        when (column) {
                            MediaStore.Files.FileColumns._ID -> id
                            MediaStore.Files.FileColumns.MIME_TYPE -> if (video) "video/mp4" else "image/jpeg"
                            MediaStore.Files.FileColumns.BUCKET_ID -> bucket
                            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME -> name
                            MediaStore.Files.FileColumns.SIZE -> 64L
                            else -> 0
                        }
                    }.toTypedArray())
                }
            }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun chatMediaPickerSwitchesAlbumsSelectsPreviewsAndTheRoomSendsTheUploadedImageAndVideo() {
        val phone = "13910000006"
        signIn(phone)
        val room = roomWithMerchant(phone)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        listOf(3, 4).forEach { id ->
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
                Uri.parse("content://media/external/file/$id")) { ByteArrayInputStream(ByteArray(64)) }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val (chat, binding) = chatroomFromList(mainOnMessages(phone))
        binding.btnImage.performClick()
        val pickerIntent = nextActivity(chat)
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, pickerIntent).setup().get()
        val pick = picker.views()
        waitFor { pick.recyclerView.childCount == 3 }

        pick.contentLayout.performClick()
        picker.supportFragmentManager.executePendingTransactions()
        val sheet = picker.supportFragmentManager.findFragmentByTag("media_album_sheet") as AlbumBottomSheet
        waitFor { sheet.view?.let { collectTexts(it).contains("截图 (1)") } == true }
        val albums = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        albums.getChildAt(2).performClick()
        waitFor { pick.recyclerView.childCount == 1 && pick.firstTextView.text.toString() == "截图" }

        pick.recyclerView.getChildAt(0).findViewById<View>(R.id.container_layout).performClick()
        waitFor { pick.fourthTextView.isEnabled }
        pick.recyclerView.getChildAt(0).performClick()
        val preview = nextActivity(picker)
        assertEquals(MediaPreviewActivity::class.java.name, preview.component!!.className)
        // the preview keeps its pictures when it is recreated, as on a rotation
        assertFalse(Robolectric.buildActivity(MediaPreviewActivity::class.java, preview).setup().recreate().get().isFinishing)

        pick.fourthTextView.performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(chat).receiveResult(pickerIntent, Activity.RESULT_OK, result)
        binding.sentAsUploadedFile(room, contentType = 2)

        // a video goes the same way: picked, uploaded, sent as its URL
        binding.btnVideo.performClick()
        val videoIntent = nextActivity(chat)
        val videoPicker = Robolectric.buildActivity(MediaPickerActivity::class.java, videoIntent).setup().get()
        val videos = videoPicker.views()
        waitFor { videos.recyclerView.childCount == 1 }
        videos.recyclerView.getChildAt(0).findViewById<View>(R.id.container_layout).performClick()
        waitFor { videos.fourthTextView.isEnabled }
        videos.fourthTextView.performClick()
        shadowOf(chat).receiveResult(videoIntent, Activity.RESULT_OK, shadowOf(videoPicker).resultIntent)
        binding.sentAsUploadedFile(room, contentType = 5)
    }

    private fun MediaPickerActivity.views() =
        MediaPickerActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(this) as ActivityMediaPickerBinding

    /** The room's last message is of [contentType], its content the URL of the file uploaded for it, and the room shows it. */
    private fun ActivityChatroomBinding.sentAsUploadedFile(room: JsonObject, contentType: Int) {
        val messages = room.getAsJsonArray("messages")
        waitFor { synchronized(TestBackend.server.chatRooms()) { messages.lastOrNull()?.asJsonObject?.int("contentType") == contentType } }
        val url = messages.last().asJsonObject.str("content")
        assertEquals(64, TestBackend.server.fileBytes(url)?.size)
        waitFor { shown().contains(url) }
    }
}
