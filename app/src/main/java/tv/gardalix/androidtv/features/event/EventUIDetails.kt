/*
 * Display-ready event data: texts, date string, and poster and channel logo URLs, with an optional
 * description.
 */
package tv.gardalix.androidtv.features.event

import lv.shortcut.model.ImageUrl

data class EventUIDetails(val title: String,
                          val description: String?,
                          val date: String,
                          val eventPosterUrl: ImageUrl,
                          val channelLogoUrl: ImageUrl
)
