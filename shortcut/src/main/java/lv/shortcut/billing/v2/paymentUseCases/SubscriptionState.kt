package lv.shortcut.billing.v2.paymentUseCases

/** The state of the user's subscription, as the backend reports it. */
enum class SubscriptionState { ACTIVE, ACCOUNT_HOLD, GRACE_PERIOD, CANCELLED, UNKNOWN;

    companion object {
        fun from(state: String): SubscriptionState = values().firstOrNull { it.name == state } ?: UNKNOWN
    }
}
