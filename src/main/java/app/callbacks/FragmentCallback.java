package app.callbacks;

import com.valbelio.kantar.shared.android.BaseFragment;

import dialogs.DialogActionListener;

/**
 * Listener of a message dialog shown by a fragment when its task is done (the dialog dismisses
 * itself): confirming leaves the fragment with a back press, e.g. from reset password back to
 * login. kind tells the dialogs apart; every kind does the same.
 */
public final class FragmentCallback implements DialogActionListener {
    public final BaseFragment fragment;
    public final int kind;

    public FragmentCallback(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onCancel() {
    }
}
