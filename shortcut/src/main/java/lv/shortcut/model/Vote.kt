package lv.shortcut.model

/** The votes on a film or series: the counts, and the user's own vote. */
data class Vote(val likes: Int, val dislikes: Int, val userOpinion: UserOpinion?) {

    enum class UserOpinion {
        LIKE,
        DISLIKE,
    }
}
