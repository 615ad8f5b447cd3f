/*
 * RecyclerView adapter that shows HotBean titles, one item_hot row each, and passes the tapped
 * bean's URL to a registered listener. It keeps the list reference as given, and getItemCount
 * treats a null list as empty.
 */
package com.qx.iebrower.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qx.iebrower.R;
import com.qx.iebrower.bean.HotBean;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {


    private List<HotBean> beans = null;
    private Context context;
    private LayoutInflater mInflater;


    private OnItemClickLitener mOnItemClickLitener;

    public HotAdapter(Context context,List<HotBean> beans) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.beans=beans;

    }

    /**
     * The listener is read when rows are bound, so rows bound before this call get no click
     * handler until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so callers must notify the adapter
     * for the rows to refresh.
     */
    public void setBeans(List<HotBean> beans){
        this.beans=beans;
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View view, Context mContext) {
            super(view);
            init(view);

        }

        private void init(View convertView) {
            title=(TextView)convertView.findViewById(R.id.title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(
                R.layout.item_hot, viewGroup,
                false);
        return new ViewHolder(view, context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.title.setText(beans.get(position).getTitle());

        if(mOnItemClickLitener!=null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time, not captured at bind. The
                    // callback receives the bean's URL, not its title.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, beans.get(pos).getUrl());
                }
            });
        }

    }

    /**
     * Callback for row taps; data is the tapped bean's URL string.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, String data);
    }

    @Override
    public int getItemCount() {
        return beans!=null?beans.size():0;
    }
}
