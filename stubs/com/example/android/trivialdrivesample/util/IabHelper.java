/*
 * Stand-in for the in-app billing helper and the store behind it, which are not rebuilt here.
 * It answers unpaid: setup succeeds, the inventory holds only what was bought through it, and a
 * purchase flow fails as not paid unless a test has called setPaid(true). A paid flow answers with a
 * purchase of the product for this app, state 0, a fresh token and the current time; buying an owned
 * item answers 7. The store's screen is an activity started for result, whose result comes back
 * through handleActivityResult. Owned purchases are kept in the app's SharedPreferences, a file per
 * item type. It keeps the public key it is given, and makes and checks no signature.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class IabHelper {
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    private static boolean sPaid = false;

    private final Context mContext;
    private final String mSignatureBase64;
    private int mRequestCode;
    private String mSku;
    private String mItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener = null;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    // Only a test's own call sets the store paid.
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public void enableDebugLogging(boolean enable) {
        // the stand-in logs nothing
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public boolean subscriptionsSupported() {
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (String itemType : new String[] {ITEM_TYPE_INAPP, ITEM_TYPE_SUBS}) {
            for (Object json : owned(itemType).getAll().values()) {
                inventory.mPurchases.add(new Purchase(itemType, (String) json, ""));
            }
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launch(act, sku, ITEM_TYPE_INAPP, requestCode, listener);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launch(act, sku, ITEM_TYPE_SUBS, requestCode, listener);
    }

    private void launch(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (owned(itemType).contains(sku)) {
            listener.onIabPurchaseFinished(new IabResult(7, "Item already owned."), null);
            return;
        }
        mRequestCode = requestCode;
        mSku = sku;
        mItemType = itemType;
        mPurchaseListener = listener;
        act.startActivityForResult(new Intent("stand-in.store.PURCHASE").putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPurchaseListener == null || requestCode != mRequestCode) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        if (!sPaid || resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(1, "Not paid."), null);
            return true;
        }
        String json = new JSONObject(Map.of("packageName", mContext.getPackageName(), "productId", mSku,
                "purchaseTime", System.currentTimeMillis(), "purchaseState", 0,
                "purchaseToken", UUID.randomUUID().toString())).toString();
        owned(mItemType).edit().putString(mSku, json).apply();
        listener.onIabPurchaseFinished(new IabResult(0, "Success."), new Purchase(mItemType, json, ""));
        return true;
    }

    public void dispose() {
        mPurchaseListener = null;
    }

    private SharedPreferences owned(String itemType) {
        return mContext.getSharedPreferences("store_owned_" + itemType, Context.MODE_PRIVATE);
    }
}
