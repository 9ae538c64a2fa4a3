package tv.gardalix.androidtv.features.moviedetail

/**
 * No-op position callback used by createListRow.
 */
internal object ListRowPositionNoOp2 : (Int) -> Unit {
    /**
     * Discards every index it receives, so selection changes trigger nothing here.
     */
    override fun invoke(position: Int) = Unit
}
