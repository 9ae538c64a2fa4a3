package lv.shortcut.exceptions

import lv.shortcut.billing.v2.ShortcutException

/** A film for rent has no app store product to buy it with. */
class MissingTvodSkuException(message: String) : ShortcutException(message)
