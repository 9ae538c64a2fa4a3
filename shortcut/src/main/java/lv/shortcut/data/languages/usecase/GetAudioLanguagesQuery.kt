package lv.shortcut.data.languages.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.languages.LanguageRepository
import lv.shortcut.model.LocalLanguage

/**
 * The audio languages of the codes given, in their order; codes of no known language are left out.
 */
class GetAudioLanguagesQuery @Inject constructor(
    private val languageRepository: LanguageRepository,
) {
    operator fun invoke(languageCodes: List<String>): Single<List<LocalLanguage>> =
        languageRepository.getAudioLanguages().map { languages ->
            languageCodes.mapNotNull { code -> languages.find { it.titleShort == code } }
        }
}
