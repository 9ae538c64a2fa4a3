package lv.shortcut.data.login

/**
 * Offered by the app component (AppComponent.loginRepository); the app signs in by device code
 * (DeviceAuthRepository) and signs out through TokenRepository.clear, so nothing calls it yet.
 */
interface LoginRepository
