package com.valmelia.booking.lib.services;

public class ObtainEverythingRequestProcessor {

    /** The sync statistic of the signed-in account (of account 0 when nobody is signed in). */
    public static SyncStatistic getSyncStatistic(LoginManager loginManager) {
        User user = loginManager.getCurrentUser();
        return new SyncStatistic(loginManager.getPreferences(), user == null ? 0 : user.getAccountId());
    }
}
