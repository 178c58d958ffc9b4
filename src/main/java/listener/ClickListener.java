package listener;

import android.view.View;

import com.valbelio.kantar.feature.demographic.household.HouseholdAdapter;

import events.AddMemberEvent;
import events.ProfileChangedEvent;

/**
 * Clicks of the household list: kind 0 is the add action, which asks to add a member; any other
 * kind is the app user's own row, which opens the user's details.
 */
public final class ClickListener implements View.OnClickListener {
    public final HouseholdAdapter adapter;
    public final int kind;

    public ClickListener(HouseholdAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            adapter.fragment.getEventBus().post(new AddMemberEvent());
        } else {
            adapter.fragment.getEventBus().post(new ProfileChangedEvent());
        }
    }
}
