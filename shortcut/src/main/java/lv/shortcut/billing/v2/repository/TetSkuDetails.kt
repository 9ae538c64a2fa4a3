package lv.shortcut.billing.v2.repository

import com.android.billingclient.api.ProductDetails
import lv.shortcut.model.Sku

/** An app store product: its sku, its price as the store formats it, and the store's details. */
data class TetSkuDetails(val sku: Sku, val price: String, val productDetails: ProductDetails)
