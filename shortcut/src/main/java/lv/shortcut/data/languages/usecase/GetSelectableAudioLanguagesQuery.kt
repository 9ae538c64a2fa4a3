/*
 * Passes through the repository's audio languages. It injects LanguageRepositoryImpl itself, which
 * Dagger builds from its @Inject constructor under @AppScope.
 */
package lv.shortcut.data.languages.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl
import lv.shortcut.model.LocalLanguage

/**
 * Every language a profile can choose for audio.
 */
class GetSelectableAudioLanguagesQuery @Inject constructor(
    private val languageRepository: LanguageRepositoryImpl,
) {
    fun asStreamLanguages(): Single<List<LocalLanguage>> = languageRepository.getAudioLanguages()
}
