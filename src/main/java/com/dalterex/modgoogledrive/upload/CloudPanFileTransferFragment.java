/*
 * Shows a list of cloud-drive file transfers with their progress, plus a bind action and an unbind
 * action. newInstance passes the launch intent's extras as arguments. initVariants reads the
 * launch type and hands the passed files to a CloudUploadViewModel; initView builds the list and
 * binds listeners; initData paints the empty state. After that, LiveData from the view model
 * drives the screen: fileList replaces the rows and recomputes the title and counts, fileUpdates
 * refreshes one row, and loadingFinished ends the load-more footer. viewModel must be set before
 * initView runs, because the adapter and the observers read it.
 */
package com.dalterex.modgoogledrive.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.app.core.modules.cloud.model.CloudStoreFile;
import com.dalterex.base.ui.activity.BaseActivity;
import com.dalterex.base.ui.fragment.AbsFragment;
import com.dalterex.googledrive.R;
import com.dalterex.libs.comnutils.utils.DimenUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import cloud.zallario.CloudUploadViewModel;
import cloud.zallario.FileUploadAdapter;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.dalterex.app.core.utils.CollectionUtils;

import widget.ConfirmDialog;

import dialogfactory.DialogFactory;

import app.viewmodel.ViewModelUtils;

public class CloudPanFileTransferFragment extends AbsFragment {

    /**
     * Argument keys: CLOUD_DATA_LIST is read for downloads, LOCAL_DATA_LIST for uploads, and
     * LAUNCH_TYPE chooses between them.
     */
    public static final String CLOUD_DATA_LIST = "CLOUD_DATA_LIST";
    public static final String LOCAL_DATA_LIST = "LOCAL_DATA_LIST";
    public static final String LAUNCH_TYPE = "launch_type";
    // 下载
    public static final int LAUNCH_TYPE_DOWNLOAD = 1;
    // 上传
    public static final int LAUNCH_TYPE_UPLOAD = 2;


    public ImageView backButton;
    public TextView titleView;
    public TextView statusInfoView;
    public TextView gotoAppView;
    public TextView unbindView;
    public TextView optionDescView;

    public CloudUploadViewModel viewModel;
    public FileUploadAdapter adapter;
    /**
     * The adapter's load-more module, taken in bindListeners; it is null until then, so no
     * observer may fire earlier.
     */
    public BaseLoadMoreModule controller;

    /**
     * 1: 下载
     * 2: 上传
     */
    public int launchType;

    // 4 and 104 are the finished transfer states
    public static boolean isTransferDone(CloudStoreFile info) {
        // Status 4 and status 104 both count as finished; every other status counts as still
        // pending.
        return info.status == 4
                || info.status == 104;
    }

    public static CloudPanFileTransferFragment newInstance(BaseActivity activity, Intent intent) {
        CloudPanFileTransferFragment fragment = new CloudPanFileTransferFragment();
        // The intent's extras become the fragment arguments that initVariants reads later.
        fragment.setArguments(intent.getExtras());
        fragment.init(activity);
        return fragment;
    }

    private void bindListeners() {
        controller = adapter.getLoadMoreModule();
        // Load-more stays disabled; the module is only used to close its footer state.
        controller.setEnableLoadMore(false);

        backButton.setOnClickListener(this::onBackClick);
        gotoAppView.setOnClickListener(this::onGotoAppClick);
        unbindView.setOnClickListener(this::onUnbindClick);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.loadingFinished.observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.fileList.observe(getViewLifecycleOwner(), this::onFileListChanged);
        viewModel.fileUpdates.observe(getViewLifecycleOwner(), this::onFileUpdated);
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void onLoadingChanged(Boolean show) {
        // The Boolean is ignored; any emission ends the load-more state.
        controller.loadMoreEnd();
    }

    public final void onFileListChanged(Collection<CloudStoreFile> fileList) {
        // The whole list is replaced on each emission; single-row changes go through onFileUpdated
        // instead.
        adapter.setList(fileList);
        controller.loadMoreComplete();

        // Example: three files with statuses 4, 104 and 2 give finishCnt 2 against a size of 3,
        // and those two numbers fill the status text.
        int finishCnt = CollectionUtils.countMatching(fileList, CloudPanFileTransferFragment::isTransferDone);
        switch (launchType){
            case LAUNCH_TYPE_DOWNLOAD:
                titleView.setText(R.string.table_drive);
                optionDescView.setText(R.string.tips_file_dowload_desc);
                statusInfoView.setText(MessageFormat.format(getString(R.string.album_file_download_statis), finishCnt, fileList.size()));
                break;
            case LAUNCH_TYPE_UPLOAD:
                titleView.setText(R.string.table_drive);
                optionDescView.setText(R.string.label_file_upload_desc);
                statusInfoView.setText(MessageFormat.format(getString(R.string.label_upload_success), finishCnt, fileList.size()));
                break;
            // Any other launch type, such as 0 when no arguments were given, leaves the title and
            // texts unchanged.
            default:
                break;
        }
    }

    public final void onFileUpdated(CloudStoreFile fileinfo) {
        adapter.refreshItem(fileinfo);
    }

    private void onGotoAppClick(View view) {
        viewModel.bindActivity(baseActivity);
    }

    private void onUnbindClick(View view) {
        showUnbindDialog();
    }

    public final void showUnbindDialog() {
        String tips = getString(R.string.table_unbind_desc);
        ConfirmDialog dialog = DialogFactory.createConfirmDialog(baseActivity, tips,
                "unbind_account");
        dialog.setCancelText(getString(R.string.comm_btn_cancel));
        dialog.setConfirmText(getString(R.string.comm_btn_confirm));
        dialog.setConfirmTextColor(R.color.color_front_warn);
        // On confirm, the account is unbound, the upload list is cleared, and the dialog is
        // dismissed before the screen closes.
        dialog.setOnConfirmListener(it -> {
            viewModel.unbindActivity(baseActivity);
            viewModel.clearUploads();

            dialog.dismiss();
            finish();
        });
        dialog.show(baseActivity);
    }

    @Override
    public void initData() {
        DimenUtils.adapt(baseActivity);
        // An empty list sets the title and a zero-of-zero status before any data arrives.
        onFileListChanged(Collections.emptyList());
    }

    @Override
    public void initVariants() {
        Bundle arguments = getArguments();
        // The view model is fetched before the null check, so it exists even without arguments.
        viewModel = ViewModelUtils.getViewModel(this, CloudUploadViewModel.class);
        if(arguments == null){
            return;
        }
        launchType = arguments.getInt( LAUNCH_TYPE);

        if(launchType == LAUNCH_TYPE_DOWNLOAD){
            // The unchecked cast relies on the caller having put an ArrayList of CloudStoreFile
            // under this key.
            ArrayList<CloudStoreFile> storeFileList = (ArrayList<CloudStoreFile>) arguments.getSerializable(CLOUD_DATA_LIST);
            if(storeFileList != null){
                // Listed only: this view model uploads and has no download.
                viewModel.addFiles(storeFileList);
            }
        }else if(launchType == LAUNCH_TYPE_UPLOAD){
            // The elements are raw here; toCloudFiles converts them into CloudStoreFile entries,
            // which are then queried.
            ArrayList dataInfoList = (ArrayList) arguments.getSerializable(LOCAL_DATA_LIST);
            if(dataInfoList != null){
                List<CloudStoreFile> fileList = viewModel.toCloudFiles(dataInfoList);
                viewModel.queryFiles(fileList);
            }else{
                // With no local list, the view model's onNetworkConnected is called instead of
                // queueing files.
                viewModel.onNetworkConnected();
            }
        }
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_common_back);
        titleView = findViewById(R.id.tv_common_title);
        optionDescView = findViewById(R.id.tv_file_option_desc);
        statusInfoView = findViewById(R.id.tv_status_info);
        gotoAppView = findViewById(R.id.tv_goto_app);
        unbindView = findViewById(R.id.tv_unbind);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        // The adapter is built with the view model, which must already be set by initVariants.
        recyclerView.setAdapter(adapter = new FileUploadAdapter(viewModel));
        adapter.setEmptyView(R.layout.common_empty_page);

        // The empty layout can be null, so the empty-state texts are set only when it exists.
        View emptyView = adapter.getEmptyLayout();
        if (emptyView != null) {
            TextView tipsView = emptyView.findViewById(R.id.tv_display_empty);
            tipsView.setText(R.string.table_no_upload_tasks);

            ImageView emptyImageView = emptyView.findViewById(R.id.iv_empty);
            emptyImageView.setVisibility(View.VISIBLE);
            emptyImageView.setImageResource(R.drawable.empty_data_album_no_file2);
        }

        bindListeners();
    }

    @Override
    public View onBindView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_file_upload_download_layout, parent,
                false);
    }
}
