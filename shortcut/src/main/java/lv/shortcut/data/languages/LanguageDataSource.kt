package lv.shortcut.data.languages

import io.reactivex.Single

/** The languages' names. */
interface LanguageDataSource {

    /** Each known language's name in the app language, by its code. */
    fun getLanguageNames(): Single<Map<String, String>>
}
