package plus.tet.player.di

import javax.inject.Scope

/** One playback screen: its controller and what it shares across the players it makes. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PlaybackScope
