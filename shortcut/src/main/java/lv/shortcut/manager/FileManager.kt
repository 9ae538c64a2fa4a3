package lv.shortcut.manager

import android.content.Context
import java.io.File
import javax.inject.Inject
import lv.shortcut.di.qualifiers.ApplicationContext

/**
 * Text files in the app's private storage, by name.
 */
class FileManager @Inject constructor(@ApplicationContext context: Context) {

    private val directory: File = context.filesDir

    /** The file's text, or null when there is no such file. */
    fun read(fileName: String): String? = File(directory, fileName).takeIf(File::exists)?.readText()

    fun write(fileName: String, text: String) = File(directory, fileName).writeText(text)

    fun delete(fileName: String): Boolean = File(directory, fileName).delete()
}
