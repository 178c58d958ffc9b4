/*
 * Fills a RecyclerView with tutorial rows taken from a TutorialMainItem, in one of two modes set
 * by the constructor used. Mode 0 shows the first Tutorial's list and mode 1 shows the second.
 * Each mode creates its own holder type and binds the title text and optional font styling from
 * the main item's list or header font. It also loads an icon with Glide and sets a ClickRouter
 * listener with a mode-specific code. Disabled items keep their position but collapse to nothing.
 * Binding casts the fragment and activity back, so they must match the mode.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.main.setting.tutorial.model.ListItem;
import com.valbelio.kantar.feature.main.setting.tutorial.model.Tutorial;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.common.util.FontUtils;
import app.ui.clicks.ClickRouter;

import java.util.List;

public final class TutorialAdapter extends RecyclerView.Adapter {
    public final BaseFragment fragment;
    /**
     * Raw list taken from the chosen Tutorial. Its size is the item count, and binding casts each
     * position to ListItem.
     */
    public final List items;
    /**
     * Source of the shared listFont and headerFont styles that an item name can refer to by key.
     */
    public final TutorialMainItem tutorialMain;
    /**
     * Context for Glide loads. Mode 1 casts it to AppCompatActivity.
     */
    public final Activity context;
    // 0: tutorial list, 1: video tutorial list
    public final int viewType;

    /**
     * Mode 0 reads tutorials index 0, so the main item needs at least one Tutorial entry or get
     * fails.
     */
    public TutorialAdapter(SettingsTutorialFragment fragment, Activity context, TutorialMainItem tutorialMainItem) {
        this.viewType = 0;
        this.fragment = fragment;
        items = ((Tutorial) tutorialMainItem.getTutorials().get(0)).getList();
        tutorialMain = tutorialMainItem;
        this.context = context;
    }

    /**
     * Mode 1 reads tutorials index 1, so at least two Tutorial entries are needed. With a list of
     * one, get(1) fails.
     */
    public TutorialAdapter(SettingsVideosTutorialFragment fragment, AppCompatActivity context, TutorialMainItem tutorialMainItem) {
        this.viewType = 1;
        this.fragment = fragment;
        items = ((Tutorial) tutorialMainItem.getTutorials().get(1)).getList();
        tutorialMain = tutorialMainItem;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Both branches give the same size, and disabled items are counted even though they are
        // hidden.
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                TutorialViewHolder tutorialHolder = (TutorialViewHolder) viewHolder;
                ListItem model = (ListItem) items.get(position);
                // Only enabled items get text, styling, an icon and a click listener.
                if (model.isEnabled()) {
                    tutorialHolder.titleView.setText(model.getName().getText());
                    // A null font key, or any key other than listFont or headerFont, leaves the
                    // title with the layout's own styling.
                    if (model.getName().getFont() != null) {
                        if (model.getName().getFont().equals("listFont")) {
                            // The cast to SettingsTutorialFragment holds here because only the
                            // mode 0 constructor sets viewType to 0.
                            tutorialHolder.titleView.setTypeface(FontUtils.getTypeface(((SettingsTutorialFragment) fragment).getActivity(), tutorialMain.getListFont().getWeight()));
                            // Unit 2 is scaled pixels (sp), so a font size of 16 gives 16sp text.
                            tutorialHolder.titleView.setTextSize(2, Integer.valueOf(tutorialMain.getListFont().getFontSize()).intValue());
                            // Color.parseColor takes forms such as #RRGGBB and throws
                            // IllegalArgumentException on a string it cannot parse.
                            tutorialHolder.titleView.setTextColor(Color.parseColor(tutorialMain.getListFont().getColor()));
                        } else if (model.getName().getFont().equals("headerFont")) {
                            tutorialHolder.titleView.setTypeface(FontUtils.getTypeface(((SettingsTutorialFragment) fragment).getActivity(), tutorialMain.getHeaderFont().getWeight()));
                            tutorialHolder.titleView.setTextSize(2, Integer.valueOf(tutorialMain.getHeaderFont().getFontSize()).intValue());
                            tutorialHolder.titleView.setTextColor(Color.parseColor(tutorialMain.getHeaderFont().getColor()));
                        }
                    }
                    ((RequestBuilder) Glide.with(context).load(model.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)).into(tutorialHolder.iconView);
                    // Code 1 marks a tutorial row, while the video branch passes 2. The adapter
                    // and the bound item go to the router as well.
                    tutorialHolder.itemView.setOnClickListener(new ClickRouter(1, this, model));
                } else {
                    // Zero-size layout params together with GONE stop a disabled row from taking
                    // space while its position stays in the count.
                    tutorialHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    tutorialHolder.itemView.setVisibility(View.GONE);
                }
                return;
            default:
                // Mode 1 does the same as mode 0, using the video holder, the
                // SettingsVideosTutorialFragment cast and router code 2.
                VideoTutorialViewHolder videoHolder = (VideoTutorialViewHolder) viewHolder;
                ListItem videoModel = (ListItem) items.get(position);
                if (videoModel.isEnabled()) {
                    videoHolder.titleView.setText(videoModel.getName().getText());
                    if (videoModel.getName().getFont() != null) {
                        if (videoModel.getName().getFont().equals("listFont")) {
                            videoHolder.titleView.setTypeface(FontUtils.getTypeface(((SettingsVideosTutorialFragment) fragment).getActivity(), tutorialMain.getListFont().getWeight()));
                            videoHolder.titleView.setTextSize(2, Integer.valueOf(tutorialMain.getListFont().getFontSize()).intValue());
                            videoHolder.titleView.setTextColor(Color.parseColor(tutorialMain.getListFont().getColor()));
                        } else if (videoModel.getName().getFont().equals("headerFont")) {
                            videoHolder.titleView.setTypeface(FontUtils.getTypeface(((SettingsVideosTutorialFragment) fragment).getActivity(), tutorialMain.getHeaderFont().getWeight()));
                            videoHolder.titleView.setTextSize(2, Integer.valueOf(tutorialMain.getHeaderFont().getFontSize()).intValue());
                            videoHolder.titleView.setTextColor(Color.parseColor(tutorialMain.getHeaderFont().getColor()));
                        }
                    }
                    ((RequestBuilder) Glide.with((AppCompatActivity) context).load(videoModel.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)).into(videoHolder.iconView);
                    videoHolder.itemView.setOnClickListener(new ClickRouter(2, this, videoModel));
                } else {
                    videoHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    videoHolder.itemView.setVisibility(View.GONE);
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The per-item viewType argument i is ignored, and the adapter-wide mode chooses the
        // holder. Both modes inflate item_tutorial, and both holders look up title and icon in it.
        switch (viewType) {
            case 0:
                // With attachToRoot false, RecyclerView adds the view itself while parent still
                // supplies the layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial, parent, false);
                return new TutorialViewHolder(view);
            default:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial, parent, false);
                return new VideoTutorialViewHolder(view1);
        }
    }
}
