/*
 * Builds Typeface objects with the android.graphics.fonts API, from a resource id, from
 * content-provider font files, or from font resource entries. For several fonts, each loadable
 * file is added to one FontFamily. findBestFont then picks the member nearest the requested
 * Typeface style using styleDistance. That member's style is set on a CustomFallbackBuilder. Any
 * failure while building makes the method return null instead of throwing.
 */
package font.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import fontprovider.FontFileInfo;
import fontresources.FontFamilyResult;
import fontresources.FontFileEntry;
import util.StringUtils;

public final class PlatformFontCreator extends StringUtils {
    /**
     * The BOLD bit maps to the bold weight and the ITALIC bit to italic slant; otherwise normal
     * weight and upright slant are requested. The family must hold at least one font, which the
     * callers ensure by building it only after a font was added. A candidate replaces the best one
     * only with a strictly lower score, so ties keep the earlier font.
     */
    public static Font findBestFont(FontFamily fontFamily, int style) {
        FontStyle desiredStyle = new FontStyle((style & Typeface.BOLD) == 0 ? FontStyle.FONT_WEIGHT_NORMAL : FontStyle.FONT_WEIGHT_BOLD,
                                               (style & Typeface.ITALIC) == 0 ? FontStyle.FONT_SLANT_UPRIGHT : FontStyle.FONT_SLANT_ITALIC);
        Font bestFont = fontFamily.getFont(0);
        int bestScore = styleDistance(desiredStyle, bestFont.getStyle());
        for (int i = 1; i < fontFamily.getSize(); ++i) {
            Font candidate = fontFamily.getFont(i);
            int candidateScore = styleDistance(desiredStyle, candidate.getStyle());
            if (candidateScore < bestScore) {
                bestFont = candidate;
                bestScore = candidateScore;
            }
        }
        return bestFont;
    }

    /**
     * A slant mismatch costs 2, and weight costs one point per whole 100 of difference. For
     * example, a 700 italic request against a 400 upright font scores 2 + 3 = 5. A weight gap of
     * 350 scores 3, because the division is integer division.
     */
    public static int styleDistance(FontStyle from, FontStyle to) {
        int italicDistance = from.getSlant() == to.getSlant() ? 0 : 2;
        int weightDistance = Math.abs(from.getWeight() - to.getWeight()) / 100;
        return italicDistance + weightDistance;
    }

    @Override
    public FontFileInfo findBestFontInfo(FontFileInfo[] unused, int style) {
        // In this class this method always throws.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromResourceId(Context context, Resources resource, int id, String unusedPath, int unusedStyle) {
        try {
            Font font = new Font.Builder(resource, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontFileInfos(Context context, FontFileInfo[] fontFileInfos, int style) {
        final ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            // Files are opened read-only with no cancellation signal. The try-with-resources block
            // closes each descriptor when its iteration ends.
            for (FontFileInfo fontFile : fontFileInfos) {
                // fonts that cannot be opened or read are skipped
                try (ParcelFileDescriptor file = resolver.openFileDescriptor(fontFile.uri, "r", null)) {
                    // The resolver may return no descriptor, and that file is then skipped.
                    if (file == null) {
                        continue;
                    }
                    Font font = new Font.Builder(file)
                            .setWeight(fontFile.weight)
                            .setSlant(fontFile.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFile.ttcIndex)
                            .build();
                    // FontFamily.Builder needs a font at construction, so the first loaded font
                    // creates the builder and later ones are added to it.
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                }
            }
            // If no file could be loaded, no typeface is made.
            if (builder == null) return null;
            FontFamily family = builder.build();
            Font bestFont = findBestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family).setStyle(bestFont.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontFamilyResult(Context context, FontFamilyResult familyResult, Resources resources, int style) {
        try {
            FontFamily.Builder builder = null;
            for (FontFileEntry fontFile : familyResult.entries) {
                try
                {
                    // Unlike the file-based path, variation settings from the entry are applied
                    // here. An entry that fails with an IOException is skipped.
                    Font font = new Font.Builder(resources, fontFile.resourceId)
                            .setWeight(fontFile.weight)
                            .setSlant(fontFile.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFile.ttcIndex)
                            .setFontVariationSettings(fontFile.variationSettings)
                            .build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                }
                catch (IOException e) {
                }
            }
            if (builder == null) return null;
            FontFamily family = builder.build();
            Font bestFont = findBestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family).setStyle(bestFont.getStyle()).build();
        } catch (Exception e) {
            return null;
        }

    }
}
