package app.tutorial2;

import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;

/**
 * Mutable builder: set the public fields, then call build. pageCount defaults to 2 and skippable
 * to false.
 */
public final class TutorialPageBuilder {
    public int index;

    public int pageType;

    public int pageCount = 2;

    public int topMargin;

    public int bottomMargin;

    public int titleResId;

    public int descriptionResId;

    public String videoUrl;

    public int imageResId;

    public int iconResId;

    public int layoutId;

    public Class fragmentClass;

    public Class viewModelClass;

    public boolean isLastPage;

    public int backgroundColor;

    public boolean skippable = false;

    public final TutorialPageModel build() {
        return new TutorialPageModel(this, 0);
    }
}
