package lv.shortcut.model

/** A filter of the catalogue (e.g. genre): its name and its options. */
data class FilterDefinition(
    val key: String,
    val localized: String,
    val options: List<FilterOptionV2>,
)
