/*
 * Glide creates this module and calls registerComponents while it sets up. The module injects its
 * client from the App component there and routes GlideUrl loads through that client.
 */
package lv.shortcut.ui.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import javax.inject.Inject
import lv.shortcut.app.App
import lv.shortcut.di.qualifiers.ImageHttpClient
import okhttp3.OkHttpClient

/**
 * The app's Glide setup (Glide generates GlideApp from it): images load through the image
 * OkHttpClient of the app component.
 */
@GlideModule
class TetGlideModule : AppGlideModule() {

    @Inject
    @ImageHttpClient
    lateinit var okHttpClient: OkHttpClient

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        (context.applicationContext as App).component.inject(this)
        // Replaces Glide's default network loader, so URL images load through the injected client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }

    /**
     * Glide skips looking for module entries in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
