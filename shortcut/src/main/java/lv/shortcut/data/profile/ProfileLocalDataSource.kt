package lv.shortcut.data.profile

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.manager.FileManager
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.model.Profile

/**
 * The last profiles fetched, kept on the device with the user they belong to: the list in a file,
 * its user in the preferences.
 */
@AppScope
class ProfileLocalDataSource @Inject constructor(
    private val fileManager: FileManager,
    private val preferences: SharedPreferencesManager,
) {
    private data class UserProfiles(val userId: String?, val profiles: List<Profile>?)

    private val gson = Gson()
    private val stored = BehaviorSubject.createDefault(
        UserProfiles(
            preferences.getString(USER_KEY),
            fileManager.read(FILE_NAME)?.let { gson.fromJson(it, Array<Profile>::class.java).toList() },
        )
    )

    /** The user's profiles if known, then each change. */
    fun observeProfiles(userId: String): Observable<List<Profile>> =
        stored.filter { it.userId == userId && it.profiles != null }.map { it.profiles!! }

    fun getProfiles(userId: String): List<Profile>? = stored.value?.takeIf { it.userId == userId }?.profiles

    fun saveProfiles(userId: String, profiles: List<Profile>) {
        fileManager.write(FILE_NAME, gson.toJson(profiles))
        preferences.putString(USER_KEY, userId)
        stored.onNext(UserProfiles(userId, profiles))
    }

    private companion object {
        const val FILE_NAME = "profiles.json"
        const val USER_KEY = "profiles_user_id"
    }
}
