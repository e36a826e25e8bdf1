// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the user's
// carrier billing account. Payments never go through (every order answers unpaid) unless the
// caller itself has called setPaid(true); this stand-in hook exists for tests only.
package com.cmsc.cmmusic.common;

import java.util.HashSet;
import java.util.Set;

public final class BillingAccount {
    private static boolean paid;
    private static boolean member;
    private static final Set<String> subscriptions = new HashSet<String>();

    private BillingAccount() {
    }

    /** Lets the following orders' payments go through (true) or fail (false, the default). */
    public static synchronized void setPaid(boolean value) {
        paid = value;
    }

    /** Back to an unpaid account with no orders. */
    public static synchronized void reset() {
        paid = false;
        member = false;
        subscriptions.clear();
    }

    static synchronized boolean isPaid() {
        return paid;
    }

    static synchronized void setMember() {
        member = true;
    }

    static synchronized boolean isMember() {
        return member;
    }

    static synchronized void subscribe(String serviceId) {
        subscriptions.add(serviceId);
    }

    static synchronized boolean isSubscribed(String serviceId) {
        return subscriptions.contains(serviceId);
    }
}
