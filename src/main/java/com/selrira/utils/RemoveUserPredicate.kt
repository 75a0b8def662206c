package com.selrira.utils

import app.activation.AppUserModel

/**
 * Matches on exact, case-sensitive userId equality, so every user sharing that ID matches.
 */
private class RemoveUserPredicate(val userId: String): (AppUserModel) -> Boolean {
    override fun invoke(it: AppUserModel): Boolean = it.userId == userId
}

/**
 * A new list without the users whose userId equals [userId]; the given list is not changed.
 */
fun removeUser(userId: String, users: List<AppUserModel>): List<AppUserModel> = users.filterNot(RemoveUserPredicate(userId))
