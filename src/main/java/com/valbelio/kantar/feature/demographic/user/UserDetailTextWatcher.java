/*
 * Reacts to edits of two fragment fields. With type 0 it enables the postcode find button only for
 * text that matches both postcode patterns, and it records a postcode change when characters are
 * deleted. With any other type it reads the date-of-birth field as dd/MM/yyyy and emits the parsed
 * date on dateSelectedSubject. It emits UserDetailFragment.epochDateTime instead when the text is
 * malformed, cannot be parsed or is later than today.
 */
package com.valbelio.kantar.feature.demographic.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.common.util.ViewUtils;
import org.joda.time.format.DateTimeFormatter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class UserDetailTextWatcher implements TextWatcher {
  // 0: postcode field, otherwise date of birth field
  public final int type;
  public final UserDetailFragment fragment;

  public UserDetailTextWatcher(UserDetailFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public final void afterTextChanged(Editable s) {
    switch (type) {
      case 0:
        fragment.mFindPostcodeButton.setEnabled(checkEditTextIsValid(s));
        return;
      default:
        return;
    }
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    switch (type) {
      case 0:
        // before > 0 with count == 0 means characters were only removed, not typed, so deletions
        // alone mark the postcode as changed.
        if (before > 0 && count == 0) {
          UserDetailPresenter presenter = (UserDetailPresenter) fragment.getPresenter();
          presenter.model.setPostCodeChanged(true);
          boolean isValid = presenter.model.isValid();
          ((UserDetailFragment) presenter.getView()).setSaveMenuVisible(isValid);
        }
        return;
      default: {
        // An empty field emits nothing, so the consumer keeps whatever date it last received.
        String birthDateText = fragment.mTextDateOfBirth.getText().toString();

        if (!birthDateText.isEmpty()) {
          String[] array = birthDateText.split("/");

          // check we have a valid string with delimiters in place
          if (array.length == 3) {

            String year = array[2];
            // A two-digit year such as "85" fails the length check and emits epochDateTime, and
            // years up to 1900 are rejected too.
            if (year.length() == 4 && TextUtils.isDigitsOnly(year) && Integer.parseInt(year) > 1900) {
              try {
                DateTimeFormatter fmt = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yyyy");
                // Both dates are moved to UTC keeping their fields, so the comparison is by
                // calendar day with no zone shift.
                DateTime birthDate = fmt.parseDateTime(birthDateText).withTimeAtStartOfDay().withZoneRetainFields(DateTimeZone.UTC).toDateTime();
                DateTime now = new DateTime()
                        .withZoneRetainFields(DateTimeZone.UTC);
                // Today is rebuilt as text and parsed with the same pattern, giving midnight, so a
                // birth date of today is not after it.
                String date = now.getDayOfMonth() + "/" + now.getMonthOfYear() + "/" + now.getYear();
                if (birthDate.isAfter(fmt.parseDateTime(date).withZoneRetainFields(DateTimeZone.UTC))) {
                  fragment.dateSelectedSubject.onNext(UserDetailFragment.epochDateTime);
                } else {
                  fragment.dateSelectedSubject.onNext(birthDate);
                }

              } catch (Exception e) {
                // Impossible dates, such as a 31st in a 30-day month, make the parse throw and are
                // treated as invalid.
                fragment.dateSelectedSubject.onNext(UserDetailFragment.epochDateTime);
              }
            } else {
              fragment.dateSelectedSubject.onNext(UserDetailFragment.epochDateTime);
            }

          } else {
            fragment.dateSelectedSubject.onNext(UserDetailFragment.epochDateTime);
          }
        }
        return;
      }
    }
  }

  private boolean checkEditTextIsValid(Editable editable) {
    if (editable != null && editable.toString().length() > 0) {
      String editTextValue = editable.toString().trim();

      // Both patterns must match the trimmed text, and whitespace-only input fails the empty check
      // first.
      return !TextUtils.isEmpty(editTextValue)
              && ViewUtils.POSTCODE_FORMAT_PATTERN.matcher(editTextValue).matches()
              && ViewUtils.POSTCODE_VALUE_PATTERN.matcher(editTextValue).matches();
    }

    return false;
  }
}
