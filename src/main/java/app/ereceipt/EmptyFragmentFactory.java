package app.ereceipt;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;

/**
 * The e-receipt amnesty page that the main screen opens from the "ereceipts_amnesty" notification
 * link and from the amnesty entry of the e-receipt settings. It shows the amnesty title and takes
 * no input.
 */
public class EmptyFragmentFactory extends Fragment {

    public EmptyFragmentFactory() {
    }

    /**
     * The argument only selects this constructor, as with the other screens the main presenter
     * creates.
     */
    public EmptyFragmentFactory(int unused) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setText(R.string.ereceipt_amnesty_title);
        return title;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.ereceipt_amnesty_title);
    }
}
