/*
 * Stand-in for the in-app billing helper (no registry serves it, and the store's billing service
 * is not rebuilt). It answers unpaid: setup succeeds, the inventory owns nothing, and every
 * purchase flow ends in a failure. Only a test may record an owned item, with recordOwnedSku.
 * See README.md.
 */
package com.brivorio.lovepositionsfree.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    private static final String TAG = "IabHelper";
    private static final Set<String> ownedSkus = new HashSet<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLogging = false;
    private boolean disposed = false;
    private int purchaseRequestCode = -1;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests only: the store owns this item from now on.
     */
    public static void recordOwnedSku(String sku) {
        ownedSkus.add(sku);
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Reports success on the main thread, after the caller has returned.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            public void run() {
                if (!disposed) {
                    listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                }
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory(ownedSkus);
        handler.post(new Runnable() {
            public void run() {
                if (!disposed) {
                    listener.onQueryInventoryFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
                }
            }
        });
    }

    /**
     * There is no store to buy from: the flow ends at once with a failure.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (debugLogging) {
            Log.d(TAG, "Purchase flow for " + sku);
        }
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        endPurchaseFlow();
    }

    /**
     * Takes only the result of the purchase flow's own request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode) {
            return false;
        }
        endPurchaseFlow();
        return true;
    }

    private void endPurchaseFlow() {
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (listener != null) {
            listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable"), null);
        }
    }

    public void dispose() {
        disposed = true;
        purchaseListener = null;
    }
}
