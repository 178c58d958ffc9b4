/*
 * Shows each voucher category as a cell with its name, a checkable background and an icon loaded
 * with Glide and tinted to match that background. The constructor fixes one checked flag per
 * category, and onBindViewHolder reads that flag to choose which of two colours fills the
 * background and which tints the icon. The app background colour comes from the theme provider of
 * the presenter, so that presenter has to be a VouchersDynamicPresenter. Every bind attaches a
 * fresh ItemClickListener that carries the cell's position and this adapter.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ItemClickListener;
import app.common.util.TintTransformation;
import app.reward.VoucherBaseView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import compat.ColorCompat;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Category;
import com.kantarworldpanel.shoppix.R;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final AppCompatActivity context;
    public final VoucherBaseView presenter;
    /**
     * Raw list whose elements are cast to Category when bound; its size sets both the item count
     * and the length of checkedStates.
     */
    public final List categories;
    public final int backgroundColor;
    public final int checkedColor;
    /**
     * One selection flag per category, all false at first. It is sized once from the list, so
     * every position bound later must stay below the size the list had here.
     */
    public final boolean[] checkedStates;

    public CategoryAdapter(@NonNull AppCompatActivity context, VoucherBaseView presenter, List categories) {
        this.context = context;
        this.presenter = presenter;
        this.categories = categories;
        this.checkedStates = new boolean[this.categories.size()];
        // Casts the presenter, so any VoucherBaseView that is not a VouchersDynamicPresenter fails
        // here with a ClassCastException.
        this.backgroundColor = ((VouchersDynamicPresenter) presenter).themeProvider.getAppBackgroundColour();
        // Holds a colour resource id rather than an ARGB value. Both colours are resolved through
        // ColorCompat on each bind.
        this.checkedColor = R.color.white;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.voucher_category_item, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        vh.tvCategoryTitle.setText(((Category) categories.get(position)).getName());
        // For example, with checkedStates[2] true the third cell shows as checked, gets the app
        // background colour, and its icon is tinted white.
        vh.tvCheckedCategories.setChecked(checkedStates[position]);
        // A checked category uses the app background colour with a white icon, an unchecked one the reverse
        if (checkedStates[position]) {
            // No disk cache, plus a signature built from the current time, gives each bind a new
            // cache key, so the icon is fetched and tinted again instead of being reused.
            vh.tvCheckedCategories.setBackgroundColor(ColorCompat.getColor(context, backgroundColor));
            ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(((Category) categories.get(position)).getIconUrl())
                    .transform(new TintTransformation(ColorCompat.getColor(context, checkedColor))))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(vh.ivCategory);
        } else {
            // Unchecked cells swap the two colours, so the background is white and the icon takes
            // the app colour.
            vh.tvCheckedCategories.setBackgroundColor(ColorCompat.getColor(context, checkedColor));
            ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(((Category) categories.get(position)).getIconUrl())
                    .transform(new TintTransformation(ColorCompat.getColor(context, backgroundColor))))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(vh.ivCategory);
        }
        // The listener is rebuilt on each bind so that it carries the position this holder shows
        // now, not the one it showed when recycled.
        vh.tvCheckedCategories.setOnClickListener(new ItemClickListener(position, 4, this));
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    /**
     * One category cell: its icon, its title and the checkable background that shows the
     * selection.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView tvCheckedCategories;
        public final ImageView ivCategory;
        public final TextView tvCategoryTitle;

        /**
         * Looks up the three child views once per inflated cell, so binds do not search the layout
         * again.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            tvCheckedCategories = itemView.findViewById(R.id.category_item_checked);
            ivCategory = itemView.findViewById(R.id.category_item_icon);
            tvCategoryTitle = itemView.findViewById(R.id.category_item_title);
        }
    }
}
