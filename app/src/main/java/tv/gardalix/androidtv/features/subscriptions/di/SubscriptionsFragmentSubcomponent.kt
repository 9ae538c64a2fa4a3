/*
 * Dagger subcomponent that joins the view-model binding module with BillingUiModule and injects
 * SubscriptionsFragment; the Activity must be passed through the builder before build.
 */
package tv.gardalix.androidtv.features.subscriptions.di

import android.app.Activity

import dagger.BindsInstance
import dagger.Subcomponent

import lv.shortcut.billing.v2.di.BillingUiModule

import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment

@Subcomponent(modules = [
    SubscriptionsFragmentModule::class,
    BillingUiModule::class
])
interface SubscriptionsFragmentSubcomponent {

    @Subcomponent.Builder
    interface Builder {
        /**
         * Makes the given Activity available to this subcomponent's graph.
         */
        @BindsInstance
        fun activity(activity: Activity): Builder

        fun build(): SubscriptionsFragmentSubcomponent
    }

    fun inject(fragment: SubscriptionsFragment)
}
