/*
 * Base type for dialog requests handled by DialogManager.
 */
package com.selrira.utils

abstract class PopUpAction
