package lv.shortcut.billing.v2

/** The app store didn't answer the product details query; responseCode is its BillingResponseCode. */
class QueryingSKUDetailsFailedException(val responseCode: Int, message: String) :
    ShortcutException("Querying product details failed ($responseCode): $message")
