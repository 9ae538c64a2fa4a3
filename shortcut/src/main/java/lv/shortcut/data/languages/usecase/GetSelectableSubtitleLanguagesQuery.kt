/*
 * Passes through the repository's subtitle languages unfiltered, named in the app language and in
 * the settings' code order.
 */
package lv.shortcut.data.languages.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.languages.LanguageRepository
import lv.shortcut.model.LocalLanguage

/**
 * Every language a profile can choose for subtitles.
 */
class GetSelectableSubtitleLanguagesQuery @Inject constructor(
    private val languageRepository: LanguageRepository,
) {
    fun asStreamSubtitles(): Single<List<LocalLanguage>> = languageRepository.getSubtitleLanguages()
}
