/*
 * Shows an invite poster dialog whose three tabs restyle themselves and swap the QR image, and
 * renders the poster preview view into a bitmap so it can be saved or shared. onCreate reads the
 * invite code from the fragment arguments, and initData formats it into the name text. Save and
 * share both capture the bitmap on the main thread and write it on the IO dispatcher inside the
 * view lifecycle scope, then show a toast with the result. Saving adds a PNG to the shared
 * pictures collection; sharing writes a JPEG to the cache directory and hands it out through a
 * FileProvider URI.
 */
package cn.obsarix.mvvmframe.dialog

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.ui.ClickListener
import app.util.showToast
import app.util.ViewClicks
import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.DialogInvitePosterBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class InvitePosterDialogFragment : BaseLibraryDialogFragment<DialogInvitePosterBinding, EmptyViewModel>() {

    companion object {
        const val ARG_INVITE_CODE = "arg_invite_code"
    }

    /**
     * Index of the highlighted tab, from 0 to 2; refreshTabs maps 1 and 2 to their own QR images
     * and any other value to the first one.
     */
    private var selectedTab = 0
    private var inviteCode: String = ""

    override fun setContentView(): Int {
        return R.layout.M0
    }

    override fun initData() {
        mBinding.nameText.text = getString(R.string.z3, inviteCode)
        refreshTabs()
    }

    override fun initListener() {
        val listener = ClickListener { view ->
            when (view?.id) {
                R.id.v2 -> dismiss()
                R.id.Oh -> setSelectedTab(0)
                R.id.Ph -> setSelectedTab(1)
                R.id.Qh -> setSelectedTab(2)
                R.id.xg -> savePoster()
                R.id.Ng -> sharePoster()
            }
        }
        ViewClicks.setThrottledClickAction(mBinding.ivClose, listener)
        ViewClicks.setThrottledClickAction(mBinding.tvTabBlue, listener)
        ViewClicks.setThrottledClickAction(mBinding.tvTabGold, listener)
        ViewClicks.setThrottledClickAction(mBinding.tvTabGreen, listener)
        ViewClicks.setThrottledClickAction(mBinding.tvSavePoster, listener)
        ViewClicks.setThrottledClickAction(mBinding.tvSharePoster, listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or missing key yields an empty code rather than null.
        inviteCode = arguments?.getString(ARG_INVITE_CODE).orEmpty()
    }

    private fun setSelectedTab(index: Int) {
        // Tapping the tab that is already selected does nothing, so its views are not restyled
        // again.
        if (selectedTab == index) return
        selectedTab = index
        refreshTabs()
    }

    private fun refreshTabs() {
        // List order must match the indices 0, 1, 2 passed by the click handler, because selection
        // is decided by position in this list.
        val texts = listOf(mBinding.tvTabBlue, mBinding.tvTabGold, mBinding.tvTabGreen)
        texts.forEachIndexed { index, textView ->
            val selected = index == selectedTab
            textView.setBackgroundResource(if (selected) R.drawable.I0 else R.drawable.t)
            textView.setTextColor(resources.getColor(if (selected) R.color.h else R.color.p, null))
            textView.paint.isFakeBoldText = selected
            // Changing the paint's fake-bold flag does not redraw the view by itself, so a redraw
            // is requested explicitly.
            textView.invalidate()
        }

        val imageRes = when (selectedTab) {
            1 -> R.drawable.p0
            2 -> R.drawable.q0
            else -> R.drawable.o0
        }
        mBinding.qrImage.setImageResource(imageRes)
    }

    private fun savePoster() {
        // The bitmap is captured before the coroutine starts, so the view is drawn on the main
        // thread and only the file write moves to IO.
        val bitmap = captureBitmap()
        if (bitmap == null) {
            showToast(this, getString(R.string.w3))
            return
        }
        // Using the view lifecycle scope cancels the write if the dialog's view is destroyed
        // partway through.
        viewLifecycleOwner.lifecycleScope.launch {
            val uri = withContext(Dispatchers.IO) {
                saveBitmapToMediaStore(bitmap)
            }
            if (uri != null) {
                showToast(this, getString(R.string.y3))
            } else {
                showToast(this, getString(R.string.x3))
            }
        }
    }

    private fun sharePoster() {
        val bitmap = captureBitmap()
        if (bitmap == null) {
            showToast(this, getString(R.string.w3))
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val uri = withContext(Dispatchers.IO) {
                saveBitmapToCache(bitmap)
            }
            if (uri == null) {
                showToast(this, getString(R.string.A3))
                return@launch
            }

            // The base intent is used twice: it is copied with a package set for the direct
            // attempt, and wrapped in a chooser for the fallback.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // Share to WeChat directly; fall back to the system chooser if that fails.
            val canLaunchWeChat = runCatching {
                // startActivity throws when no activity handles the intent, for example when that
                // package is not installed; runCatching turns this into a failed result.
                startActivity(Intent(shareIntent).apply {
                    `package` = "com.tencent.mm"
                })
            }.isSuccess

            if (!canLaunchWeChat) {
                val opened = runCatching {
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.D3)))
                }.isSuccess
                if (!opened) {
                    showToast(this, getString(R.string.A3))
                }
            }
        }
    }

    private fun captureBitmap(): Bitmap? {
        val target = mBinding.flPosterPreview
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so both callers get null and show a toast instead.
        if (target.width <= 0 || target.height <= 0) return null

        return Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            // The white fill goes first so transparent parts of the view do not turn black in the
            // JPEG, which has no alpha channel.
            canvas.drawColor(Color.WHITE)
            target.draw(canvas)
        }
    }

    private fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        val context = requireContext()
        val dir = File(context.cacheDir, "invite_share").apply {
            if (!exists()) mkdirs()
        }
        // A millisecond timestamp gives each share its own file, so a new share does not overwrite
        // an earlier file.
        val file = File(dir, "invite_poster_${System.currentTimeMillis()}.jpg")
        return runCatching {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
            }
            // Any failure while writing the file or building the URI becomes null, which
            // sharePoster reports with a toast.
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        }.getOrNull()
    }

    private fun saveBitmapToMediaStore(bitmap: Bitmap): Uri? {
        val context = requireContext()
        val resolver = context.contentResolver
        val fileName = "invite_poster_${System.currentTimeMillis()}.png"
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // On Q and later the item is placed by relative path and marked pending, which hides
            // it from other apps until the write ends; older versions need an absolute file path
            // in DATA.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/JSG")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JSG")
                if (!dir.exists()) dir.mkdirs()
                put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
            }
        }

        // If the insert fails, the method returns null before anything is written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return runCatching {
            // A null stream is turned into an exception so that the onFailure cleanup below still
            // runs.
            resolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            } ?: error("openOutputStream failed")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val done = ContentValues().apply {
                    put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                // Clearing the pending flag publishes the finished image.
                resolver.update(uri, done, null, null)
            }
            uri
        }.onFailure {
            // Deletes the row that was inserted but not written, so no empty entry is left in the
            // collection.
            resolver.delete(uri, null, null)
        }.getOrNull()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The window fills the screen with a transparent background, so only the layout's own
            // content is visible.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
