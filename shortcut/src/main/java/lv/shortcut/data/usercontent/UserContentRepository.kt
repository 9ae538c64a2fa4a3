package lv.shortcut.data.usercontent

/** The profile's own content: its favourites and what it is watching. */
interface UserContentRepository
