/*
 * Has no members, and its private constructor blocks instantiation from outside.
 */
package com.selrira.views

class ViewsUtilityJuliet private constructor()
