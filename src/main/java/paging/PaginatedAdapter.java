package paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for lists that load page by page: an optional header row, one row per item
 * and a loading footer row. Subclasses create and bind the rows.
 *
 * Two ways show the footer: showFooter adds it after the items, and loading turns the last item
 * (a placeholder added by the caller) into the footer until stopLoading removes it.
 */
public abstract class PaginatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    public List items = new ArrayList();

    /** True while a placeholder item stands at the end of items for the loading footer. */
    public boolean loading;

    /** Adds a footer row after the items. */
    public boolean showFooter;

    /** Adds a header row before the items; set by the screen whose adapter creates one. */
    public boolean showHeader;

    /** Set once a page came back empty: no more pages to load. */
    public boolean endOfList;

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder);

    /**
     * Creates the header row, used while showHeader is set.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public final int headerCount() {
        return showHeader ? 1 : 0;
    }

    /**
     * Item shown at the adapter position, or null for the header, the footer or a position out of
     * range.
     */
    public Object getItem(int position) {
        int index = position - headerCount();
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public void add(Object item) {
        items.add(item);
        notifyItemInserted(headerCount() + items.size() - 1);
    }

    public void addAll(List newItems) {
        int start = headerCount() + items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clear() {
        items.clear();
        endOfList = false;
        notifyDataSetChanged();
    }

    /**
     * Ends the loading state: the placeholder item at the end of the list is removed.
     */
    public void stopLoading() {
        if (loading) {
            loading = false;
            if (items.size() > 0) {
                int last = items.size() - 1;
                items.remove(last);
                notifyItemRemoved(headerCount() + last);
            }
        }
    }

    public void showLoadingFooter() {
        if (!showFooter) {
            showFooter = true;
            notifyDataSetChanged();
        }
    }

    public void hideLoadingFooter() {
        if (showFooter) {
            showFooter = false;
            notifyDataSetChanged();
        }
    }

    /**
     * No further pages: the loading footer goes and the rows already listed stay.
     */
    public void showEndOfList() {
        endOfList = true;
        hideLoadingFooter();
    }

    @Override
    public int getItemCount() {
        return headerCount() + items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (showFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        if (loading && position == headerCount() + items.size() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return createHeaderViewHolder(parent);
            case TYPE_FOOTER:
                return createFooterViewHolder(parent);
            default:
                return createItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                break;
            case TYPE_FOOTER:
                bindFooterViewHolder(holder);
                break;
            default:
                bindItemViewHolder(holder, position);
                break;
        }
    }
}
