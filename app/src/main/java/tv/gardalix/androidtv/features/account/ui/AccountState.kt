/*
 * Holds the full list of account rows as one comparable value.
 */
package tv.gardalix.androidtv.features.account.ui

import tv.gardalix.androidtv.features.account.model.AccountItem

data class AccountState(val items: List<AccountItem>)
