package lv.shortcut.data.token

import com.auth0.jwt.JWT
import dagger.Module
import dagger.Provides

@Module
object TokenRepositoryModule {

    /** Decodes a JWT without verifying it: the backend verifies its own tokens. */
    @Provides
    fun provideJwtParser(): JWT = JWT()
}
