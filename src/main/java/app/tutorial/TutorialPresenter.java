/*
 * Presenter for the tutorial activity. When a view is attached, it builds a TutorialFragment from
 * the activity's tutorial model and digital tutorial string and swaps it into the frame container.
 * When a wrapped tutorial event arrives, it returns the source event type, plus any notification
 * id and receipt held by the activity, as an OK result and finishes the activity. Both paths cast
 * the view to TutorialActivity, so no other view type works.
 */
package app.tutorial;

import android.content.Intent;
import android.os.Bundle;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.TutorialFragment;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialWrappedEventType;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.kantarworldpanel.shoppix.R;

/**
 * The tutorial presenter.
 */
public class TutorialPresenter extends BaseFeedbackPresenter<TutorialView> {

	public TutorialModel model;

	@Override
	public void onTakeView(TutorialView view) {
		showTutorialPage();
	}

	public void showTutorialPage() {
		TutorialActivity tutorialActivity = (TutorialActivity) getView();
		// Runs before the model and digital tutorial string are read from the activity.
		tutorialActivity.prepareTutorial();
		TutorialModel tutorialModel = ((TutorialPresenter) tutorialActivity.presenter).model;
		String digitalTutorial = tutorialActivity.digitalTutorial;
		int initGuard = TutorialFragment.UNSET_VALUE;
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.shoppix.tutorial_model", tutorialModel);
		bundle.putString("digital_tutorial", digitalTutorial);
		TutorialFragment fragment = new TutorialFragment(0);
		fragment.setArguments(bundle);
		// The fragment is stored on the activity first, and the replace transaction reads it back
		// from there.
		tutorialActivity.tutorialFragment = fragment;
		tutorialActivity.getFragmentManager().beginTransaction()
				.replace(R.id.tutorial_frame_container, tutorialActivity.tutorialFragment).commit();
	}

	@Override
	public void onEventReceived(Object event) {
		// get wrapped event
		if (event instanceof EventTutorialWrappedEventType) {
			EventTutorialWrappedEventType wrappedEvent = (EventTutorialWrappedEventType) event;
			TutorialView view = getView();
			Class sourceEventType = wrappedEvent.sourceEventType;
			TutorialActivity activity = (TutorialActivity) view;
			// hand the source event back to the caller and close the tutorial
			Intent intent = new Intent();
			intent.putExtra("com.shoppix.source_event_type", sourceEventType);
			String notificationId = activity.notificationId;
			// Extras are added only when non-null, so the caller must treat the notification id
			// and receipt as optional.
			if (notificationId != null) {
				intent.putExtra("com.shoppix.notificationId", notificationId);
			}
			Receipt receipt = activity.receipt;
			if (receipt != null) {
				intent.putExtra("com.shoppix.receipt", receipt);
			}
			// -1 is Activity.RESULT_OK, so the caller gets this intent in onActivityResult.
			activity.setResult(-1, intent);
			activity.finish();
		}
	}
}
