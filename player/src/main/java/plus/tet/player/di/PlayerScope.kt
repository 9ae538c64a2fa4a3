package plus.tet.player.di

import javax.inject.Qualifier
import javax.inject.Scope

/** One player, from the screen's start to its stop: the player, its manager and plugins. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayerScope

/** What the player manager keeps across players: what played and where. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SavedState

/** What the plugins keep across players: the user's track choices. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PluginData
