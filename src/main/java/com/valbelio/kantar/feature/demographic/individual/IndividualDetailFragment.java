/*
 * Shows one household individual's first name, gender and date of birth, and lets the user edit
 * them when adding a new individual. onFragmentViewCreated reads the profile and individual id
 * from the arguments, builds the presenter's model and fills the views from it. Later edits leave
 * through the editFirstname text, genderChanges and dateOfBirthChanges, which the presenter
 * subscribes to and writes back into the model. Each model update invalidates the options menu, so
 * onCreateOptionsMenu recomputes whether the save action and its reminder show. Saving and
 * deleting are not carried out here; they are posted as events on the event bus.
 */
package com.valbelio.kantar.feature.demographic.individual;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.demographic.dialog.GenderOptionsAdapter;
import androidx.core.content.ContextCompat;
import app.demographic.DatePickerDialogFragment;
import app.demographic.DateSetListener;
import events.IndividualDeleteEvent;
import events.IndividualSaveEvent;
import app.delegate.IndividualDetailContract;
import util.StringUtils;
import app.common.util.ViewUtils;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.subjects.PublishSubject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Fragment - Responsible for displaying and editing individual details
 */
public class IndividualDetailFragment extends BaseFragment implements IndividualDetailContract,
    DateSetListener, RadioGroup.OnCheckedChangeListener {

  /**
   * Emits each date chosen in the picker. As a PublishSubject it delivers only to subscribers
   * present at emission, so the presenter must subscribe before the user picks a date.
   */
  public final PublishSubject<DateTime> dateOfBirthChanges = PublishSubject.create();
  /**
   * Emits "Male" or "Female" as the radio selection changes. These strings must match the ones
   * compared against model.gender in onFragmentViewCreated.
   */
  public final PublishSubject<String> genderChanges = PublishSubject.create();
  /**
   * True when no individual id was passed in. onCreateOptionsMenu reads it so that save only
   * appears for a new individual.
   */
  public boolean isNewIndividual;
  @BindView(R.id.individual_detail_edit_text_firstname)
  EditText editFirstname;
  @BindView(R.id.individual_detail_radio_gender_group)
  RadioGroup radioGender;
  @BindView(R.id.individual_detail_radio_gender_male)
  RadioButton radioGenderMale;
  @BindView(R.id.individual_detail_radio_gender_female)
  RadioButton radioGenderFemale;
  @BindView(R.id.individual_detail_text_dob_wrapper)
  LinearLayout mWrapperDateOfBirth;
  @BindView(R.id.individual_detail_text_dob)
  TextView textDateOfBirth;
  @BindView(R.id.individual_detail_action_delete)
  Button buttonDelete;
  @BindView(R.id.textview_save_reminder)
  TextView saveReminder;
  @BindView(R.id.individual_detail_label_name)
  TextView textNameLabel;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  /**
   * Deletion is refused with an OK dialog when the profile marks this individual as main shopper,
   * which is checked first, or as main earner. Otherwise the model is posted in an
   * IndividualDeleteEvent for another component to handle.
   */
  @OnClick(R.id.individual_detail_action_delete)
  public void onDeleteActionClicked() {
    IndividualDetailPresenter presenter = (IndividualDetailPresenter) getPresenter();
    if (presenter.profile.isIndividualMainShopper(presenter.model.id)) {
      presenter.getView().showGenericMessageDialog(null,
          presenter.resources.resources.getString(R.string.main_shopper_deletion_error),
          presenter.resources.resources.getString(
              R.string.date_picker_ok_button), null, null);
    } else if (presenter.profile.isIndividualMainEarner(presenter.model.id)) {
      presenter.getView().showGenericMessageDialog(null,
          presenter.resources.resources.getString(R.string.main_earner_deletion_error),
          presenter.resources.resources.getString(
              R.string.date_picker_ok_button), null, null);
    } else {
      presenter.getEventBus()
          .post(new IndividualDeleteEvent(presenter.model, false, false));
    }
  }

  @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_demographic, menu);
    IndividualDetailModel model = ((IndividualDetailPresenter) getPresenter()).model;
    // Both conditions are needed: an existing individual never shows save, and a new one shows it
    // only once the model reports itself valid. The reminder text follows the same flag.
    boolean enableSaveAction = isNewIndividual && model.isValid();
    menu.findItem(R.id.menu_action_save).setVisible(enableSaveAction);
    if (enableSaveAction) {
      saveReminder.setVisibility(View.VISIBLE);
    } else {
      saveReminder.setVisibility(View.GONE);
    }
    ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    IndividualDetailModel model = ((IndividualDetailPresenter) getPresenter()).model;
    int itemId = item.getItemId();
    // Save consumes the click and posts an IndividualSaveEvent that carries no data, so the
    // handler must read the presenter's model itself.
    if (itemId == R.id.menu_action_save) {
      ViewUtils.hideKeyboard(getActivity());
      getEventBus().post(new IndividualSaveEvent());
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public final int getFragmentViewId() {
    return R.layout.fragment_demographic_individual_detail;
  }

  @Override public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    // Whoever creates the fragment must set both argument keys. An empty or missing id means a
    // new, blank individual.
    Profile profile = getArguments().getParcelable("com.shoppix.profile");
    String id = getArguments().getString("com.shoppix.individual_id");
    IndividualDetailPresenter presenter = (IndividualDetailPresenter) this.getPresenter();
    GenderOptionsAdapter adapter = new GenderOptionsAdapter(getResources(), 1);
    // The presenter's profile, resources and model are filled here, before any view is populated,
    // because the delete check and the field updater read them.
    presenter.profile = profile;
    presenter.resources = adapter;
    if (StringUtils.isEmpty(id)) {
      presenter.model = new IndividualDetailModel();
    } else {
      presenter.model = new IndividualDetailModel(profile, id);
    }

    IndividualDetailFragment detailView = (IndividualDetailFragment) presenter.getView();
    IndividualDetailModel model = ((IndividualDetailPresenter) detailView.getPresenter()).model;
    detailView.editFirstname.setText(model.firstName);

    // A missing gender or date of birth gets the error background at once, so an incomplete new
    // individual shows what is still required.
    if (model.gender != null) {
      if ("Male".equals(model.gender)) {
        detailView.radioGenderMale.setChecked(true);
      }
      if ("Female".equals(model.gender)) {
        detailView.radioGenderFemale.setChecked(true);
      }
    } else {
      detailView.radioGender.setBackgroundResource(R.drawable.edit_text_error_background);
    }

    if (model.dateOfBirth != null) {
      String date = model.dateOfBirth.toString(detailView.getResources().getString(
          R.string.common_date_format));
      detailView.textDateOfBirth.setText(date);
      detailView.textDateOfBirth.setTextColor(
          ContextCompat.getColor(detailView.getActivity(), R.color.textColorDark));
    } else {
      detailView.mWrapperDateOfBirth.setBackgroundResource(
          R.drawable.edit_text_error_background);
    }

    if (StringUtils.isEmpty(presenter.model.id)) {
      ((IndividualDetailFragment) presenter.getView()).buttonDelete.setVisibility(View.GONE);
    }

    // The listener is attached only after the radio buttons were set from the model, so that
    // initial check does not publish to genderChanges.
    radioGender.setOnCheckedChangeListener(this);

    if (TextUtils.isEmpty(id)) {
      isNewIndividual = true;
    } else {
      // An existing individual is read only: the inputs are disabled and the date text loses its
      // click listener, so the picker cannot open.
      isNewIndividual = false;
      editFirstname.setEnabled(false);
      radioGenderMale.setEnabled(false);
      radioGenderFemale.setEnabled(false);
      textDateOfBirth.setEnabled(false);
      textDateOfBirth.setOnClickListener(null);
    }

    editFirstname.setFilters(new InputFilter[] { filterXSSAttack });
  }

  @Override public final void onResume() {
    super.onResume();
    getActivity().setTitle(R.string.app_title_household);
    showHomeAsUp();
  }

  @OnClick(R.id.individual_detail_text_dob)
  public void showDateOfBirthPicker() {
    // The picker starts at the saved date of birth, or else at the date KantarApp.minAge years
    // before today.
    DateTime maxDate = new DateTime().minusYears(KantarApp.minAge);
    DateTime dateTime =
        ((IndividualDetailPresenter) getPresenter()).model.dateOfBirth != null
            ? ((IndividualDetailPresenter) getPresenter()).model.dateOfBirth
            : maxDate;

    DateTime date = dateTime.withTimeAtStartOfDay();
    // Joda months run 1 to 12 while the picker takes 0 to 11, so 12 May 1990 opens the picker as
    // (1990, 4, 12).
    DatePickerDialogFragment dpd = DatePickerDialogFragment.newInstance(
        date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
    dpd.listener = this;
    dpd.show(getFragmentManager(), "DATE_PICKER");
  }

  /**
   * Builds midnight of the chosen day in the default zone, then relabels it as UTC while keeping
   * the same fields. For example, picker values (1990, 4, 12) yield 1990-05-12T00:00 UTC. The text
   * is shown in the app's date format and the value is published.
   */
  @Override public final void onDateSet(int year, int month, int dayOfMonth) {
    // Joda's chronology starts on 1, as opposed to Android Calendar's which starts on zero
    DateTime dateTime =
        new DateTime().withTimeAtStartOfDay().withDate(year, month + 1, dayOfMonth).withZoneRetainFields(DateTimeZone.UTC);
    textDateOfBirth.setText(dateTime.toString(getResources().getString(R.string.common_date_format)));
    textDateOfBirth.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorDark));
    dateOfBirthChanges.onNext(dateTime);
  }

  @Override
  public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    PublishSubject<String> publishSubject = genderChanges;
    ViewUtils.hideKeyboard(getActivity());

    // Any other id, such as the one reported when the selection is cleared, publishes nothing, so
    // model.gender keeps its last value.
    switch (checkedId) {
      case R.id.individual_detail_radio_gender_male:
        publishSubject.onNext("Male");
        break;

      case R.id.individual_detail_radio_gender_female:
        publishSubject.onNext("Female");
        break;
    }
  }
}
