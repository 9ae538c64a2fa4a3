/*
 * Converts between WorkManager Data and billing values under four fixed keys. This keeps the
 * waiting worker's input, its output and the registering worker's input in agreement on names, and
 * a null film id is stored as a missing value.
 */
package lv.shortcut.billing.v2.worker

import androidx.work.Data
import com.android.billingclient.api.Purchase
import javax.inject.Inject
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod

/** What the purchase workers hand each other: the sku bought (and film), then the purchase. */
class TetPurchaseWorkDataAdapter @Inject constructor() {

    fun skuData(sku: Sku, vodId: Vod.Id? = null): Data =
        Data.Builder().putString(KEY_SKU, sku.value).putString(KEY_VOD_ID, vodId?.value).build()

    fun purchaseData(purchase: Purchase, vodId: Vod.Id?): Data = Data.Builder()
        .putString(KEY_PURCHASE_JSON, purchase.originalJson)
        .putString(KEY_SIGNATURE, purchase.signature)
        .putString(KEY_VOD_ID, vodId?.value)
        .build()

    /**
     * A missing sku fails with IllegalArgumentException. BillingWorker catches it as a
     * RuntimeException and returns failure.
     */
    fun sku(data: Data): Sku = Sku(requireNotNull(data.getString(KEY_SKU)) { "no sku in $data" })

    fun vodId(data: Data): Vod.Id? = data.getString(KEY_VOD_ID)?.let(Vod::Id)

    /**
     * A missing signature becomes an empty string, while a missing purchase JSON fails the same
     * way as a missing sku.
     */
    fun purchase(data: Data): Purchase = Purchase(
        requireNotNull(data.getString(KEY_PURCHASE_JSON)) { "no purchase in $data" },
        data.getString(KEY_SIGNATURE).orEmpty(),
    )

    private companion object {
        const val KEY_SKU = "sku"
        const val KEY_VOD_ID = "vodId"
        const val KEY_PURCHASE_JSON = "purchaseJson"
        const val KEY_SIGNATURE = "signature"
    }
}
