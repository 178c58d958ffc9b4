package app.di3;

import android.app.Application;
import android.content.Context;

import app.config.GlobalConfig;
import app.util.StringUtils;
import app.work.AppModule;

import com.valbelio.kantar.shared.di.service.UserServiceImpl;

/**
 * providerId 0 loads the "UKGlobal" GlobalConfig, and any other value builds a UserServiceImpl.
 * Both build a new object on every get().
 */
public final class DataServiceProvider implements gd.b_2
  {
    public final AppModule module;
    public final int providerId;
    public final rd.a_2 applicationProvider;
    
    public DataServiceProvider(AppModule activitymodule1, rd.a_2 provider2, int providerId1){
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
                Context context = (Application) applicationProvider.get();
                module.getClass();
                // Loads from the application context of the provided Application, which throws
                // ClassCastException if the provider returns something else.
                GlobalConfig configuration1 = StringUtils.loadConfig(
          context.getApplicationContext(), "UKGlobal");
                android.support.v4.media.session.e_2.k(configuration1);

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
