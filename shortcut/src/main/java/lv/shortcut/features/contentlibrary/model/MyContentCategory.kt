package lv.shortcut.features.contentlibrary.model

/** The row of the user's own tiles. */
data class MyContentCategory(val myContentList: List<MyContent>) : CategoryBaseItem()
