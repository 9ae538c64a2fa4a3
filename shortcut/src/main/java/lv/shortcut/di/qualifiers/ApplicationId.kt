package lv.shortcut.di.qualifiers

import javax.inject.Qualifier

/**
 * The app's package name, as the store and the backend know it.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationId
