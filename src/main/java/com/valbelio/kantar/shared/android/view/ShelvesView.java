package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kantarworldpanel.shoppix.R;

/**
 * Represents the 3 shelves, the levels, and the current progress.
 */

public class ShelvesView extends LinearLayout {

  @BindView(R.id.reward_progress_shelf_0) ShelfView shelf0;
  @BindView(R.id.reward_progress_shelf_1) ShelfView shelf1;
  @BindView(R.id.reward_progress_shelf_2) ShelfView shelf2;

  public ShelvesView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // A ViewGroup skips drawing by default, so drawing is enabled here.
    setWillNotDraw(false);
    LayoutInflater inflater = LayoutInflater.from(context);
    View shelves = inflater.inflate(R.layout.view_shelves, this, true);
    ButterKnife.bind(this, shelves);
  }

  /**
   * Brings the UI to the given state.
   *
   * @param level the current level
   * @param progress the current progression
   */
  public final void updateShelves(int level, int progress) {
    // Only the first shelf is active. The next two show the following levels dimmed with the same
    // progress, so level 2 shows levels 2, 3 and 4.
    shelf0.updateShelf(level, progress, true);
    shelf1.updateShelf(level + 1, progress, false);
    shelf2.updateShelf(level + 2, progress, false);
  }
}
