/*
 * Callback for displaying profile data, given either as a UserProfile or as a web-API Profile
 * model.
 */
package app.demographic;

import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

public interface ProfileView {

    void showUserProfile(final UserProfile profile);

    void showProfile(final Profile model);

}
