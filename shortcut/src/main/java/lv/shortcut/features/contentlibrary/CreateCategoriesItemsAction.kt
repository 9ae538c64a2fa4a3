/*
 * Turns a page of categories into rows. When needed, the current profile is loaded first; then
 * each category is mapped, the user's own category by myContent and every other one by
 * CreateCategoryItemAction.
 */
package lv.shortcut.features.contentlibrary

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.features.contentlibrary.model.CategoryBaseItem
import lv.shortcut.features.contentlibrary.model.LoaderItem
import lv.shortcut.features.contentlibrary.model.MyContent
import lv.shortcut.features.contentlibrary.model.MyContentCategory
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.ContentLibraryCategoryItem.MyContent.Kind
import lv.shortcut.model.Profile

/**
 * A page's rows: one per category, the user's own tiles only for a signed-in user (the profiles
 * tile showing the current profile), and a loader row while the page has more categories.
 */
class CreateCategoriesItemsAction @Inject constructor(
    private val createCategoryItemAction: CreateCategoryItemAction,
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
) {
    operator fun invoke(categories: List<ContentLibraryCategory>, hasNextPage: Boolean): Single<List<CategoryBaseItem>> {
        // Profiles are requested only when the page has a MY_CONTENT category and the user is
        // signed in; otherwise no request is made.
        val hasMyContent = categories.any { it.type == ContentLibraryCategory.Type.MY_CONTENT }
        val profile = if (hasMyContent && userRepository.isLoggedIn()) {
            // The current profile is the one whose id matches getCurrentProfileId. If none
            // matches, the list is empty, and the profiles tile gets an empty title and a null
            // avatar.
            profileRepository.getProfiles().map { profiles ->
                listOfNotNull(profiles.firstOrNull { it.id == profileRepository.getCurrentProfileId() })
            }
        } else {
            Single.just(emptyList())
        }
        return profile.map { current ->
            val rows = categories.mapNotNull { category ->
                if (category.type == ContentLibraryCategory.Type.MY_CONTENT) {
                    // Sign-in is checked again when mapping, so a guest's MY_CONTENT category is
                    // dropped from the rows.
                    if (userRepository.isLoggedIn()) myContent(category, current.firstOrNull()) else null
                } else {
                    // Other categories become ordinary rows, not grids.
                    createCategoryItemAction(category)
                }
            }
            // When hasNextPage is true, the loader row goes last.
            if (hasNextPage) rows + LoaderItem else rows
        }
    }

    /**
     * Only the category's MyContent items are kept; any other item in it is ignored.
     */
    private fun myContent(category: ContentLibraryCategory, profile: Profile?) = MyContentCategory(
        category.items.filterIsInstance<lv.shortcut.model.ContentLibraryCategoryItem.MyContent>().map {
            when (it.kind) {
                Kind.CONTINUE_WATCHING -> MyContent.ContinueWatching
                Kind.FAVOURITES -> MyContent.Favourites
                Kind.PROFILES -> MyContent.Profiles(profile?.title.orEmpty(), profile?.avatar)
            }
        }
    )
}
