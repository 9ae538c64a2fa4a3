/*
 * Fetches the user's products, and fetches the plans only when they have a subscription, to find
 * the plan with its id. A subscription whose plan id is not among the plans also gives empty.
 */
package lv.shortcut.data.products.usecase

import io.reactivex.Single
import java.util.Optional
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.model.BudgetOption

/** The plan of the user's subscription, empty without one. */
internal fun activeBudgetOption(productsRepository: ProductsRepository): Single<Optional<BudgetOption>> =
    productsRepository.getUserProducts().flatMap { products ->
        val id = products.subscription?.budgetOptionId
            ?: return@flatMap Single.just(Optional.empty<BudgetOption>())
        productsRepository.getBudgetOptions().map { plans -> Optional.ofNullable(plans.firstOrNull { it.id == id }) }
    }
