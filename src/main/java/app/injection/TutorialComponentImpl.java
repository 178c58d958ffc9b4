package app.injection;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.e_2;
import android.text.TextUtils;

import androidx.coordinatorlayout.widget.h_2;
import androidx.core.graphics.drawable.IconCompat;

import actions.ActionsApi28;

import cli.OptionEntry;
import cli.OptionSet;

import collections.CompactSet;

import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.TutorialActivityComponent;
import com.valbelio.kantar.feature.tutorial.TutorialFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageActiveSubmissionFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageDigitalReceiptsFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import app.di3.KantarAppComponentImpl;

import confirmpassword.ConfirmPasswordPresenter;

import dialog.DialogActionListener;

import events.IndividualSaveEvent;

import icons.IconConverter;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.login.LoginRemoteSource;
import login.LoginRepository;

import app.setting.LogoutRepository;

import notification.NotificationAction;
import notification.NotificationBuilder;

import platform.Api29Notifications;

import profile.ProfileApiService;

import profileupdate.ProfileRepository;

import providers.DependencyProvider;
import providers.ProviderUtil;

import app.auth.ProxyHolder;

import app.refreshprofile.RefreshProfilePresenter;

import retrofit2.Retrofit;

import sources.InstanceProvider;

import app.account.SwitchLoginService;

import app.tutorial.ErrorDialogListener;
import app.tutorial.TutorialModule;
import tutorial.TutorialPresenter;
import app.tutorial.TutorialPresenterState;

import tutorialcompleted.TutorialCompletedModule;
import tutorialcompleted.TutorialCompletedRepository;

import tutorialpage.TutorialPagePresenter;

import wrappers.ProviderWrapper;

// caseId selects the role of an instance and what get() provides.
public final class TutorialComponentImpl implements DependencyProvider, DialogActionListener, TutorialActivityComponent {
    /**
     * Fixed at construction. It decides which branch get() takes and what each untyped field
     * holds. Each field is cast where it is used, so a value of the wrong type fails only at that
     * use, not here.
     */
    public final int caseId;
    public Object module;
    public Object applicationProvider;
    public Object retrofitProvider;
    public Object serviceConfigProvider;

    /**
     * caseId 5 falls to get()'s default branch. The provider fields stay null and must be assigned
     * before get() is called.
     */
    public TutorialComponentImpl() {
        this.caseId = 5;
    }

    /**
     * Branch 0 of get() casts the providers to DependencyProvider; branches 1, 3, 4 and 5 cast
     * them to InstanceProvider.
     */
    public TutorialComponentImpl(Object module, InstanceProvider applicationProvider, InstanceProvider retrofitProvider, InstanceProvider serviceConfigProvider, int caseId) {
        this.caseId = caseId;
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.retrofitProvider = retrofitProvider;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    /**
     * The fields do not match their names here: retrofitProvider yields a UserService,
     * serviceConfigProvider a UserPrefsContract and applicationProvider a LoginRepository.
     */
    public TutorialComponentImpl(TutorialCompletedModule tutorialCompletedModule, InstanceProvider provider, InstanceProvider provider2, DependencyProvider provider3) {
        this.caseId = 2;
        this.module = tutorialCompletedModule;
        this.retrofitProvider = provider;
        this.serviceConfigProvider = provider2;
        this.applicationProvider = provider3;
    }

    /**
     * In this role the fields carry the payload for postEvent(), not providers.
     */
    public TutorialComponentImpl(RefreshProfilePresenter refreshProfilePresenter, ArrayList arrayList, Boolean bool, Boolean bool2) {
        this.caseId = 6;
        this.serviceConfigProvider = refreshProfilePresenter;
        this.module = arrayList;
        this.applicationProvider = bool;
        this.retrofitProvider = bool2;
    }

    /**
     * In this role module is the app component that the inject methods read cookieJarProvider
     * from.
     */
    public TutorialComponentImpl(KantarAppComponentImpl kantarAppComponentImpl, TutorialModule tutorialModule) {
        this.caseId = 7;
        this.module = kantarAppComponentImpl;
        // The same listener instance goes into both wrappers below, so the fragment and page
        // providers share it.
        ErrorDialogListener errorDialogListener = new ErrorDialogListener(0);
        this.applicationProvider = ProviderUtil.provide(new ProxyHolder(tutorialModule, 26));
        DependencyProvider sessionProvider = kantarAppComponentImpl.sessionProvider;
        this.retrofitProvider = ProviderUtil.provide(new ProviderWrapper(8, errorDialogListener, sessionProvider));
        this.serviceConfigProvider = ProviderUtil.provide(new ProxyHolder(errorDialogListener, 27));
    }

    @Override
    public void inject(TutorialActivity tutorialActivity) {
        // This needs an instance built by the tutorial-module constructor, because module is cast
        // to KantarAppComponentImpl.
        e_2.M(tutorialActivity, (TutorialPresenter) ((DependencyProvider) this.applicationProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    @Override
    public void inject(TutorialFragment tutorialFragment) {
        // In this role retrofitProvider yields the TutorialPresenterState.
        tutorialFragment.setupPresenter((TutorialPresenterState) ((DependencyProvider) this.retrofitProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    @Override
    public void inject(TutorialPageFragment tutorialPageFragment) {
        // All three page fragment types take their presenter from the same serviceConfigProvider.
        tutorialPageFragment.setupPresenter((TutorialPagePresenter) ((DependencyProvider) this.serviceConfigProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    @Override
    public void inject(TutorialPageDigitalReceiptsFragment tutorialPageDigitalReceiptsFragment) {
        tutorialPageDigitalReceiptsFragment.setupPresenter((TutorialPagePresenter) ((DependencyProvider) this.serviceConfigProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    @Override
    public void inject(TutorialPageActiveSubmissionFragment tutorialPageActiveSubmissionFragment) {
        tutorialPageActiveSubmissionFragment.setupPresenter((TutorialPagePresenter) ((DependencyProvider) this.serviceConfigProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    /**
     * This only works for the caseId 6 role: the list and the two flags are passed in that order.
     */
    @Override
    public void postEvent() {
        ((RefreshProfilePresenter) this.serviceConfigProvider).getEventBus().post(new IndividualSaveEvent((ArrayList) this.module, (Boolean) this.applicationProvider, (Boolean) this.retrofitProvider));
    }

    /**
     * Copies a NotificationBuilder onto a platform Notification.Builder. applicationProvider holds
     * that builder, serviceConfigProvider a separate extras Bundle, retrofitProvider the source
     * and module its Context. The channel-id Notification.Builder constructor exists only from API
     * 26.
     */
    public TutorialComponentImpl(NotificationBuilder notificationBuilder) {
        this.caseId = 8;
        new ArrayList<>();
        this.serviceConfigProvider = new Bundle();
        this.retrofitProvider = notificationBuilder;
        this.module = notificationBuilder.context;
        Context context = notificationBuilder.context;
        String channelId = notificationBuilder.channelId;
        Notification.Builder builder = new Notification.Builder(context, channelId);
        this.applicationProvider = builder;
        Notification notification = notificationBuilder.notification;
        // Flag bits map to setters: 2 to ongoing, 8 to only-alert-once, 16 to auto-cancel, and 128
        // to the full-screen flag with a null intent.
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(notificationBuilder.contentTitle).setContentText(notificationBuilder.contentText).setContentInfo(null).setContentIntent(notificationBuilder.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & 128) != 0).setLargeIcon(notificationBuilder.largeIcon).setNumber(notificationBuilder.number).setProgress(0, 0, false);
        builder.setSubText(null).setUsesChronometer(false).setPriority(notificationBuilder.priority);
        for (NotificationAction action : (ArrayList<NotificationAction>) notificationBuilder.actions) {
            if (action.icon == null) {
                int iconResId = action.iconResId;
                // A resource id of 0 means no icon, so the action is built with a null Icon.
                if (iconResId != 0) {
                    // The resolved icon is stored back on the caller's action, so the
                    // invisible-action pass below reuses it.
                    action.icon = IconCompat.a(iconResId);
                }
            }
            IconCompat iconCompat = action.icon;
            Icon icon = iconCompat != null ? IconConverter.toIcon(iconCompat, null) : null;
            CharSequence title = action.title;
            PendingIntent actionIntent = action.actionIntent;
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(icon, title, actionIntent);
            Bundle actionExtras = action.extras;
            // The extras are copied, so the support keys added below never alter action.extras.
            Bundle bundle = actionExtras != null ? new Bundle(actionExtras) : new Bundle();
            boolean allowGeneratedReplies = action.allowGeneratedReplies;
            // The flag goes both to the platform builder and into extras under the support key.
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            int sdkInt = Build.VERSION.SDK_INT;
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies);
            bundle.putInt("android.support.action.semanticAction", 0);
            // Each version gate is independent, so on API 31 all three calls run, in this order.
            if (sdkInt >= 28) {
                ActionsApi28.configure(actionBuilder);
            }
            if (sdkInt >= 29) {
                Api29Notifications.configureAction(actionBuilder);
            }
            if (sdkInt >= 31) {
                com.google.android.gms.common.internal.a_2.g(actionBuilder);
            }
            // This must be set before addExtras, so the attached bundle carries all three support
            // keys.
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            actionBuilder.addExtras(bundle);
            ((Notification.Builder) this.applicationProvider).addAction(actionBuilder.build());
        }
        // This fills this instance's own Bundle. notificationBuilder.extras itself goes to
        // setExtras further down.
        Bundle extras = notificationBuilder.extras;
        if (extras != null) {
            ((Bundle) this.serviceConfigProvider).putAll(extras);
        }
        // The sound set below is cleared again when a channel id is present.
        int sdkVersion = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.applicationProvider).setShowWhen(notificationBuilder.showWhen);
        ((Notification.Builder) this.applicationProvider).setLocalOnly(notificationBuilder.localOnly).setGroup(notificationBuilder.group).setGroupSummary(false).setSortKey(null);
        ((Notification.Builder) this.applicationProvider).setCategory(null).setColor(notificationBuilder.color).setVisibility(notificationBuilder.visibility).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
        ArrayList people = notificationBuilder.people;
        ArrayList persons = notificationBuilder.persons;
        // Below API 28, persons are merged into people through a CompactSet sized to the sum of
        // both lists, so duplicates across the lists collapse.
        if (sdkVersion < 28) {
            ArrayList personUris;
            if (persons == null) {
                personUris = null;
            } else {
                int size = persons.size();
                personUris = new ArrayList<>(size);
                Iterator iterator = persons.iterator();
                if (iterator.hasNext()) {
                    // every entry fails the cast to the expected person type
                    iterator.next().getClass();
                    throw new ClassCastException();
                }
            }
            if (personUris != null) {
                if (people == null) {
                    people = personUris;
                } else {
                    int size = personUris.size();
                    int capacity = people.size() + size;
                    CompactSet merged = new CompactSet(capacity);
                    merged.addAll(personUris);
                    merged.addAll(people);
                    people = new ArrayList<>(merged);
                }
            }
        }
        // Each entry is handed to addPerson as a String.
        if (people != null && !people.isEmpty()) {
            for (String person : (ArrayList<String>) people) {
                ((Notification.Builder) this.applicationProvider).addPerson(person);
            }
        }
        // invisibleActions is read without a null check and must never be null.
        ArrayList invisibleActions = notificationBuilder.invisibleActions;
        // Invisible actions are stored only under the car extensions key, never added as visible
        // actions.
        if (invisibleActions.size() > 0) {
            if (notificationBuilder.extras == null) {
                notificationBuilder.extras = new Bundle();
            }
            // The existing car-extensions bundle is reused, so its other keys survive.
            Bundle carExtensions = notificationBuilder.extras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            // Both the original and the copy later receive the same actionsBundle object.
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle actionsBundle = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                // Keys are the decimal index ("0", "1", ...), which keeps the order of the
                // actions.
                String key = Integer.toString(index);
                NotificationAction action = (NotificationAction) invisibleActions.get(index);
                Bundle actionBundle = new Bundle();
                if (action.icon == null) {
                    int iconResId = action.iconResId;
                    if (iconResId != 0) {
                        action.icon = IconCompat.a(iconResId);
                    }
                }
                IconCompat iconCompat = action.icon;
                // 0 is stored when there is no icon.
                actionBundle.putInt("icon", iconCompat != null ? iconCompat.b() : 0);
                actionBundle.putCharSequence("title", action.title);
                actionBundle.putParcelable("actionIntent", action.actionIntent);
                Bundle actionExtras = action.extras;
                Bundle extrasCopy = actionExtras != null ? new Bundle(actionExtras) : new Bundle();
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
                actionBundle.putBundle("extras", extrasCopy);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface);
                actionBundle.putInt("semanticAction", 0);
                actionsBundle.putBundle(key, actionBundle);
            }
            carExtensions.putBundle("invisible_actions", actionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle);
            if (notificationBuilder.extras == null) {
                notificationBuilder.extras = new Bundle();
            }
            // This writes into the caller's extras, and it has to happen before setExtras so the
            // car extensions reach the built notification.
            notificationBuilder.extras.putBundle("android.car.EXTENSIONS", carExtensions);
            ((Bundle) this.serviceConfigProvider).putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }
        // setExtras receives notificationBuilder.extras, not the Bundle kept in
        // serviceConfigProvider.
        int currentSdk = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.applicationProvider).setExtras(notificationBuilder.extras).setRemoteInputHistory((CharSequence[]) null);
        ((Notification.Builder) this.applicationProvider).setBadgeIconType(0).setSettingsText(null).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(0);
        // When a channel is set, per-notification sound, defaults, lights and vibration are
        // cleared, because the channel governs them.
        if (!TextUtils.isEmpty(notificationBuilder.channelId)) {
            ((Notification.Builder) this.applicationProvider).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        // From API 28, persons is iterated without a null check, so it must be non-null here.
        if (currentSdk >= 28) {
            Iterator iterator = persons.iterator();
            if (iterator.hasNext()) {
                // every entry fails the cast to the expected person type
                iterator.next().getClass();
                throw new ClassCastException();
            }
        }
        if (currentSdk >= 29) {
            Api29Notifications.setAllowSystemGeneratedActions((Notification.Builder) this.applicationProvider, notificationBuilder.allowSystemGeneratedActions);
            Api29Notifications.configureBuilder((Notification.Builder) this.applicationProvider);
        }
    }

    /**
     * Every call builds a new object for this instance's role.
     */
    @Override
    public Object get() {
        switch (this.caseId) {
            case 0:
                {
                    Application application = (Application) ((DependencyProvider) this.applicationProvider).get();
                    Retrofit retrofit = (Retrofit) ((DependencyProvider) this.retrofitProvider).get();
                    UserService userService = (UserService) ((DependencyProvider) this.serviceConfigProvider).get();
                    return new LogoutRepository(retrofit, userService);
                }
            case 1:
                {
                    Application application = (Application) ((InstanceProvider) this.applicationProvider).get();
                    Retrofit retrofit = (Retrofit) ((InstanceProvider) this.retrofitProvider).get();
                    UserService userService = (UserService) ((InstanceProvider) this.serviceConfigProvider).get();
                    return new LoginRemoteSource(retrofit, userService);
                }
            case 2:
                {
                    UserService userService = (UserService) ((InstanceProvider) this.retrofitProvider).get();
                    UserPrefsContract userPrefs = (UserPrefsContract) ((InstanceProvider) this.serviceConfigProvider).get();
                    LoginRepository loginRepository = (LoginRepository) ((DependencyProvider) this.applicationProvider).get();
                    return new TutorialCompletedRepository(userService);
                }
            case 3:
                {
                    SwitchLoginService switchLoginService = (SwitchLoginService) ((DependencyProvider) this.applicationProvider).get();
                    UserService userService = (UserService) ((InstanceProvider) this.retrofitProvider).get();
                    UserPrefsContract userPrefs = (UserPrefsContract) ((InstanceProvider) this.serviceConfigProvider).get();
                    return new ConfirmPasswordPresenter(switchLoginService, userPrefs);
                }
            case 4:
                {
                    Application application = (Application) ((InstanceProvider) this.applicationProvider).get();
                    Retrofit retrofit = (Retrofit) ((InstanceProvider) this.retrofitProvider).get();
                    UserService userService = (UserService) ((InstanceProvider) this.serviceConfigProvider).get();
                    return new SwitchLoginService(retrofit, userService, application);
                }
            // This also covers caseId 5 and any value not listed above.
            default:
                {
                    ProfileApiService profileApiService = (ProfileApiService) ((InstanceProvider) this.applicationProvider).get();
                    UserPrefsContract userPrefs = (UserPrefsContract) ((InstanceProvider) this.retrofitProvider).get();
                    UserService userService = (UserService) ((InstanceProvider) this.serviceConfigProvider).get();
                    return new ProfileRepository(profileApiService, userPrefs, userService);
                }
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Returns i spaces; 0 gives "". A negative i makes the StringBuffer constructor throw.
     */
    public static String spaces(int i) {
        StringBuffer stringBuffer = new StringBuffer(i);
        for (int i2 = 0; i2 < i; i2++) {
            stringBuffer.append(' ');
        }
        return stringBuffer.toString();
    }

    // Returns where to break a line of at most 74 columns, or -1 when no break is needed.
    public static int findWrapPosition(String text) {
        // A newline within the first 75 characters wins. The break goes just after it (index + 1).
        int position = text.indexOf(10, 0);
        int end = 74;
        int notFound = -1;
        if (position == -1 || position > 74) {
            // The same rule applies to a tab when no such newline exists.
            position = text.indexOf(9, 0);
            if (position == -1 || position > 74) {
                // Text of 74 characters or fewer fits and needs no break.
                if (74 >= text.length()) {
                    return -1;
                }
                int start;
                // Searches backward from column 74 for a space, newline or CR. If none is found,
                // start ends at -1.
                for (start = 74; start >= 0; start--) {
                    char charAt = text.charAt(start);
                    if (charAt == ' ' || charAt == '\n' || charAt == '\r') {
                        break;
                    }
                }
                // A break at index 0 would yield an empty line, so only a positive position
                // counts.
                if (start > 0) {
                    return start;
                }
                // If no space is found before column 74, the word is longer than the width, so the
                // break goes at the first whitespace after it. If there is none, -1 is returned.
                for (; end < text.length(); end++) {
                    char charAt = text.charAt(end);
                    if (charAt == ' ' || charAt == '\n' || charAt == '\r') {
                        break;
                    }
                }
                return end != text.length() ? end : notFound;
            }
        }
        position++;
        return position;
    }

    /**
     * null and "" come back unchanged, and all-whitespace text becomes "". Example: "ab  " becomes
     * "ab".
     */
    public static String rightTrim(String str) {
        if (str != null) {
            int length = str.length();
            if (length != 0) {
                while (length > 0 && Character.isWhitespace(str.charAt(length - 1))) {
                    length--;
                }
                return str.substring(0, length);
            }
        }
        return str;
    }

    /**
     * Roles in this use: serviceConfigProvider is the sort comparator, applicationProvider the
     * short-option prefix, retrofitProvider the long-option prefix and module the line separator.
     */
    public void printHelp(PrintWriter printWriter, OptionSet options) {
        StringBuffer output = new StringBuffer();
        String leftPadding = spaces(1);
        String descriptionPadding = spaces(3);
        // The entries line up by index with sortedOptions. The second loop relies on both lists
        // keeping the same order.
        ArrayList prefixes = new ArrayList<>();
        ArrayList sortedOptions = new ArrayList<>(options.optionMap.values());
        Collections.sort(sortedOptions, (h_2) this.serviceConfigProvider);
        int maxPrefixLength = 0;
        for (OptionEntry option : (ArrayList<OptionEntry>) sortedOptions) {
            StringBuffer prefix = new StringBuffer(8);
            String longOptionPrefix = (String) this.retrofitProvider;
            String longName = option.longName;
            // With no short name, three spaces stand in for the short-option column.
            if (option.shortName == null) {
                prefix.append(leftPadding);
                prefix.append(new StringBuffer("   ").append(longOptionPrefix).toString());
                prefix.append(longName);
            } else {
                prefix.append(leftPadding);
                prefix.append((String) this.applicationProvider);
                prefix.append(option.shortName);
                if (option.longName != null) {
                    prefix.append(',');
                    prefix.append(longOptionPrefix);
                    prefix.append(longName);
                }
            }
            int argCount = option.argCount;
            // The <arg> marker is added only for a positive count or -2.
            if (argCount > 0 || argCount == -2) {
                prefix.append(" <");
                prefix.append("arg");
                prefix.append('>');
            }
            prefixes.add(prefix);
            if (prefix.length() > maxPrefixLength) {
                maxPrefixLength = prefix.length();
            }
        }
        Iterator iterator = sortedOptions.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            OptionEntry option = (OptionEntry) iterator.next();
            int nextIndex = index + 1;
            StringBuffer line = new StringBuffer(prefixes.get(index).toString());
            // Pads to the widest prefix so that all descriptions start in one column. Example:
            // with prefixes of 10 and 14 characters, descriptions start at column 17.
            if (line.length() < maxPrefixLength) {
                line.append(spaces(maxPrefixLength - line.length()));
            }
            line.append(descriptionPadding);
            // Continuation lines indent to the description column.
            int nextLineTabStop = maxPrefixLength + 3;
            String description = option.description;
            if (description != null) {
                line.append(description);
            }
            String text = line.toString();
            int wrapPosition = findWrapPosition(text);
            String newLine = (String) this.module;
            if (wrapPosition != -1) {
                output.append(rightTrim(text.substring(0, wrapPosition)));
                output.append(newLine);
                // An indent of 74 or more would leave no room for text, so it falls back to 1.
                if (nextLineTabStop >= 74) {
                    nextLineTabStop = 1;
                }
                String padding = spaces(nextLineTabStop);
                while (true) {
                    // Each pass prefixes the trimmed remainder with the indent and wraps it again
                    // until the remainder fits.
                    text = new StringBuffer().append(padding).append(text.substring(wrapPosition).trim()).toString();
                    wrapPosition = findWrapPosition(text);
                    if (wrapPosition == -1) {
                        output.append(text);
                        break;
                    }
                    // A break found at the last indent space would give back the same remainder
                    // and loop forever, so the line is cut hard at 74.
                    if (text.length() > 74 && wrapPosition == nextLineTabStop - 1) {
                        wrapPosition = 74;
                    }
                    output.append(rightTrim(text.substring(0, wrapPosition)));
                    output.append(newLine);
                }
            } else {
                output.append(rightTrim(text));
            }
            // Separators go only between entries; println ends the last line.
            if (iterator.hasNext()) {
                output.append(newLine);
            }
            index = nextIndex;
        }
        printWriter.println(output.toString());
    }
}
