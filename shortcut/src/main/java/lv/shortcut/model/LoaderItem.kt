package lv.shortcut.model

/** The tile at a row's end that stands for more items (loads them, or opens the whole category). */
class LoaderItem
