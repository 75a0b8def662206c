package account

/**
 * The session's account entry; SessionState keeps one, built empty.
 */
class UserModel
