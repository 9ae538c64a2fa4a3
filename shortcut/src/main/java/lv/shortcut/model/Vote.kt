package lv.shortcut.model

/** The user's vote on a film or series. */
data class Vote(val userOpinion: UserOpinion?) {

    enum class UserOpinion {
        LIKE,
        DISLIKE,
    }
}
