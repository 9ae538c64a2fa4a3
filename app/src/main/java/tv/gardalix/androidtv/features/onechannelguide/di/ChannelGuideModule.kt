/*
 * Declares ChannelGuideFragmentSubcomponent as a child of whichever component installs this
 * module.
 */
package tv.gardalix.androidtv.features.onechannelguide.di

import dagger.Module

@Module(subcomponents = [ChannelGuideFragmentSubcomponent::class])
abstract class ChannelGuideModule
