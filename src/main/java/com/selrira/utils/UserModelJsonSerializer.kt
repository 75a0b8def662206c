/*
 * Turns each AppUserModel into JSON with toJson and collects them into one JSON array string in
 * list order. An empty list yields "[]".
 */
package com.selrira.utils

import app.activation.AppUserModel
import org.json.JSONArray

object UserModelJsonSerializer {
    fun serializeUserModels(userModels: List<AppUserModel>): String {
        val jsonArray = JSONArray()
        for (userModel in userModels) {
            jsonArray.put(userModel.toJson())
        }
        return jsonArray.toString()
    }
}
