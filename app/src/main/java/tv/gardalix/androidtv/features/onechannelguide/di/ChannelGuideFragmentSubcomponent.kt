/*
 * Dagger subcomponent that injects ChannelGuideFragment using the ViewModel bindings from
 * ChannelGuideFragmentModule.
 */
package tv.gardalix.androidtv.features.onechannelguide.di

import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideFragment

@Subcomponent(modules = [ChannelGuideFragmentModule::class])
interface ChannelGuideFragmentSubcomponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * Puts the given channel id, possibly null, into this subcomponent's graph for its
         * injected classes.
         */
        @BindsInstance
        fun channelId(channelId: String?): Builder

        fun build(): ChannelGuideFragmentSubcomponent
    }

    fun inject(fragment: ChannelGuideFragment)
}
