/*
 * Returns one of four app-wide objects, picked by the providerId fixed at construction: id 0 gives
 * the module's context cast to KantarApp, 1 a new AddressCache, 2 a new RxBus, and any other id a
 * new DefaultRxSchedulersApplier. Ids 1, 2 and the default build a new object on each call.
 */
package app.di3;

import app.cache.AddressCache;
import app.work.AppModule;

import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxBus;

public final class CoreServiceProvider implements javax.inject.Provider
  {
    public final AppModule module;
    public final int providerId;

    public CoreServiceProvider(AppModule eventModule1, int providerId1){
      providerId = providerId1;
      module = eventModule1;
    }

    @Override
    public Object get() {
      switch(providerId)
      {
        case 0:
        {
          return (KantarApp) module.context;
        }
        case 1:
        {
          // module.getClass() is called only for its side effect: it throws NullPointerException
          // when module is null, and its result is discarded.
          module.getClass();
          return new AddressCache();
        }
        case 2:
        {
          module.getClass();
          return new RxBus();
        }
        default:
        {
          module.getClass();
          return new DefaultRxSchedulersApplier();
        }
      }
    }
  }
