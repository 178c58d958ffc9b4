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

    /**
     * Page content read by TutorialPageModel: string, color and drawable resource ids (0 = absent),
     * the events that the footer actions post, and how the footer buttons show.
     */
    public int title;

    public int titleBody;

    public int subtitle;

    /**
     * Ready text shown instead of the subtitle resource, e.g. a formatted weekly limit.
     */
    public String subtitleText;

    public int bodyColor;

    public int drawableMain;

    public int drawableSub;

    public int bodyDrawableMode;

    public int footerText;

    public int footerLargeText;

    public int footerActionLabel;

    public int secondaryFooterActionLabel;

    public Class actionEvent;

    public Class secondaryActionEvent;

    public boolean footerActionSecondary;

    public boolean showBothFooterButtons;

    public final TutorialPageModel build() {
        return new TutorialPageModel(this, 0);
    }
}
