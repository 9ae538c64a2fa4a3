package plus.tet.player.di

import dagger.Module

/** Lets the app component build players. */
@Module(subcomponents = [PlayerSubcomponent::class])
abstract class PlayerModule
