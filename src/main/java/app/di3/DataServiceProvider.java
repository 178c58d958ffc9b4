/*
 * Supplies either preferences or a user service, both built from the Application that
 * applicationProvider yields. That provider must produce an Application, since both branches cast
 * its result and a different type throws ClassCastException.
 */
package app.di3;

import android.app.Application;
import android.content.Context;

import android.content.SharedPreferences;

import util.StringUtils;
import app.work.AppModule;

import com.valbelio.kantar.shared.di.service.UserServiceImpl;

/**
 * providerId 0 opens the "UKGlobal" SharedPreferences, and any other value builds a UserServiceImpl.
 * Both build a new object on every get().
 */
public final class DataServiceProvider implements javax.inject.Provider
  {
    public final AppModule module;
    public final int providerId;
    public final javax.inject.Provider applicationProvider;
    
    public DataServiceProvider(AppModule activitymodule1, javax.inject.Provider provider2, int providerId1){
        providerId = providerId1;
        module = activitymodule1;
        applicationProvider = provider2;
    }
    
    @Override
    public Object get()
    {
        switch(providerId)
        {
            case 0:
            {
                // applicationProvider is read on each get(), and the preferences are opened on the
                // application context of that instance rather than on the instance itself.
                Context context = (Application) applicationProvider.get();
                // getClass() here, as at the default branch, only forces a NullPointerException
                // when module is null; the result is unused.
                module.getClass();
                SharedPreferences configuration1 = StringUtils.getSharedPreferences(
          context.getApplicationContext(), "UKGlobal");
                // Dagger's check throws NullPointerException if StringUtils returned null, so a
                // caller never receives null preferences.
                dagger.internal.Preconditions.checkNotNullFromProvides(configuration1);

                return configuration1;
            }
            default:
            {
                Application application = (Application) applicationProvider.get();
                module.getClass();
                UserServiceImpl userService1 = new UserServiceImpl(application);

                return userService1;
            }
        }
    }
}
