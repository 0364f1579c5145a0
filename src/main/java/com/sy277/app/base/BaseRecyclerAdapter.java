/*
 * Keeps a list of mixed items and shows each with the item holder bound to its class. A row's view
 * type is the index of its binding, found by walking up the item's class chain, and that index
 * picks the holder that inflates, creates and binds the row. Each holder is one shared object
 * serving every row of its kind. The data methods do not notify the RecyclerView, so callers must
 * call a notify method after changing items.
 */
package com.sy277.app.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several classes, each shown by the item holder bound to its class.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<AbsHolder> {
    /**
     * Parallel to holders: a binding's class and its holder share one index, and that index is
     * also the view type.
     */
    private final List<Class<?>> itemClasses;
    private final List<AbsItemHolder<?, ?>> holders;
    private final List<T> items = new ArrayList<>();
    /**
     * Given by reference to every holder through setTags, so all holders read the same map.
     */
    private final SparseArray<Object> tags = new SparseArray<>();
    private OnItemClickListener onItemClickListener;

    private BaseRecyclerAdapter(Builder<T> builder) {
        itemClasses = builder.itemClasses;
        holders = builder.holders;
        // Until a setTag under R.id.tag_fragment, holders find no fragment there, and their
        // _mFragment stays null.
        for (AbsItemHolder<?, ?> holder : holders) holder.setTags(tags, R.id.tag_fragment);
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, Object data);
    }

    public static class Builder<T> {
        private final List<Class<?>> itemClasses = new ArrayList<>();
        private final List<AbsItemHolder<?, ?>> holders = new ArrayList<>();

        public Builder<T> bind(Class<?> itemClass, AbsItemHolder holder) {
            itemClasses.add(itemClass);
            holders.add(holder);
            return this;
        }

        public BaseRecyclerAdapter<T> build() {
            return new BaseRecyclerAdapter<>(this);
        }
    }

    /**
     * Every holder re-reads R.id.tag_fragment here, so setTag(R.id.tag_fragment, fragment) is the
     * call that gives holders their fragment.
     */
    public BaseRecyclerAdapter<T> setTag(int key, Object value) {
        tags.put(key, value);
        for (AbsItemHolder<?, ?> holder : holders) holder.setTags(tags, R.id.tag_fragment);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addData(T item) {
        if (item != null) items.add(item);
    }

    public void addAllData(List<? extends T> list) {
        if (list == null) return;
        for (T item : list) addData(item);
    }

    public void setDatas(List<? extends T> list) {
        items.clear();
        addAllData(list);
    }

    public void clear() {
        items.clear();
    }

    /**
     * The live list, not a copy, so changes made through it reach the adapter.
     */
    public List<T> getDatas() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the exact class first, then each superclass. If only A is bound, an item of class
        // B extends A gets A's index. When a class is bound twice, the later binding wins.
        // Interfaces are not checked, and it throws when no class in the chain, Object included,
        // is bound.
        for (Class<?> c = items.get(position).getClass(); c != null; c = c.getSuperclass()) {
            int index = itemClasses.lastIndexOf(c);
            if (index >= 0) return index;
        }
        throw new IllegalStateException("no item holder bound to " + items.get(position).getClass());
    }

    @NonNull
    @Override
    public AbsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsItemHolder<?, ?> holder = holders.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutResId(), parent, false);
        holder.initView(view);
        return holder.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsHolder holder, int position) {
        T item = items.get(position);
        holders.get(getItemViewType(position)).bindItem(holder, item);
        // Without a listener of the adapter's, a holder's own listener on its item view stays.
        if (onItemClickListener == null) return;
        // Set again on every bind, replacing the previous listener. The position is read at tap
        // time because the row may have moved since binding, and taps on a row being removed are
        // dropped.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getBindingAdapterPosition();
            if (p != RecyclerView.NO_POSITION) onItemClickListener.onItemClickListener(v, p, items.get(p));
        });
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewDetachedFromWindow(@NonNull AbsHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int type = holder.getItemViewType();
        if (type >= 0 && type < holders.size()) ((AbsItemHolder) holders.get(type)).onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
