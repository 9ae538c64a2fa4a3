/*
 * Apollo query for the plans. Data mirrors the response field for field, and
 * ProductsRemoteDataSource maps it into the model BudgetOption.
 */
package lv.shortcut.data.products

import com.apollographql.apollo3.api.Query
import lv.shortcut.network.GraphQLQuery

/** The subscription plans on sale. */
class BudgetOptionsQuery : GraphQLQuery<BudgetOptionsQuery.Data>(DOCUMENT, Data::class.java) {

    data class Data(val budgetOptions: List<BudgetOption>) : Query.Data

    /**
     * points is the raw count; zero or below becomes no Includes entry once mapped.
     */
    data class BudgetOption(
        val id: String,
        val sku: String,
        val title: String,
        val description: String,
        val points: Int,
        val serviceIds: List<String>,
        val logos: List<String>,
    )

    private companion object {
        const val DOCUMENT = """query BudgetOptions {
  budgetOptions {
    id
    sku
    title
    description
    points
    serviceIds
    logos
  }
}"""
    }
}
