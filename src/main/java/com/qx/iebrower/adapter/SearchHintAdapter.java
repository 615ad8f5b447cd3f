/*
 * search resets the list and starts three lookups, for bookmarks, labels and history. Each lookup
 * runs on the io scheduler, and add appends its results on the main scheduler in whatever order
 * the lookups finish. mQuery holds the newest query, and each callback keeps the query it was
 * started for, so late results for an older query are ignored. Rows reuse SearchAdapter's
 * ViewHolder and click interface.
 */
package com.qx.iebrower.adapter;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.Single;
import com.anthonycr.bonsai.SingleOnSubscribe;
import com.qx.iebrower.R;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.database.history.HistoryModel;
import com.qx.iebrower.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Bookmarks, labels and history whose title or URL contains the typed text. A click reports the
 * row's URL.
 */
public class SearchHintAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    @Inject BookmarkModel mBookmarkManager;
    @Inject LabelModel mLabelManager;
    @Inject PreferenceManager mPreferenceManager;
    @Inject Application mApplication;

    private final LayoutInflater mInflater;
    /**
     * Callbacks change this list only on the main scheduler.
     */
    private final List<HistoryItem> items = new ArrayList<>();
    private String mQuery;
    private SearchAdapter.OnItemClickLitener mOnItemClickLitener;

    public SearchHintAdapter(Context context) {
        // Injected first so that the models are set before search can run.
        BrowserApp.getAppComponent().inject(this);
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(SearchAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void search(String query) {
        mQuery = query;
        // Cleared and notified at once, so old rows vanish before any new results arrive.
        items.clear();
        notifyDataSetChanged();
        // Results are not deduplicated, so a page that is both bookmarked and in history appears
        // once per source.
        add(mBookmarkManager.findBookmarksContaining(query), query);
        add(mLabelManager.findLabelsContaining(query), query);
        add(HistoryModel.findHistoryItemsContaining(query), query);
    }

    private void add(Single<List<HistoryItem>> single, final String query) {
        single.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.main())
                .subscribe(new SingleOnSubscribe<List<HistoryItem>>() {
                    @Override
                    public void onItem(@Nullable List<HistoryItem> item) {
                        // results of an older query are dropped
                        if (item != null && query.equals(mQuery)) {
                            // For example, typing ab and then abc leaves mQuery as abc, so history
                            // results for ab that arrive late fail the equals check and are not
                            // added.
                            items.addAll(item);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchAdapter.ViewHolder(mInflater.inflate(R.layout.item_search_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SearchAdapter.ViewHolder viewHolder, int position) {
        viewHolder.title.setText(items.get(position).getTitle());
        viewHolder.url.setText(items.get(position).getUrl());
        viewHolder.suggestionIcon.setImageResource(R.mipmap.shoucang_icon);
        viewHolder.r_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; a detached holder reports NO_POSITION and
                // the click is ignored.
                int pos = viewHolder.getAdapterPosition();
                if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
                    // Only the URL is passed on, through the listener type shared with
                    // SearchAdapter.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, items.get(pos).getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
