/*
 * RxJava consumer that acts as either the success or the error callback for loading the tutorial
 * main item, chosen by mode. On success it hides the progress dialog and serializes the item to
 * JSON with Jackson. It saves that JSON through the presenter's user service. Then, if a view is
 * attached, it builds a SettingAdapter from the item and installs it on the fragment's
 * RecyclerView. On error it hides the dialog and prints the stack trace.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.feature.main.setting.SettingAdapter;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import io.reactivex.rxjava3.functions.Consumer;

public final class TutorialMainConsumer implements Consumer {
    // 0: handles the loaded tutorial, otherwise handles the error
    public final int mode;
    public final TutorialMainPresenterImpl presenter;

    public TutorialMainConsumer(TutorialMainPresenterImpl presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                TutorialMainItem tutorialMainModel = (TutorialMainItem) obj;
                TutorialMainPresenterImpl presenter = this.presenter;
                try {
                    // The null check covers the case where the presenter has no attached view when
                    // the result arrives.
                    if (presenter.getView() != null) {
                        ((TutorialMainView) presenter.getView()).hideProgressDialog();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    // A new mapper is built on each call. The JodaModule is registered before
                    // writing so that Joda time fields in the item can be serialized.
                    ObjectMapper objectMapper = new ObjectMapper();
                    JodaModule module = new JodaModule();
                    objectMapper.registerModule(module);
                    String json = objectMapper.writeValueAsString(tutorialMainModel);
                    // The JSON is cached before the view check below, so it is saved even when no
                    // view is attached.
                    presenter.appDataService.saveTutorialAPICache(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                // Casts the attached view to the concrete fragment to reach its adapter and
                // mRecyclerView fields directly.
                SettingsTutorialMainFragment tutorialMainFragment = (SettingsTutorialMainFragment) presenter.getView();
                if (tutorialMainFragment == null) {
                    return;
                }
                tutorialMainFragment.getActivity();
                // Each successful load replaces any earlier adapter with a new one built from this
                // item.
                tutorialMainFragment.adapter = new SettingAdapter(tutorialMainFragment, tutorialMainModel);
                tutorialMainFragment.mRecyclerView.setAdapter(tutorialMainFragment.adapter);
                tutorialMainFragment.adapter.notifyDataSetChanged();
                return;
            }
            default:
                // In error mode the emitted object is the Throwable itself.
                Throwable throwable = (Throwable) obj;
                try {
                    if (presenter.getView() != null) {
                        ((TutorialMainView) presenter.getView()).hideProgressDialog();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                throwable.printStackTrace();
                return;
        }
    }
}
