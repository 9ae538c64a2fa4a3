package lv.shortcut.data.products.usecase

import javax.inject.Inject
import kotlin.reflect.KClass
import lv.shortcut.model.BudgetOption

/** Whether the plan (none: no subscription) includes something of the kind, e.g. points. */
class IsServiceIncludedInSubscriptionQuery @Inject constructor() {

    operator fun invoke(budgetOption: BudgetOption?, type: KClass<out BudgetOption.Includes>): Boolean =
        budgetOption?.includes?.any { type.isInstance(it) } == true
}
