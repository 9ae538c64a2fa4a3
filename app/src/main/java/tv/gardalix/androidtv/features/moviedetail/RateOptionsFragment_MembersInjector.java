/*
 * Sets the one injected dependency of a RateOptionsFragment, the UCObserveMovieVoteChanges use
 * case, from a stored provider into a field that cannot be private, because this class writes it
 * directly.
 */
package tv.gardalix.androidtv.features.moviedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.domain.UCObserveMovieVoteChanges;

public final class RateOptionsFragment_MembersInjector implements MembersInjector<RateOptionsFragment> {
  private final Provider<UCObserveMovieVoteChanges> observeMovieVoteChangesProvider;

  public RateOptionsFragment_MembersInjector(
      Provider<UCObserveMovieVoteChanges> observeMovieVoteChangesProvider) {
    this.observeMovieVoteChangesProvider = observeMovieVoteChangesProvider;
  }

  public static MembersInjector<RateOptionsFragment> create(
      Provider<UCObserveMovieVoteChanges> observeMovieVoteChangesProvider) {
    return new RateOptionsFragment_MembersInjector(observeMovieVoteChangesProvider);
  }

  @Override
  public void injectMembers(RateOptionsFragment instance) {
    // Resolves the provider on every call, so injecting the same fragment again replaces the field
    // with whatever the provider returns at that time.
    injectObserveMovieVoteChanges(instance, observeMovieVoteChangesProvider.get());
  }

  public static void injectObserveMovieVoteChanges(RateOptionsFragment instance,
      UCObserveMovieVoteChanges observeMovieVoteChanges) {
    instance.observeMovieVoteChanges = observeMovieVoteChanges;
  }
}
