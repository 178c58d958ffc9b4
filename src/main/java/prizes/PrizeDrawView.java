package prizes;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The prize draw screen as its presenter, consumers and error handler see it.
 */
public interface PrizeDrawView extends MvpView {
}
