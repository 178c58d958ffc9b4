package receipts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptFragment;

/**
 * Click listener of the e-receipt forwarding screen's buttons; action picks the fragment method:
 * 0 continue, 1 the selected email, 2 the amnesty link, 3 FAQ, 4 new email options, any other
 * value maybe later.
 */
public final class ViewClickListener extends DebouncingOnClickListener {
    public final ActiveEReceiptFragment target;
    public final int action;

    public ViewClickListener(ActiveEReceiptFragment target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                target.confirmationDialog();
                return;
            case 1:
                target.copyTextContent();
                return;
            case 2:
                target.onEReceiptAmnestyClicked();
                return;
            case 3:
                target.onFaqClicked();
                return;
            case 4:
                target.newEmailOptions();
                return;
            default:
                target.onMayBeLaterClicked(view);
                return;
        }
    }
}
