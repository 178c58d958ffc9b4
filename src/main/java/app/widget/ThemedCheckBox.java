/*
 * A checkbox whose button tint can follow the theme. Turning the flag on applies a four-state
 * color list that is built once from theme colors and kept in tintList, and turning it off clears
 * the tint.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.u_2;

import buttons.ButtonTint;

import com.bumptech.glide.c_2;
import com.facebook.R;

public final class ThemedCheckBox extends u_2 {
    /**
     * Rows are matched in order, and each row pairs with the color at the same index of the tint
     * list.
     */
    public static final int[][] STATE_LIST;

    public boolean useMaterialThemeColors;

    public ColorStateList tintList;

    static {
        // enabled/checked combinations: state_enabled (16842910), state_checked (16842912)
        int[][] iArr = new int[4][];
        iArr[0] = new int[]{16842910, 16842912};
        iArr[1] = new int[]{16842910, -16842912};
        iArr[2] = new int[]{-16842910, 16842912};
        iArr[3] = new int[]{-16842910, -16842912};
        STATE_LIST = iArr;
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            // Colors line up with STATE_LIST rows: the enabled checked row uses the activated
            // color with factor 1.0, enabled unchecked uses the on-surface color with 0.54, and
            // both disabled rows use the on-surface color with 0.38.
            int[] iArr2 = new int[4];
            int controlActivated = c_2.x(this, R.attr.colorControlActivated);
            int surface = c_2.x(this, com.kantarworldpanel.shoppix.R.attr.colorSurface);
            int onSurface = c_2.x(this, com.kantarworldpanel.shoppix.R.attr.colorOnSurface);
            iArr2[0] = c_2.P(1.0f, surface, controlActivated);
            iArr2[1] = c_2.P(0.54f, surface, onSurface);
            iArr2[2] = c_2.P(0.38f, surface, onSurface);
            iArr2[3] = c_2.P(0.38f, surface, onSurface);
            tintList = new ColorStateList(STATE_LIST, iArr2);
        }
        return tintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when none is set, so a tint set by other means is kept.
        if (useMaterialThemeColors && ButtonTint.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTint.setTintList(this, getMaterialThemeColorsTintList());
        } else {
            ButtonTint.setTintList(this, null);
        }
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
