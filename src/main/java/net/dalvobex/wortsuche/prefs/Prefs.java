/*
 * Wraps one private SharedPreferences file in typed getters and setters, with one key constant per
 * stored value. Each getter has a default for an absent key: false for flags, an empty string for
 * the advertising id and 0 for numbers. Each setter writes through apply(), which updates the
 * in-memory values at once and saves them to disk in the background, so a read right after a write
 * sees the new value. getSharedPreferences returns one shared instance per file name within a
 * process, so every Prefs object the app creates sees the same values.
 */
package net.dalvobex.wortsuche.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. Java getters and setters, so Kotlin callers can use each flag both as
 * a property and as a method. A new install is unpaid.
 */
public class Prefs {
    /**
     * This is the file name; a different name would leave the values already stored unread.
     */
    private static final String NAME = "wortsuche_prefs";
    /**
     * Ads and purchase screens check PURCHASED. The two purchase kinds below are stored apart, and
     * PremiumOnetimeActivity recomputes PURCHASED from them.
     */
    private static final String PURCHASED = "purchased";
    private static final String SUBSCRIPTION_PURCHASE = "subscription_purchase";
    private static final String ONE_TIME_PURCHASE = "one_time_purchase";
    private static final String AD_ID_VALUE = "ad_id_value";
    private static final String CONSENT_STATUS = "consent_status";
    private static final String MUTE = "mute";
    /**
     * This is only a prefix: the best-score methods append the difficulty name, for example
     * best_score_EASY.
     */
    private static final String BEST_SCORE = "best_score_";

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isPurchased() {
        return preferences.getBoolean(PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        preferences.edit().putBoolean(PURCHASED, purchased).apply();
    }

    public boolean getSubscriptionPurchase() {
        return preferences.getBoolean(SUBSCRIPTION_PURCHASE, false);
    }

    public void setSubscriptionPurchase(boolean subscriptionPurchase) {
        preferences.edit().putBoolean(SUBSCRIPTION_PURCHASE, subscriptionPurchase).apply();
    }

    public boolean getOneTimePurchase() {
        return preferences.getBoolean(ONE_TIME_PURCHASE, false);
    }

    public void setOneTimePurchase(boolean oneTimePurchase) {
        preferences.edit().putBoolean(ONE_TIME_PURCHASE, oneTimePurchase).apply();
    }

    public String getAdIdValue() {
        return preferences.getString(AD_ID_VALUE, "");
    }

    public void setAdIdValue(String adIdValue) {
        preferences.edit().putString(AD_ID_VALUE, adIdValue).apply();
    }

    public int getConsentStatus() {
        return preferences.getInt(CONSENT_STATUS, 0);
    }

    public void setConsentStatus(int consentStatus) {
        preferences.edit().putInt(CONSENT_STATUS, consentStatus).apply();
    }

    public boolean isMute() {
        return preferences.getBoolean(MUTE, false);
    }

    public void setMute(boolean mute) {
        preferences.edit().putBoolean(MUTE, mute).apply();
    }

    /**
     * A difficulty with no stored score reads 0, so any positive first score becomes the best.
     */
    public int getBestScore(String difficulty) {
        return preferences.getInt(BEST_SCORE + difficulty, 0);
    }

    public void setBestScore(String difficulty, int score) {
        preferences.edit().putInt(BEST_SCORE + difficulty, score).apply();
    }
}
