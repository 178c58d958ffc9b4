/*
 * Shows the FAQ screen. Each onResume copies string resources into the static baseApiUrl and
 * faqQuestion that FaqAdapter reads, shows any FAQ JSON cached through the presenter's
 * UserService, and then fetches a fresh FAQResponse with Retrofit on an IO thread.
 * FaqResponseConsumer receives the result on the main thread, writes it back to the cache and
 * calls populateList. populateList rebuilds the adapter and opens the question whose position is
 * stored in the arguments. onPause disposes the request, so no consumer runs after the fragment is
 * paused.
 */
package com.valbelio.kantar.feature.main.faq;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.bridge.DispatchingCallback;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.FAQResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.webapi.DynamicTextApiService;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;
import events.SurveyInfoEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FaqFragment extends BaseFragment implements FaqView {

    /**
     * Static and shared with FaqAdapter; both values stay empty until the first onResume and are
     * reloaded on every resume, before any list is built.
     */
    public static String baseApiUrl = "";
    public static String faqQuestion = "";

    /**
     * Holds the response parsed from the cache during onResume, or null if there was none or it
     * failed to parse.
     */
    public FAQResponse faqResponse;
    /**
     * Set from the isNotification argument; when true, detaching posts a DetachEvent.
     */
    public boolean fromNotification;
    /**
     * The request started in onResume; it is null while no request is running.
     */
    private Disposable faqDisposable;
    /**
     * Bound by FaqFragment_ViewBinding; FaqAdapter also reads it to scroll to a clicked question.
     */
    @BindView(R.id.faq_recycler_view) RecyclerView mRecyclerView;

    public FaqFragment() {}

    public FaqFragment(int i) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment would receive no options-menu callbacks, so
        // onOptionsItemSelected would never see the info item.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onFragmentViewCreated(final View v, final Bundle s) {
        Bundle arguments = getArguments();
        // The arguments bundle must be present; missing keys read as false.
        fromNotification = arguments.getBoolean("isNotification");
        boolean isCarouselNotification = arguments.getBoolean("isCarousel");
    }

    @Override public final void onDetach() {
        super.onDetach();
        if (fromNotification) {
            getEventBus().post(new DetachEvent());
        }
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_faq;
    }

    @Override
    public final void onResume() {
        super.onResume();
        baseApiUrl = getActivity().getResources().getString(R.string.base_api);
        faqQuestion = getActivity().getResources().getString(R.string.faq_question_13);
        getActivity().setTitle(R.string.app_title_faq);
        showHomeAsUp();

        // Show the cached FAQ first, if there is one
        FaqPresenterImpl presenter = (FaqPresenterImpl) getPresenter();
        // A null result means nothing is cached, which leads to showing the progress dialog
        // further down.
        String cachedJson = presenter.service.retrieveFAQAPICCache();
        FAQResponse cachedResponse;
        if (cachedJson != null) {
            // Unknown properties are ignored so that cached JSON with extra fields still parses; a
            // parse error is treated as no cache.
            ObjectMapper mapper = new ObjectMapper();
            mapper.registerModule(new JodaModule());
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            FaqResponseTypeReference typeReference = new FaqResponseTypeReference(presenter);
            try {
                cachedResponse = mapper.readValue(cachedJson, typeReference);
            } catch (IOException e) {
                e.printStackTrace();
                cachedResponse = null;
            }
        } else {
            cachedResponse = null;
        }
        faqResponse = cachedResponse;

        if (faqResponse != null) {
            populateList(faqResponse);
        }

        // Fetch the FAQ; the progress dialog is only shown when nothing was cached
        FaqPresenterImpl requestPresenter = (FaqPresenterImpl) getPresenter();
        // For example, on first launch with an empty cache the dialog is shown, while later
        // resumes show the cached list at once and refresh it silently; both consumers get the
        // same flag, so they hide the dialog only when it was shown.
        boolean showProgress = faqResponse == null;
        if (showProgress) {
            ((FaqView) requestPresenter.getView()).showProgressDialog();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each allow 180 seconds.
        builder.connectTimeout(180L, unit);
        builder.readTimeout(180L, unit);
        builder.writeTimeout(180L, unit);
        // The base URL comes from dynamic_base_api_url, not base_api; the consumer with kind 0
        // takes the response and the one with kind 1 takes the error.
        faqDisposable = new Retrofit.Builder().client(builder.build())
                .baseUrl(requestPresenter.getActivity().getResources().getString(R.string.dynamic_base_api_url))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(DynamicTextApiService.class)
                .getFAQResponse().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FaqResponseConsumer(requestPresenter, showProgress, 0),
                        new FaqResponseConsumer(requestPresenter, showProgress, 1));
    }

    @Override
    public void onPause() {
        if (faqDisposable != null) {
            // Setting the field to null makes a second pause skip the dispose call.
            faqDisposable.dispose();
            faqDisposable = null;
        }
        super.onPause();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Any item other than the info action is passed on to the base class.
        if (item.getItemId() != R.id.menu_action_info) {
            return super.onOptionsItemSelected(item);
        }

        getEventBus().post(new SurveyInfoEvent());

        return true;
    }

    /**
     * Builds a new adapter on every call, so a cached list and the fresh response each replace the
     * whole list.
     */
    public final void populateList(FAQResponse faqResponse) {
        // Position of the question to expand, -1 for none
        int position = getArguments().getInt("com.shoppix.question", -1);

        // The callback must target this fragment, because FaqAdapter casts its target to
        // FaqFragment.
        FaqAdapter adapter = new FaqAdapter(getActivity(), position, new DispatchingCallback(this, 2),
                (FaqPresenter) getPresenter());
        mRecyclerView.setHasFixedSize(false);
        // 1 = vertical orientation
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // The items are set after setAdapter, so notifyDataSetChanged is needed for the
        // RecyclerView to count and draw them.
        adapter.items = faqResponse.getFaq();

        adapter.notifyDataSetChanged();
        if (position != -1) {
            // Scrolls so that the expanded question is visible right away.
            mRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * The fields are package-private so that the generated binding and FaqAdapter can reach them.
     */
    public static class FaqItemViewHolder extends BoundViewHolder {

        @BindView(R.id.faq_item_wrapper) LinearLayout wrapper;
        @BindView(R.id.faq_item_question_text) TextView questionText;
        @BindView(R.id.faq_item_expand_icon) ImageView expandStatusIcon;
        @BindView(R.id.faq_item_answer_layout) LinearLayout answer;
        @BindView(R.id.faq_item_answer_text) TextView answerText;
        @BindView(R.id.faq_item_answer_image) ImageView answerImage;

        public FaqItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
