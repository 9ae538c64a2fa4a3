/*
 * Maps the user's plan to its title. It falls back to a string resource in the app's locale when
 * there is no subscription or its plan isn't found.
 */
package lv.shortcut.data.products.usecase

import android.content.Context
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.data.products.ProductsRepositoryImpl
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.extensions.getStringWithAppLocale

/** The title of the user's plan, or "no subscription". */
class GetActiveSubscriptionTitleQuery @Inject constructor(
    private val productsRepository: ProductsRepositoryImpl,
    @ApplicationContext private val context: Context,
) {
    /**
     * orElseGet reads the string only when the plan is empty.
     */
    operator fun invoke(): Single<String> = activeBudgetOption(productsRepository).map { plan ->
        plan.map { it.title }.orElseGet { context.getStringWithAppLocale(R.string.subscription_none) }
    }
}
