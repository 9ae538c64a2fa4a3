package lv.shortcut.app

import javax.inject.Scope

/**
 * One instance per app component: the bindings every screen shares.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
