package tv.gardalix.androidtv.features.main.fragment

import tv.gardalix.androidtv.features.main.model.SectionItem

/**
 * Sections in display order; data class equality compares the lists.
 */
data class MainState(val sections: List<SectionItem>)
