package lv.shortcut.data.login

/**
 * Sign-in details kept on the device. Nothing in the app reads them yet.
 */
interface LoginDataSource
