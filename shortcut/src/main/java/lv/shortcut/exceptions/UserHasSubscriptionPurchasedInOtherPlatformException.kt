package lv.shortcut.exceptions

import lv.shortcut.billing.v2.ShortcutException

/** The user's subscription was bought elsewhere (e.g. on the website), so it can't be changed here. */
class UserHasSubscriptionPurchasedInOtherPlatformException :
    ShortcutException("The subscription was bought on another platform")
