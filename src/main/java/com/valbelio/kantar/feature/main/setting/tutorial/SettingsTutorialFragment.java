/*
 * Shows the tutorial list in a RecyclerView, filled from the tutorial API response that the
 * presenter's app data service has cached. At view creation it reads the arguments, sets up the
 * list and parses the cached JSON with Jackson into a TutorialMainItem. Only if that parse gives
 * an item does it attach a TutorialAdapter. When the fragment was opened with isNotification true,
 * detaching posts a DetachEvent on the event bus.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;

import java.io.IOException;

public class SettingsTutorialFragment extends BaseFragment implements SettingsTutorialView {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Stays null when there is no cache or the cache fails to parse.
     */
    public TutorialAdapter adapter;
    /**
     * Read from the "isNotification" argument. Bundle.getBoolean returns false when the key is
     * absent.
     */
    public boolean isNotification;

    public SettingsTutorialFragment() {
    }


    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_setting_tutorial;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // A DetachEvent goes out only for fragments opened with isNotification set.
        if (isNotification) getEventBus().post(new DetachEvent());

    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        isNotification = getArguments().getBoolean("isNotification");
        getArguments().getBoolean("isCarousel");
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tutorials come from the cached API response
        SettingsTutorialPresenterImpl presenter = (SettingsTutorialPresenterImpl) getPresenter();
        // The presenter must be a SettingsTutorialPresenterImpl, or this cast throws a
        // ClassCastException. A null cache skips parsing and leaves the list empty.
        String cache = presenter.appDataService.retrieveTutorialAPICache();
        TutorialMainItem tutorialItem;
        if (cache != null) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.registerModule(new JodaModule());
            // Unknown JSON properties are ignored, so extra fields in the response do not fail the
            // parse. JodaModule lets Joda date-time fields in the model deserialize.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Jackson uses only the TutorialMainItem generic type of this reference; the presenter
            // it carries plays no part in parsing.
            SettingsTutorialTypeReference typeReference = new SettingsTutorialTypeReference(presenter);
            try {
                tutorialItem = mapper.readValue(cache, typeReference);
            } catch (IOException e) {
                e.printStackTrace();
                tutorialItem = null;
            }
        } else {
            tutorialItem = null;
        }
        if (tutorialItem != null) {
            adapter = new TutorialAdapter(this, getActivity(), tutorialItem);
            mRecyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored when the user returns from another
        // screen.
        getActivity().setTitle(R.string.setting_label_step);
        showHomeAsUp();
    }
}
