/*
 * Keeps one untyped owner and forwards two callbacks to static methods. b() treats the owner as a
 * HomeFragment and starts a pull-to-refresh. A completed Play services Task goes to the
 * presenter's token handler.
 */
package com.valbelio.kantar.feature.main.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class HomeTaskListener implements OnCompleteListener, q1.i_2 {
    /**
     * Has to be the type the callback in use expects, or its cast throws ClassCastException.
     */
    public final Object owner;

    public HomeTaskListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public void b() {
        HomeFragment.triggerPullToRefresh((HomeFragment) this.owner);
    }

    @Override
    public void onComplete(Task task) {
        HomeFragmentPresenterImpl.dispatchFcmTokenResult((HomeFragmentPresenterImpl) this.owner, task);
    }
}
