/*
 * Shows a four-column grid of local media from the album module, lets the user pick photos or
 * videos, and returns the choice to the caller as an activity result. onCreate reads the
 * AlbumSelectIntentInfo extra, sets up the views and the file suffix filters, then starts the
 * first query; each launch type from 0 to 3 has its own pair of a query method and an apply
 * method. Scrolling near the end appends a null loading footer and fetches the next page, starting
 * from the create time of the last loaded file. The activity and its inner adapter share
 * loadedFiles, selectedFiles and the loadingMore and listEmpty flags, and those flags decide
 * whether more pages are requested.
 */
package com.dalterex.app.ui.activity;

import tasks.AsyncTaskRunner;

import device.DeviceMatcher;

import com.dalterex.app.core.utils.CollectionUtils;

import utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.intent.IntentUtils;

import com.dalterex.app.R;
import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VVideo;
import com.dalterex.app.core.modules.album.service.AlbumService;
import com.dalterex.app.core.modules.album.service.LocalResService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.model.AlbumSelectIntentInfo;
import com.dalterex.app.core.modules.skin.model.RspLinks;
import com.dalterex.base.ui.activity.AbsActionbarActivity;
import com.dalterex.libs.comnutils.utils.FileUtils;
import com.dalterex.libs.comnutils.utils.ThemeUtils;
import com.dalterex.libs.comnutils.utils.ViewUtils;
import com.xiaojinzi.component.anno.RouterAnno;

import Ga.GridSpacingDecoration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import parser.MediaFileParser;
import parser.VideoFileParser;

import picker.SystemAlbumPicker;

import e6.SocUtils;

import com.dalterex.libs.comnutils.utils.StringUtils;

import toast.ToastUtils;

import ua.DialogFactory;
import ua.ImageLoader;

import dialog.ConfirmDialog;

@RouterAnno(
        host = "app",
        path = "select_album"
)
public class AlbumSimpleActivity extends AbsActionbarActivity implements View.OnClickListener {

    /**
     * NUM_COLUMN reaches the grid span, the spacing decoration and the paging threshold in the
     * scroll listener through columnCount.
     */
    public static final int NUM_COLUMN = 4;
    private final int columnCount = NUM_COLUMN;
    /**
     * launchType picks the title and hint texts in updateViews and the query pair in
     * loadInitialData and requestMore. Any other value gets the default texts, and then no query
     * runs at all.
     */
    private int launchType = 0; // 默认  0 精彩视频， 1 最近所有，2 本地视频 ,3 gps视频

    private TextView titleText;
    private TextView hintText;
    private TextView actionText;
    private ViewGroup emptyLayout; //无数据
    private RecyclerView gridRecyclerView;

    private TextView selectedCountText;
    private ViewGroup selectCountLayout;
    private TextView confirmButton;

    private MediaAdapter adapter;
    /**
     * Holds every item the adapter shows, in display order. A null entry at the end is the loading
     * footer that stays there while the next page is fetched.
     */
    private final List<VBaseFile> loadedFiles = new ArrayList<>();
    private TextView pickFileButton;

    private int totalCount;
    private int lastVisiblePosition;
    /**
     * listEmpty turns true once a page comes back empty, which stops the scroll listener from
     * asking for more pages.
     */
    private boolean listEmpty = false;
    /**
     * Set before a page request and cleared in each apply-more method, so only one page request
     * runs at a time.
     */
    private boolean loadingMore = false;
    private boolean supportSystemAlbum = false;

    private AlbumSelectIntentInfo selectInfo;
    /**
     * Lower-case extensions a file must have to be listed for launch types 0, 2 and 3. They come
     * from the intent, or updateViews adds mp4 and ts when the intent gives none for type 0 or an
     * unknown type.
     */
    private final List<String> filterSuffixes = new ArrayList<>();

    private AlbumService albumService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_picker);
        //设置系统状态栏字体
        setStatusBarStyle(0, !ThemeUtils.isDarkStyle(getString(R.string.res)));

        // Must run before updateViews, which reads selectInfo and filterSuffixes.
        parseIntentExtras(getIntent().getExtras());

        titleText = findViewById(R.id.top_title);
        hintText = findViewById(R.id.hintText);
        actionText = findViewById(R.id.action);
        pickFileButton = findViewById(R.id.btn_pick_file);
        emptyLayout = findViewById(R.id.emptyLayout);
        gridRecyclerView = findViewById(R.id.grid_view);

        selectedCountText = findViewById(R.id.selectedCountText);
        selectCountLayout = findViewById(R.id.selectedCountLayout);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);

        findViewById(R.id.back).setOnClickListener(this);
        pickFileButton.setOnClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        gridRecyclerView.setLayoutManager(layoutManager);
        gridRecyclerView.addItemDecoration(new GridSpacingDecoration(columnCount, 3, true));
        gridRecyclerView.setHasFixedSize(true);
        adapter = new MediaAdapter(this);
        gridRecyclerView.setAdapter(adapter);

        gridRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !listEmpty) {
                    totalCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Requests the next page once the last visible position is within one row of
                    // the end. Example: with 50 items, last visible position 46 gives 50 <= 46 +
                    // 4, so a request starts; at position 45 it gives 50 <= 49 and none starts.
                    if (!loadingMore && totalCount <= lastVisiblePosition + columnCount) {
                        loadingMore = true;
                        requestMore();
                    }
                }
            }
        });

        // updateViews runs before loadInitialData because for launch type 0 it may add the default
        // mp4 and ts suffixes that filterBySuffix needs.
        updateViews();

        loadInitialData();
    }

    @Override
    public boolean parseIntentExtras(Bundle extras) {
        // With no extras at all, selectInfo stays null and true is still returned.
        if (extras != null) {
            selectInfo = getIntent().getParcelableExtra("extra_data");
            if (selectInfo == null) {
                return false;
            }
            launchType = selectInfo.getLaunchType();
            supportSystemAlbum = selectInfo.isSupportSelectSystemAlbum();
            if (selectInfo.getFilterFileTypes() != null) {
                filterSuffixes.addAll(selectInfo.getFilterFileTypes());
            }
        }
        return true;
    }

    /**
     * Sets which buttons and bars are shown, shows the selected count as 0 of the maximum, and
     * sets the title, hint and action texts for the launch type. The confirm button starts at 0.6
     * alpha until toggleSelection raises it.
     */
    private void updateViews() {
        ViewUtils.setVisible(supportSystemAlbum, pickFileButton);
        // The count bar shows only for multi-selection; with a maximum of 1, a tap on a cell
        // returns that file at once.
        ViewUtils.setVisible(selectInfo.getMaxSelectCount() > 1, selectCountLayout);

        confirmButton.setAlpha(0.6f);
        selectedCountText.setText(MessageFormat.format(getString(R.string.s_formatter_si_files_selected), "0" +"/" + selectInfo.getMaxSelectCount()));

        switch (launchType) {
            case 0: //精彩视频
                titleText.setText(R.string.s_pick_a_video);
                hintText.setText(R.string.s_place_select_video);
                // The action text is shown only when the default suffixes are applied, so an
                // intent that brings its own filter leaves it hidden.
                if (filterSuffixes.isEmpty()) {
                    filterSuffixes.add("mp4");
                    filterSuffixes.add("ts");
                    ViewUtils.setVisible(true, actionText);
                    actionText.setText(R.string.s_view_album);
                }
                break;
            case 1: //最近照片
                titleText.setText(R.string.s_pick_a_photo);
                hintText.setText(R.string.s_place_select_photo);
                break;
            case 2: //本地视频
                titleText.setText(R.string.s_pick_a_video);
                hintText.setText(R.string.s_choose_from_local_video);
                ViewUtils.setVisible(true, actionText);
                actionText.setText(R.string.s_view_moment);
                break;
            case 3: //选择gps视频
                titleText.setText(R.string.s_pick_a_video);
                hintText.setText(R.string.s_choose_from_car_video);
                ViewUtils.setVisible(true, actionText);
                actionText.setText(R.string.s_view_video);
                break;
            default:
                titleText.setText(R.string.s_pick_a_video);
                hintText.setText(R.string.s_place_select_video);
                if (filterSuffixes.isEmpty()) {
                    filterSuffixes.add("mp4");
                    filterSuffixes.add("ts");
                    ViewUtils.setVisible(true, actionText);
                    actionText.setText(R.string.s_view_album);
                }
                break;
        }
    }

    private void loadInitialData() {
        // Each branch gives AsyncTaskRunner.run a query function and the apply method that
        // receives its list. A launch type outside 0 to 3 matches no branch, so no query runs.
        albumService = (AlbumService) DalterexSDK.getModule("module_album");
        LocalResService localResService = albumService.localResService;
        switch (launchType) {
            case 0: { // 精彩视频：按后缀过滤
                AsyncTaskRunner.run(() -> queryFilteredFiles(localResService),
                        this::applyFilteredFiles);
                break;
            }
            case 1: { // 最近照片：直接取本地列表
                AsyncTaskRunner.run(() -> loadRecentFiles(localResService),
                        this::applyRecentFiles);
                break;
            }
            case 2: // 本地视频
            case 3: { // GPS视频
                // Only the video types, which open every matching file with a parser, show the
                // loading indicator; onFirstPageLoaded hides it.
                showLoading(30);
                AsyncTaskRunner.run(() -> collectFilteredFiles(localResService),
                        this::onFirstPageLoaded);
                break;
            }
        }
    }

    /** 最近照片：取前 50 条 */
    private static List<VBaseFile> loadRecentFiles(LocalResService localResService) {
        // Takes up to LOAD_FILE_COUNT entries with no suffix filter, so the list is shown as the
        // service returns it.
        return localResService.queryResTopSizeExist(LOAD_FILE_COUNT, 1);
    }

    private static final int LOAD_FILE_COUNT = 50;

    /** 应用最近照片首页数据 */
    private void applyRecentFiles(List<VBaseFile> files) {
        // On the first page loadedFiles is still empty, so this finds no footer and removes
        // nothing.
        adapter.removeLoadingFooter();
        adapter.appendItems(files);
        ViewUtils.setVisible(files.isEmpty(), emptyLayout);
        ViewUtils.setVisible(!files.isEmpty(), gridRecyclerView);
        // An empty first page sets listEmpty, so the scroll listener never asks for more.
        listEmpty = files.isEmpty();
    }

    /** 精彩视频：查询前 50 条并按后缀过滤 */
    private List<VBaseFile> queryFilteredFiles(LocalResService localResService) {
        List<VBaseFile> raw = localResService.queryResTopSizeExist(LOAD_FILE_COUNT, 6);
        // Only the suffix filter applies here. A first page of 50 files with no matching extension
        // gives an empty list and shows the empty layout.
        return filterBySuffix(raw);
    }

    /** 应用精彩视频首页数据 */
    private void applyFilteredFiles(List<VBaseFile> files) {
        adapter.removeLoadingFooter();
        adapter.appendItems(files);
        ViewUtils.setVisible(files.isEmpty(), emptyLayout);
        ViewUtils.setVisible(!files.isEmpty(), gridRecyclerView);
        listEmpty = files.isEmpty();
    }

    /** 按后缀和视频类型过滤，直到累计 50 条或没有更多数据 */
    private List<VBaseFile> collectFilteredFiles(LocalResService localResService) {
        List<VBaseFile> result = new ArrayList<>();
        List<VBaseFile> raw = localResService.queryResTopSizeExist(LOAD_FILE_COUNT, 6);
        List<VBaseFile> current = filterBySuffix(raw);
        while (!raw.isEmpty()) {
            if ( launchType == 3) {
                List<VBaseFile> gpsFiles = CollectionUtils.filter(current, f -> {
                    MediaFileParser p = new VideoFileParser(f.getLocalUrl(), "");
                    return p.hasGpsData(false);
                });
                result.addAll(gpsFiles);
            } else if (launchType == 2) {
                List<VBaseFile> validFiles = CollectionUtils.filter(current, f -> {
                    MediaFileParser p = new VideoFileParser(f.getLocalUrl(), "");
                    return p.isValidVideo(false);
                });
                result.addAll(validFiles);
            }
            if (result.size() >= LOAD_FILE_COUNT) return result;
            // The next page starts at the create time of the last file of the queried page, so a
            // page with no matching suffix goes on to older files.
            long lastCreateTime = raw.get(raw.size() - 1).getCreateTime();
            raw = localResService.queryResMoreSizeExist(LOAD_FILE_COUNT, 6, lastCreateTime);
            current = filterBySuffix(raw);
        }
        return result;
    }

    /**
     * Lower-cases extensions with the English locale, so "clip.MP4" gives "mp4" and matches the
     * default list. Null or empty input returns a new empty list.
     */
    private List<VBaseFile> filterBySuffix(List<VBaseFile> raw) {
        List<VBaseFile> list = new ArrayList<>();
        if (raw == null || raw.isEmpty()) return list;
        for (VBaseFile f : raw) {
            String ext = FileUtils.getExtension(f.getName()).toLowerCase(Locale.ENGLISH);
            if (filterSuffixes.contains(ext)) {
                list.add(f);
            }
        }
        return list;
    }

    /** 首次加载完成（本地视频 / gps视频） */
    private void onFirstPageLoaded(List<VBaseFile> result) {
        // Pairs with the showLoading call in loadInitialData.
        hideLoading();
        adapter.removeLoadingFooter();
        adapter.appendItems(result);
        ViewUtils.setVisible(result.isEmpty(), emptyLayout);
        ViewUtils.setVisible(!result.isEmpty(), gridRecyclerView);
        listEmpty = result.isEmpty();

        // Applies only to an empty result in the Viidure app mode. Type 3 prompts only on a device
        // without a GPS part, and type 2 always prompts, but showEmptyDialog can still decide to
        // show nothing.
        if (result.isEmpty() && DeviceMatcher.isAppMode(AppMode.Viidure)) {
            if (!SocUtils.hasGpsPartDevice() && launchType == 3) { //gps视频
                showEmptyDialog(getString(R.string.prompt_tips_msg6));
            } else if(launchType == 2) { //本地视频
                showEmptyDialog(getString(R.string.prompt_tips_msg5));
            }
        }
    }

    private void requestMore() {
        // The footer is appended before the query starts. So the query methods read the last real
        // file at size() - 2, and each apply method removes the footer before appending the new
        // page.
        adapter.addLoadingFooter();
        switch (launchType) {
            case 0: {
                AsyncTaskRunner.run(this::queryMoreFiltered, this::applyFilteredMore);
                break;
            }
            case 1: {
                AsyncTaskRunner.run(this::queryMoreRecent, this::applyMoreRecent);
                break;
            }
            case 3:
            case 2: {
                AsyncTaskRunner.run(this::collectMoreFiltered, this::applyMoreFiltered);
                break;
            }
        }
    }

    /** 查询精彩视频下一页 */
    private List<VBaseFile> queryMoreFiltered() {
        LocalResService localResService = albumService.localResService;
        // Index size() - 2 skips the null footer added in requestMore, and the next page is
        // requested from that file's create time.
        long lastCreateTime = loadedFiles.get(loadedFiles.size() - 2).getCreateTime();
        List<VBaseFile> raw = localResService.queryResMoreSizeExist(LOAD_FILE_COUNT, 6, lastCreateTime);
        return filterBySuffix(raw);
    }

    /** 应用加载更多数据 */
    private void applyFilteredMore(List<VBaseFile> more) {
        adapter.removeLoadingFooter();
        adapter.appendItems(more);
        loadingMore = false;
        // An empty page ends paging for good; a non-empty one lets the scroll listener ask again.
        listEmpty = more.isEmpty();
    }

    /** 查询最近照片下一页 */
    private List<VBaseFile> queryMoreRecent() {
        LocalResService localResService = albumService.localResService;
        long lastCreateTime = loadedFiles.get(loadedFiles.size() - 2).getCreateTime();
        // The same type argument as loadRecentFiles, without the suffix filter.
        return localResService.queryResMoreSizeExist(LOAD_FILE_COUNT, 1, lastCreateTime);
    }

    /** 应用最近照片加载更多数据 */
    private void applyMoreRecent(List<VBaseFile> more) {
        adapter.removeLoadingFooter();
        adapter.appendItems(more);
        loadingMore = false;
        listEmpty = more.isEmpty();
    }

    /** 查询本地视频 / gps 视频下一页 */
    private List<VBaseFile> collectMoreFiltered() {
        // Works like collectFilteredFiles but starts after the last loaded file, and one filter
        // chooses the GPS check or the valid-video check from launchType. The result can also go
        // past LOAD_FILE_COUNT by part of a page.
        List<VBaseFile> result = new ArrayList<>();
        LocalResService localResService = albumService.localResService;
        // 末尾是加载中占位项，取倒数第二项作为起点
        long lastLoadedTime = loadedFiles.get(loadedFiles.size() - 2).getCreateTime();
        List<VBaseFile> raw = localResService.queryResMoreSizeExist(LOAD_FILE_COUNT, 6, lastLoadedTime);
        List<VBaseFile> current = filterBySuffix(raw);
        while (!raw.isEmpty()) {
            List<VBaseFile> gpsFiles = CollectionUtils.filter(current, f -> {
                MediaFileParser p = new VideoFileParser(f.getLocalUrl(), "");
                if (launchType == 3) {
                    return p.hasGpsData(false);
                } else {
                    return p.isValidVideo(false);
                }
            });
            result.addAll(gpsFiles);
            if (result.size() >= LOAD_FILE_COUNT) return result;
            long lastCreateTime = raw.get(raw.size() - 1).getCreateTime();
            // Each following page starts at the create time of the last raw entry, not the last
            // match, so pages without matches still move on to older files.
            raw = albumService.localResService.queryResMoreSizeExist(LOAD_FILE_COUNT, 6, lastCreateTime);
            current = filterBySuffix(raw);
        }
        return result;
    }

    private void applyMoreFiltered(List<VBaseFile> more) {
        adapter.removeLoadingFooter();
        adapter.appendItems(more);
        loadingMore = false;
        listEmpty = more.isEmpty();
    }

    private void showEmptyDialog(String msg) {
        // Shows nothing unless a link of type 1 with a non-empty URL exists. The confirm button of
        // the dialog dismisses it and opens that URL.
        RspLinks.Link link = RspLinks.getLinkByType(1);
        if (link == null || StringUtils.isEmpty(link.url)) {
            return;
        }

        ConfirmDialog dialog = DialogFactory.createConfirmDialog(this, msg, "Empty_Data_Dlg");
        dialog.setConfirmText(getString(R.string.s_buy_now));
        dialog.setCancelText(getString(R.string.btn_not_now));

        dialog.setOnConfirmListener((view) -> openLinkAndDismiss(dialog, link, view));
        dialog.showDialog(this);
    }

    private void openLinkAndDismiss(final ConfirmDialog dialog, RspLinks.Link link, View v) {
        dialog.dismiss();
        IntentUtils.openUrl(this, link.url);
    }

    /**
     * Adds up the durations of selected VVideo files; other file types add nothing. Returns 0 when
     * nothing is selected or when fewer files than the minimum count are selected.
     */
    private long calcSelectedDuration() {
        if (adapter.selectedFiles.isEmpty()) return 0;
        if (adapter.selectedFiles.size() < selectInfo.getMinSelectCount()) return 0;

        long currSelectVideoDur = 0;
        for (VBaseFile f : adapter.selectedFiles) {
            if (f instanceof VVideo) {
                VVideo v = (VVideo) f;
                currSelectVideoDur += v.getDuration();
            }
        }
        return currSelectVideoDur;
    }

    @Override
    public void onClick(View v) {
        // 返回事件
        if (v.getId() == R.id.back) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        } else if (v.getId() == R.id.btn_pick_file) {
            // The system picker gets the same suffix list and whether to pick pictures. Its result
            // Intent is passed back unchanged through onSelectResult.
            boolean picture = launchType == 1;
            SystemAlbumPicker.pick(this, picture, filterSuffixes.toArray(new String[0]), (data) -> {
                onSelectResult((Intent) data);
            });
        } else if (v.getId() == R.id.confirm_button) {
            // 确定选择
            long currSelectVideoDur = calcSelectedDuration();
            // A total of 0 or less ignores the click without a message. This covers fewer files
            // than the minimum count. Photos (launch type 1) have no duration: their count decides.
            boolean photosPicked = launchType == 1 && !adapter.selectedFiles.isEmpty()
                    && adapter.selectedFiles.size() >= selectInfo.getMinSelectCount();
            if (currSelectVideoDur <= 0 && !photosPicked) {
                return;
            }

            // Example: with a minimum total of 10 and two selected videos of 4 and 5, the sum is
            // 9, so a toast shows and the activity stays open.
            if (currSelectVideoDur < selectInfo.getMinSelectTotalDuration()) {
                ToastUtils.show("当前选择总视频时长不足");
                return;
            }

            Intent intent = new Intent();
            // The selected list goes back under "album_list_data", in the order the files were
            // tapped.
            intent.putExtra("album_list_data", adapter.selectedFiles);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void onSelectResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Holder for the footer row; onCreateViewHolder makes it for the null entry in loadedFiles.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Adapter over the outer loadedFiles, where a null entry is drawn as the loading row.
     * selectedFiles keeps the chosen files in the order they were tapped, and calcSelectedDuration
     * and the confirm button read it.
     */
    public class MediaAdapter extends RecyclerView.Adapter {

        private static final int VIEW_TYPE_ITEM = 0;
        private static final int VIEW_TYPE_LOADING = 1;

        final Context context;
        final ArrayList<VBaseFile> selectedFiles;


        public MediaAdapter(Context context) {
            this.context = context;
            this.selectedFiles = new ArrayList<>();
        }

        public void appendItems(List<VBaseFile> items) {
            // The inserted range starts at the old size. For example, 50 items plus 30 more
            // notifies positions 50 to 79.
            int start = loadedFiles.size();
            loadedFiles.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }

        public void addLoadingFooter() {
            loadedFiles.add(null);
            notifyItemInserted(loadedFiles.size() - 1);
        }

        public void removeLoadingFooter() {
            int last = loadedFiles.size() - 1;
            // Leaves an empty list unchanged; otherwise it removes the last item whatever it is,
            // so callers must call it only while the footer is last.
            if (last >= 0) {
                loadedFiles.remove(last);
                notifyItemRemoved(last);
            }
        }

        public void toggleSelection(VBaseFile file, int position) {
            if (position < 0) return;
            int maxSelectCount = selectInfo.getMaxSelectCount();
            // With single selection, choosing a new file clears the old one and redraws the old
            // file's row, which it finds with indexOf.
            if (maxSelectCount == 1) {
                if (selectedFiles.contains(file)) {
                    selectedFiles.remove(file);
                } else {
                    if (!selectedFiles.isEmpty()) {
                        int index = loadedFiles.indexOf(selectedFiles.get(0));
                        selectedFiles.clear();
                        notifyItemChanged(index);
                    }
                    selectedFiles.add(file);
                }
                notifyItemChanged(position);
            } else {
                if (selectedFiles.contains(file)) {
                    selectedFiles.remove(file);
                    notifyItemChanged(position);
                } else if (selectedFiles.size() >= maxSelectCount) {
                    ToastUtils.show(String.format(getString(R.string.s_format_supper_select_files), "" + maxSelectCount));
                } else {
                    selectedFiles.add(file);
                    notifyItemChanged(position);
                }
            }

            long currSelectVideoDur = calcSelectedDuration();
            // Confirm is drawn at full opacity only when the summed video duration reaches the
            // minimum total duration.
            confirmButton.setAlpha(currSelectVideoDur < selectInfo.getMinSelectTotalDuration() ? 0.6f : 1);
            selectedCountText.setText(MessageFormat.format(getString(R.string.s_formatter_si_files_selected), selectedFiles.size() +"/" + maxSelectCount));
        }

        @Override
        public int getItemCount() {
            return loadedFiles.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry, which is only the footer, gets the loading view type; every real file
            // gets the item type.
            return loadedFiles.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MediaViewHolder) {
                MediaViewHolder h = (MediaViewHolder) holder;
                VBaseFile file = loadedFiles.get(position);
                h.file = file;
                String imagePath = file.getThumbnailPath();
                ImageLoader.load(context, imagePath, h.thumbnailView);
                // The check mark shows only for multi-selection, and its selected state mirrors
                // membership in selectedFiles.
                ViewUtils.setVisible(selectInfo.getMaxSelectCount() > 1 , h.checkBox);
                h.checkBox.setSelected(selectedFiles.contains(file));
                if (file instanceof VVideo) {
                    VVideo video = (VVideo) file;
                    // The duration is multiplied by 1000 before formatting, the same scaling used
                    // for the "duration" extra in MediaViewHolder.
                    h.durationText.setText(DateFormatUtils.formatDuration(video.getDuration() * 1000L));
                } else {
                    h.durationText.setText("");
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_media_select_view, parent, false);
                return new MediaViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_more, parent, false);
                return new LoadingViewHolder(view);
            }
        }
    }

    /**
     * Holder for one media cell. It keeps the bound file so that a tap on the thumbnail can act on
     * it.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView thumbnailView;
        TextView durationText;
        ImageView checkBox; // 选择角标
        VBaseFile file;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            durationText = itemView.findViewById(R.id.duration_text);
            checkBox = itemView.findViewById(R.id.check_box_button);
            thumbnailView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With a maximum of 1, a tap returns the file path, plus the duration times 1000 for
            // videos, and finishes. Otherwise the tap toggles the file at its current position in
            // the list.
            if (selectInfo.getMaxSelectCount() == 1) {
                Intent intent = new Intent();
                intent.putExtra("path", file.getLocalUrl());
                if (file instanceof VVideo) {
                    VVideo video = (VVideo) file;
                    intent.putExtra("duration", video.getDuration() * 1000L);
                }
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // indexOf gives -1 if the file is no longer in the list, and toggleSelection
                // ignores a negative position.
                int pos = loadedFiles.indexOf(file);
                adapter.toggleSelection(file, pos);
            }
        }
    }
}
