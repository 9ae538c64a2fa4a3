/*
 * Produces ReorderableSettingsViewModel instances from a ProfileRepository plus queries for
 * selectable audio and subtitle languages. These are the same three dependency types, in the same
 * order, as the language-settings view model factory in this package. create stores the three
 * providers, and get() resolves each of them once per call before delegating to newInstance. Any
 * sharing of repository or query objects between view models comes from the providers' scoping,
 * not from this class.
 */
package tv.gardalix.androidtv.features.settings.languagesettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery;
import lv.shortcut.data.profile.ProfileRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReorderableSettingsViewModel_Factory implements Factory<ReorderableSettingsViewModel> {
  // Provider for the repository handed over as the first constructor argument.
  private final Provider<ProfileRepository> profileRepositoryProvider;

  // Provider for the audio-language query handed over as the second constructor argument.
  private final Provider<GetSelectableAudioLanguagesQuery> getSelectableAudioLanguagesQueryProvider;

  // Provider for the subtitle-language query handed over as the third constructor argument.
  private final Provider<GetSelectableSubtitleLanguagesQuery> getSelectableSubtitleLanguagesQueryProvider;

  public ReorderableSettingsViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GetSelectableAudioLanguagesQuery> getSelectableAudioLanguagesQueryProvider,
      Provider<GetSelectableSubtitleLanguagesQuery> getSelectableSubtitleLanguagesQueryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.getSelectableAudioLanguagesQueryProvider = getSelectableAudioLanguagesQueryProvider;
    this.getSelectableSubtitleLanguagesQueryProvider = getSelectableSubtitleLanguagesQueryProvider;
  }

  @Override
  public ReorderableSettingsViewModel get() {
    // All three providers are resolved on every call, in parameter order; an exception from any of
    // them stops construction.
    return newInstance(profileRepositoryProvider.get(), getSelectableAudioLanguagesQueryProvider.get(), getSelectableSubtitleLanguagesQueryProvider.get());
  }

  public static ReorderableSettingsViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GetSelectableAudioLanguagesQuery> getSelectableAudioLanguagesQueryProvider,
      Provider<GetSelectableSubtitleLanguagesQuery> getSelectableSubtitleLanguagesQueryProvider) {
    return new ReorderableSettingsViewModel_Factory(profileRepositoryProvider, getSelectableAudioLanguagesQueryProvider, getSelectableSubtitleLanguagesQueryProvider);
  }

  // Builds the view model from objects the caller already holds, with no provider involved.
  public static ReorderableSettingsViewModel newInstance(ProfileRepository profileRepository,
      GetSelectableAudioLanguagesQuery getSelectableAudioLanguagesQuery,
      GetSelectableSubtitleLanguagesQuery getSelectableSubtitleLanguagesQuery) {
    return new ReorderableSettingsViewModel(profileRepository, getSelectableAudioLanguagesQuery, getSelectableSubtitleLanguagesQuery);
  }
}
