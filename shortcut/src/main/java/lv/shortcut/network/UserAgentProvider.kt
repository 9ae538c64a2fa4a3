package lv.shortcut.network

/**
 * The User-Agent the app's HTTP requests and streams go out with.
 */
interface UserAgentProvider {
    val userAgent: String
}
