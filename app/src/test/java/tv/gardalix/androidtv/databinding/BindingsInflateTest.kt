/*
 * Finds each generated *Binding class in this test's package on a file-based classpath and checks
 * that a layout named after it exists. It then inflates each one by reflection into a throwaway
 * FrameLayout under the app theme. Inflation failures are collected so one run reports every
 * broken binding. More than ten successes are also required, so an empty scan cannot pass.
 */
package tv.gardalix.androidtv.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import tv.gardalix.androidtv.R

/**
 * Every view binding in the build inflates its layout: the layout exists, holds each id the
 * binding looks up, with the view types and root type the binding casts to.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * The app theme lets theme attributes in the layouts resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Gardalix)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun `every binding in the build inflates and binds its layout`() {
        val checked = mutableListOf<String>()
        val failures = mutableListOf<String>()
        for (binding in bindingClasses()) {
            // Called outside the try, so a missing layout fails the test at once instead of being
            // collected.
            layoutOf(binding)
            try {
                val parent = FrameLayout(context)
                val result = inflate(binding, parent)
                assertNotNull(result.root)
                checked += binding.simpleName
            } catch (e: Throwable) {
                // A reflective call wraps the real error in InvocationTargetException, so its
                // cause is reported when there is one.
                failures += "${binding.simpleName}: ${e.cause ?: e}"
            }
        }
        assertEquals("bindings that failed to inflate", emptyList<String>(), failures)
        assertTrue("no binding was checked", checked.size > 10)
    }

    private fun bindingClasses(): List<Class<*>> {
        val pkg = javaClass.`package`!!.name
        // Only directory entries are scanned, so bindings inside a jar are not found. Inner
        // classes (a '$' in the name) are skipped, and distinct drops a file that several roots
        // list.
        return javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list().orEmpty().toList() }
            .filter { it.endsWith("Binding.class") && '$' !in it }
            .distinct()
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
    }

    /** ItemChannelGuideDateBinding -> R.layout.item_channel_guide_date */
    private fun layoutOf(binding: Class<*>): Int {
        val name = binding.simpleName.removeSuffix("Binding")
            .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
        val id = context.resources.getIdentifier(name, "layout", context.packageName)
        assertTrue("no layout $name for ${binding.simpleName}", id != 0)
        return id
    }

    /** A <merge> layout's binding has only inflate(LayoutInflater, ViewGroup). */
    private fun inflate(binding: Class<*>, parent: ViewGroup): ViewBinding {
        // Tries the three-argument form first. With attachToParent false, the parent only supplies
        // layout params.
        val threeArgs = runCatching {
            binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        }.getOrNull()
        return if (threeArgs != null) {
            threeArgs.invoke(null, inflater, parent, false) as ViewBinding
        } else {
            binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, parent) as ViewBinding
        }
    }
}
