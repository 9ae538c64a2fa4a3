/*
 * Dagger subcomponent that injects AccountFragment. Its builder must be given the FragmentActivity
 * before build is called, and that activity can then be injected within this graph.
 */
package tv.gardalix.androidtv.features.account.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.account.ui.AccountFragment

@Subcomponent
interface AccountSubcomponent {

    fun inject(fragment: AccountFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        fun build(): AccountSubcomponent
    }
}
