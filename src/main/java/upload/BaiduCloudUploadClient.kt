/*
 * uploadList stores each record, then one background block uploads them in turn through doUpload.
 * Pause, delete and stopAllUpload add ids to pendingIds, which doUpload checks before it starts
 * and before each block, so an upload stops at a block boundary. The token comes from the saved
 * login preference when an upload starts. Every HTTP step goes through post, which turns an HTTP
 * or errno error into an exception; doUpload then records status 105.
 */
package upload

import com.dalterex.app.core.fw.db.PreferenceStore
import com.dalterex.app.core.modules.cloud.core.CloudUploadListener
import com.dalterex.app.core.modules.cloud.core.CloudUploadRequest
import com.dalterex.app.core.modules.cloud.core.CloudUploadResponse
import com.dalterex.app.core.modules.cloud.db.CloudStoreDaoPlus
import com.dalterex.app.core.modules.cloud.model.CloudStoreFile
import com.dalterex.base.route.modbaidupan.services.ICloudDriveUploadClient
import com.dalterex.libs.comnutils.utils.Logger
import com.dalterex.libs.comnutils.utils.callback.ResultAction
import com.dalterex.libs.comnutils.utils.callback.VoidAction
import config.OauthConfig
import coroutine.launchInBackground
import json.GsonHelper
import login.AccessToken
import login.BaiduCloudLoginClient
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Uploads the album's files to Baidu Pan (folder /apps/<root folder>/) with its file API: precreate, the
 * file in 4 MiB blocks (superfile2), then create. Same records (CloudStoreDaoPlus) and listener events as the
 * Google Drive client; statuses 101 waiting, 102 uploading, 104 uploaded, 105 failed, 106 paused.
 */
class BaiduCloudUploadClient private constructor() : ICloudDriveUploadClient {

    /**
     * Copy-on-write, so listeners can be added or removed while an upload thread iterates over
     * them.
     */
    private val listeners = CopyOnWriteArrayList<CloudUploadListener>()
    private val dao = CloudStoreDaoPlus()
    /**
     * Ids whose upload should stop; the screen adds them while the upload thread removes them.
     * Removal is also the check, so each mark stops one upload once.
     */
    private val pendingIds: MutableSet<Long> = java.util.Collections.synchronizedSet(mutableSetOf())
    private val http = OkHttpClient()

    override fun registerUploadListener(listener: CloudUploadListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun unregisterUploadListener(listener: CloudUploadListener) {
        listeners.remove(listener)
    }

    override fun uploadList(requestList: List<CloudStoreFile>, listener: CloudUploadListener?): Boolean {
        if (requestList.isEmpty()) return false
        // Without a saved token nothing is stored or started and the call returns false.
        val token = accessToken() ?: return false
        listener?.let { registerUploadListener(it) }
        for (file in requestList) {
            val id = file.id
            // A record with a positive id is updated; any other gets the id that insert returns,
            // which pendingIds and the listeners key on.
            if (id != null && id > 0) dao.save(file) else file.id = dao.insert(file)
        }
        launchInBackground {
            // Files upload one after another, all with the token read at this call.
            requestList.forEach { doUpload(token, it) }
        }
        return true
    }

    override fun stopAllUpload() {
        listeners.clear()
        // Waiting (101) records are marked so that a queued doUpload stops before it sends
        // anything.
        dao.findAfterTimeList(0).forEach { if (it.status == 101) pendingIds.add(it.id) }
        dao.deleteAll()
    }

    /** The records of the last 7 days. */
    override fun getAllUploadTasks(action: ResultAction<List<CloudStoreFile>>) {
        // Seven days is 604,800,000 ms; the L suffix keeps the product a Long.
        action.invoke(dao.findAfterTimeList(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L))
    }

    override fun pauseUploadTask(file: CloudStoreFile, action: VoidAction) {
        val id = file.id ?: return
        // Marking the id stops a running upload before its next block, while the paused status is
        // saved at once.
        pendingIds.add(id)
        updateStatus(file, 106)
        action.invoke()
    }

    override fun deleteUploadTask(file: CloudStoreFile, action: VoidAction) {
        val id = file.id ?: return
        // Marked first, so an upload in progress stops before its next block.
        pendingIds.add(id)
        dao.delete(id)
        action.invoke()
    }

    override fun reUploadTask(file: CloudStoreFile, action: VoidAction) {
        val id = file.id ?: return
        val token = accessToken() ?: return
        // Both steps are needed: doUpload skips any status other than 101 and stops on a marked
        // id. With no token the method returns before this, without calling action.
        pendingIds.remove(id)
        updateStatus(file, 101)
        launchInBackground { doUpload(token, file) }
        action.invoke()
    }

    private fun accessToken(): String? {
        val json = PreferenceStore.get(BaiduCloudLoginClient.TOKEN_KEY, "")
        if (json.isEmpty()) return null
        // A token of empty text counts as no token.
        return GsonHelper.gson().fromJson(json, AccessToken::class.java)?.accessToken()?.ifEmpty { null }
    }

    private fun updateStatus(file: CloudStoreFile, status: Int) {
        file.status = status
        dao.save(file)
    }

    /**
     * The map's order is kept: the first entry follows '?' and later ones '&', each value
     * URL-encoded as UTF-8.
     */
    private fun url(host: String, path: String, query: Map<String, String>): String {
        val b = StringBuilder(OauthConfig.scheme("https")).append("://").append(OauthConfig.authority(host)).append(path)
        query.entries.forEachIndexed { i, e ->
            b.append(if (i == 0) '?' else '&').append(e.key).append('=')
                .append(java.net.URLEncoder.encode(e.value, "UTF-8"))
        }
        return b.toString()
    }

    /** POSTs body and answers the JSON; a non-zero errno or a HTTP error is an exception. */
    private fun post(url: String, body: RequestBody): JSONObject {
        // use closes the response once the body has been read.
        http.newCall(Request.Builder().url(url).post(body).build()).execute().use { resp ->
            val text = resp.body?.string() ?: ""
            if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}: $text")
            val json = JSONObject(text)
            // A missing errno counts as 0, which is success.
            if (json.optInt("errno", 0) != 0) throw IllegalStateException("errno ${json.optInt("errno")}: $text")
            return json
        }
    }

    private fun doUpload(token: String, file: CloudStoreFile) {
        // Only waiting records upload; a paused, failed or finished record passed in again is left
        // alone.
        if (file.status != 101) return
        val localPath = file.getLocalUrl() ?: return
        // A pause or delete made before the start ends the upload here, before any request.
        if (pendingIds.remove(file.id)) {
            updateStatus(file, 106)
            return
        }
        val local = File(localPath)
        val panPath = "/apps/${file.driveRootFolder}/${local.name}"
        try {
            listeners.forEach { it.onStart(file.id?.toString() ?: "", localPath) }
            val blocks = blockMd5s(local)
            // The same MD5 list goes to both precreate and create.
            val blockList = JSONArray(blocks).toString()
            val pre = post(url("pan.baidu.com", "/rest/2.0/xpan/file", mapOf("method" to "precreate", "access_token" to token)),
                FormBody.Builder().add("path", panPath).add("size", local.length().toString()).add("isdir", "0")
                    .add("autoinit", "1").add("rtype", "1").add("block_list", blockList).build())
            // uploadid ties the block uploads and the final create to this precreate.
            val uploadId = pre.getString("uploadid")
            RandomAccessFile(local, "r").use { raf ->
                for (seq in blocks.indices) {
                    if (pendingIds.remove(file.id)) {
                        updateStatus(file, 106)
                        listeners.forEach { it.onCancel(localPath) }
                        return
                    }
                    // Block seq starts at seq × 4 MiB and the last block is shorter; a 10 MiB file
                    // gives blocks of 4, 4 and 2 MiB.
                    val start = seq.toLong() * BLOCK_SIZE
                    val bytes = ByteArray(minOf(BLOCK_SIZE.toLong(), local.length() - start).toInt())
                    raf.seek(start)
                    raf.readFully(bytes)
                    post(url("d.pcs.baidu.com", "/rest/2.0/pcs/superfile2", mapOf("method" to "upload",
                        "access_token" to token, "type" to "tmpfile", "path" to panPath,
                        "uploadid" to uploadId, "partseq" to seq.toString())),
                        MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", local.name, bytes.toRequestBody(OCTET)).build())
                    // This sets the status on the record object only; the stored record changes
                    // with updateStatus.
                    file.status = 102
                    // Progress counts the bytes sent so far: after block 1 of the 10 MiB file it
                    // reports 8 MiB of 10.
                    listeners.forEach { it.onProgress(localPath, start + bytes.size, local.length()) }
                }
            }
            val created = post(url("pan.baidu.com", "/rest/2.0/xpan/file", mapOf("method" to "create", "access_token" to token)),
                FormBody.Builder().add("path", panPath).add("size", local.length().toString()).add("isdir", "0")
                    .add("rtype", "1").add("uploadid", uploadId).add("block_list", blockList).build())
            // fs_id, or empty text when absent, becomes the record's key and the response's
            // remotePath.
            file.key = created.optString("fs_id")
            updateStatus(file, 104)
            val response = CloudUploadResponse().apply {
                remotePath = file.key
                request = CloudUploadRequest().apply { localFile = local }
            }
            listeners.forEach { it.onSuccess(response) }
        } catch (t: Throwable) {
            // A failure in any step (HTTP, errno or file read) marks the record failed (105) and
            // reports onError.
            Logger.error(TAG, "upload failure", t)
            updateStatus(file, 105)
            listeners.forEach { it.onError(localPath, IllegalStateException("IUploadState.STATE_FAILED" + t.localizedMessage)) }
        }
    }

    /**
     * Gives the MD5 hex of each 4 MiB block in file order; the inner loop fills the buffer fully,
     * since read may return fewer bytes.
     */
    private fun blockMd5s(file: File): List<String> {
        val out = arrayListOf<String>()
        file.inputStream().use { input ->
            val buf = ByteArray(BLOCK_SIZE)
            while (true) {
                var n = 0
                while (n < BLOCK_SIZE) {
                    val r = input.read(buf, n, BLOCK_SIZE - n)
                    if (r < 0) break
                    n += r
                }
                // An empty file still gives one block, the MD5 of no bytes; a file that is an
                // exact multiple of 4 MiB ends with no extra block.
                if (n == 0 && out.isNotEmpty()) break
                val md = MessageDigest.getInstance("MD5").apply { update(buf, 0, n) }.digest()
                out.add(md.joinToString("") { "%02x".format(it) })
                if (n < BLOCK_SIZE) break
            }
        }
        return out
    }

    companion object {
        private const val TAG = "BaiduCloudUploadClient"
        /** Baidu Pan's block size for superfile2 uploads. */
        const val BLOCK_SIZE = 4 * 1024 * 1024
        private val OCTET = "application/octet-stream".toMediaType()
        /**
         * Kotlin's lazy is synchronized by default, so instance() returns one client.
         */
        private val shared by lazy { BaiduCloudUploadClient() }

        @JvmStatic
        fun instance(): BaiduCloudUploadClient = shared
    }
}
