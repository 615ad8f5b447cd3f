/*
 * RecyclerView adapter for history items shown in item_web rows with a favicon, title and URL,
 * plus an edit mode that shows a checkbox on each row. The checked flag lives on each HistoryItem.
 * A checkbox change writes that flag, rebinds all rows and reports the checked items, with a
 * non-empty flag, to an OnCheckedClickLitener. Favicons are looked up by URL through DbUtils and
 * loaded with Glide on every bind. Row taps and long presses go by position to a separate
 * OnItemClickLitener.
 */
package com.qx.iebrower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qx.iebrower.R;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class WebRecycAdapter extends RecyclerView.Adapter<WebRecycAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list itself, so remove and the checked-flag writes change the caller's
     * list and items directly.
     */
    private List<HistoryItem> beanList = new ArrayList<>();

    private boolean isEdit = false;//判断是否处于编辑状态;

    private DbUtils dbUtils;
    private List<HistoryItem> checkList = new ArrayList<>();

    private OnCheckedClickLitener onCheckedClickLitener;

    private LayoutInflater listContainer;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The position must be a valid index into beanList, or List.remove throws; only that row is
     * animated out.
     */
    public void remove(int position) {
        beanList.remove(position);
        notifyItemRemoved(position);
    }

    public OnCheckedClickLitener getOnCheckedClickLitener() {
        return onCheckedClickLitener;
    }

    public void setOnCheckedClickLitener(OnCheckedClickLitener onCheckedClickLitener) {
        this.onCheckedClickLitener = onCheckedClickLitener;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Replaces the list reference without notifying, so call notifyDataSetChanged afterwards.
     */
    public void setBeanList(List<HistoryItem> beanList) {
        this.beanList = beanList;
    }

    public WebRecycAdapter(Context mContext, List<HistoryItem> beanList) {
        this.mContext = mContext;
        this.beanList = beanList;
        dbUtils = new DbUtils(mContext);
        listContainer = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the flag. Rows change their checkbox visibility the next time they are bound, so
     * callers need to refresh the adapter.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public WebRecycAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        return new WebRecycAdapter.ViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_web, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.title.setText(beanList.get(position).getTitle());
        holder.url.setText(beanList.get(position).getUrl());
        // The icon is looked up by URL on every bind, and Glide shows ic_webpage as a placeholder
        // while the image loads.
        String icon = "";
        if (dbUtils != null) {
            icon = dbUtils.getWebIcon(beanList.get(position).getUrl());
        }
        Glide.with(mContext).load(icon)
                .asBitmap()
                .placeholder(R.drawable.ic_webpage)
                .into(holder.icon);
        //增加一些点击事件
        if (mOnItemClickLitener != null) {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so Android may still
                    // deliver a normal click when the finger lifts.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);

                    return false;
                }
            });


        }
        //隐藏选择框;
        if (isEdit) {
            holder.ch_layout.setVisibility(View.VISIBLE);
        } else {
            holder.ch_layout.setVisibility(View.GONE);
            // Outside edit mode, each bound row has its item's checked flag cleared, so an earlier
            // selection is dropped as rows are bound again after leaving edit mode.
            beanList.get(position).setChecked(false);
        }

        // The recycled holder's old listener is detached first. Otherwise setChecked below would
        // fire it and write this row's state into the item the holder showed before.
        holder.cb.setOnCheckedChangeListener(null);
        boolean isChecked = beanList.get(position).isChecked();
        if (isChecked) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Position is read now: after a swipe removal the bind-time one is stale.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                beanList.get(pos).setChecked(isChecked);
                // Rebinding every row runs the edit-mode block below again, so the selection
                // callback fires once more for each rebound row as well as once here.
                WebRecycAdapter.this.notifyDataSetChanged();
                checkList = getCheckList();
                boolean isHave = false;
                // isHave is true exactly when at least one item is checked; for example, two
                // checked items give a list of size 2 and true.
                if (checkList.size() != 0) {
                    isHave = true;
                }
                if (onCheckedClickLitener != null) {
                    onCheckedClickLitener.onCheckListener(checkList, isHave);
                }
            }
        });

        if (isEdit) {
            checkList = getCheckList();
            boolean isHave = false;
            if (checkList.size() != 0) {
                isHave = true;
            }
            if (onCheckedClickLitener != null) {
                onCheckedClickLitener.onCheckListener(checkList, isHave);
            }

            // Tapping the row's checkbox area toggles the box, which in turn runs the change
            // listener above.
            holder.ch_layout.setOnClickListener(new onClicListener(holder.cb));
        }

    }




    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public TextView url;
        public LinearLayout item;
        public CheckBox cb;
        public LinearLayout ch_layout;

        public ViewHolder(View convertView) {
            super(convertView);
            icon = (ImageView) convertView.findViewById(R.id.icon);
            title = (TextView) convertView.findViewById(R.id.title);
            url = (TextView) convertView.findViewById(R.id.url);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ch_layout = (LinearLayout) convertView.findViewById(R.id.ch_layout);
            cb = (CheckBox) convertView.findViewById(R.id.cb);

        }
    }

    /**
     * Scans the whole list in order and collects the checked items, by reference, into a new list;
     * an empty result means nothing is selected.
     */
    private List<HistoryItem> getCheckList() {
        List<HistoryItem> ckList = new ArrayList<>();

        for (HistoryItem item : beanList) {
            if (item.isChecked()) {
                ckList.add(item);
            }
        }
        return ckList;
    }


    /**
     * The boolean tells whether the list is non-empty, not the state of a single checkbox.
     */
    public interface OnCheckedClickLitener {
        void onCheckListener(List<HistoryItem> list, boolean isChecked);
    }


    /**
     * Positions are layout positions read from the holder at the time of the gesture.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private class onClicListener implements View.OnClickListener {
        private CheckBox box;

        public onClicListener(CheckBox box) {
            this.box = box;
        }

        @Override
        public void onClick(View v) {

            if (box.isChecked()) {
                box.setChecked(false);
            } else {
                box.setChecked(true);
            }

        }
    }

}
