package tv.gardalix.androidtv.features.moviedetail

/**
 * No-op position callback used by createListRow.
 */
internal object ListRowPositionNoOp1 : (Int) -> Unit {
    /**
     * Ignores the position, so a row built with this reacts to no selection.
     */
    override fun invoke(position: Int) = Unit
}
