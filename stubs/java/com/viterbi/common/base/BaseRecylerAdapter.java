package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's base library: a list adapter over its own copy of the items, one
 * layout per item, with item click and long click listeners. Subclasses implement
 * onBindViewHolder(BaseViewHolder, int).
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecylerAdapter.BaseViewHolder> {

    protected Context mContext;
    private final List<T> mList = new ArrayList<>();
    private final int layoutId;
    private ILil_2 onItemClickListener;
    private I1I onLongItemClickListener;

    public BaseRecylerAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
        if (list != null) {
            mList.addAll(list);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int position = holder.getBindingAdapterPosition();
                    onItemClickListener.IL1Iii(v, position, getItem(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongItemClickListener == null) {
                    return false;
                }
                onLongItemClickListener.onItemLongClick(v, holder.getBindingAdapterPosition());
                return true;
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * Replaces the items with those of the given list (the adapter keeps its own list).
     */
    public void addAllAndClear(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(ILil_2 listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLongItemClickLitener(I1I listener) {
        this.onLongItemClickListener = listener;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }
    }

    public interface ILil_2 {
        void IL1Iii(View view, int position, Object item);
    }

    public interface I1I {
        void onItemLongClick(View view, int position);
    }
}
