/*
 * Dagger scope annotation kept at runtime; MainSubcomponent is marked with it, so its scoped
 * bindings live once per subcomponent.
 */
package tv.gardalix.androidtv.features.main.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScope
