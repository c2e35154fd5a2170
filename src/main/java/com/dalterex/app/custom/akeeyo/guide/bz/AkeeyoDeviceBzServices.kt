/*
 * Extracts a camera guide ZIP bundled in assets into app-private storage, then turns its folder
 * tree into sorted DeviceSection groups, each holding sorted DeviceCard entries built from the
 * files inside. Group folders and entry files must be named "id_title". parseNameParts splits
 * those names, and anything that fails to parse is dropped. The singleton keeps the parsed groups
 * in one shared mutable list, so loadGroups extracts and scans only while that list is empty.
 */
package com.dalterex.app.custom.akeeyo.guide.bz

import com.dalterex.app.R
import com.dalterex.app.core.modules.base.AbsService
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.libs.comnutils.utils.FileUtils
import com.dalterex.libs.comnutils.utils.Logger
import com.dalterex.libs.comnutils.utils.ZipUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import model.DeviceCard
import model.DeviceSection

class AkeeyoDeviceBzServices : AbsService(DalterexSDK.context) {

    companion object {
        private const val ASSETS_ZIP_NAME = "camera_AKEEYO.zip"
        private const val ROOT_DIR_NAME = "camera_AKEEYO"

        private val instanceLazy = lazy { AkeeyoDeviceBzServices() }
        fun getInstance(): AkeeyoDeviceBzServices = instanceLazy.value
    }

    /**
     * Shared result cache. loadGroups fills it, and getGroups hands out this same mutable list, so
     * changes made by callers are seen by later loadGroups calls.
     */
    private val cachedGroups: MutableList<DeviceSection> by lazy { mutableListOf() }
    fun getGroups(): MutableList<DeviceSection> = cachedGroups

    override fun init() {}

    override fun initDelay() {}

    override fun onDestroy() {}

    /**
     * 解压 assets 中的 ZIP 到 app 内部存储根目录
     */
    private fun extractCameraAssets(): File? {
        val rootPath = "${context.filesDir}/$ROOT_DIR_NAME"
        val rootDir = File(rootPath)
        // Any earlier extraction is deleted first, so every call unpacks into an empty directory.
        FileUtils.deleteFile(rootPath, null)
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            Logger.info(TAG, "create root dir failed: $rootPath")
            return null
        }

        return try {
            val inputStream: InputStream = context.assets.open(ASSETS_ZIP_NAME)
            // The asset stream is copied to source.zip inside the target directory and unzipped
            // from there. An IOException from open, copy or unzip makes the method return null.
            val zipFile = File(rootDir, "source.zip")
            FileUtils.copyStreamToFile(inputStream, zipFile)
            ZipUtils.unzip(zipFile.absolutePath, rootPath, true)
            rootDir
        } catch (e: IOException) {
            Logger.error(TAG, e)
            null
        }
    }

    private fun findContentRoot(rootDir: File): File? {
        // Groups may sit directly under rootDir or one folder down. The first child directory
        // holding an id_title subfolder wins, and a null result makes loadGroupsFrom fall back to
        // rootDir.
        if (rootDir.hasVersionedSubdir()) return rootDir

        rootDir.listFiles()?.forEach { child ->
            if (child.isDirectory && child.hasVersionedSubdir()) return child
        }
        return null
    }

    private fun File.hasVersionedSubdir(): Boolean {
        return listFiles()?.any { it.isDirectory && it.name.parseNameParts() != null } == true
    }

    fun loadGroups(): List<DeviceSection> {
        // Only a non-empty cache counts as loaded. A failed extraction or an empty result leaves
        // it empty, so the next call deletes and extracts again.
        if (getGroups().isNotEmpty()) {
            return getGroups()
        }
        val rootDir = extractCameraAssets() ?: return emptyList()
        getGroups().addAll(loadGroupsFrom(rootDir))
        // The extra card with id 99 is appended once per filled cache, and only when a group with
        // key more_question_other exists.
        getGroups().firstOrNull { it.key == "more_question_other" }?.cards?.add(
            DeviceCard(99, DalterexSDK.context.getString(R.string.feedback_password_incorrect), "")
        )
        return getGroups()
    }

    private fun loadGroupsFrom(rootDir: File): List<DeviceSection> {
        val contentRoot = findContentRoot(rootDir) ?: rootDir
        val rootChildren = contentRoot.listFiles() ?: return emptyList()
        // 仅扫描一级目录，一级目录名=分组目录（如 100_video）
        return rootChildren.asSequence().filter(File::isDirectory).map(::parseGroup).filterNotNull()
            .sortedWith(GroupSortComparator()).toList()
    }

    private fun parseGroup(folder: File): DeviceSection? {
        val groupParts = folder.name.parseNameParts() ?: return null

        // 二级目录读取文件，文件名（不含扩展名）格式为 "id_title"（如 101_xxx）
        val items =
            folder.listFiles().orEmpty().asSequence().filter(File::isFile).map(::parseItem).filterNotNull()
                .sortedWith(EntrySortComparator()).toMutableList()
        // Folders with no parsable files yield null and drop out of the group list.
        if (items.isEmpty()) return null

        return DeviceSection(groupParts.first, groupParts.second, items)
    }

    private fun parseItem(file: File): DeviceCard? {
        val parts = file.nameWithoutExtension.parseNameParts() ?: return null
        return DeviceCard(parts.first, parts.second, file.absolutePath)
    }

    private fun String.parseNameParts(): Pair<Int, String>? {
        val splitIndex = indexOf('_')
        // Splits at the first underscore, so "101_a_b" gives (101, "a_b"). "_abc", "abc_", names
        // without an underscore and non-numeric prefixes such as "ab_cd" all give null.
        if (splitIndex <= 0 || splitIndex >= length - 1) return null
        val idText = substring(0, splitIndex)
        val id = idText.toIntOrNull() ?: return null
        val title = substring(splitIndex + 1)
        return id to title
    }

    /**
     * 分组排序比较器，按 sortKey 升序排列
     */
    private class GroupSortComparator : Comparator<DeviceSection> {
        override fun compare(o1: DeviceSection, o2: DeviceSection): Int {
            return compareValues(o1.sortKey, o2.sortKey)
        }
    }

    /**
     * 条目排序比较器，按 sortKey 升序排列
     */
    private class EntrySortComparator : Comparator<DeviceCard> {
        override fun compare(o1: DeviceCard, o2: DeviceCard): Int {
            return compareValues(o1.sortKey, o2.sortKey)
        }
    }
}
