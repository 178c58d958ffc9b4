/*
 * Shows the tutorial menu. On every resume it first fills the list from the cached tutorial API
 * response, then starts a fresh Retrofit request for the tutorials, whose success and error go to
 * TutorialMainConsumer. A progress dialog appears only when the cache gave nothing, so a cached
 * list stays visible while the request runs. onPause disposes that request, so each resume/pause
 * pair owns one subscription. Toggle states for step-by-step and video tutorials are read when the
 * view is created.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.setting.SettingAdapter;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.valbelio.kantar.feature.main.setting.tutorial.webapi.DynamicTextApiService;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;

public class SettingsTutorialMainFragment extends BaseFragment implements TutorialMainView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Replaced by a new SettingAdapter on each resume whose cache parses. It stays as before when
     * parsing fails.
     */
    public SettingAdapter adapter;
    /**
     * Set from the cache on each resume. Null means there was no cache or it failed to parse,
     * which decides whether the progress dialog is shown.
     */
    public TutorialMainItem tutorialItem;
    public boolean isNotification;
    /**
     * Taken from the global FeatureFlags store in onFragmentViewCreated; null before that.
     */
    public ToggleState stepByStepTutorial;
    public ToggleState videoTutorial;
    /**
     * The in-flight tutorial request. It is set in onResume and disposed in onPause, so no result
     * is delivered to a paused fragment.
     */
    private Disposable tutorialDisposable;

    public SettingsTutorialMainFragment() {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_setting_main_tutorial;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Posted only when the fragment was opened with isNotification true.
        if (isNotification) getEventBus().post(new DetachEvent());

    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        isNotification = getArguments().getBoolean("isNotification");
        getArguments().getBoolean("isCarousel");
        // The toggles are read once per view creation, so a toggle change shows up only after the
        // view is created again.
        FeatureToggleStore toggleStore = FeatureFlags.flags;
        stepByStepTutorial = toggleStore.getToggle(FeatureFlag.stepByStepTutorial);
        videoTutorial = toggleStore.getToggle(FeatureFlag.videoTutorial);
        // Decorations stack, so the divider is added here rather than in onResume, where it would
        // pile up on each resume.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Show the cached tutorials first
        TutorialMainPresenterImpl presenter = (TutorialMainPresenterImpl) getPresenter();
        // The presenter must be a TutorialMainPresenterImpl, or this cast throws. Parsing follows
        // the same rules as the other tutorial screens: unknown properties are ignored and any
        // failure gives null.
        String cache = presenter.appDataService.retrieveTutorialAPICache();
        TutorialMainItem item;
        if (cache != null) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.registerModule(new JodaModule());
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            TutorialMainTypeReference typeReference = new TutorialMainTypeReference(presenter);
            try {
                item = mapper.readValue(cache, typeReference);
            } catch (IOException e) {
                // A parse failure is printed and treated as no cache, which later triggers the
                // progress dialog.
                e.printStackTrace();
                item = null;
            }
        } else {
            item = null;
        }
        tutorialItem = item;
        if (tutorialItem != null) {
            adapter = new SettingAdapter(this, tutorialItem);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // Then fetch the current tutorials, with a progress dialog only when nothing is cached
        TutorialMainPresenterImpl mainPresenter = (TutorialMainPresenterImpl) getPresenter();
        // Example: on a first visit with no cache the dialog shows and the list stays empty until
        // the consumer handles the response. A later resume that has a cache shows the list at
        // once and no dialog.
        if (tutorialItem == null) {
            ((TutorialMainView) mainPresenter.getView()).showProgressDialog();
        }
        // Each resume builds a new OkHttpClient and Retrofit instance with 180-second connect,
        // read and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(180L, unit);
        builder.readTimeout(180L, unit);
        builder.writeTimeout(180L, unit);
        // Retrofit needs the dynamic_base_api_url string to end with "/", or baseUrl throws. The
        // request runs on the io scheduler and its result is observed on the main thread, so both
        // consumers may touch views. The same consumer class is the success and the error
        // callback, told apart by the second argument, 0 or 1.
        tutorialDisposable = new Retrofit.Builder().client(builder.build())
                .baseUrl(mainPresenter.getActivity().getResources().getString(R.string.dynamic_base_api_url))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(DynamicTextApiService.class)
                .getTutorials().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TutorialMainConsumer(mainPresenter, 0), new TutorialMainConsumer(mainPresenter, 1));

        // Title and home-as-up are set after the request starts.
        getActivity().setTitle(R.string.app_title_tutorials);
        showHomeAsUp();
    }

    @Override
    public void onPause() {
        // The reference is nulled after disposing, so a pause with no request pending does
        // nothing.
        if (tutorialDisposable != null) {
            tutorialDisposable.dispose();
            tutorialDisposable = null;
        }
        super.onPause();
    }
}
