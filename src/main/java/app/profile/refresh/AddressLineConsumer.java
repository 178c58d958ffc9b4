/*
 * Rx consumer of text changes for one of three address lines in the presenter's user detail,
 * chosen by the kind fixed at construction. Each change is trimmed and stored, or stored as null
 * when it is blank. The detail's validity is then checked again and used to enable or disable the
 * fragment's continue button. While the user detail is null, incoming text is ignored.
 */
package app.profile.refresh;

import com.valbelio.kantar.feature.refreshprofile.user.RefreshUserDetailFragment;
import com.valbelio.kantar.feature.refreshprofile.user.RefreshUserDetailPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class AddressLineConsumer implements Consumer {
    public final int kind;
    /**
     * The presenter whose user detail is edited and whose attached view is updated.
     */
    public final RefreshUserDetailPresenter view;

    public AddressLineConsumer(RefreshUserDetailPresenter refreshUserDetailPresenter, int kind) {
        this.kind = kind;
        this.view = refreshUserDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        CharSequence charSequence = (CharSequence) obj;
        RefreshUserDetailPresenter refreshUserDetailPresenter = this.view;
        // kind selects address line 2, 3 or 4
        switch (kind) {
            case 0:
                // Text arriving before the user detail is set is dropped, not queued for later.
                if (refreshUserDetailPresenter.userDetail != null) {
                    String text2 = charSequence.toString().trim();
                    // Example: "  Flat 2 " is stored as "Flat 2", while "   " trims to empty and
                    // clears the line to null.
                    refreshUserDetailPresenter.userDetail.addressLine2 = (text2 == null || text2.length() <= 0) ? null : text2.toString();
                    // The view is cast and used without a null check, so the presenter must be
                    // attached to a refresh user detail fragment while text arrives.
                    RefreshUserDetailFragment refreshUserDetailFragment = (RefreshUserDetailFragment) refreshUserDetailPresenter.getView();
                    // Checked after every stored edit, so the continue button tracks the detail's
                    // current state.
                    boolean isValid = refreshUserDetailPresenter.userDetail.isValid();
                    refreshUserDetailFragment.setContinueEnabled(isValid);
                    return;
                }
                return;
            case 1:
                if (refreshUserDetailPresenter.userDetail != null) {
                    String text3 = charSequence.toString().trim();
                    refreshUserDetailPresenter.userDetail.addressLine3 = (text3 == null || text3.length() <= 0) ? null : text3.toString();
                    RefreshUserDetailFragment refreshUserDetailFragment2 = (RefreshUserDetailFragment) refreshUserDetailPresenter.getView();
                    boolean isValid2 = refreshUserDetailPresenter.userDetail.isValid();
                    refreshUserDetailFragment2.setContinueEnabled(isValid2);
                    return;
                }
                return;
            default:
                if (refreshUserDetailPresenter.userDetail != null) {
                    String text4 = charSequence.toString().trim();
                    refreshUserDetailPresenter.userDetail.addressLine4 = (text4 == null || text4.length() <= 0) ? null : text4.toString();
                    RefreshUserDetailFragment refreshUserDetailFragment3 = (RefreshUserDetailFragment) refreshUserDetailPresenter.getView();
                    boolean isValid3 = refreshUserDetailPresenter.userDetail.isValid();
                    refreshUserDetailFragment3.setContinueEnabled(isValid3);
                    return;
                }
                return;
        }
    }
}
