package com.valbelio.kantar.shared.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row at the end of a paginated list. Its view may hold a ProgressBar, which spins
 * while loading.
 */
public class PaginatedFooterViewHolder extends RecyclerView.ViewHolder {

    public PaginatedFooterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the row and its progress indicator.
     */
    public void startLoading() {
        itemView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = findProgressBar(itemView);
        if (progressBar != null) {
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binding the footer row starts its loading indicator.
     */
    public void bind() {
        startLoading();
    }

    public void stopLoading() {
        ProgressBar progressBar = findProgressBar(itemView);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private static ProgressBar findProgressBar(View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar found = findProgressBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
