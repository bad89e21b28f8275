package com.valmelia.booking.lib.model;

/**
 * The kind of a user's profile, carried in UserDetails next to the account name.
 */
public enum Profile {
    BUSINESS, PRIVATE
}
