/*
 * Hosts the prize draw list screen: it sets the title and info menu, and once its view exists
 * builds the adapter with an entry count of zero and attaches it to the RecyclerView with a
 * vertical linear layout and dividers. The presenter, consumer and error handler reach into
 * mRecyclerView and adapter directly, so both must be set before any request result arrives. The
 * nested holders declare the views their generated bindings fill.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

import app.divider.HorizontalDividerDecoration;

import events.InfoEvent;

import prizes.PrizeDrawView;

public class PrizeDrawFragment extends BaseFragment implements PrizeDrawView
{
	/**
	 * Starting entry count, so the header hides its entries message until progress is loaded.
	 */
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Package-private so same-package classes can toggle its visibility.
	 */
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	public PrizeDrawAdapter adapter;

	public PrizeDrawFragment()
	{
	}

	@Override
	public final int getFragmentViewId()
	{
		return R.layout.fragment_prizedraw;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActivity().setTitle(R.string.app_title_prize);
		setHasOptionsMenu(true); // required for showing info menu item
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_reward_home, menu);
	}

	@Override
	public final void onFragmentViewCreated(View fragmentView, Bundle savedInstanceState)
	{
		// getArguments() must be non-null here, so the fragment needs an arguments bundle when
		// created.
		boolean isCarousel = getArguments().getBoolean("isCarousel");

		adapter = new PrizeDrawAdapter();
		adapter.entryCount = DEFAULT_VALUE;
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
		// Attached while winners is still null, so the list stays empty until winners arrive.
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().onBackPressed();
				return true;

			case R.id.menu_action_info:
				// send info event
				getEventBus().post(new InfoEvent());
				// Returning true marks the item consumed, so the superclass never sees it.
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Setting the title here as well as in onCreate restores it whenever the fragment returns
		// to the foreground.
		getActivity().setTitle(R.string.app_title_prize);
		showHomeAsUp();
	}

	public PrizeDrawFragment(int i)
	{
	}

	/**
	 * View holder for a single item in the prize draw winner list.
	 */
	public static class WinnerItemViewHolder extends BoundViewHolder
	{
		@BindView(R.id.prizedraw_winner_value)
		TextView value;

		@BindView(R.id.prizedraw_winner_name)
		TextView name;

		@BindView(R.id.prizedraw_winner_city)
		TextView city;

		@BindView(R.id.prizedraw_winner_icon)
		ImageView icon;

		public WinnerItemViewHolder(View itemView)
		{
			super(itemView);
		}
	}

	/**
	 * The view holder for the list header item.
	 */
	public static class PrizeHeaderViewHolder extends BoundViewHolder
	{
		@BindView(R.id.top_prize_count)
		TextView topPrizeCount;

		@BindView(R.id.top_prize_description)
		TextView topPrizeDescription;

		@BindView(R.id.top_prize_icon)
		ImageView topPrizeIcon;

		@BindView(R.id.second_prize_count)
		TextView secondPrizeCount;

		@BindView(R.id.second_prize_description)
		TextView secondPrizeDescription;

		@BindView(R.id.second_prize_icon)
		ImageView secondPrizeIcon;

		@BindView(R.id.background_1)
		ViewGroup background1;

		@BindView(R.id.background_2)
		SlopeLayout background2;

		@BindView(R.id.prize_list_prize_draws_entries)
		TextView prizeDrawsEntriesText;

		public PrizeHeaderViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
