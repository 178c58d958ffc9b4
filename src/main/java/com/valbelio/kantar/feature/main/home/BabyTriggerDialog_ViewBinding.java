/*
 * Connects `BabyTriggerDialog`'s five view fields and two click handlers to the inflated layout,
 * and releases them in `unbind`. The constructor looks up each id as a required view, so a layout
 * without one of them fails at bind time instead of later. Clicks are routed through ButterKnife's
 * debouncing listener, which ignores rapid repeat taps, to the dialog's handler methods.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class BabyTriggerDialog_ViewBinding implements Unbinder {
    private BabyTriggerDialog target;

    /**
     * The two clickable views are kept so that `unbind` can remove their listeners after the
     * target's fields are cleared.
     */
    private View view7f0a008f;

    private View view7f0a009b;

    public BabyTriggerDialog_ViewBinding(BabyTriggerDialog target, View source) {
        this.target = target;

        View view;
        // Finds the confirm button, then both assigns the field and attaches the click handler to
        // it.
        view = Utils.findRequiredView(source, R.id.btn_Profile, "field 'mBtnProfile' and method 'onBtnProfileClick'");
        target.mBtnProfile = Utils.castView(view, R.id.btn_Profile, "field 'mBtnProfile'", Button.class);
        view7f0a008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnProfileClick();
            }
        });
        // The title, logo and subtitle are bound as fields only; they get no click handler.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvSub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSub_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_later, "field 'mBtnLater' and method 'onBtnLaterClick'");
        target.mBtnLater = Utils.castView(view, R.id.btn_later, "field 'mBtnLater'", Button.class);
        view7f0a009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLaterClick();
            }
        });
    }

    @Override
    public void unbind() {
        BabyTriggerDialog target = this.target;
        // A second `unbind` call throws, because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnProfile = null;
        target.tvTitle = null;
        target.ivLogo = null;
        target.tvSub_title = null;
        target.mBtnLater = null;

        // Removing the listeners drops the anonymous classes' references to the dialog held by the
        // views.
        view7f0a008f.setOnClickListener(null);
        view7f0a008f = null;
        view7f0a009b.setOnClickListener(null);
        view7f0a009b = null;
    }
}
