/*
 * Binds upload entries to swipeable list rows and sends row actions back to CloudUploadViewModel.
 * A full bind sets the click handlers, name, thumbnail and a creation-time-and-size line. A bind
 * with payloads, such as the one refreshItem triggers, refreshes only the progress bar or status
 * text. Tapping a row pauses or resumes depending on status, and the swipe delete button asks for
 * confirmation in a dialog before calling cancelUpload.
 */
package cloud.zallario;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import com.dalterex.app.core.utils.CollectionUtils;
import utils.DateFormatUtils;
import format.FormatUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dalterex.app.core.modules.cloud.model.CloudStoreFile;
import com.dalterex.base.ui.activity.BaseActivity;
import com.dalterex.base.widget.progress.RoundProgressBar;
import com.dalterex.googledrive.R;

import java.util.List;

import dialogfactory.DialogFactory;
import image.ImageLoader;
import widget.ConfirmDialog;

public class FileUploadAdapter extends BaseQuickAdapter implements LoadMoreModule
{
	
	/**
	 * bind checks only that payloads are non-empty, not their value, so any payload skips the full
	 * bind.
	 */
	public static final String PAYLOAD_REFRESH = "payload_refresh";
	/**
	 * Receives the pause, resume and cancel requests from rows.
	 */
	public final CloudUploadViewModel viewModel;
	
	/**
	 * Both overrides cast without checks, so every item must be a CloudStoreFile and every holder
	 * a FileViewHolder created by onCreateDefViewHolder.
	 */
	@Override
	public void convert(BaseViewHolder baseViewHolder, Object item)
	{
		bindFile((FileViewHolder) baseViewHolder, (CloudStoreFile) item);
	}
	
	@Override
	public void convert(BaseViewHolder baseViewHolder, Object item, List list)
	{
		// Reached when notifyItemChanged carries a payload, which leads to the partial bind.
		bindFilePayload((FileViewHolder) baseViewHolder, (CloudStoreFile) item, list);
	}
	
	public FileUploadAdapter(CloudUploadViewModel viewModel)
	{
		// Passes 0 as the layout id because onCreateDefViewHolder inflates the row layout itself.
		super(0);
		this.viewModel = viewModel;
	}
	
	@Override
	public FileViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType)
	{
		// Always returns a FileViewHolder, which is what makes the casts in both convert overrides
		// hold.
		return new FileViewHolder(
				LayoutInflater.from(parent.getContext())
						.inflate(R.layout.file_upload_download_list_item, parent, false));
	}
	
	/**
	 * Declared as an inner class so row handlers can reach the adapter's viewModel and getContext.
	 */
	public class FileViewHolder extends BaseViewHolder
	{
		public final View rootView;
		public final ImageView thumbView;
		public final TextView nameView;
		public final TextView sizeView;
		public final TextView statusView;
		public final TextView deleteView;
		public final RoundProgressBar progressBar;
		public final SwipeMenuLayout swipeLayout;
		
		public FileViewHolder(View itemView)
		{
			super(itemView);
			
			this.rootView = itemView;
			
			// Every id looked up here must exist in the inflated row layout.
			thumbView = getView(R.id.down_file_thumb);
			nameView = getView(R.id.down_file_name);
			sizeView = getView(R.id.down_file_des);
			statusView = getView(R.id.down_file_status_text);
			progressBar = getView(R.id.download_progress);
			swipeLayout = getView(R.id.sm_layout);
			deleteView = getView(R.id.tv_delete);
		}
		
		public void bind(CloudStoreFile file, List<?> payloads)
		{
			// Full bind only when there are no payloads
			if (CollectionUtils.isNullOrEmpty(payloads))
			{
				// Handlers are set again on every full bind so they capture the current entry,
				// since holders are recycled.
				getView(R.id.ll_content).setOnClickListener(v -> {
					// Closes any open swipe menu first. Status 102 then pauses, 106 and 105
					// resume, and any other status does nothing more.
					swipeLayout.quickClose();
					if (file.status == 102)
					{
						viewModel.pauseUpload(file);
					}
					else if (file.status == 106 || file.status == 105)
					{
						viewModel.resumeUpload(file);
					}
				});
				
				deleteView.setOnClickListener(v -> onDeleteClick(file, v));
				
				nameView.setText(file.filename);
				
				// Thumbnail source order: the local file's thumbnail path, then thumbnail_link
				// when it is non-empty, then link.
				if (file.localFile != null)
				{
					ImageLoader.load(thumbView.getContext(), file.localFile.getThumbnailPath(), thumbView);
				}
				else
				{
					if (!TextUtils.isEmpty(file.thumbnail_link))
					{
						ImageLoader.load(thumbView.getContext(), file.thumbnail_link, thumbView);
					}
					else
					{
						ImageLoader.load(thumbView.getContext(), file.link, thumbView);
					}
				}
				
				// A size of 0 gets a placeholder after the creation time instead of a formatted
				// size.
				if (file.size == 0)
				{
					sizeView.setText(DateFormatUtils.formatTime(file.getCreateTime(), true)
							+ "    -- KB");
				}
				else
				{
					sizeView.setText(DateFormatUtils.formatTime(file.getCreateTime(), true)
							+ "    " + FormatUtils.formatSize(file.size));
				}
			}
			
			// Runs on both full and partial binds. The percentage is computed in long arithmetic
			// before the int cast: curOptSize 512 of size 2048 gives 512*100/2048 = 25. The size
			// check avoids dividing by zero.
			if (file.status == 2 || file.status == 102)
			{
				progressBar.setVisibility(View.VISIBLE);
				statusView.setVisibility(View.GONE);
				if (file.size == 0)
				{
					progressBar.setProgress(0);
				}
				else
				{
					progressBar.setProgress((int) (file.curOptSize * 100 / file.size));
				}
			}
			else
			{
				progressBar.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				
				// Both status tables run, and each sets text only for its own codes (1, 3, 4, 5 or
				// 101, 103, 104, 105, 106). Any other status keeps the text from the holder's
				// previous bind.
				updateDownloadStatus(file);
				updateUploadStatus(file);
			}
		}
		
		public final void updateDownloadStatus(CloudStoreFile file)
		{
			Context context = statusView.getContext();
			if (file.status == 1)
			{
				statusView.setText(R.string.album_file_download_status_wait);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
			}
			else if (file.status == 3)
			{
				statusView.setText(R.string.album_file_download_status_cancel);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_A0A6B0));
			}
			else if (file.status == 4)
			{
				statusView.setText(R.string.album_file_download_status_down);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_A0A6B0));
			}
			else if (file.status == 5)
			{
				statusView.setText(R.string.album_file_download_status_failed);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_EB1E1E));
			}
		}
		
		public final void updateUploadStatus(CloudStoreFile file)
		{
			Context context = statusView.getContext();
			if (file.status == 101)
			{
				statusView.setText(R.string.album_file_download_status_wait);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
			}
			else if (file.status == 106)
			{
				statusView.setText(R.string.table_pause);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
			}
			else if (file.status == 103)
			{
				statusView.setText(R.string.label_cancel_upload);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_A0A6B0));
			}
			else if (file.status == 104)
			{
				statusView.setText(R.string.label_uploaded);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_A0A6B0));
			}
			else if (file.status == 105)
			{
				statusView.setText(R.string.label_upload_error);
				statusView.setTextColor(ContextCompat.getColor(context, R.color.color_EB1E1E));
			}
		}
		
		public final void onDeleteClick(CloudStoreFile file, View v)
		{
			swipeLayout.quickClose();
			
			// The adapter's context must be a BaseActivity, because the dialog is created and
			// shown on it.
			final BaseActivity context = (BaseActivity) getContext();
			ConfirmDialog dialog =
					DialogFactory.createConfirmDialog(context, context.getString(R.string.comm_confirm_delete),
							"DO_UPLOAD_TASK_DLG");
			dialog.setConfirmText(context.getString(R.string.comm_btn_delete));
			dialog.setConfirmColor(R.color.color_front_warn);
			// The task is cancelled only on confirm. The entry leaves the list later, in the view
			// model's delete callback.
			dialog.setOnConfirmListener((v1) -> {
				dialog.dismiss();
				viewModel.cancelUpload(file);
			});
			dialog.show(context);
		}
		
	}
	
	@Override
	public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter)
	{
		// Keeps LoadMoreModule's default implementation unchanged.
		return LoadMoreModule.super.addLoadMoreModule(adapter);
	}
	
	public void bindFile(FileViewHolder baseViewHolder, CloudStoreFile file)
	{
		// A null payload list makes bind do the full bind.
		baseViewHolder.bind(file, null);
	}
	
	public void bindFilePayload(FileViewHolder baseViewHolder, CloudStoreFile file,
								List<?> payloads)
	{
		baseViewHolder.bind(file, payloads);
	}
	
	/**
	 * Looks up the row with equals in the adapter data and ignores a null file or an entry not in
	 * the data. The payload limits the redraw to progress and status.
	 */
	public void refreshItem(CloudStoreFile file)
	{
		if (file == null)
		{
			return;
		}
		
		final int index = getData().indexOf(file);
		if (index > -1)
		{
			notifyItemChanged(index, PAYLOAD_REFRESH);
		}
	}
	
}
