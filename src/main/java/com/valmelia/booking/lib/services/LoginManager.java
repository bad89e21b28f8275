/*
 * Stores the signed-in user's account id, name and profile in SharedPreferences and rebuilds a
 * User from them. An account id of 0, the default for an unset key, means nobody is signed in, so
 * getCurrentUser returns null. The same preferences reach SyncStatistic through getPreferences.
 */
package com.valmelia.booking.lib.services;

import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.valmelia.booking.lib.model.Profile;
import com.valmelia.booking.lib.model.UserDetails;

/** Keeps the signed-in user in SharedPreferences (signing in is not part of this app: see setCurrentUser). */
public class LoginManager {

    private static final String ACCOUNT_ID = "user_account_id";
    private static final String NAME = "user_name";
    private static final String PROFILE = "user_profile";

    private final SharedPreferences preferences;

    @Inject
    public LoginManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public User getCurrentUser() {
        int accountId = preferences.getInt(ACCOUNT_ID, 0);
        // The id is checked first, so a leftover name or profile is ignored once the id reads 0.
        if (accountId == 0) {
            return null;
        }
        String profile = preferences.getString(PROFILE, null);
        // The profile is kept as its enum name; an unknown name throws IllegalArgumentException.
        return new User(accountId, preferences.getString(NAME, null), profile == null ? null : Profile.valueOf(profile));
    }

    /**
     * The user must not be null. A null profile passes null to putString, which removes the key.
     * Saving account id 0 makes later getCurrentUser calls return null.
     */
    public void setCurrentUser(User user) {
        preferences.edit()
                .putInt(ACCOUNT_ID, user.getAccountId())
                .putString(NAME, user.getName())
                .putString(PROFILE, user.getProfile() == null ? null : user.getProfile().name())
                .apply();
    }

    public UserDetails createUserDetails(Profile profile) {
        User user = getCurrentUser();
        // The name is null when nobody is signed in. The profile comes from the argument, not from
        // the stored user.
        return new UserDetails(user == null ? null : user.getName(), profile);
    }

    /**
     * Package-private, so classes of this package can keep per-account statistics in the same
     * store.
     */
    SharedPreferences getPreferences() {
        return preferences;
    }
}
