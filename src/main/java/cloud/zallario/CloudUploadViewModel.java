/*
 * Keeps an observable list of cloud upload entries in step with an upload client. It merges the
 * client's existing tasks with newly picked files, starts uploads, and turns listener callbacks
 * into status, size and progress changes on the matching entry. Callbacks find their entry by a
 * case-insensitive local path, while merging compares entries by key or by exact local path. After
 * a successful upload, the media record is saved through AsyncTaskRunner, then the entry is marked
 * finished and an album event is posted. The constructor registers with EventBus and with the
 * upload client, and onCleared undoes both.
 */
package cloud.zallario;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.dalterex.base.route.modbaidupan.services.ICloudDriveLoginClient;
import com.dalterex.base.route.modbaidupan.services.ICloudDriveUploadClient;

import com.dalterex.app.core.utils.CollectionUtils;
import format.FormatUtils;

import androidx.lifecycle.MutableLiveData;

import com.dalterex.app.core.fw.msg.AlbumEBusMsg;
import com.dalterex.app.core.fw.msg.PhoneEventBusMsg;
import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VImage;
import com.dalterex.app.core.modules.album.model.VVideo;
import com.dalterex.app.core.modules.album.service.AlbumService;
import com.dalterex.app.core.modules.album.service.LocalResService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.model.NetworkConfig;
import com.dalterex.app.core.modules.cloud.core.CloudUploadListener;
import com.dalterex.app.core.modules.cloud.core.CloudUploadResponse;
import com.dalterex.app.core.modules.cloud.model.CloudStoreFile;
import com.dalterex.base.ui.activity.BaseActivity;
import com.dalterex.libs.comnutils.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import app.viewmodel.BaseViewModel;

import tasks.AsyncTaskRunner;
import provider.DriveRootFolderProvider;
import cloudupload.UploadComponentFactory;
import listener.CloudUploadListenerDefaults;

public class CloudUploadViewModel extends BaseViewModel
{
	/**
	 * Every start, pause, resume, delete and stop request in this class goes through this client;
	 * it comes from a new UploadComponentFactory created per view model.
	 */
	public final ICloudDriveUploadClient uploadManager;
	/**
	 * Used only by bindActivity and unbindActivity.
	 */
	public final ICloudDriveLoginClient activityBinder;
	
	/**
	 * Supplies the image and video DAOs that the save methods write to after an upload succeeds.
	 */
	public final LocalResService localResService;
	/**
	 * Set to true once a task query has been merged, by either branch of mergeQueryResult; nothing
	 * here sets it back to false.
	 */
	public MutableLiveData<Boolean> loadingFinished = new MutableLiveData<>();
	//用于刷新item
	public MutableLiveData<CloudStoreFile> fileUpdates;
	//用于rebuilt整体
	public MutableLiveData<List<CloudStoreFile>> fileList;
	
	public CloudUploadViewModel()
	{
		// Paired with the unregister in onCleared; greenrobot EventBus rejects a subscriber
		// without a @Subscribe method, which onPhoneMsgReceive provides.
		EventBus.getDefault().register(this);
		fileUpdates = new MutableLiveData<>();
		fileList = new MutableLiveData<>();
		
		AlbumService albumService = DalterexSDK.getModule(AlbumService.class);
		// Fails fast with a NullPointerException when the album module is missing, because the
		// final localResService field is needed later to save records.
		Objects.requireNonNull(albumService);
		this.localResService = albumService.localResService;
		
		UploadComponentFactory componentFactory = new UploadComponentFactory();
		activityBinder = componentFactory.getCloudDriveLoginClient();
		uploadManager = componentFactory.getCloudDriveUploadClient();
		
		// uploadListener is declared further down but is already assigned here, because Java runs
		// field initializers before the constructor body.
		uploadManager.registerUploadListener(uploadListener);
	}
	
	/**
	 * Each callback searches the current fileList value for its entry and does nothing when no
	 * entry matches.
	 */
	public final CloudUploadListener uploadListener = new CloudUploadListener()
	{
		@Override
		public void onStart(String keyId, String localUrl)
		{
			List<CloudStoreFile> files = fileList.getValue();
			CloudStoreFile df = CollectionUtils.find(files,
					file -> matchesStartFile(localUrl, file));
			if (df != null)
			{
				// The id is changed in place without posting, so it shows only when the entry is
				// rebound for another reason.
				df.id = FormatUtils.parseNumber(keyId);
			}
		}
		
		@Override
		public void onProgress(String localUrl, Long progress, Long total)
		{
			List<CloudStoreFile> files = fileList.getValue();
			CloudStoreFile df = CollectionUtils.find(files,
					file -> matchesProgressFile(localUrl, file));
			if (df != null)
			{
				// Every progress event sets status 102, copies total and progress into size and
				// curOptSize, and posts only this entry. postValue may be called from any thread,
				// but several posts before the main thread runs deliver only the last one.
				df.status = 102;
				df.size = total;
				df.curOptSize = progress;
				fileUpdates.postValue(df);
			}
		}
		
		@Override
		public void onSuccess(CloudUploadResponse response)
		{
			Logger.debug("CloudFileTransferViewModel", "onSuccess  UploadFile =" + response);
			List<CloudStoreFile> files = fileList.getValue();
			CloudStoreFile df = CollectionUtils.find(files,
					file -> matchesResponseFile(response, file));
			// Success handling continues in onUploadSuccess, which saves the media record before
			// marking the entry.
			if (df != null)
			{
				onUploadSuccess(df, response);
			}
		}
		
		@Override
		public void onError(String localPath, Exception e)
		{
			List<CloudStoreFile> files = fileList.getValue();
			CloudStoreFile df = CollectionUtils.find(files,
					file -> matchesErrorFile(localPath, file));
			if (df != null)
			{
				// Status 105 is one of the two statuses for which a row tap calls resumeUpload.
				df.status = 105;
				fileUpdates.postValue(df);
			}
		}
		
		@Override
		public void onCancel(String localUrl)
		{
			// The single-argument onCancel and onStart are forwarded to
			// CloudUploadListenerDefaults and change no entry here.
			CloudUploadListenerDefaults.onCancel(this, localUrl);
		}
		
		@Override
		public void onStart(String localUrl)
		{
			CloudUploadListenerDefaults.onStart(this, localUrl);
		}
		
	};
	
	/**
	 * The four match helpers compare the entry's local path case-insensitively, so getLocalUrl()
	 * must not return null. matchesResponseFile takes its path from the response's request file.
	 */
	public static boolean matchesStartFile(String localUrl, CloudStoreFile file)
	{
		return file.getLocalUrl().equalsIgnoreCase(localUrl);
	}
	
	public static boolean matchesProgressFile(String localUrl, CloudStoreFile file)
	{
		return file.getLocalUrl().equalsIgnoreCase(localUrl);
	}
	
	public static boolean matchesResponseFile(CloudUploadResponse response, CloudStoreFile file)
	{
		return file.getLocalUrl().equalsIgnoreCase(response.getRequest().getLocalFile().getAbsolutePath());
	}
	
	public static boolean matchesErrorFile(String localPath, CloudStoreFile file)
	{
		return file.getLocalUrl().equalsIgnoreCase(localPath);
	}
	
	/**
	 * newFiles must not be null, because the merge iterates it once the client's task callback
	 * fires.
	 */
	public void queryFiles(final List<CloudStoreFile> newFiles)
	{
		uploadManager.getAllUploadTasks(result -> mergeQueryResult(newFiles, result));
	}
	
	/**
	 * A null result publishes newFiles as the whole list through postValue. Otherwise the current
	 * list is rebuilt from new files and existing tasks, and only the new files are started.
	 */
	public final void mergeQueryResult(List<CloudStoreFile> newFiles, List<CloudStoreFile> result)
	{
		if (result == null)
		{
			// 第一次，附带的新下载
			startUploads(newFiles);
			fileList.postValue(newFiles);
			loadingFinished.postValue(true);
			return;
		}
		
		// The existing list object is cleared and reused rather than replaced, so any holder of
		// the previous value sees it emptied until setValue republishes it.
		List<CloudStoreFile> list = fileList.getValue();
		if (list == null)
		{
			list = new ArrayList<>();
		}
		list.clear();
		
		// 如果有新的下载任务，把新任务合并到结果中
		List<CloudStoreFile> filtered = new ArrayList<>();
		// Keeps only new files whose local path is absent from result, so a task the client
		// already has is neither duplicated nor restarted. Example: newFiles holds A and B, and
		// result already holds B's path, so filtered is [A] and only A is started.
		for (CloudStoreFile downloadFile : newFiles)
		{
			if (CollectionUtils.find(result, file -> isSameLocalUrl(downloadFile, file)) == null)
			{
				filtered.add(downloadFile);
			}
		}
		// New files are added ahead of the client's tasks, with duplicates dropped.
		// Collections.sort then fixes the final order through CloudStoreFile's compareTo.
		CollectionUtils.addAllDistinct(list, filtered);
		CollectionUtils.addAllDistinct(list, result);
		
		Collections.sort(list);
		Logger.debug("CloudFileTransferViewModel", "query list: " + list);
		
		// setValue works only on the main thread, so this branch needs the task callback to arrive
		// there, unlike the null branch, which uses postValue.
		loadingFinished.setValue(true);
		fileList.setValue(list);
		
		// 开启传输任务
		startUploads(filtered);
	}
	
	/**
	 * EventBus delivers this on the main thread. Only the one message id tested below is handled,
	 * and its param is cast to NetworkConfig without a check.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPhoneMsgReceive(PhoneEventBusMsg<?> msg)
	{
		// Network change message carrying a NetworkConfig
		if (msg.msgId == 131840)
		{
			NetworkConfig networkConfig = (NetworkConfig) msg.param;
			// Only a non-null internet network leads on, and the hook it calls is empty here.
			if (networkConfig.getInternetNetwork() != null)
			{
				onNetworkConnected();
			}
		}
	}
	
	/**
	 * Has no body, so network messages currently change nothing in this class.
	 */
	public void onNetworkConnected()
	{
	}
	
	/**
	 * Only entries whose isDownloaded() is true are set to 101, given the root folder from
	 * DriveRootFolderProvider and sent as one batch; other entries are left untouched. uploadList
	 * is called even when the batch is empty, with null as its second argument.
	 */
	public final void startUploads(Collection<CloudStoreFile> files)
	{
		List<CloudStoreFile> query = new ArrayList<>();
		for (CloudStoreFile file : files)
		{
			if (file.isDownloaded())
			{
				file.status = 101;
				file.driveRootFolder = DriveRootFolderProvider.INSTANCE.getRootFolder();
				query.add(file);
			}
		}
		uploadManager.uploadList(query, null);
	}
	
	/**
	 * Returns null for null or empty input; otherwise returns the entries actually appended. An
	 * entry is appended only if isDownloaded() is false and its key matches no existing entry.
	 * Keys compare with Objects.equals, so an existing entry with a null key blocks every incoming
	 * null-key file. Incoming files are not checked against each other. setValue requires the main
	 * thread.
	 */
	public List<CloudStoreFile> addFiles(List<CloudStoreFile> dfList)
	{
		if (CollectionUtils.isNullOrEmpty(dfList))
		{
			return null;
		}
		
		List<CloudStoreFile> list = fileList.getValue();
		if (list == null)
		{
			list = new ArrayList<>();
		}
		
		List<CloudStoreFile> newer = new ArrayList<>();
		for (CloudStoreFile file : dfList)
		{
			if (file.isDownloaded())
			{
				continue;
			}
			
			final CloudStoreFile existsFile =
					CollectionUtils.find(list,
							f -> isSameKey(file, f));
			
			if (existsFile != null)
			{
				continue;
			}
			
			newer.add(file);
		}
		
		list.addAll(newer);
		fileList.setValue(list);
		return newer;
	}
	
	/**
	 * Creates fresh entries with status 101 and the current time as createTime. key and id are
	 * left unset.
	 */
	public List<CloudStoreFile> toCloudFiles(List<VBaseFile> files)
	{
		List<CloudStoreFile> cloudFiles = new ArrayList<>();
		for (VBaseFile file : files)
		{
			CloudStoreFile df = new CloudStoreFile();
			df.size = file.getFileSize();
			df.filename = file.getName();
			df.createTime = System.currentTimeMillis();
			df.localFile = file;
			df.status = 101;
			cloudFiles.add(df);
		}
		return cloudFiles;
	}
	
	/**
	 * The entry leaves the list only when the client runs the delete callback.
	 */
	public void cancelUpload(final CloudStoreFile file)
	{
		uploadManager.deleteUploadTask(file, () -> removeFile(file));
	}
	
	/**
	 * Removal uses equals. The same list object is reposted with postValue, so this can run on
	 * whatever thread the client calls back on.
	 */
	public final void removeFile(CloudStoreFile file)
	{
		List<CloudStoreFile> list = fileList.getValue();
		if (list == null)
		{
			list = new ArrayList<>();
		}
		list.remove(file);
		fileList.postValue(list);
	}
	
	/**
	 * Returns early for 101, 102, 103 and 104, so a resume is sent for other statuses, such as 105
	 * from onError or 106 from markPaused. The entry becomes 101 only in the client's callback.
	 */
	public void resumeUpload(final CloudStoreFile file)
	{
		int s = file.status;
		if (s == 101 || s == 102 || s == 104 || s == 103)
		{
			return;
		}
		uploadManager.reUploadTask(file, () -> markWaiting(file));
	}
	
	/**
	 * Skips 106, 103 and 104. Any other status, including 101, sends a pause, and the entry
	 * becomes 106 only in the client's callback.
	 */
	public void pauseUpload(final CloudStoreFile file)
	{
		int s = file.status;
		if (s == 106 || s == 103 || s == 104)
		{
			return;
		}
		
		uploadManager.pauseUploadTask(file, () -> markPaused(file));
	}
	
	/**
	 * Both mark helpers change the entry in place and repost the same list as a whole; fileUpdates
	 * is not used.
	 */
	public final void markPaused(CloudStoreFile file)
	{
		file.status = 106;
		fileList.postValue(fileList.getValue());
	}
	
	public final void markWaiting(CloudStoreFile file)
	{
		file.status = 101;
		fileList.postValue(fileList.getValue());
	}
	
	/**
	 * Stops every task through the client, then resets both LiveData values with setValue, so it
	 * must be called on the main thread.
	 */
	public void clearUploads()
	{
		uploadManager.stopAllUpload();
		fileUpdates.setValue(null);
		fileList.setValue(new ArrayList<>());
	}
	
	/**
	 * Has no body, so calls have no effect.
	 */
	public void refreshFiles(List<CloudStoreFile> dfList)
	{
	
	}
	
	/**
	 * bindActivity calls navigateApp and unbindActivity calls logout, both on the login client
	 * with the given activity.
	 */
	public void bindActivity(BaseActivity activity)
	{
		activityBinder.navigateApp(activity);
	}
	
	public void unbindActivity(BaseActivity activity)
	{
		activityBinder.logout(activity);
	}
	
	/**
	 * Without these two removals, the upload client and EventBus would keep calling into this view
	 * model after it is cleared.
	 */
	@Override
	public void onCleared()
	{
		super.onCleared();
		
		uploadManager.unregisterUploadListener(uploadListener);
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Null keys compare equal to each other here.
	 */
	public static boolean isSameKey(CloudStoreFile source, CloudStoreFile target)
	{
		return Objects.equals(target.key, source.key);
	}
	
	/**
	 * Unlike the match helpers, this comparison is case-sensitive and accepts null paths.
	 */
	public static boolean isSameLocalUrl(CloudStoreFile source, CloudStoreFile target)
	{
		return Objects.equals(target.getLocalUrl(), source.getLocalUrl());
	}
	
	private void onUploadSuccess(CloudStoreFile file, CloudUploadResponse response)
	{
		saveUploadedRecord(file, response);
	}
	
	/**
	 * Entries without a localFile are skipped, so they are never marked finished. Media type 2
	 * takes the video path and 1 the image path; any other type is ignored. The DAO write runs as
	 * AsyncTaskRunner's task, and markUploaded runs in its result callback.
	 */
	public final void saveUploadedRecord(final CloudStoreFile downloadFile, final CloudUploadResponse response)
	{
		final VBaseFile file = downloadFile.localFile;
		if (file == null)
		{
			return;
		}
		
		if (file.getMediaType() == 2)
		{
			AsyncTaskRunner.run(() -> saveVideoRecord(downloadFile, response, file),
					saved -> onVideoSaved(downloadFile, saved));
		}
		else if (file.getMediaType() == 1)
		{
			AsyncTaskRunner.run(() -> saveImageRecord(downloadFile, response, file),
					saved -> onImageSaved(downloadFile, saved));
		}
	}
	
	/**
	 * Stores the remote path both as the entry's key and as the album file's cloud id before
	 * saving. The cast to VImage depends on the media type check in saveUploadedRecord. Always
	 * returns true.
	 */
	public final Boolean saveImageRecord(CloudStoreFile downloadFile, CloudUploadResponse response, VBaseFile file)
	{
		downloadFile.key = response.getRemotePath();
		file.setCloudId(response.getRemotePath());
		
		localResService.imageDao.save((VImage) file);
		
		return true;
	}
	
	/**
	 * saved is ignored, and the entry is marked whatever it holds; onVideoSaved behaves the same
	 * way.
	 */
	public final void onImageSaved(CloudStoreFile downloadFile, Boolean saved)
	{
		markUploaded(downloadFile);
	}
	
	public final Boolean saveVideoRecord(CloudStoreFile downloadFile, CloudUploadResponse response, VBaseFile file)
	{
		downloadFile.key = response.getRemotePath();
		file.setCloudId(response.getRemotePath());
		
		localResService.videoDao.save((VVideo) file);
		
		return true;
	}
	
	public final void onVideoSaved(CloudStoreFile downloadFile, Boolean saved)
	{
		markUploaded(downloadFile);
	}
	
	/**
	 * Sets curOptSize equal to size and status to 104. The list is republished with setValue, so
	 * this needs the main thread. The album event is posted only when a list exists.
	 */
	public final void markUploaded(CloudStoreFile file)
	{
		file.curOptSize = file.size;
		file.status = 104;
		
		List<CloudStoreFile> list = fileList.getValue();
		if (list != null)
		{
			fileList.setValue(list);
			
			//更新相册参数
			EventBus.getDefault().post(new AlbumEBusMsg(198921, file.localFile));
		}
	}
}
