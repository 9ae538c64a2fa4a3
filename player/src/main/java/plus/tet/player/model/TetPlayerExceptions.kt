package plus.tet.player.model

/** The player could not play the stream it was given. */
class TetPlayerMediaException(cause: Throwable) : Exception(cause)

/** No stream could be had for the media. */
class TetPlayerStreamException(cause: Throwable) : Exception(cause)

/** The stream is not served in the user's region. */
class TetPlayerStreamsRegionNotAllowedException(cause: Throwable) : Exception(cause)
