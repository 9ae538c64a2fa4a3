/*
 * Hands each injection point a new analytics tracker on the application context, since the
 * provider has no scope.
 */
package lv.shortcut.di

import android.content.Context
import dagger.Module
import dagger.Provides
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.di.qualifiers.ApplicationContext

@Module
object AnalyticsModule {

    @Provides
    fun provideAnalyticsTracker(@ApplicationContext context: Context): AnalyticsTracker = AnalyticsTracker(context)
}
