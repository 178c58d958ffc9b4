/*
 * Serves two uses chosen by mode. Mode 1, set by the masked constructor, rewrites the text in
 * afterTextChanged so it follows a MaskDefinition. It keeps the last accepted text in state and
 * reaches the field through a WeakReference. Every other mode comes from the first constructor and
 * acts in onTextChanged: it copies the typed first name into a member model and resets the field's
 * background. For every mode but 0 it also asks the owning fragment to recheck its form. state,
 * payload and target change type with the mode, so each cast relies on the constructor that set
 * them.
 */
package app.demographic.gender;

import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.individualnew.HouseholdDetailsFragment;
import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdChildDetailsFragment;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.mask.MaskDefinition;
import com.kantarworldpanel.shoppix.R;


import java.lang.ref.WeakReference;

public final class FormTextWatcher implements TextWatcher {
    /**
     * 1 means masking. Every other value picks a first-name branch in onTextChanged.
     */
    public final int mode;
    /**
     * In first-name modes this is the owning fragment. In mode 1 it is the last text accepted or
     * written, which starts empty and is compared with the next edit.
     */
    public Object state;
    /**
     * The member model, or the MaskDefinition in mode 1.
     */
    public final Object payload;
    /**
     * The EditText itself, or in mode 1 a WeakReference to it, so the watcher does not keep the
     * field alive.
     */
    public final Object target;

    private void onEditableStart(android.text.Editable editable) {
    }

    private void onEditableUpdate(android.text.Editable editable) {
    }

    private void onEditableFinish(android.text.Editable editable) {
    }

    private void onEditableClear(android.text.Editable editable) {
    }

    private void onEditableSync(android.text.Editable editable) {
    }

    private void onBeforeTextEdit(int a, int b, int c, CharSequence seq) {
    }

    private void onTextEdit(int a, int b, int c, CharSequence seq) {
    }

    private void onTextReplace(int a, int b, int c, CharSequence seq) {
    }

    private void onTextInsert(int a, int b, int c, CharSequence seq) {
    }

    private void onTextDelete(int a, int b, int c, CharSequence seq) {
    }

    private void onTextCommit(int a, int b, int c, CharSequence seq) {
    }

    private void onTextReset(int a, int b, int c, CharSequence seq) {
    }

    // Watches the first name field of a household member form
    public FormTextWatcher(int family, Parcelable pModel, EditText editText, BaseFragment baseFragment) {
        this.mode = family;
        this.state = baseFragment;
        this.payload = pModel;
        this.target = editText;
    }

    // Keeps the text of a masked field in line with its mask
    public FormTextWatcher(EditText maskedEditText, String str, char c, boolean z) {
        // Mode 1 starts from an empty state, so the first edit is compared with an empty string.
        this.mode = 1;
        this.state = "";
        this.payload = new MaskDefinition(str, c, z);
        this.target = new WeakReference(maskedEditText);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(android.text.Editable editable) {
        switch (mode) {
            case 0:
            default:
                break;
            case 1:
                String str = editable.toString();
                MaskDefinition maskDefinition = (MaskDefinition) payload;
                // First pass: the text is kept as typed when each mask literal up to the end of
                // the text is matched. With mask "##/##", "1" and "12/" pass, while "12" stops at
                // the missing literal and is rewritten. With an enforced length, text longer than
                // the mask goes straight to the rewrite.
                if (!maskDefinition.enforceMaskLength || str.length() <= maskDefinition.mask.length()) {
                    int i2 = 0;
                    while (true) {
                        if (i2 < maskDefinition.mask.length()) {
                            char charAt = maskDefinition.mask.charAt(i2);
                            if (charAt != maskDefinition.maskCharacter) {
                                if (i2 >= str.length() || charAt != str.charAt(i2)) {
                                    break;
                                }
                                i2++;
                                continue;
                            }
                            if (i2 < str.length()) {
                                i2++;
                                continue;
                            }
                        }
                        // The text still follows the mask, so it is kept as typed
                        state = str;
                        return;
                    }
                }
                // Rewrite: old and new text are split into a shared prefix (str2), a changed
                // middle (substring2) and a shared suffix (substring). Old "12/" and new "12" give
                // prefix "12", an empty middle and an empty suffix.
                String mUnmaskedDelete = (String) state;
                int length = mUnmaskedDelete.length();
                int length2 = str.length();
                int ind = 0;
                while (ind < length && ind < length2 && mUnmaskedDelete.charAt(ind) == str.charAt(ind)) {
                    ind++;
                }
                String str2 = str.substring(0, ind);
                length2 = str.length();
                ind = length;
                // The suffix scan stops at the end of the prefix, so the prefix and suffix never
                // overlap.
                while (ind > str2.length() && length2 > str2.length() && mUnmaskedDelete.charAt(ind - 1) == str.charAt(length2 - 1)) {
                    ind--;
                    length2--;
                }
                String substring = str.substring(length2);
                String substring2 = str.substring(str2.length(), str.length() - substring.length());
                // When exactly one character was removed at a literal, the prefix is cut back to
                // the last mask character before it. Backspacing over the separator then also
                // removes the digit in front, so "12/" becomes "1".
                if ((((length - substring.length() - str2.length()) == 1 && maskDefinition.mask.length() > str2.length()) && maskDefinition.maskCharacter != maskDefinition.mask.charAt(str2.length())) && -1 != maskDefinition.mask.substring(0, str2.length()).lastIndexOf(maskDefinition.maskCharacter)) {
                    str2 = str2.substring(0, maskDefinition.mask.substring(0, str2.length()).lastIndexOf(maskDefinition.maskCharacter));
                }
                // Characters after the edit lose their literals here, so they can be laid into the
                // mask again after the new middle.
                String remainder = unmask(substring, maskDefinition.fromIndex(Math.min(maskDefinition.mask.length(), mUnmaskedDelete.length() - substring.length())));
                StringBuilder builder = new StringBuilder(str2);
                builder.append(applyMask(substring2, maskDefinition.fromIndex(Math.min(maskDefinition.mask.length(), str2.length()))));
                // The cursor goes after the prefix and the reformatted middle, before the shifted
                // remainder. In the backspace example it lands at 1.
                int cursor = builder.length();
                String result = builder.append(applyMask(remainder, maskDefinition.fromIndex(Math.min(maskDefinition.mask.length(), cursor)))).toString();
                if (maskDefinition.enforceMaskLength) {
                    // With an enforced length anything past the mask is cut, for example a sixth
                    // character under "##/##".
                    result = result.substring(0, Math.min(result.length(), maskDefinition.mask.length()));
                }
                // state is updated before setText, which calls this watcher again. The equality
                // check skips setText when nothing changed, which ends that loop.
                state = result;
                // The field may already have been collected; then only state is updated.
                EditText editText = (EditText) ((WeakReference) target).get();
                if (editText != null && !result.equals(str)) {
                    editText.setText(result);
                    editText.setSelection(cursor);
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (mode) {
            case 0:
            default:
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object obj = target;
        Object obj2 = payload;
        switch (mode) {
            case 0:
                // Mode 0 ignores edits on the app user's own row, so that row's name and
                // background stay untouched.
                HouseholdDetailsFragment householdDetailsFragment = (HouseholdDetailsFragment) state;
                String appUser = householdDetailsFragment.profile.getAppUser();
                IndividualDetailModel individualDetailModel = (IndividualDetailModel) obj2;
                if (!appUser.equals(individualDetailModel.id)) {
                    individualDetailModel.firstName = "" + charSequence;
                    EditText v_2 = (EditText) obj;
                    v_2.setBackgroundResource(R.drawable.edit_text_default_background);
                }
                break;
            case 1:
                break;
            case 2:
                ((IndividualsModel) obj2).setFirstname(charSequence.toString());
                ((EditText) obj).setBackgroundResource(R.drawable.edit_text_default_background);
                UpdateHouseholdAdultDetailsFragment updateHouseholdAdultDetailsFragment = (UpdateHouseholdAdultDetailsFragment) state;
                int i4 = UpdateHouseholdAdultDetailsFragment.DEFAULT_VALUE;
                updateHouseholdAdultDetailsFragment.validateIndividuals();
                break;
            case 3:
                ((IndividualsModel) obj2).setFirstname(charSequence.toString());
                ((EditText) obj).setBackgroundResource(R.drawable.edit_text_default_background);
                UpdateHouseholdChildDetailsFragment updateHouseholdChildDetailsFragment = (UpdateHouseholdChildDetailsFragment) state;
                int i5 = UpdateHouseholdChildDetailsFragment.initialCount;
                updateHouseholdChildDetailsFragment.updateContinueState();
                break;
            case 4:
                ((IndividualsModel) obj2).setFirstname(charSequence.toString());
                ((EditText) obj).setBackgroundResource(R.drawable.edit_text_default_background);
                HouseholdAdultDetailsFragment householdAdultDetailsFragment = (HouseholdAdultDetailsFragment) state;
                int i6 = HouseholdAdultDetailsFragment.ZERO;
                householdAdultDetailsFragment.validateIndividuals();
                break;
            default:
                ((IndividualsModel) obj2).setFirstname(charSequence.toString());
                ((EditText) obj).setBackgroundResource(R.drawable.edit_text_default_background);
                HouseholdChildDetailsFragment householdChildDetailsFragment = (HouseholdChildDetailsFragment) state;
                int i7 = HouseholdChildDetailsFragment.INITIAL_COUNT;
                householdChildDetailsFragment.updateContinueButton();
                break;
        }
    }

    /**
     * The typed characters of text without the mask's literals: a character that stands where
     * the mask has a literal equal to it is dropped. With mask "##/##", "12/34" gives "1234".
     */
    static String unmask(String text, MaskDefinition mask) {
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Positions past the end of the mask are always kept, since the mask has no literal
            // there.
            boolean literal = i < mask.mask.length()
                    && mask.mask.charAt(i) != mask.maskCharacter
                    && mask.mask.charAt(i) == c;
            if (!literal) {
                raw.append(c);
            }
        }
        return raw.toString();
    }

    /**
     * Lays raw characters into the mask: literals are inserted while characters remain. With mask
     * "##/##", "123" gives "12/3". Characters past the mask's end are kept unless the mask length
     * is enforced.
     */
    static String applyMask(String raw, MaskDefinition mask) {
        StringBuilder result = new StringBuilder();
        int next = 0;
        // The loop stops when raw runs out, so no trailing literal is added: "12" stays "12" under
        // "##/##".
        for (int i = 0; i < mask.mask.length() && next < raw.length(); i++) {
            char m = mask.mask.charAt(i);
            if (m == mask.maskCharacter) {
                result.append(raw.charAt(next++));
            } else {
                result.append(m);
                // A typed literal in the right place is consumed, not doubled.
                if (raw.charAt(next) == m) {
                    next++;
                }
            }
        }
        if (!mask.enforceMaskLength && next < raw.length()) {
            result.append(raw, next, raw.length());
        }
        return result.toString();
    }
}
