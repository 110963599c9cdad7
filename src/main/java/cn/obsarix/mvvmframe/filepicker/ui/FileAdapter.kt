/*
 * Shows a file picker list in which header rows and file rows share one RecyclerView, with
 * DiffUtil working out which rows changed when a new list is submitted. getItemViewType maps each
 * item's rowType to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands the item to that holder's bind. File rows show a type badge, size, date
 * and selection mark. Clicks are passed to onItemClick, which has to be set before rows are
 * created.
 */
package cn.obsarix.mvvmframe.filepicker.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.picker.model.ItemType
import app.picker.model.LocalFileItem
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemFilePickerFileBinding
import cn.obsarix.mvvmframe.databinding.ItemFilePickerHeaderBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import util.FileSizeFormatter

class FileAdapter :
    ListAdapter<LocalFileItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    companion object

    class ItemDiffCallback :
        DiffUtil.ItemCallback<LocalFileItem>() {

        override fun areItemsTheSame(
            oldItem: LocalFileItem,
            newItem: LocalFileItem
        ): Boolean {
            // Rows match only when both stableId and rowType are equal, so a header and a file
            // that share an id are still two different rows.
            return oldItem.stableId == newItem.stableId &&
                    oldItem.rowType == newItem.rowType
        }

        override fun areContentsTheSame(
            oldItem: LocalFileItem,
            newItem: LocalFileItem
        ): Boolean {
            // Relies on LocalFileItem's equals, so whether a change such as isSelected makes the
            // row rebind depends on which fields equals compares.
            return oldItem == newItem
        }
    }
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // HEADER gives view type 0 and every other rowType gives 1; onCreateViewHolder uses these
        // same two numbers.
        return if (item.rowType == ItemType.HEADER) {
            0
        } else {
            1
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = ItemFilePickerHeaderBinding.inflate(inflater,parent,false)
            HeaderViewHolder(binding)
        }else{
            val binding = ItemFilePickerFileBinding.inflate(inflater,parent,false)
            // The holder copies the onItemClick value at this moment, so assigning onItemClick
            // later does not reach holders that already exist.
            FileViewHolder(binding, onItemClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Branches on the holder's class rather than the item's rowType; that class came from
        // getItemViewType for this position.
        if (holder is HeaderViewHolder) {
            holder.bind(item)
        } else if (holder is FileViewHolder) {
            holder.bind(item)
        }
    }

    var onItemClick: ((LocalFileItem) -> Unit)? = null
    class FileViewHolder(
        val binding: ItemFilePickerFileBinding,
        private val onItemClick: ((LocalFileItem) -> Unit)?
    ) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(item: LocalFileItem) {
            binding.textName.text = item.name
            binding.textSize.text = FileSizeFormatter.format(item.size)
            binding.textDate.text = formatDate(item.modifiedTimeMillis)
            val (iconText, bgRes) = resolveIcon(item)
            binding.textCount.text = iconText
            binding.textCount.setBackgroundResource(bgRes)
            // Both branches set the frame background because recycled holders keep the last row's
            // state. The unselected branch clears the mark, so its colour has no visible effect.
            if(item.isSelected){
                binding.frameLayout.setBackgroundResource(R.drawable.bg_file_picker_checked)
                binding.textStatus.text = "✓"
                binding.textStatus.setTextColor(ContextCompat.getColor(binding.root.context,R.color.file_picker_check_mark))
            }else{
                binding.frameLayout.setBackgroundResource(R.drawable.bg_file_picker_unchecked)
                binding.textStatus.text =""
            }
            // Taps on the frame and on the rest of the row send the same item to the callback.
            binding.frameLayout.setOnClickListener { 
                onItemClick?.invoke(item)
            }
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }

        private fun formatDate(millis: Long): String {
            // Any time of zero or less shows as "--" instead of a 1970 date.
            if (millis <= 0L) return "--"
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            return sdf.format(Date(millis))
        }
        // Label and background drawable of the file type badge, from MIME type or extension
        private fun resolveIcon(item: LocalFileItem): Pair<String, Int> {
            val mime = item.mimeType?.lowercase(Locale.getDefault()).orEmpty()
            val ext = item.name.substringAfterLast('.', "").lowercase(Locale.getDefault())

            // Only the first matching branch is used, so the order decides overlaps. For example,
            // "data.csv" with MIME type "text/plain" gets the Excel badge, because the csv
            // extension is checked before text/plain. A name with no dot gives an empty extension,
            // so only its MIME type can pick a branch.
            return when {
                mime.startsWith("image/") ||
                        ext in listOf("jpg", "jpeg", "png", "webp", "gif", "heic") ->
                    "图片" to R.drawable.bg_file_type_image

                mime.startsWith("video/") ||
                        ext in listOf("mp4", "mov", "m4v", "3gp", "mkv") ->
                    "视频" to R.drawable.bg_file_type_video

                ext == "pdf" || mime.contains("pdf") ->
                    "PDF" to R.drawable.bg_file_type_pdf

                ext in listOf("doc", "docx", "wps") ||
                        mime.contains("wordprocessingml") || mime.contains("msword") ->
                    "Word" to R.drawable.bg_file_type_word

                ext in listOf("xls", "xlsx", "csv") ||
                        mime.contains("excel") || mime.contains("spreadsheetml") ->
                    "Excel" to R.drawable.bg_file_type_excel

                ext in listOf("zip", "rar", "7z", "tar", "gz") ||
                        mime.contains("zip") || mime.contains("rar") ->
                    "ZIP" to R.drawable.bg_file_type_zip

                ext in listOf("txt", "log", "md", "json", "xml") ||
                        mime == "text/plain" ->
                    "TXT" to R.drawable.bg_file_type_txt

                else ->
                    "文件" to R.drawable.bg_file_type_other
            }
        }
    }
    class HeaderViewHolder(val binding: ItemFilePickerHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LocalFileItem) {
            // Header rows fill in only the title, and the file fields of the item are ignored.
            binding.titleView.text = item.headerTitle
        }
    }

}
