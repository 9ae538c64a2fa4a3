/*
 * Lets any parent component including this module obtain the playback subcomponent's builder.
 */
package tv.gardalix.androidtv.features.player.di

import dagger.Module

@Module(subcomponents = [PlaybackSubcomponent::class])
abstract class PlaybackModule
