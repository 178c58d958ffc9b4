/*
 * Debounced click handler for the tutorial fragment: kind 0 sends a click to the skip handler, and
 * any other kind sends it to the next-button handler. The base class drops rapid repeat clicks.
 */
package app.tutorial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.tutorial.TutorialFragment;

/**
 * View binding click listener for the {@link TutorialFragment}.
 */
public final class TutorialClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final TutorialFragment fragment;

    public TutorialClickListener(TutorialFragment targetData, int kind) {
        this.kind = kind;
        this.fragment = targetData;
    }

    @Override
    public void doClick(View view) {
        switch (kind) {
            case 0:
                fragment.onSkipButtonClick();
                return;
            default:
                fragment.onNextButtonClick();
                return;
        }
    }
}
