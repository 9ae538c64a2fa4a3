package lv.shortcut.di.qualifiers

import javax.inject.Qualifier

/**
 * The application's Context, which lives as long as the process.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
