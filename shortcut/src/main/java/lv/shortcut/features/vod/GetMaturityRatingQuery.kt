package lv.shortcut.features.vod

import javax.inject.Inject

/** A film's maturity rating as the details show it: the minimum age, e.g. "16+"; none for all ages. */
class GetMaturityRatingQuery @Inject constructor() {

    operator fun invoke(minimumAge: Int?): String? = minimumAge?.takeIf { it > 0 }?.let { "$it+" }
}
