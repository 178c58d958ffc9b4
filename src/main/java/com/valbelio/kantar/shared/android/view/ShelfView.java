/*
 * Shows one reward shelf: a level number, up to four bag images with coin badges, an indicator bar
 * and an arrow. updateShelf stores level, progress and the active flag in fields, picks a bag
 * pattern from bagDrawables and works out how many bags are filled. It then sets visibility,
 * alpha, images and at most one coin, and requests layout. onLayout reads the stored
 * activeBagCount and active to place the arrow over the last filled bag, so the arrow is only
 * right after updateShelf has run.
 */
package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kantarworldpanel.shoppix.R;

public class ShelfView extends LinearLayout {

  /**
   * Bag images per pattern. Rows 0 to 2 hold one, two and four bags, and rows 3 to 8 hold four
   * each. No row may exceed four, because updateShelf indexes four bag views with it.
   */
  public static final int[][] bagDrawables = new int[][] {
      {
          R.drawable.bag_big_blue
      },
      {
          R.drawable.bag_med_orange, R.drawable.bag_grocery_redwine
      },
      {
          R.drawable.bag_med_purple, R.drawable.bag_grocery_whitewine, R.drawable.bag_big_red,
          R.drawable.bag_delivery
      },
      {
          R.drawable.bag_big_orange, R.drawable.bag_grocery_redwine, R.drawable.bag_delivery,
          R.drawable.bag_big_blue
      },
      {
          R.drawable.bag_delivery, R.drawable.bag_med_blue, R.drawable.bag_big_red,
          R.drawable.bag_grocery_whitewine
      },
      {
          R.drawable.bag_grocery_redwine, R.drawable.bag_delivery, R.drawable.bag_med_purple,
          R.drawable.bag_big_orange
      },
      {
          R.drawable.bag_delivery, R.drawable.bag_big_orange, R.drawable.bag_med_blue,
          R.drawable.bag_grocery_whitewine
      },
      {
          R.drawable.bag_med_purple, R.drawable.bag_grocery_redwine, R.drawable.bag_big_red,
          R.drawable.bag_delivery
      },
      {
          R.drawable.bag_delivery, R.drawable.bag_grocery_whitewine, R.drawable.bag_med_orange,
          R.drawable.bag_big_blue
      }
  };

  @BindView(R.id.shelf_level) TextView mShelfLevelTextView;
  @BindView(R.id.shelf_wrapper_0) FrameLayout mWrapper0;
  @BindView(R.id.shelf_wrapper_1) FrameLayout mWrapper1;
  @BindView(R.id.shelf_wrapper_2) FrameLayout mWrapper2;
  @BindView(R.id.shelf_wrapper_3) FrameLayout mWrapper3;
  @BindView(R.id.shelf_bag_0) ImageView mBag0;
  @BindView(R.id.shelf_bag_1) ImageView mBag1;
  @BindView(R.id.shelf_bag_2) ImageView mBag2;
  @BindView(R.id.shelf_bag_3) ImageView mBag3;
  @BindView(R.id.shelf_bag_coin_0) ImageView mBagCoin0;
  @BindView(R.id.shelf_bag_coin_1) ImageView mBagCoin1;
  @BindView(R.id.shelf_bag_coin_2) ImageView mBagCoin2;
  @BindView(R.id.shelf_bag_coin_3) ImageView mBagCoin3;
  @BindView(R.id.shelf_indicator_bar) View mShelfIndicatorBar;
  @BindView(R.id.shelf_indicator_arrow) ImageView mShelfIndicatorArrow;
  @BindView(R.id.shelf_bag_container) ViewGroup mShelfBagContainer;

  /**
   * Indicates whether the progression is active on this shelf or not.
   */
  public boolean active = true;
  public int level;
  public int levelIndex;
  public int progress;
  /**
   * Filled bags on this shelf, from 0 to the pattern's bag count; onLayout and setCoinVisibility
   * read it after updateShelf sets it.
   */
  public int activeBagCount;

  public ShelfView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    setWillNotDraw(false);
    LayoutInflater inflater = LayoutInflater.from(context);
    // With attachToRoot true the layout is added under this view and inflate returns this view, so
    // ButterKnife searches its new children.
    View shelf = inflater.inflate(R.layout.view_shelf, this, true);
    ButterKnife.bind(this, shelf);
  }

  /**
   * Shows only the coin at index activeBagCount - 1, and only while active. With no filled bags
   * that index is -1, so every coin is hidden.
   */
  private void setCoinVisibility(ImageView[] bagCoins) {
    for (int i = 0; i < bagCoins.length; i++) {
      if (active && i == activeBagCount - 1) {
        bagCoins[i].setVisibility(VISIBLE);
      } else {
        bagCoins[i].setVisibility(GONE);
      }
    }
  }

  /**
   * @param level Actual level, not zero-based index
   * @param progress the current progress
   * @param active Indicates whether the progression is active on this shelf or not.
   */
  public final void updateShelf(int level, int progress, boolean active) {
    this.progress = progress;
    // Levels below 1 are clamped to 1, so levelIndex is never negative.
    this.level = Math.max(1, level);
    levelIndex = this.level - 1;
    this.active = active;

    mShelfLevelTextView.setText(String.valueOf(this.level));

    FrameLayout[] views = new FrameLayout[] { mWrapper0, mWrapper1, mWrapper2, mWrapper3 };
    ImageView[] bags = new ImageView[] { mBag0, mBag1, mBag2, mBag3 };
    ImageView[] bagCoins =
        new ImageView[] { mBagCoin0, mBagCoin1, mBagCoin2, mBagCoin3 };

    // Levels 1 to 3 use rows 0 to 2 once, and later levels cycle through rows 3 to 8; e.g. level
    // 10 gives index 9, then (9 - 3) % 6 + 3 = 3.
    int bagPatternIndex = levelIndex < 3 ? levelIndex : ((levelIndex - 3) % 6) + 3;
    int[] bagDrawableResources = bagDrawables[bagPatternIndex];

    int numberOfBags = bagDrawableResources.length;
    // Highest level reached: floor(progress / 4) + 2 from progress 2 up, else 1; e.g. progress 9
    // gives (9 - 1) / 4 + 2 = 4.
    int lastLevel = progress < 2 ? 1 : ((progress - (progress % 4)) / 4) + 2;
    activeBagCount = 0;

    // Levels below lastLevel are full, and the level equal to it fills progress % bags + 1. Higher
    // levels, or zero progress, stay empty. E.g. progress 9 at level 4 with four bags gives 9 % 4
    // + 1 = 2, while level 3 is full.
    if (progress != 0 && this.level <= lastLevel) {
      activeBagCount = this.level < lastLevel ? numberOfBags : (progress % numberOfBags) + 1;
    }

    for (int i = 0; i < bags.length; i++) {
      if (i < numberOfBags) {
        bags[i].setVisibility(VISIBLE);
        views[i].setVisibility(VISIBLE);
      } else {
        bags[i].setVisibility(GONE);
        views[i].setVisibility(GONE);
      }
    }

    // Filled bags are opaque only on the active shelf; an inactive shelf dims every shown bag to
    // half alpha.
    for (int i = 0; i < numberOfBags; i++) {
      if (active) {
        if (i < activeBagCount) {
          bags[i].setAlpha(1.f);
        } else {
          bags[i].setAlpha(.5f);
        }
      } else {
        bags[i].setAlpha(.5f);
      }
    }

    for (int i = 0; i < bagDrawableResources.length; i++) {
      bags[i].setImageResource(bagDrawableResources[i]);
    }

    setCoinVisibility(bagCoins);

    mShelfIndicatorBar.setAlpha(this.active ? 1.0f : 0.5f);
    mShelfLevelTextView.setAlpha(this.active ? 1.0f : 0.5f);

    requestLayout();
    invalidate();
  }

  @Override public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    int activeIndex = activeBagCount - 1;

    // Centres the arrow over the container's child at activeIndex, taken as the active bag; e.g.
    // bag x 100, bag width 60 and arrow width 20 give 100 + 30 - 10 = 120.
    if (active && activeIndex >= 0) {
      mShelfIndicatorArrow.setVisibility(VISIBLE);

      //Finding the view of the active bag
      View bagView = mShelfBagContainer.getChildAt(activeIndex);
      //Finding the offset of the bag
      float bagX = bagView.getX();
      //Finding the half point of the bag
      float bagCenterX = bagView.getWidth() / 2.f;
      //Finding arrow offset to be half arrow away from half point of the bag
      float arrowOffset = (bagCenterX - mShelfIndicatorArrow.getWidth() / 2.0f);
      //Computing arrow X
      float arrowX = arrowOffset + bagX;
      //Positioning the arrow over the active bag
      mShelfIndicatorArrow.setX(arrowX);
    } else {
      // INVISIBLE rather than GONE keeps the arrow's space in the layout.
      mShelfIndicatorArrow.setVisibility(INVISIBLE);
    }
  }
}
