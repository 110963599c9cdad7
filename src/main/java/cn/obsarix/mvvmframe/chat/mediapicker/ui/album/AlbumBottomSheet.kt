/*
 * Bottom sheet that lists albums and reports the one the user picks. setAlbumData has to run
 * before the view is created, because onViewCreated passes the stored list and selected bucket id
 * to the adapter only once. A later call does not refresh a sheet that is already showing. Picking
 * an album forwards it to onAlbumSelected and then dismisses the sheet.
 */
package cn.obsarix.mvvmframe.chat.mediapicker.ui.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obsarix.mvvmframe.databinding.DialogMediaAlbumBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media3.MediaAlbum

class AlbumBottomSheet : BottomSheetDialogFragment() {
    private var _binding: DialogMediaAlbumBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; any access outside that window
     * throws.
     */
    private val binding get() = _binding!!
    private val albumAdapter = AlbumListAdapter()
    private var albums: List<MediaAlbum> = emptyList()
    private var selectedBucketId: String = ""
    var onAlbumSelected: ((MediaAlbum) -> Unit)? = null

    fun setAlbumData(albums: List<MediaAlbum>, selectedBucketId: String) {
        this.albums = albums
        this.selectedBucketId = selectedBucketId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogMediaAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment does not keep holding the destroyed view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = albumAdapter
        albumAdapter.updateAlbums(albums, selectedBucketId)
        albumAdapter.onAlbumClick = {
            onAlbumSelected?.invoke(it)
            dismiss()
        }
    }

}
