/*
 * Screen that shows the occupation list, with a search action and an add action in the menu. When
 * the view is created, it builds an OccupationSearchAdapter, which reads this fragment's activity,
 * and attaches it to the recycler view with dividers and a vertical layout. The search view's text
 * listener is a TaggedDelegate built with this fragment and tag 20. The add action hides the
 * keyboard and opens a CountConfirmDialog that is given the fragment's event bus.
 */
package com.valbelio.kantar.feature.demographic.survey.occupation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import dialog.CountConfirmDialog;
import dialog.CountConfirmListener;

import app.divider.HorizontalDividerDecoration;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.delegate.TaggedDelegate;

import app.common.util.ViewUtils;

public class OccupationSearchFragment extends BaseFragment implements CountConfirmListener {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Filled by OccupationSearchFragment_ViewBinding from the layout's recycler view id.
     */
    @BindView(R.id.occupation_search_recycler_view) @SuppressLint("NonConstantResourceId")
    RecyclerView mRecyclerView;
    public OccupationSearchAdapter adapter;
    public final PublishSubject eventSubject = PublishSubject.create();

    public OccupationSearchFragment() {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_occupation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu callbacks below are never called, so neither the search
        // nor the add action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_demographic_occupation_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.menu_action_search);
        // The menu item must declare an androidx SearchView as its action view; any other view
        // type fails this cast.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new TaggedDelegate(this, 20));

        // Runs after inflation so the icons just added get the dark text colour.
        ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        RxBus rxBus = getEventBus();
        // Built once the view exists because the adapter's constructor reads getActivity() and
        // loads the list immediately.
        adapter = new OccupationSearchAdapter(this, rxBus);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_action_add:
                // Hides the keyboard first so it does not stay over the dialog.
                ViewUtils.hideKeyboard(getActivity());
                CountConfirmDialog dialog = new CountConfirmDialog(0);
                // The bus is assigned before show, so the dialog already has it when it appears.
                dialog.eventBus = getEventBus();
                // Using the child manager ties the dialog to this fragment; the tag identifies it
                // within that manager.
                dialog.show(getChildFragmentManager(), "dialog_add_occupation");
                return true;
            default:
                // Other items, such as up navigation, go to the base class.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back when the user returns from another screen.
        getActivity().setTitle(R.string.app_title_employment);
        showHomeAsUp();
    }

    /**
     * Row holder; its two views are filled by the matching generated binding class.
     */
    public static class OccupationEntryViewHolder extends BoundViewHolder {

        @BindView(R.id.occupation_search_item_wrapper) LinearLayout wrapper;
        @BindView(R.id.occupation_search_item_answer_text) TextView text;

        public OccupationEntryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
