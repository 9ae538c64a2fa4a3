package lv.shortcut.di

import dagger.Module

/**
 * The view models this module's own screens bring into the app's @ViewModelKey map; each is bound
 * here as its screen is added.
 */
@Module
abstract class CommonViewModelModule
