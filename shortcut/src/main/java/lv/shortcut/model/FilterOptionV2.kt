package lv.shortcut.model

/** One option of a filter: its name and the value a filtered search takes. */
data class FilterOptionV2(val localized: String, val value: String)
