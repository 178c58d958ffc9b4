/*
 * Turns a Profile and an optional ProfileProgressModel into a fixed list of rows and routes taps
 * on the middle rows to bus events. Callers assign the public profile and progressModel fields
 * directly and then call refresh, because nothing else notifies the RecyclerView. Row position
 * drives everything: getItemViewType makes the first and last positions header and footer,
 * onBindViewHolder takes the section index as position minus one, and openSection turns that index
 * into the event posted on eventBus.
 */
package profilebrowser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.demographic.browser.holders.ProfileFooterViewHolder;
import com.valbelio.kantar.feature.demographic.browser.holders.ProfileHeaderViewHolder;
import com.valbelio.kantar.feature.demographic.browser.holders.ProfileItemViewHolder;
import com.valbelio.kantar.feature.demographic.model.ProfileProgressModel;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import events.LoadEmploymentEvent;
import events.ProfileChangedEvent;
import events.SubscriptionRequestEvent;

/**
 * The rows of the profile browser: a header with the profile progress, one row per profile
 * section (your details, household, employment) and a footer. Tapping a section posts the event
 * that opens it on the bus. refresh redraws after profile or progressModel change.
 */
public final class ProfileBrowserAdapter extends RecyclerView.Adapter {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; binding itself
     * checks the holder class instead.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_FOOTER = 2;

    /** Section rows in display order. */
    public static final int SECTION_USER_DETAILS = 0;
    public static final int SECTION_HOUSEHOLD = 1;
    public static final int SECTION_EMPLOYMENT = 2;
    /**
     * Number of middle rows; getItemCount adds two for header and footer, so a set profile gives 5
     * rows, and any index beyond the named sections falls into the employment default in both
     * switches.
     */
    public static final int SECTION_COUNT = 3;

    public final Activity activity;
    public final RxBus eventBus;
    /**
     * Null until a caller sets it; while null getItemCount is 0, so the footer and section binds,
     * which all read it, never run.
     */
    public Profile profile;
    /**
     * Read only by the header bind; unlike profile it has no effect on the row count.
     */
    public ProfileProgressModel progressModel;

    public ProfileBrowserAdapter(Activity activity, RxBus eventBus) {
        this.activity = activity;
        this.eventBus = eventBus;
    }

    /**
     * notifyDataSetChanged is needed because the fields are plain assignments; it also makes
     * getItemCount run again, so setting profile from null grows the list from 0 to 5 rows.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Nothing is shown until a profile is set.
        return profile == null ? 0 : SECTION_COUNT + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With 5 rows, position 4 is the footer and positions 1 to 3 are sections; comparing with
        // getItemCount keeps this right if SECTION_COUNT changes.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_SECTION;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new ProfileHeaderViewHolder(
                        inflater.inflate(R.layout.view_demographic_profile_header, parent, false));
            case TYPE_FOOTER:
                return new ProfileFooterViewHolder(
                        inflater.inflate(R.layout.view_demographic_profile_footer, parent, false));
            default:
                return new ProfileItemViewHolder(
                        inflater.inflate(R.layout.view_demographic_profile_item, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the binding by holder class, which matches the type onCreateViewHolder gave for
        // the same position.
        if (holder instanceof ProfileHeaderViewHolder) {
            ProfileHeaderViewHolder header = (ProfileHeaderViewHolder) holder;
            header.text.setText(R.string.app_title_build_profile);
            // The progress is a percentage; without a model it reads 0.
            int progress = progressModel != null ? progressModel.getDemographicProgress() : 0;
            // E.g. a progress of 40 shows "40%".
            header.textHint.setText(progress + "%");
        } else if (holder instanceof ProfileFooterViewHolder) {
            ProfileFooterViewHolder footer = (ProfileFooterViewHolder) holder;
            // A completed profile shows the save reminder, any other the next reminder.
            footer.text.setText(profile.isProfileCompleted()
                    ? R.string.demographic_survey_save_reminder
                    : R.string.demographic_survey_next_reminder);
        } else {
            ProfileItemViewHolder item = (ProfileItemViewHolder) holder;
            // Positions 1, 2 and 3 become sections 0, 1 and 2; e.g. position 2 is
            // SECTION_HOUSEHOLD.
            final int section = position - 1;
            switch (section) {
                case SECTION_USER_DETAILS:
                    item.title.setText(R.string.app_title_your_details);
                    // The check mark shows a completed section; the empty string is set explicitly
                    // so a recycled row does not keep an earlier mark.
                    item.summary.setText(profile.isUserDetailComplete() ? "\u2713" : "");
                    break;
                case SECTION_HOUSEHOLD:
                    item.title.setText(R.string.app_title_household);
                    item.summary.setText(profile.isHouseholdComplete() ? "\u2713" : "");
                    break;
                // The only other index with 3 sections is 2, employment.
                default:
                    item.title.setText(R.string.profile_browser_item_title_employment);
                    item.summary.setText(profile.isEmploymentComplete() ? "\u2713" : "");
                    break;
            }
            // The lambda captures section, so a tap opens the section last bound to this holder;
            // each bind replaces the listener.
            item.wrapper.setOnClickListener(view -> openSection(section));
        }
    }

    /**
     * Your details reloads the user details and opens their form; household loads the household
     * and opens its questions; employment loads the employment answers and opens them (step 700).
     */
    public final void openSection(int section) {
        // Each case only posts an event; whatever subscribes on eventBus does the loading and
        // opening.
        switch (section) {
            case SECTION_USER_DETAILS:
                eventBus.post(new ProfileChangedEvent());
                break;
            case SECTION_HOUSEHOLD:
                eventBus.post(new SubscriptionRequestEvent());
                break;
            // Every index other than 0 and 1 posts the employment event.
            default:
                eventBus.post(new LoadEmploymentEvent(700));
                break;
        }
    }
}
