package frames

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper

/**
 * Extracts [count] evenly spaced frames of the video at [path], scaled to [width] x [height], on a
 * worker thread; each frame goes to the listener on the main thread, in order (frames found before
 * the listener is set are kept for it). A frame that can't be decoded comes with a null bitmap.
 */
class FrameExtractor(
    private val width: Int,
    private val height: Int,
    private val path: String,
    private val count: Int,
) {
    class Frame(val index: Int, val bitmap: Bitmap?, val path: String)

    private val handler = Handler(Looper.getMainLooper())
    private val early = mutableListOf<Frame>()
    private var listener: ((Frame) -> Unit)? = null

    fun setOnFrameListener(listener: (Frame) -> Unit) {
        this.listener = listener
        early.forEach(listener)
        early.clear()
    }

    fun start() {
        Thread({
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L) * 1000
                for (i in 0 until count) {
                    val frame = retriever.getFrameAtTime(durationUs * i / count.coerceAtLeast(1))
                    val scaled = frame?.let { Bitmap.createScaledBitmap(it, width.coerceAtLeast(1), height.coerceAtLeast(1), true) }
                    deliver(Frame(i, scaled, path))
                }
            } catch (e: Exception) {
                for (i in 0 until count) deliver(Frame(i, null, path))
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }, "FrameExtractor").start()
    }

    private fun deliver(frame: Frame) {
        handler.post {
            val l = listener
            if (l == null) early.add(frame) else l(frame)
        }
    }
}
