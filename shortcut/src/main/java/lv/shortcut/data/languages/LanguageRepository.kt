package lv.shortcut.data.languages

import io.reactivex.Single
import lv.shortcut.model.LocalLanguage

/**
 * The languages streams come in.
 */
interface LanguageRepository {

    /** The languages a stream's audio can be in. */
    fun getAudioLanguages(): Single<List<LocalLanguage>>

    /** The languages a stream's subtitles can be in. */
    fun getSubtitleLanguages(): Single<List<LocalLanguage>>
}
