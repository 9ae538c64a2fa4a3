/*
 * Binds MediaRightsHelperImpl wherever a MediaRightsHelper is injected.
 */
package lv.shortcut.features.mediarights

import dagger.Binds
import dagger.Module

@Module
abstract class MediaRightsModule {

    @Binds
    abstract fun bindMediaRightsHelper(impl: MediaRightsHelperImpl): MediaRightsHelper
}
