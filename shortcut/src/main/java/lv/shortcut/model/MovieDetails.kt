package lv.shortcut.model

/** A film or an episode; an episode names its series. The service gives access to it, if any. */
data class MovieDetails(
    val id: Vod.Id,
    val title: String,
    override val duration: Int,
    val seriesId: Vod.Id?,
    val serviceId: String?,
    /** The recap of earlier episodes and the opening titles, which the player lets skip. */
    val recap: Section? = null,
    val intro: Section? = null,
) : VodMetadata {
    override val vodId: Vod.Id get() = id

    /** A part of the video, in seconds. */
    data class Section(val start: Int, val end: Int)
}
