package lv.shortcut.billing.v2

import lv.shortcut.model.Sku

/** The app store knows no product under the sku. */
class CouldNotFindSkuDetailsException(val sku: Sku) : ShortcutException("No product details for ${sku.value}")
