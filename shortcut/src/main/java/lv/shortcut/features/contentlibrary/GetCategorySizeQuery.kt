package lv.shortcut.features.contentlibrary

/** How many items a category row or grid asks for at a time (the app knows its screen). */
interface GetCategorySizeQuery {
    operator fun invoke(): Int
}
