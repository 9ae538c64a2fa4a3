package lv.shortcut.di.qualifiers

import javax.inject.Qualifier

/**
 * The backend's base address, ending in '/'.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseApiUrl

/**
 * The API version the app speaks.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiVersion

/**
 * The OkHttpClient that loads images: no API logging.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ImageHttpClient
