package com.selrira.interfaces

/**
 * Marks the screen that handles taps on the user list.
 */
interface OnUserClickListener
