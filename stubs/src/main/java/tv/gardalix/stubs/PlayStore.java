// Stand-in for the app store (Google Play) behind the billing library, which can't be had here: a
// BillingClient that answers from the store's catalogue in backend-data.json ("playStore"). It
// answers unpaid: no purchases, and every purchase flow ends as if the user cancelled it. Only test
// code may make it answer paid (setAnswersPaid), so a flow then ends with a purchase it keeps.
package tv.gardalix.stubs;

import android.app.Activity;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStore extends BillingClient {

    /**
     * Purchases live only in this static list, shared by every instance and lost when the process
     * ends, unlike Google Play, which keeps a user's purchases on its servers.
     */
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static volatile boolean answersPaid;

    private final String packageName;
    private final PurchasesUpdatedListener listener;
    private final JsonArray catalogue;
    private boolean ready;

    public PlayStore(String packageName, PurchasesUpdatedListener listener) {
        this.packageName = packageName;
        this.listener = listener;
        try {
            this.catalogue = BackendData.load().get("playStore").getAsJsonObject().getAsJsonArray("products");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Test code only: whether purchase flows end paid (true) or cancelled (false, the default). */
    public static synchronized void setAnswersPaid(boolean paid) {
        answersPaid = paid;
        if (!paid) PURCHASES.clear();
    }

    @Override public void startConnection(BillingClientStateListener stateListener) {
        // Connects at once and reports OK before returning, where the library binds to the Play
        // service and reports later; this stub never fails and never calls
        // onBillingServiceDisconnected.
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    @Override public void endConnection() { ready = false; }

    @Override public boolean isReady() { return ready; }

    @Override public int getConnectionState() { return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED; }

    // The params' accessors are the library's own (obfuscated) ones: zza() the products asked for,
    // each with zza() its id and zzb() its type.
    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener details) {
        // Answers from the catalogue in the data file, not from Google Play, and calls the
        // listener before returning.
        List<ProductDetails> found = new ArrayList<>();
        for (Object asked : params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) asked;
            for (JsonElement element : catalogue) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("productId").getAsString().equals(product.zza())
                        && item.get("type").getAsString().equals(product.zzb())) {
                    found.add(productDetails(item));
                }
            }
        }
        details.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /** Unpaid, the user "cancels"; paid, the first product of the flow is bought. */
    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Shows no purchase screen and ignores the activity: unpaid, the listener hears
        // USER_CANCELED at once while the call still returns OK, the codes the library gives when
        // its screen opened and the user backed out.
        if (!answersPaid) {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "the user cancelled"), null);
            return result(BillingResponseCode.OK, "");
        }
        // Only the first product of the flow is bought; any offer token in the params is ignored.
        ProductDetails product = ((BillingFlowParams.ProductDetailsParams) params.zzh().get(0)).zza();
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("packageName", packageName)
                    .put("productIds", new JSONArray().put(product.getProductId()))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("quantity", 1)
                    .put("acknowledged", false)
                    .put("autoRenewing", ProductType.SUBS.equals(product.getProductType()))
                    .put("type", product.getProductType());
            // The signature is a fixed string, not one made by Google Play, so checking it against
            // the app's public key fails.
            Purchase purchase = new Purchase(json.toString(), "stand-in");
            synchronized (PlayStore.class) {
                PURCHASES.add(purchase);
            }
            listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), List.of(purchase));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result(BillingResponseCode.OK, "");
    }

    /** The purchases this store made of the type (params.zza()), none while it answers unpaid. */
    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchases) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (PlayStore.class) {
            for (Purchase purchase : PURCHASES) {
                if (purchase.getOriginalJson().contains("\"type\":\"" + params.zza() + "\"")) owned.add(purchase);
            }
        }
        purchases.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
    }

    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener purchases) {
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), purchases);
    }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener acknowledged) {
        synchronized (PlayStore.class) {
            for (int i = 0; i < PURCHASES.size(); i++) {
                Purchase purchase = PURCHASES.get(i);
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                        PURCHASES.set(i, new Purchase(json.toString(), purchase.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    acknowledged.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
                    return;
                }
            }
        }
        acknowledged.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase"));
    }

    private static ProductDetails productDetails(JsonObject item) {
        try {
            JSONObject price = new JSONObject()
                    .put("priceAmountMicros", item.get("priceMicros").getAsLong())
                    .put("priceCurrencyCode", item.get("currency").getAsString())
                    .put("formattedPrice", item.get("formattedPrice").getAsString());
            JSONObject json = new JSONObject()
                    .put("productId", item.get("productId").getAsString())
                    .put("type", item.get("type").getAsString())
                    .put("title", item.get("title").getAsString())
                    .put("name", item.get("title").getAsString())
                    .put("description", item.get("description").getAsString());
            if (ProductType.SUBS.equals(item.get("type").getAsString())) {
                // Every subscription gets one fixed monthly base plan, recurring without end, at
                // the catalogue price with no trial or introductory phase, whatever the product's
                // real setup in the store.
                price.put("billingPeriod", "P1M").put("recurrenceMode", 1).put("billingCycleCount", 0);
                json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject()
                        .put("basePlanId", "monthly")
                        .put("offerIdToken", item.get("productId").getAsString() + "-monthly")
                        .put("pricingPhases", new JSONArray().put(price))
                        .put("offerTags", new JSONArray())));
            } else {
                json.put("oneTimePurchaseOfferDetails", price);
            }
            // The library makes its ProductDetails only from the store's JSON, with a constructor of
            // its package.
            Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(json.toString());
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    // What this app doesn't use: answered as not supported.

    @Override public BillingResult isFeatureSupported(String feature) { return unsupported(); }

    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { return unsupported(); }

    @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { return unsupported(); }

    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return unsupported(); }

    /**
     * Nothing is consumed: the purchase stays owned, where the library would consume it so it can
     * be bought again.
     */
    @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { l.onConsumeResponse(unsupported(), p.getPurchaseToken()); }

    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { l.onAlternativeBillingOnlyTokenResponse(unsupported(), null); }

    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { l.onExternalOfferReportingDetailsResponse(unsupported(), null); }

    @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { l.onBillingConfigResponse(unsupported(), null); }

    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { l.onAlternativeBillingOnlyAvailabilityResponse(unsupported()); }

    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { l.onExternalOfferAvailabilityResponse(unsupported()); }

    /**
     * No history is given, only a null list, where the library lists the user's past purchases.
     */
    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { l.onPurchaseHistoryResponse(unsupported(), null); }

    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { l.onPurchaseHistoryResponse(unsupported(), null); }

    @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { l.onSkuDetailsResponse(unsupported(), null); }

    private static BillingResult unsupported() {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "not offered by the stand-in store");
    }
}
