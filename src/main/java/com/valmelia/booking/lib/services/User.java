/*
 * An immutable signed-in user as LoginManager stores and rebuilds it; the profile may be null.
 */
package com.valmelia.booking.lib.services;

import com.valmelia.booking.lib.model.Profile;

public class User {

    private final int accountId;
    private final String name;
    private final Profile profile;

    public User(int accountId, String name, Profile profile) {
        this.accountId = accountId;
        this.name = name;
        this.profile = profile;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public Profile getProfile() {
        return profile;
    }
}
