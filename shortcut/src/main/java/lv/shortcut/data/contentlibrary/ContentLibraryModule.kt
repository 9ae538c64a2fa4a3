/*
 * Binds the catalogue interfaces to their implementations for Dagger; every binding carries
 * @AppScope, so all injections within one AppScope component share a single instance of each
 * implementation.
 */
package lv.shortcut.data.contentlibrary

import dagger.Binds
import dagger.Module
import lv.shortcut.app.AppScope
import lv.shortcut.data.banner.BannerRepository
import lv.shortcut.data.banner.BannerRepositoryImpl
import lv.shortcut.data.contentlibrary.impl.ContentLibraryCategoryCacheImpl
import lv.shortcut.data.contentlibrary.impl.ContentLibraryRepositoryImpl
import lv.shortcut.data.filter.FilterRepository
import lv.shortcut.data.filter.FilterRepositoryImpl
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.images.ImageUrlRepositoryImpl
import lv.shortcut.data.search.SearchRepository
import lv.shortcut.data.search.SearchRepositoryImpl
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.data.vod.VodRepositoryImpl
import lv.shortcut.data.vodvote.VoteRepository
import lv.shortcut.data.vodvote.VoteRepositoryImpl

/** The catalogue's repositories: content library, films and series, votes, search, filters, banners, images. */
@Module
abstract class ContentLibraryModule {

    /**
     * ContentLibraryRepositoryImpl holds only its two collaborators, so the scope just saves
     * building it again.
     */
    @Binds
    @AppScope
    abstract fun bindContentLibraryRepository(impl: ContentLibraryRepositoryImpl): ContentLibraryRepository

    /**
     * Scoping matters here: the cache keeps the last category in a field, so whoever sets it and
     * whoever reads it must get the same instance.
     */
    @Binds
    @AppScope
    abstract fun bindContentLibraryCategoryCache(impl: ContentLibraryCategoryCacheImpl): ContentLibraryCategoryCache

    @Binds
    @AppScope
    abstract fun bindImageUrlRepository(impl: ImageUrlRepositoryImpl): ImageUrlRepository

    /**
     * The internal bindings can only be referred to from the same Kotlin module; Dagger still uses
     * them to supply VodRepository and the others.
     */
    @Binds
    @AppScope
    internal abstract fun bindVodRepository(impl: VodRepositoryImpl): VodRepository

    @Binds
    @AppScope
    internal abstract fun bindVoteRepository(impl: VoteRepositoryImpl): VoteRepository

    @Binds
    @AppScope
    internal abstract fun bindSearchRepository(impl: SearchRepositoryImpl): SearchRepository

    @Binds
    @AppScope
    internal abstract fun bindFilterRepositoryImpl(impl: FilterRepositoryImpl): FilterRepository

    @Binds
    @AppScope
    internal abstract fun bindBannerRepository(impl: BannerRepositoryImpl): BannerRepository
}
