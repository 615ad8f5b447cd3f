/*
 * RecyclerView adapter for DBSearch entries, each shown in an item_search_history row with an
 * optional title and URL. Binding picks the row's look from which fields are present, and taps
 * pass the entry's title to a listener. remove deletes from the same list the caller passed in, so
 * the caller and the adapter see the same changes.
 */
package com.qx.iebrower.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.iebrower.R;
import com.qx.iebrower.bean.DBSearch;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {


    private List<DBSearch> beans = null;
    private Context context;
    private LayoutInflater mInflater;


    private OnItemClickLitener mOnItemClickLitener;

    public SearchAdapter(Context context, List<DBSearch> beans) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.beans=beans;

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter
     * afterwards.
     */
    public void setBeans(List<DBSearch> beans){
        this.beans=beans;
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what the adapter shows.
     */
    public List<DBSearch> getBeans(){
        return beans;
    }


    /**
     * Removes the entry from the shared list and animates only that row. The position must be in
     * range, or List.remove throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        beans.remove(position);
        notifyItemRemoved(position);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView url;
        public RelativeLayout r_layout;
        public ImageView suggestionIcon;

        public ViewHolder(View view) {
            super(view);
            init(view);

        }

        private void init(View convertView) {
            title = (TextView) convertView.findViewById(R.id.title);
            url = (TextView) convertView.findViewById(R.id.url);
            suggestionIcon = (ImageView) convertView.findViewById(R.id.suggestionIcon);
            r_layout = (RelativeLayout) convertView.findViewById(R.id.r_layout);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(
                R.layout.item_search_history, viewGroup,
                false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view.
        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state.
        if (TextUtils.isEmpty(beans.get(position).getTitle())) {
            viewHolder.title.setVisibility(View.GONE);
        } else {
            viewHolder.title.setText(beans.get(position).getTitle());
            viewHolder.title.setVisibility(View.VISIBLE);
        }

        // An entry with no URL gets the search_2 icon and a hidden URL line; an entry with a URL
        // shows the URL and the shoucang_icon image. For example, title "weather" with an empty
        // URL shows the title, hides the URL and uses search_2.
        if (TextUtils.isEmpty(beans.get(position).getUrl())) {
            viewHolder.url.setVisibility(View.GONE);
            viewHolder.suggestionIcon.setImageResource(R.mipmap.search_2);
        } else {
            viewHolder.url.setVisibility(View.VISIBLE);
            viewHolder.url.setText(beans.get(position).getUrl());
            viewHolder.suggestionIcon.setImageResource(R.mipmap.shoucang_icon);
        }

        viewHolder.r_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the bound position goes stale after remove(), so ask the holder
                int pos = viewHolder.getAdapterPosition();
                // The listener is checked at tap time, so a listener set after binding still
                // receives taps; the value passed is the entry's title.
                if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, beans.get(pos).getTitle());
                }
            }
        });

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, String data);
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }
}
