package editactions

import album.AlbumSaver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.dalterex.modeditor.R
import videoedit.VideoEditViewModel

/**
 * The video edit screen's buttons: save the video to the album, export it to another app, share it.
 * The whole source clip is stored, so its duration is the source's.
 */
object VideoEditActions {

    @JvmStatic
    fun saveVideo(context: Context, viewModel: VideoEditViewModel) {
        val uri = AlbumSaver.saveVideoToAlbum(
            context, viewModel.intentInfo.srcVideoPath, viewModel.intentInfo.srcVideoDuration, true
        )
        val msg = if (uri != null) R.string.dialog_save_to_local_album_des else R.string.comm_msg_save_failed
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /** Hands the video to an app that opens videos. */
    @JvmStatic
    fun exportVideo(context: Context, viewModel: VideoEditViewModel) {
        val uri = AlbumSaver.saveVideoToAlbum(context, viewModel.intentInfo.srcVideoPath, viewModel.intentInfo.srcVideoDuration, true)
        if (uri == null) {
            Toast.makeText(context, R.string.comm_msg_save_failed, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.video_export)))
    }

    @JvmStatic
    fun shareVideo(context: Context, viewModel: VideoEditViewModel) {
        val uri = AlbumSaver.saveVideoToAlbum(context, viewModel.intentInfo.srcVideoPath, viewModel.intentInfo.srcVideoDuration, true)
        if (uri == null) {
            Toast.makeText(context, R.string.comm_msg_save_failed, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.video_share)))
    }
}
