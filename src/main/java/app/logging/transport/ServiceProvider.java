package app.logging.transport;

import android.content.Context;

import address.AddressCache;
import app.auth.ProxyHolder;
import cache.ExpiringCache;

import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.postcode.PostcodeService;

import delivery.EventTransport;
import delivery.SettingsStore;
import dependency.DependencyProvider;
import app.di2.ProviderDelegate;
import eventstore.EventStore;
import eventstore.EventStoreConfig;
import app.executor.DelegatingExecutorService;
import holder.ContextHolder;
import lock.LockFactory;
import lock.LockHolder;
import app.placeholder.DialogOkListener;
import policy.UploadPolicy;
import profile.ProfileApiService;
import provider.Provider2;
import app.reactivation.ReactivationPresenter;
import app.registration2.RegistrationRepository;
import time.TimeSource;
import app.tutorial.ErrorDialogListener;

import java.util.concurrent.Executor;

/**
 * One provider class for several object graphs, selected by kind: get() builds an EventTransport
 * for kind 2 and a ReactivationPresenter for every other kind.
 */
public final class ServiceProvider implements ProviderDelegate, DependencyProvider
{
  public Object dependency1;
  public Object dependency2;
  public Object dependency3;
  public Object dependency4;
  public Object dependency5;
  public Object dependency6;
  public Object dependency7;

  public final int kind;

  public ServiceProvider()
  {
    this.kind = 0;
  }

  /**
   * Slot order here is exactly what the kind 2 branch of get() casts and reads.
   */
  public ServiceProvider(ContextHolder ah, Provider2 ehCfg, Provider2 qTimeSrc, LockFactory qEvsProv, Provider2 plu, Provider2 rPol, Provider2 lsn)
  {
    this.kind = 2;
    this.dependency1 = ah;
    this.dependency2 = ehCfg;
    this.dependency3 = qTimeSrc;
    this.dependency4 = qEvsProv;
    this.dependency5 = plu;
    this.dependency6 = rPol;
    this.dependency7 = lsn;
  }

  /**
   * The seven providers fill dependency1..7 in order, matching the casts in get()'s default
   * branch.
   */
  public ServiceProvider(DialogOkListener ehCfg, Provider2 qTimeSrc, Provider2 rPol, Provider2 aRI, Provider2 aL, DependencyProvider eCL, DependencyProvider lc, Provider2 psp)
  {
    this.kind = 3;
    this.dependency1 = qTimeSrc;
    this.dependency2 = rPol;
    this.dependency3 = aRI;
    this.dependency4 = aL;
    this.dependency5 = eCL;
    this.dependency6 = lc;
    this.dependency7 = psp;
  }

  /**
   * The cache receives a reference back to this provider before the remaining slots are filled.
   */
  public ServiceProvider(DelegatingExecutorService aes, DelegatingExecutorService ngs, DelegatingExecutorService eqs, DelegatingExecutorService apcs, LockHolder rwLockHolder, LockHolder eei)
  {
    this.kind = 1;
    this.dependency7 = ExpiringCache.create(150, new ProxyHolder(this, 23));
    this.dependency1 = aes;
    this.dependency2 = ngs;
    this.dependency3 = eqs;
    this.dependency4 = apcs;
    this.dependency5 = rwLockHolder;
    this.dependency6 = eei;
  }

  @Override
  public Object get()
  {
    switch (kind) {
      // Every call builds a new EventTransport and asks each provider again; nothing is cached
      // here.
      case 2: {
        Context context = (Context) ((ContextHolder) dependency1).value;
        TimeSource timeSource = (TimeSource) ((Provider2) dependency2).get();
        EventStore eventStore = (EventStore) ((Provider2) dependency3).get();
        SettingsStore settingsStore = (SettingsStore) ((LockFactory) dependency4).get();
        Executor executor = (Executor) ((Provider2) dependency5).get();
        UploadPolicy uploadPolicy = (UploadPolicy) ((Provider2) dependency6).get();
        // Both listener objects are created fresh on each call.
        DialogOkListener ckrQueue = new DialogOkListener(14);
        ErrorDialogListener bkrQueue = new ErrorDialogListener(13);
        EventStoreConfig eventStoreConfig = (EventStoreConfig) ((Provider2) dependency7).get();
        EventTransport eventTransport = new EventTransport(context, timeSource, eventStore, settingsStore, executor, uploadPolicy, ckrQueue, bkrQueue, eventStoreConfig);
        return eventTransport;
      }
      default: {
        RegistrationRepository registrationRepository = (RegistrationRepository) ((Provider2) dependency1).get();
        ServiceTag serviceTag = (ServiceTag) ((Provider2) dependency2).get();
        PostcodeService postcodeService = (PostcodeService) ((Provider2) dependency3).get();
        UserPrefsContract userPrefsContract = (UserPrefsContract) ((Provider2) dependency4).get();
        RxSchedulersApplier rxSchedulersApplier = (RxSchedulersApplier) ((DependencyProvider) dependency5).get();
        AddressCache addressCache = (AddressCache) ((DependencyProvider) dependency6).get();
        ProfileApiService profileApiService = (ProfileApiService) ((Provider2) dependency7).get();
        // Every call returns a new presenter built from freshly fetched dependencies.
        ReactivationPresenter ret2 = new ReactivationPresenter(registrationRepository, userPrefsContract, rxSchedulersApplier, addressCache, profileApiService);
        return ret2;
      }
    }
  }
}
