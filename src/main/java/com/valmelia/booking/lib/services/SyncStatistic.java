/*
 * Persists, for each account, how many history pages have been stored and whether the server may
 * have more. Both are kept in keys ending with the account id.
 */
package com.valmelia.booking.lib.services;

import android.content.SharedPreferences;

/** How many history pages the syncs of one account fetched and whether the server has more. */
public class SyncStatistic {

    private final SharedPreferences preferences;
    private final String pagesKey;
    private final String moreKey;

    SyncStatistic(SharedPreferences preferences, int accountId) {
        this.preferences = preferences;
        // Account 42 uses sync_history_pages_42 and sync_more_history_42, so different accounts
        // never share counts.
        this.pagesKey = "sync_history_pages_" + accountId;
        this.moreKey = "sync_more_history_" + accountId;
    }

    public int getHistoryPages() {
        return preferences.getInt(pagesKey, 0);
    }

    public boolean hasMoreHistory() {
        // Stays true until the first update, so an account that has never synced still offers more
        // history.
        return preferences.getBoolean(moreKey, true);
    }

    public void update(int historyPages, boolean moreHistory) {
        preferences.edit().putInt(pagesKey, historyPages).putBoolean(moreKey, moreHistory).apply();
    }

    public void disposeStatistic() {
        // Removing both keys resets later reads to 0 pages and more history.
        preferences.edit().remove(pagesKey).remove(moreKey).apply();
    }
}
