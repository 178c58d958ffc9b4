package app.occupation;

import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchAdapter;
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchFragment;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;

/**
 * Presenter of the occupation search: each query the search view emits on the screen's
 * eventSubject filters the list; a null query shows every entry.
 */
public final class OccupationSearchPresenter extends BaseFeedbackPresenter {

    @Override
    public void onTakeView(MvpView view) {
        super.onTakeView(view);
        OccupationSearchFragment fragment = (OccupationSearchFragment) view;
        addSubscription(fragment.eventSubject.subscribe(query -> {
            OccupationSearchAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.query = (String) query;
                adapter.refreshEntries();
            }
        }));
    }
}
