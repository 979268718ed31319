package app.filetree.ui2

/**
 * Scroll position saved per root path by [FileListAdapter.saveState]: the pixel top of the first
 * row and the path that row showed.
 */
class ScrollState(@JvmField val top: Int, @JvmField val path: String)
