package lv.shortcut.domain

import lv.shortcut.analytics.Screen
import lv.shortcut.model.Vote

/** A vote the user gave, with the screen it was given on. */
data class TrackableVote(val opinion: Vote.UserOpinion, val screen: Screen)
