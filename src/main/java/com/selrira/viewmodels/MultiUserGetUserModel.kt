/*
 * Reads all stored user entries, logs them, then emits the list into _usersModel.
 */
package com.selrira.viewmodels

import logging.LoggerHolder

suspend fun MultiUserViewModel.getUserModel() {
    val list = localRepository.getDataEntryAsync()
    LoggerHolder.logger.d(list.toString())
    _usersModel.emit(list)
}
