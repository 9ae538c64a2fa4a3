package lv.shortcut.model

/** One page of a content library page's categories; nextIndex is null on the last. */
data class ContentLibraryResponse(
    val categories: List<ContentLibraryCategory>,
    val nextIndex: Int?,
)
