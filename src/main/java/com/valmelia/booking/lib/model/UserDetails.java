/*
 * An immutable pair of an account name and its profile kind, business or private.
 */
package com.valmelia.booking.lib.model;

public class UserDetails {

    private final String accountName;
    private final Profile profile;

    public UserDetails(String accountName, Profile profile) {
        this.accountName = accountName;
        this.profile = profile;
    }

    public String getAccountName() {
        return accountName;
    }

    public Profile getProfile() {
        return profile;
    }
}
