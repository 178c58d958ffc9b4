package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ItemClickListener;
import app.common.util.TintTransformation;
import app.reward.VoucherBaseView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Category;
import com.kantarworldpanel.shoppix.R;

import java.util.List;

/**
 * Adapter for the category strip. Each item's checked flag lives in checkedStates and is indexed
 * by adapter position.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public final AppCompatActivity context;
    public final VoucherBaseView presenter;
    public final List categories;
    public final int backgroundColor;
    public final int checkedColor;
    public final boolean[] checkedStates;

    public CategoryAdapter(@NonNull AppCompatActivity context, VoucherBaseView presenter, List categories) {
        this.context = context;
        this.presenter = presenter;
        this.categories = categories;
        // The array is sized once from the list here, so the list must be non-null and must not
        // change size afterwards, or indexing by position goes out of bounds.
        this.checkedStates = new boolean[this.categories.size()];
        // The presenter must be a VouchersDynamicPresenter, or this cast throws
        // ClassCastException.
        this.backgroundColor = ((VouchersDynamicPresenter) presenter).appSettings.getAppBackgroundColour();
        // checkedColor holds a colour resource id, not a colour value.
        this.checkedColor = R.color.white;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.voucher_category_item, viewGroup, false);
        return new CategoryAdapter$CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        CategoryAdapter$CategoryViewHolder vh = (CategoryAdapter$CategoryViewHolder) holder;
        vh.tvCategoryTitle.setText(((Category) categories.get(position)).getName());
        vh.tvCheckedCategories.setChecked(checkedStates[position]);
        // A checked category uses the app background colour with a white icon, an unchecked one the reverse
        if (checkedStates[position]) {
            // The checked state fills the cell with the app background colour, and the icon below
            // is tinted with checkedColor.
            vh.tvCheckedCategories.setBackgroundColor(z.c_2.a(context, backgroundColor));
            ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(((Category) categories.get(position)).getIconUrl())
                    .s(new m2.g_2(new TintTransformation(z.c_2.a(context, checkedColor))), true))
                    .D(x2.b_2.b())
                    .d(o2.m_2.b))
                    .a(new d3.f().o(new g3.d_2(String.valueOf(System.currentTimeMillis()))))
                    .into(vh.ivCategory);
        } else {
            // The unchecked state uses the opposite pairing: a checkedColor fill and an icon
            // tinted with the app background colour.
            vh.tvCheckedCategories.setBackgroundColor(z.c_2.a(context, checkedColor));
            ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(((Category) categories.get(position)).getIconUrl())
                    .s(new m2.g_2(new TintTransformation(z.c_2.a(context, backgroundColor))), true))
                    .D(x2.b_2.b())
                    .d(o2.m_2.b))
                    .a(new d3.f().o(new g3.d_2(String.valueOf(System.currentTimeMillis()))))
                    .into(vh.ivCategory);
        }
        // A new listener is set on every bind, so a recycled holder always reports the position it
        // was last bound to.
        vh.tvCheckedCategories.setOnClickListener(new ItemClickListener(position, 4, this));
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }
}
