/*
 * Shows the parent post types as chips followed by one extra "更多" chip. mSelectPostion marks the
 * chosen chip. A tap on a type calls onSelectListener and then moves the mark, while a tap on the
 * last chip calls OnMoreListener and leaves the mark as it is. With 3 types getItemCount is 4:
 * positions 0 to 2 show names and position 3 shows "更多".
 */
package com.cyvimex.jiazaixianxian.ui.bbs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.PostTypeResponseBean;

import java.util.List;

/**
 * The parent post types in one row, the selected one marked, and a last "更多" chip. A tap on a
 * type selects it and tells onSelectListener; a tap on "更多" tells OnMoreListener.
 */
public class PostParentTypeAdapter extends RecyclerView.Adapter<PostParentTypeAdapter.ViewHolder> {
    private Context mContext;
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mData;
    /**
     * Starts at 0, so the first type shows as chosen until the user taps another.
     */
    private int mSelectPostion;
    private onSelectListener mOnSelectListener;
    private OnMoreListener mOnMoreListener;

    public PostParentTypeAdapter(Context context, List<PostTypeResponseBean.FronttypesEntity.TypesEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Redraws every chip, since both the old and the new chosen chip change their look.
     */
    public void setmSelectPostion(int mSelectPostion) {
        this.mSelectPostion = mSelectPostion;
        notifyDataSetChanged();
    }

    public void setmOnSelectListener(onSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    public void setOnMoreListener(OnMoreListener mOnMoreListener) {
        this.mOnMoreListener = mOnMoreListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_post_parent_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The extra chip is always the last position and is never read from mData; with null or
        // empty data it is the only chip.
        final boolean more = position == getItemCount() - 1;
        // The "更多" chip is never marked, even when mSelectPostion equals its position.
        boolean selected = !more && position == mSelectPostion;
        holder.txt_parent_type.setText(more ? "更多" : mData.get(position).getName());
        holder.txt_parent_type.setBackgroundResource(selected ? R.drawable.cycle_sort_pressed : R.drawable.cycle_sort_normal);
        // A chosen chip gets white text on the pressed background, the others gray text on the
        // normal one.
        holder.txt_parent_type.setTextColor(mContext.getResources().getColor(selected ? R.color.bg_white : R.color.gray_4C));
        holder.txt_parent_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more) {
                    if (mOnMoreListener != null) {
                        mOnMoreListener.onMoreClick();
                    }
                    return;
                }
                // Read at click time rather than taken from the bind, so the position is current
                // if rows moved since binding.
                int position = holder.getAdapterPosition();
                // The listener runs before the mark moves, so during onSelect mSelectPostion still
                // holds the previous choice.
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(position);
                }
                setmSelectPostion(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Plus one for the "更多" chip.
        return (mData == null ? 0 : mData.size()) + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_parent_type;

        ViewHolder(View itemView) {
            super(itemView);
            txt_parent_type = itemView.findViewById(R.id.txt_parent_type);
        }
    }

    public interface onSelectListener {
        void onSelect(int mPostion);
    }

    public interface OnMoreListener {
        void onMoreClick();
    }
}
