/*
 * Loads the game list from the request manager together with the local play info, and redraws the
 * list whenever a load succeeds or the sort changes. The items live in one list. sortAndShow sorts
 * them by the chosen key when a filter is set, rebuilds every row, and binds the record grid from
 * whichever item ends up first. The filter view reports row choices to onFilterChanged, which
 * works out the direction and passes it back to the view. An error shows a failure text and leaves
 * the items as they were.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;
import com.yy.game.gamemodule.simplegame.single.list.request.ListLoadListener;
import com.yy.game.gamemodule.simplegame.single.list.request.SingleGameRequestManager;
import com.yy.game.gamemodule.simplegame.single.list.widget.SingleGamePlayButton;
import com.yy.game.gamemodule.simplegame.single.list.widget.SingleGameRecordItemView;
import com.yy.game.gamemodule.source.SourceFilterType;
import com.yy.game.gamemodule.source.filter.FilterChangeListener;
import com.yy.game.gamemodule.source.filter.FilterView;
import com.yy.hiyo.game.base.bean.GamePlayInfo;
import com.yy.hiyo.game.base.bean.SingleGameListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The single-game list: each game with its play button, the record grid of the first game, and the
 * sort menu.
 */
public class SingleGameListWindow extends DefaultWindow implements ListLoadListener, FilterChangeListener {
    /**
     * Created with this window as its listener, so load results come back through onSuccess,
     * onError and onEmpty.
     */
    private final SingleGameRequestManager requestManager = new SingleGameRequestManager(this);
    private final TextView stateText;
    private final FilterView filterView;
    private final LinearLayout recordGrid;
    private final LinearLayout listLayout;
    private final List<SingleGameListItem> items = new ArrayList<>();
    private SourceFilterType filterType;
    private boolean descending;

    public SingleGameListWindow(Context context, UICallBacks callBacks) {
        super(context, callBacks, "SingleGameList");
        LayoutInflater.from(context).inflate(R.layout.layout_single_game_list_window, getBaseLayer(), true);
        stateText = findViewById(R.id.tv_single_game_list_state);
        filterView = findViewById(R.id.filter_single_game_list);
        filterView.setListener(this);
        recordGrid = findViewById(R.id.ll_single_game_record_grid);
        listLayout = findViewById(R.id.ll_single_game_list);
    }

    public void load() {
        requestManager.requestGameList();
        requestManager.loadLocalPlayInfo();
    }

    @Override
    public void onSuccess(List<SingleGameListItem> list) {
        stateText.setVisibility(GONE);
        // The whole list is replaced, not merged, so a second answer drops any items the first one
        // had.
        items.clear();
        items.addAll(list);
        sortAndShow();
    }

    @Override
    public void onError(Exception e) {
        stateText.setVisibility(VISIBLE);
        stateText.setText(R.string.single_game_list_load_failed);
    }

    @Override
    public void onEmpty() {
        // Nothing new: the list shown stays.
    }

    @Override
    public void onFilterChanged(SourceFilterType type, boolean rowDescending) {
        // The selected row clicked again turns its direction; another row keeps the one it had.
        descending = type == filterType ? !descending : rowDescending;
        // Updated only after the comparison above, so that comparison still sees the previous row.
        // For example: SIZE with rowDescending false sorts ascending, SIZE again flips to
        // descending, and then PLAY_COUNT with rowDescending true sorts descending.
        filterType = type;
        filterView.setSelectedFilter(type, descending);
        sortAndShow();
    }

    private void sortAndShow() {
        // Without a filter the server order is kept. Collections.sort is stable, so items with
        // equal keys keep their relative order, such as unplayed games, which all count as 0 by
        // play count.
        if (filterType != null) {
            Collections.sort(items, (a, b) -> descending ? Long.compare(sortKey(b), sortKey(a))
                    : Long.compare(sortKey(a), sortKey(b)));
        }
        listLayout.removeAllViews();
        for (SingleGameListItem item : items) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_game_list_item, listLayout, false);
            ((TextView) row.findViewById(R.id.tv_single_game_name)).setText(item.dataItem.gname);
            SingleGamePlayButton button = row.findViewById(R.id.btn_single_game_item_play);
            // A game played before is on the device; another one still has to be downloaded.
            if (item.playInfo != null) {
                button.showButton();
            } else {
                button.setProgress(0f);
            }
            listLayout.addView(row);
        }
        bindRecords(items.isEmpty() ? null : items.get(0));
    }

    private long sortKey(SingleGameListItem item) {
        GamePlayInfo playInfo = item.playInfo;
        // Unplayed games have no play info and count as 0, so they come first when ascending and
        // last when descending. LAST_PLAY takes the default branch, the last-played time.
        switch (filterType) {
            case SIZE:
                return item.dataItem.fileSize;
            case PLAY_COUNT:
                return playInfo == null ? 0 : playInfo.getPlayCount();
            default:
                return playInfo == null ? 0 : playInfo.getLatestPlayTs();
        }
    }

    private void bindRecords(SingleGameListItem item) {
        SingleGameMiddleInfo info = new SingleGameMiddleInfo();
        if (item != null && item.playInfo != null) {
            // Only month and day are shown, formatted with the US locale in the device's time
            // zone; the timestamp is read as milliseconds since the epoch.
            info.recentPlayDate = new SimpleDateFormat("MM/dd", Locale.US).format(new Date(item.playInfo.getLatestPlayTs()));
        }
        // Scores and ranks are not kept on the device, so the rank cell shows the "other" badge.
        int[] positions = {TextUtils.isEmpty(info.recentPlayDate) ? 1 : 0, 2, 3, 6};
        // The first cell gets position 1 when there is no play date and 0 when there is one; the
        // other three always get 2, 3 and 6. The grid is read by index, so it must hold at least
        // four record views in this order.
        for (int i = 0; i < positions.length; i++) {
            ((SingleGameRecordItemView) recordGrid.getChildAt(i)).bindData(info, positions[i]);
        }
    }
}
